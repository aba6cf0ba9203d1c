/*
 * Drives a shop's detail screen the way a user reaches it: detailOf picks a city, opens the shops
 * tab, waits for the shop's row, taps it, and opens the screen that tap started. The first test,
 * logged in, waits for the rating and reviews and steps through the pager's three tabs. It then
 * toggles the collect button and checks the entCollects table after each tap, and calls the shop
 * through its dialog. The second test, logged out, expects collecting to lead to login, a dialog
 * for a shop without a phone, and the server's message once the shop is deleted.
 */
package com.sysatec.vtsp.shops;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A shop's page, its services, packs and products, collecting it and calling it. */
public class ShopDetailTest extends ShopTests {

    /** Opens the shop's page the way the list does. */
    ShopDetail detailOf(String city, String shop) {
        HomeMainUiActivity home = shopsTab(city);
        RecyclerView list = shopList(home);
        // rowWith returns null while the list is still loading, so without this wait the click
        // below would have no row to act on.
        waitForRow(list, shop);
        rowWith(list, shop).findViewById(R.id.item_parent).performClick();
        return open(ShopDetail.class, waitStarted(ShopDetail.class));
    }

    @Test
    public void shopPageShowsItsTabsAndIsCollectedAndCalled() {
        loginAs(1);
        final ShopDetail shop = detailOf("320500", "苏州顺达汽车维修有限公司");
        waitForShown(shop.getWindow().getDecorView(), "3.9分 月售86 单");
        assertTrue(shows(shop, "12人评价"));
        assertTrue(shows(shop, "师傅手艺好，价格实在"));
        // Idling the main looper for a second lets delayed main-thread work run before the pager
        // is checked for the first tab's service.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForShown(shop.findViewById(R.id.pager), "更换机油");
        shop.findViewById(R.id.colBtn2).performClick();
        waitForShown(shop.findViewById(R.id.pager), "货车保养套餐");
        shop.findViewById(R.id.colBtn3).performClick();
        waitForShown(shop.findViewById(R.id.pager), "行车记录仪");

        shop.findViewById(R.id.entCol).performClick();
        waitForToast("收藏成功");
        // The same button adds and removes: the first tap must create an entCollects row for entId
        // 1 and the second must delete it.
        assertNotNull(server.store().find("entCollects", "entId", "1"));
        shop.findViewById(R.id.entCol).performClick();
        waitForToast("取消收藏");
        assertNull(server.store().find("entCollects", "entId", "1"));

        shop.findViewById(R.id.callPhone).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "呼叫：13912340001").performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13912340001"), dial.getData());
    }

    @Test
    public void collectingNeedsALoginAShopWithoutPhoneSaysSoAndAGoneShopShowsTheMessage() {
        ShopDetail shop = detailOf("320500", "苏州虎丘重卡维修站");
        waitForShown(shop.findViewById(R.id.companyName), "苏州虎丘重卡维修站");
        assertTrue(shows(shop, "暂无评分"));
        shop.findViewById(R.id.entCol).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        shop.findViewById(R.id.callPhone).performClick();
        assertTrue(shows(latestDialog(), "这家企业很懒，没留下联系方式"));

        server.store().delete("ents", "entId", "3");
        // A copy of the first screen's intent reopens the same shop, which is now missing from the
        // ents table.
        ShopDetail gone = open(ShopDetail.class, new Intent(shop.getIntent()));
        waitForShown(gone.findViewById(R.id.stateParent), "矮油，该企业找不到了");
    }
}
