/*
 * Drives the my-reviews screen against the test server's store: each test seeds or removes rows in
 * the serScores table, opens the screen as an owner, and polls the list adapter until its row
 * count matches. The shared fields comments and list are set either by openComments or by the
 * first test's own route through the me tab. waitForRows reads list, so it works only after one of
 * those has run. The tests cover the newest review leading to its shop, a first page of 20 with
 * the nomore footer, loading the rest, refresh starting over, and the empty state.
 */
package com.sysatec.vtsp.me;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.MyCommentsActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.views.PullToRefreshLayout;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My reviews, read from the shops' reviews table. */
public class MyCommentsTest extends MeTestBase {

    /**
     * The screen under test, rebuilt by each test so no state carries between them.
     */
    private MyCommentsActivity comments;
    /**
     * The reviews list that waitForRows polls; it must be bound before any wait.
     */
    private ListView list;

    /**
     * Logs in first, then opens the screen directly rather than through the me tab, and binds list
     * for the waits that follow.
     */
    private void openComments(int ownerId) {
        loginAs(ownerId);
        comments = open(MyCommentsActivity.class);
        list = (ListView) comments.findViewById(R.id.commenList);
    }

    /**
     * Waits for exactly count rows, not at least count, so a page that overshoots keeps it
     * waiting; the label only names the wait.
     */
    private void waitForRows(final int count) {
        waitUntil(count + " reviews", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void myReviewsShowAndOneOpensItsShop() {
        loginAs(1);
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        root.findViewById(R.id.toMyComents).performClick();
        // The click only records a start; the screen is then built from that recorded intent, so
        // the real route from the me tab is what gets tested.
        comments = open(MyCommentsActivity.class, nextStarted());
        list = (ListView) comments.findViewById(R.id.commenList);
        // The expected count comes from the store itself, so the test holds for however many
        // fixture reviews owner 1 has.
        int mine = server.store().where("serScores", "ownerId", "1").size();
        waitForRows(mine);

        // Row 0 should be the review with the greatest updateTime; because the comparison is
        // strict, a tie keeps the earlier one in store order.
        JsonObject first = null;
        for (JsonObject review : server.store().where("serScores", "ownerId", "1")) {
            if (first == null || review.get("updateTime").getAsLong() > first.get("updateTime").getAsLong()) first = review;
        }
        // The shop name is looked up in the ents table by the review's entId, which is the same
        // join the row has to show.
        String shop = server.store().find("ents", "entId", first.get("entId").getAsString()).get("entName").getAsString();
        // getView builds row 0 straight from the adapter, so no layout pass is needed to inspect
        // it.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(shows(row, shop));
        assertTrue(shows(row, first.get("scoreContent").getAsString()));
        row.findViewById(R.id.toEnt).performClick();
        Intent next = nextStarted();
        assertEquals(ShopDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("entId").getAsInt(), next.getIntExtra("entId", 0));
    }

    @Test
    public void moreReviewsLoadPageByPageAndRefreshStartsOver() {
        // Adds 25 reviews for owner 2 with distinct updateTime values, one millisecond apart, so
        // that the store holds more than one page of 20.
        for (int i = 0; i < 25; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("entId", 1);
            review.addProperty("ownerId", 2);
            review.addProperty("score", 4);
            review.addProperty("scoreContent", "第" + i + "次保养");
            review.addProperty("updateTime", 1700000000000L + i);
            server.store().insert("serScores", "serScoreId", review);
        }
        // Counted after the inserts, so this total also includes any reviews owner 2 already had.
        int mine = server.store().where("serScores", "ownerId", "2").size();
        openComments(2);
        waitForRows(20);
        // With more rows left on the server, the nomore footer stays hidden after the first page.
        assertEquals(View.GONE, comments.findViewById(R.id.nomore).getVisibility());

        PullToRefreshLayout pull = (PullToRefreshLayout) comments.findViewById(R.id.refresh_view);
        // Calls the load-more callback directly, as the pull gesture would; afterwards every
        // review is listed and the footer shows.
        comments.onLoadMore(pull);
        waitForRows(mine);
        assertEquals(View.VISIBLE, comments.findViewById(R.id.nomore).getVisibility());

        // A refresh drops the loaded pages and goes back to only the first 20 rows.
        comments.onRefresh(pull);
        waitForRows(20);
    }

    @Test
    public void anOwnerWithoutReviewsSeesTheEmptyState() {
        // Removes all of owner 2's reviews, so the screen's first request returns nothing.
        server.store().delete("serScores", "ownerId", "2");
        openComments(2);
        waitUntil("the empty state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.findViewById(R.id.noResult).getVisibility() == View.VISIBLE;
            }
        });
        // Even when empty, the adapter is set and counts 0, and the footer stays hidden because
        // there is no page to end.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, comments.findViewById(R.id.nomore).getVisibility());
    }
}
