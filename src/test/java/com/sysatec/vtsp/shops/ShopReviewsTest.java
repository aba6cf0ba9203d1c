/*
 * Tests a shop's review screen, reached from the shop detail's comment link, where each tab shows
 * a fragment holding a review list. On each poll, reviewList lays the screen out again and takes
 * the list from the visible fragment, returning once the list holds the wanted number of rows, so
 * it also works after a tab switch or a page load. The first test, logged in, pages from 10
 * reviews to 12, marks the first review useful, and switches to the unsatisfied tab. The second
 * test, logged out, expects login with no new record, and an empty state for shop 3.
 */
package com.sysatec.vtsp.shops;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.EntScoreActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.ShopDetail;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A shop's reviews, all / satisfied / unsatisfied, paged; marking one useful. */
public class ShopReviewsTest extends ShopTests {

    static EntScoreActivity reviewsOf(int entId) {
        ShopDetail shop = ShopMapAndPhotosTest.shop(entId);
        shop.findViewById(R.id.toEntComment).performClick();
        return open(EntScoreActivity.class, waitStarted(EntScoreActivity.class));
    }

    /** The review list of the tab on screen. */
    static ListView reviewList(final EntScoreActivity screen, final int rows) {
        // A one-element array lets the anonymous Callable pass the list it found back out to the
        // method.
        final ListView[] list = new ListView[1];
        waitUntil(rows + " reviews", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(screen.getWindow().getDecorView());
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    // If more than one fragment were visible, the last one in the manager's order
                    // would be the one kept.
                    if (f.isVisible() && f.getView() != null) list[0] = (ListView) f.getView().findViewById(R.id.commenList);
                }
                return list[0] != null && list[0].getAdapter().getCount() == rows;
            }
        });
        return list[0];
    }

    @Test
    public void reviewsArePagedFilteredAndMarkedUseful() {
        loginAs(1);
        EntScoreActivity screen = reviewsOf(1);
        ListView list = reviewList(screen, 10);
        assertTrue(shows(screen, "3.9分"));
        assertTrue(shows(screen, "非常满意 9"));
        // Three parents up from the list is the pull layout that loads the next page; the scroll
        // view two up is scrolled to the bottom first, so the pull asks for more.
        View all = (View) list.getParent().getParent().getParent();
        ((ScrollView) list.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        pullUp(all);
        reviewList(screen, 12);

        View first = list.getAdapter().getView(0, null, list);
        assertTrue(shows(first, "有用（1）"));
        first.findViewById(R.id.toGoods).performClick();
        // A freshly built row reflects the adapter's data, so a count rising from 1 to 2 shows the
        // tap updated it at once.
        assertTrue(shows(list.getAdapter().getView(0, null, list), "有用（2）"));
        waitUntil("useful record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Review 1 goes from one useful record to two: the one already stored plus this
                // user's.
                return server.store().where("usefulRecords", "serScoreId", "1").size() == 2;
            }
        });

        screen.findViewById(R.id.likeBtn2).performClick();
        ListView unsatisfied = reviewList(screen, 3);
        assertTrue(shows(unsatisfied.getAdapter().getView(0, null, unsatisfied), "等的时间有点长"));
    }

    @Test
    public void markingUsefulNeedsALoginAndAShopWithoutReviewsShowsTheEmptyState() {
        EntScoreActivity screen = reviewsOf(1);
        ListView list = reviewList(screen, 10);
        list.getAdapter().getView(0, null, list).findViewById(R.id.toGoods).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The count is still one because the logged-out tap stored nothing.
        assertEquals(1, server.store().where("usefulRecords", "serScoreId", "1").size());

        EntScoreActivity none = reviewsOf(3);
        waitForShown(none.getWindow().getDecorView(), "没有相关评价");
    }
}
