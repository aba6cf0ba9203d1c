/*
 * Tests the offer detail screen, opened through ShipperCallTest.openDetail. It checks the offer's
 * shown fields, collecting and uncollecting, the start-address map and its geo navigation link,
 * and the cases with no data, no address or no login. Collection state is checked by counting
 * matching rows in the server store.
 */
package com.sysatec.vtsp.cargo;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.BaiDuMapAcitivity;
import com.sysatec.vtsp.activity.GoodsDetialActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends CargoTestBase {

    /**
     * Counts owner rows in supplyCollects whose shipperSupplyId equals the offer id. A result of
     * exactly 1 after collecting also shows that no duplicate row was stored.
     */
    private int collects(String ownerId, String supplyId) {
        int n = 0;
        for (com.google.gson.JsonObject c : server.store().where("supplyCollects", "ownerId", ownerId)) {
            if (c.get("shipperSupplyId").getAsString().equals(supplyId)) n++;
        }
        return n;
    }

    @Test
    public void detailShowsTheOfferAndCollectsAndUncollectsIt() {
        loginAs(1);
        GoodsDetialActivity detail = ShipperCallTest.openDetail(2);
        assertTrue(shows(detail, "抛光瓷砖28吨/24立方"));
        assertEquals("苏州市 姑苏区", text(detail.getWindow().getDecorView(), R.id.formCity));
        assertTrue(shows(detail, "苏州恒达物流有限公司"));

        // The same toCol button toggles: the first tap collects with a success toast, and the
        // second uncollects and brings the count back to 0.
        detail.findViewById(R.id.toCol).performClick();
        waitForToast("收藏成功");
        assertEquals(1, collects("1", "2"));
        detail.findViewById(R.id.toCol).performClick();
        waitForToast("取消收藏");
        assertEquals(0, collects("1", "2"));
    }

    @Test
    public void startAddressOpensTheMapWhichNavigatesByGeoLink() {
        GoodsDetialActivity detail = ShipperCallTest.openDetail(1);
        detail.findViewById(R.id.fromDistParent).performClick();
        BaiDuMapAcitivity map = open(BaiDuMapAcitivity.class, started(BaiDuMapAcitivity.class));
        assertTrue(shows(map, "出发地址"));
        assertTrue(shows(map, "地址：苏州市吴中区木渎镇金枫路88号"));

        // Registers an activity with a view filter for the geo scheme in the shadow package
        // manager, so a geo intent can resolve to it. The map's navigate tap then shows up as the
        // next started intent.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName app = new ComponentName("com.example.maps", "com.example.maps.Navigate");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, geo);
        map.findViewById(R.id.toMap).performClick();
        Uri link = nextStarted().getData();
        assertEquals("geo", link.getScheme());
        // The link carries the start address's latitude, then its longitude, followed by a query
        // part.
        assertTrue(link.toString().startsWith("geo:31.262,120.512?q="));
    }

    @Test
    public void missingOfferAddressOrLoginShowWhatIsWanted() {
        // Offer 99 yields the data-pending toast instead of a detail.
        ShipperCallTest.openDetail(99);
        waitForToast("数据整理中\n敬请期待");

        // Offer 3 has no start address, so tapping it shows a dialog. With no one logged in,
        // tapping collect goes to login.
        GoodsDetialActivity detail = ShipperCallTest.openDetail(3);
        detail.findViewById(R.id.fromDistParent).performClick();
        tapInDialog("货主很懒，没留下详细出发地址");
        detail.findViewById(R.id.toCol).performClick();
        started(LoginByPhoneActivity.class);
    }
}
