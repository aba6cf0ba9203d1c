/*
 * Tests calling a shipper from the cargo list, the offer detail and the favourites page, and the
 * cases where no call is made. openDetail opens GoodsDetialActivity for an offer id and waits for
 * it to load; the other cargo tests reuse it. Calls are checked through the next started intent's
 * action and tel data.
 */
package com.sysatec.vtsp.cargo;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.GoodsDetialActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ToBeVIPActivity;
import com.sysatec.vtsp.mainFragment.MyColActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShipperCallTest extends CargoTestBase {

    /**
     * Runs before each test: it chooses the Suzhou region and grants CALL_PHONE, so a confirmed
     * call can start an ACTION_CALL intent.
     */
    @Before
    public void inSuzhouCallsAllowed() {
        chooseCity("320500");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * Puts the offer id in the intent and waits until the loading overlay is no longer visible
     * before returning.
     */
    static GoodsDetialActivity openDetail(int shipperSupplyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetialActivity.class);
        intent.putExtra("shipperSupplyId", shipperSupplyId);
        final GoodsDetialActivity detail = open(GoodsDetialActivity.class, intent);
        waitUntil("detail", () -> detail.findViewById(R.id.commenLoadParent).getVisibility() != View.VISIBLE);
        return detail;
    }

    @Test
    public void currentVipCallsTheShipperFromTheCargoList() {
        loginAs(1);
        ListView list = (ListView) openCargoTab().findViewById(R.id.find_ent_lv);
        // Ten rows is the first page of offers. The first row's call button opens a confirm dialog
        // naming the number.
        tapWhenShown(list, 10, 0, R.id.callEnt);
        tapInDialog("呼叫：13912345678");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void detailAndFavouritesDialTheShipperToo() {
        loginAs(1);
        openDetail(4).findViewById(R.id.ent_tel).performClick();
        tapInDialog("呼叫：13798765432");
        assertEquals("tel:13798765432", nextStarted().getDataString());

        MyColActivity col = open(MyColActivity.class);
        col.findViewById(R.id.colBtn2).performClick();
        View goods = CollectedGoodsTest.goodsPage(col);
        // Owner 1's favourites page holds two offers, and its first row dials the same number as
        // the cargo list.
        tapWhenShown((ListView) goods.findViewById(R.id.find_ent_lv), 2, 0, R.id.callEnt);
        tapInDialog("呼叫：13912345678");
        assertEquals("tel:13912345678", nextStarted().getDataString());
    }

    @Test
    public void othersAreSentToLoginOrOfferedVip() {
        // With no one logged in, calling sends the user to login. Logged in as owner 2, it offers
        // VIP instead.
        ListView list = (ListView) openCargoTab().findViewById(R.id.find_ent_lv);
        tapWhenShown(list, 10, 0, R.id.callEnt);
        started(LoginByPhoneActivity.class);

        loginAs(2);
        openDetail(1).findViewById(R.id.ent_tel).performClick();
        tapInDialog("立即开通");
        started(ToBeVIPActivity.class);
    }

    @Test
    public void refusedOrMissingNumbersShowTheirMessage() {
        loginAs(1);
        openDetail(3).findViewById(R.id.ent_tel).performClick();
        tapInDialog("货主很懒，没留下联系方式");

        JsonObject owner = server.store().find("owners", "ownerId", "1");
        // Changing vipEndTime in the store makes the next call attempt answer with the expired-VIP
        // toast instead of a dialog.
        owner.addProperty("vipEndTime", 1000000000000L);
        openDetail(1).findViewById(R.id.ent_tel).performClick();
        waitForToast("vip已过期,请重新续费");
    }
}
