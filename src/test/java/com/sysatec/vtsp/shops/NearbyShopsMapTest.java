/*
 * Tests the Baidu map screen opened from the shops tab. With location granted, shops in city
 * 440300 get markers, and a marker's popup opens its shop detail. Without the grant, the screen
 * requests permission and shows no markers until the result arrives. waitForMarkers polls the
 * map's marker list until it holds exactly the expected count.
 */
package com.sysatec.vtsp.shops;

import android.Manifest;
import android.content.pm.PackageManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.BaiDuMapMoreAcitivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shops near the user on the map; a marker's popup opens its shop. */
public class NearbyShopsMapTest extends ShopTests {
    /**
     * Both fine and coarse location, granted to the app and also passed back in the permission
     * result.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static void waitForMarkers(final BaiduMap map, final int count) {
        waitUntil(count + " markers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must match exactly, so extra markers also keep the wait failing.
                return map.getMarkers().size() == count;
            }
        });
    }

    @Test
    public void shopsInTheMapsBoundsGetMarkersWhosePopupOpensTheShop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        HomeMainUiActivity home = shopsTab("440300");
        page(shopList(home)).findViewById(R.id.basetop_map).performClick();
        BaiDuMapMoreAcitivity screen = open(BaiDuMapMoreAcitivity.class, waitStarted(BaiDuMapMoreAcitivity.class));
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        waitForMarkers(map, 2);

        Marker first = map.getMarkers().get(0);
        // Clicking the first marker shows that shop's popup with its name and vehicle types; the
        // popup then opens the detail for entId 13.
        map.performMarkerClick(first);
        assertTrue(shows(screen, "深圳福田重卡服务中心"));
        assertTrue(shows(screen, "重型半挂牵引车、重型厢式货车"));
        screen.findViewById(R.id.EntMapParent).performClick();
        assertEquals(13, waitStarted(ShopDetail.class).getIntExtra("entId", 0));
    }

    @Test
    public void withoutLocationPermissionTheMapWaitsForTheGrant() {
        BaiDuMapMoreAcitivity screen = open(BaiDuMapMoreAcitivity.class);
        // 702 is the request code of the screen's location request, and the result delivered below
        // must carry the same code.
        assertEquals(702, shadowOf(screen).getLastRequestedPermission().requestCode);
        ShadowLooper.idleMainLooper();
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        // No markers appear while the permission is missing.
        assertEquals(0, map.getMarkers().size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Robolectric does not answer the request on its own, so the grant is delivered by calling
        // the result method with both permissions granted.
        screen.onRequestPermissionsResult(702, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForMarkers(map, 2);
    }
}
