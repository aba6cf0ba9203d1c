/*
 * Drives the my-collections screen reached from the home screen's me tab. For owner 1 it removes
 * one collected shop, then books and buys from the one left; for owner 2 it expects the empty
 * state. myCollection opens home, waits for the me tab's entry and follows it. collected then
 * polls until the shops fragment exists and its list holds the expected number of rows with the
 * loading view hidden. Each later step works on the list that collected returns.
 */
package com.sysatec.vtsp.shops;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.frame.CloFrameEnt;
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My collected shops; remove some, buy or book from one. */
public class CollectedShopsTest extends ShopTests {

    MyColActivity myCollection() {
        chooseCity("320500");
        final HomeMainUiActivity home = open(HomeMainUiActivity.class);
        tapTab(home, 3);
        // The me tab's views appear only after the tab switch, so the click waits until its entry
        // exists.
        waitUntil("me tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.toMyCol) != null;
            }
        });
        home.findViewById(R.id.toMyCol).performClick();
        return open(MyColActivity.class, waitStarted(MyColActivity.class));
    }

    static ListView collected(final MyColActivity screen, final int rows) {
        // A one-element array lets the anonymous Callable store the fragment's view, because a
        // captured local must be final.
        final View[] page = new View[1];
        waitUntil("shops page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scans every fragment on each poll, because the shops fragment may be attached
                // only on a later pass.
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (f instanceof CloFrameEnt) page[0] = f.getView();
                }
                return page[0] != null;
            }
        });
        final ListView list = (ListView) page[0].findViewById(R.id.find_ent_lv);
        waitUntil(rows + " collected shops", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counting rows without footers, and also requiring the load indicator to be
                // hidden, stops the wait from passing on a list that is still loading or still
                // holds its old rows.
                return list.getCount() - list.getFooterViewsCount() == rows
                        && page[0].findViewById(R.id.commenLoadParent).getVisibility() != View.VISIBLE;
            }
        });
        return list;
    }

    @Test
    public void collectedShopsAreRemovedAndBookedOrBoughtFrom() {
        loginAs(1);
        MyColActivity screen = myCollection();
        ListView list = collected(screen, 2);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "深圳福田重卡服务中心"));

        // The top-right button switches the list into edit mode. Idling the main looper runs the
        // queued updates before a row is selected.
        screen.findViewById(R.id.basetop_right).performClick();
        ShadowLooper.idleMainLooper();
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_parent).performClick();
        // Three parents up from the list is the fragment page that holds the delete button; its
        // label counts the one selected shop.
        View page = (View) list.getParent().getParent().getParent();
        assertTrue(shows(page.findViewById(R.id.sure_btn), "删除  (1)"));
        page.findViewById(R.id.sure_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the removal, and collected then waits until one row
        // remains.
        confirm.findViewById(R.id.delOK).performClick();
        list = collected(screen, 1);
        // The store must have lost shop 13's collection and kept shop 2's.
        assertNull(server.store().find("entCollects", "entId", "13"));
        assertNotNull(server.store().find("entCollects", "entId", "2"));

        View shop = list.getAdapter().getView(0, null, list);
        assertTrue(shows(shop, "苏州吴中通达重卡服务中心"));
        shop.findViewById(R.id.toAppoint).performClick();
        Intent booking = waitStarted(AddEntAppointActivity.class);
        assertEquals(2, booking.getIntExtra("entId", 0));
        // Booking from the remaining shop passes its id 2 and its service id 5.
        assertEquals(5, booking.getIntExtra("entSerId", 0));

        ListView items = (ListView) shop.findViewById(R.id.ItemMylist);
        View wheelAlignment = items.getAdapter().getView(0, null, items);
        assertTrue(shows(wheelAlignment, "四轮定位"));
        wheelAlignment.findViewById(R.id.PayBtn).performClick();
        // The shop's first item is paid at 120.
        assertEquals(120f, waitStarted(PayAppointActivity.class).getFloatExtra("orderAmt", 0), 0.01);
    }

    @Test
    public void noCollectedShopsShowsTheEmptyState() {
        loginAs(2);
        MyColActivity screen = myCollection();
        ListView list = collected(screen, 0);
        waitForShown((View) list.getParent().getParent().getParent(), "暂无企业收藏");
    }
}
