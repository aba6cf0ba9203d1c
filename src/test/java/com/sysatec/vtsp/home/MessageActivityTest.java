/*
 * Drives MessageActivity against the test server's store and checks the owner's message list end
 * to end: the first load, loading more on scroll, refresh, marking one message read, deleting a
 * selection, the empty state and an error code. Each test logs in, opens the screen into the
 * shared screen field, then polls with waitForRows or waitUntil, because the list fills
 * asynchronously. The helpers read the list through its adapter: list() finds the ListView, row()
 * builds a fresh row view, and unread() checks the stored isRead flag. Owner 1 starts with eleven
 * messages: ten show at first, and nine remain after two are deleted.
 */
package com.sysatec.vtsp.home;

import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.MessageActivity;
import com.sysatec.vtsp.views.PullToRefreshLayout;
import com.sysatec.vtsp.views.PullableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The owner's messages: paging, refresh, reading and deleting. */
public class MessageActivityTest extends ScreenTestBase {
    /**
     * Set by openAndWait or open at the start of each test; every helper reads it, so it must be
     * set before any of them is called.
     */
    private MessageActivity screen;

    private ListView list() {
        return (ListView) screen.findViewById(R.id.myMessages_lv);
    }

    /**
     * Asks the adapter for a new view with no recycled convertView, so each call reflects the
     * adapter's current data. Clicks on it reach the activity only through the listeners getView
     * attaches.
     */
    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    private void openAndWait(final int rows) {
        screen = open(MessageActivity.class);
        waitForRows(rows);
    }

    /**
     * The screen counts as loaded only when the data rows match and the refresh layout is visible,
     * so a half-built screen does not pass.
     */
    private void waitForRows(final int rows) {
        waitUntil(rows + " messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With a footer, ListView's adapter count includes the footer views, so they are
                // subtracted. For example, 11 adapter items with one footer give 10 data rows.
                return list().getAdapter().getCount() - list().getFooterViewsCount() == rows
                        && screen.findViewById(R.id.refresh_view).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * isRead 0 marks an unread notice; the id is passed as a string because the store is queried
     * by string value.
     */
    private boolean unread(int newsNoticeId) {
        return server.store().find("newsNotices", "newsNoticeId", "" + newsNoticeId).get("isRead").getAsInt() == 0;
    }

    @Test
    public void listsPageByPageAndRefreshes() {
        loginAs(1);
        // Owner 1 has eleven messages, but only ten arrive in the first load.
        openAndWait(10);
        assertTrue(shows(row(0), "订单待支付"));
        assertTrue(shows(screen, "编辑"));

        PullableListView lv = (PullableListView) list();
        // First visible 5 plus 6 visible equals the total of 11 (ten rows and the footer), which
        // puts the list at its bottom; the idle scroll state that follows triggers the next load.
        lv.onScroll(lv, 5, 6, 11);
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForRows(11);
        assertTrue(shows(row(10), "年检提醒"));

        // The new notice gets the current time as createDate, which is why it is expected at the
        // top of the list.
        JsonObject notice = new JsonObject();
        notice.addProperty("ownerId", 1);
        notice.addProperty("title", "新订单");
        notice.addProperty("isRead", 0);
        notice.addProperty("createDate", System.currentTimeMillis());
        server.store().insert("newsNotices", "newsNoticeId", notice);
        // Calls the activity's refresh listener directly instead of simulating a pull gesture.
        screen.onRefresh((PullToRefreshLayout) screen.findViewById(R.id.refresh_view));
        waitUntil("the new message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(row(0), "新订单");
            }
        });
        // Twelve messages are now stored, but refresh reloads only the first ten rather than
        // appending to the list.
        assertEquals(10, list().getAdapter().getCount() - list().getFooterViewsCount());
    }

    @Test
    public void tappingAnUnreadMessageMarksItRead() {
        loginAs(1);
        openAndWait(10);
        View first = row(0);
        // hotDo is the unread marker on a row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.hotDo).getVisibility());
        first.findViewById(R.id.item_parent).performClick();
        waitUntil("the message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !unread(1);
            }
        });
        // The row is built again from the adapter, so it shows the data as it is after the read
        // was saved.
        assertEquals(View.GONE, row(0).findViewById(R.id.hotDo).getVisibility());
        // Only the tapped message changes; message 2 stays unread.
        assertTrue(unread(2));
    }

    @Test
    public void selectedMessagesAreDeleted() {
        loginAs(1);
        openAndWait(10);
        // basetop_right is the edit button; in edit mode a tap on a row selects it instead of
        // opening it.
        screen.findViewById(R.id.basetop_right).performClick();
        row(0).findViewById(R.id.item_parent).performClick();
        row(2).findViewById(R.id.item_parent).performClick();
        TextView delete = (TextView) screen.findViewById(R.id.sure_btn);
        // The delete button's label counts the selection: rows 0 and 2 give (2).
        assertEquals("删除 (2)", delete.getText().toString());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delOK).performClick();
        waitUntil("the list without them", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With rows 0 and 2 gone, the former rows 1 and 3 move up to positions 0 and 1.
                return shows(row(0), "春节服务公告") && shows(row(1), "维护提醒");
            }
        });
        assertNull(server.store().find("newsNotices", "newsNoticeId", "1"));
        assertNull(server.store().find("newsNotices", "newsNoticeId", "3"));
        // Eleven stored messages minus the two deleted leave nine.
        assertEquals(9, server.store().where("newsNotices", "ownerId", "1").size());
    }

    @Test
    public void anOwnerWithoutMessagesSeesTheEmptyState() {
        loginAs(2);
        // Plain open rather than openAndWait, because there are no rows to wait for.
        screen = open(MessageActivity.class);
        waitUntil("the empty state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.noReslutIParent).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(shows(screen, "暂无系统消息"));
        // The edit button is hidden when there is nothing to edit.
        assertEquals(View.GONE, screen.findViewById(R.id.basetop_right).getVisibility());
    }

    @Test
    public void anErrorCodeShowsItsMessage() {
        loginAs(1);
        // After login the owner is removed from the store, so the server answers the message
        // request with an error code, and its text is shown over the empty state.
        server.store().delete("owners", "ownerId", "1");
        screen = open(MessageActivity.class);
        waitFor(screen, "用户不存在");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noReslutIParent).getVisibility());
    }
}
