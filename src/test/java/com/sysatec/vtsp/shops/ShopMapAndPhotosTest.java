package com.sysatec.vtsp.shops;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.BaiDuMapOneAcitivity;
import com.sysatec.vtsp.activity.PhotoActivity;
import com.sysatec.vtsp.activity.ShopDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One shop on the map with "locate me", and the shop's photos. */
public class ShopMapAndPhotosTest extends ShopTests {

    static ShopDetail shop(int entId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class).putExtra("entId", entId);
        final ShopDetail shop = open(ShopDetail.class, intent);
        // Waiting for part of the company name shows that the shop's data has arrived; the item
        // and review tests also open shops through this method.
        waitForShown(shop.findViewById(R.id.companyName), "苏州");
        return shop;
    }

    @Test
    public void addressShowsTheShopOnTheMapAndLocateMeCentresOnTheUser() {
        // Location permission is granted before the screen opens, so the map screen can find the
        // user when locate-me is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NearbyShopsMapTest.LOCATION);
        ShopDetail detail = shop(1);
        detail.findViewById(R.id.address).performClick();
        BaiDuMapOneAcitivity screen = open(BaiDuMapOneAcitivity.class, waitStarted(BaiDuMapOneAcitivity.class));
        waitForShown(screen.findViewById(R.id.entPopWindow), "苏州顺达汽车维修有限公司");
        assertTrue(shows(screen, "苏州市姑苏区人民路100号"));
        final BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        assertEquals(1, map.getMarkers().size());
        // Before locate-me is tapped, the map is centred on the shop's latitude, 31.312, to within
        // a millionth of a degree.
        assertEquals(31.312, map.getMapStatus().target.latitude, 1e-6);

        screen.findViewById(R.id.LocToMeImg).performClick();
        // The re-centring is not finished when the click returns, so the test polls until the
        // map's target latitude is the user's, 22.543099.
        waitUntil("map on the user", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Math.abs(map.getMapStatus().target.latitude - 22.543099) < 1e-6;
            }
        });
    }

    @Test
    public void shopPhotosShowInAGridAndOneByOne() {
        ShopDetail detail = shop(1);
        detail.findViewById(R.id.entImg).performClick();
        Intent photos = waitStarted(PhotoActivity.class);
        // The intent carries all three photo addresses under logoList, and the grid then gets one
        // cell per photo.
        assertEquals(3, photos.getStringArrayListExtra("logoList").size());
        PhotoActivity screen = open(PhotoActivity.class, photos);
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // The grid has no child views until it is laid out, so getChildAt would return null
        // without this step.
        layOut(screen.getWindow().getDecorView());
        final ImageView first = (ImageView) grid.getChildAt(0).findViewById(R.id.ItemImg);
        waitUntil("the shop's photo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = first.getDrawable();
                // Glide may fade the image in through a TransitionDrawable, whose layer 1 is the
                // incoming image, so that layer is the one tested.
                if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
                return shown instanceof GlideDrawable;
            }
        });
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // With three photos and the second one tapped, the single-photo view's counter reads 3/2.
        waitForShown(screen.getWindow().getDecorView(), "3/2");
    }
}
