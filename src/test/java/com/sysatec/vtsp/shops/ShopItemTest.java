/*
 * Tests the screen for a shop's service, pack or product. It is reached either by tapping a pack
 * in the shop's pager or directly through item, which builds the intent from the item kind, the
 * item id and shop 1. The first test opens a pack priced as a range, checks its details and the
 * shop's other items, picks the second price section, and checks both the amount handed to payment
 * and the order the server stored. The others show an unpriced service asking its price only after
 * login, and a deleted product showing the server's message.
 */
package com.sysatec.vtsp.shops;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A service, pack or product of a shop, with more of the shop's items; buy it or ask its price. */
public class ShopItemTest extends ShopTests {

    /**
     * The kind goes under the extra name entTye; the tests here pass 1 with a service and 3 with a
     * product, and entSerId is the item's id.
     */
    static ShopPackActivity item(int entTye, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPackActivity.class)
                .putExtra("entTye", entTye).putExtra("entSerId", id).putExtra("entId", 1);
        return open(ShopPackActivity.class, intent);
    }

    @Test
    public void aPackWithARangeIsBoughtInTheChosenSection() {
        loginAs(1);
        ShopDetail shop = ShopMapAndPhotosTest.shop(1);
        shop.findViewById(R.id.colBtn2).performClick();
        waitForShown(shop.findViewById(R.id.pager), "机油更换套餐");
        GridView packs = (GridView) shop.findViewById(R.id.pager).findViewById(R.id.giftList);
        // Adapter position 1 is the second pack; getView builds its row without laying out the
        // grid, so the click listener can be fired directly.
        packs.getAdapter().getView(1, null, packs).findViewById(R.id.giftParent).performClick();
        ShopPackActivity pack = open(ShopPackActivity.class, waitStarted(ShopPackActivity.class));
        waitForShown(pack.findViewById(R.id.serName), "机油更换套餐");
        assertTrue(shows(pack, "199-499"));
        waitForShown(pack.findViewById(R.id.moreGoodsParent), "货车保养套餐");
        assertTrue(shows(pack.findViewById(R.id.moreGoodsParent), "二级维护"));

        pack.findViewById(R.id.payNow).performClick();
        // Opening the chooser already selects the first section, 4升, before any section is tapped.
        assertTrue(shows(pack.findViewById(R.id.SelPriceParent), "已选择：4升"));
        GridView sections = (GridView) pack.findViewById(R.id.GvList);
        sections.getAdapter().getView(1, null, sections).findViewById(R.id.tabTime).performClick();
        assertTrue(shows(pack.findViewById(R.id.SelPriceParent), "349"));
        pack.findViewById(R.id.ToBuy).performClick();

        Intent pay = waitStarted(PayAppointActivity.class);
        // The amount handed to payment is the chosen section's price, 349, not the low end of the
        // 199-499 range.
        assertEquals(349f, pay.getFloatExtra("orderAmt", 0), 0.01);
        List<JsonObject> orders = server.store().where("orders", "entPackId", "2");
        // The last order stored for pack 2 is the one just placed, and its name carries the second
        // section, 8升.
        assertEquals("机油更换套餐 8升", orders.get(orders.size() - 1).get("orderName").getAsString());
    }

    @Test
    public void anUnpricedServiceAsksItsPriceAndBuyingNeedsALogin() {
        ShopPackActivity service = item(1, 3);
        waitForShown(service.findViewById(R.id.payNow), "立即询价");
        service.findViewById(R.id.payNow).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs(1);
        service.findViewById(R.id.payNow).performClick();
        Intent ask = waitStarted(AskPriceActivity.class);
        assertEquals(3, ask.getIntExtra("entSerId", 0));
        assertEquals(1, ask.getIntExtra("isNeedBrief", 0));
    }

    @Test
    public void aRemovedItemShowsTheServersMessage() {
        server.store().delete("carProducts", "carProductId", "2");
        ShopPackActivity product = item(3, 2);
        waitForShown(product.findViewById(R.id.stateParent), "企业汽车用品不存在");
    }
}
