/*
 * Reaches the complaint screen from the rating screen of order 2, which @Before opens as owner 1,
 * through the rating screen's top-right button. complain builds a reason row from the adapter,
 * taps it, submits, and waits for replies. Tests check the first complaint stored with the chosen
 * reason's text, its result finishing the rating screen, the refusal of a second complaint when
 * one exists, and the hotline dialog starting the dialer.
 */
package com.sysatec.vtsp.orders;

import android.content.Intent;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntScoreActivity;
import com.sysatec.vtsp.activity.EntComplainActivity;
import com.sysatec.vtsp.base.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplainTest extends OrderScreens {
    /**
     * The rating screen, kept so the complaint's result can be handed back to it.
     */
    private AddEntScoreActivity score;

    /** The rating screen of order 2, whose "更多" leads to the complaint. */
    @Before
    public void ratingScreen() {
        chooseCity("320500");
        loginAs(1);
        Intent in = intent(AddEntScoreActivity.class);
        in.putExtra("entId", 1);
        in.putExtra("serOrderId", 2);
        in.putExtra("entName", "苏州顺达汽车维修有限公司");
        score = open(AddEntScoreActivity.class, in);
        waitForReplies();
    }

    private EntComplainActivity openComplaint() {
        score.findViewById(R.id.basetop_right).performClick();
        // The complaint screen is built from the intent that the rating screen started.
        return open(EntComplainActivity.class, waitStarted(EntComplainActivity.class));
    }

    private static void complain(EntComplainActivity complain, int reason) {
        ListView reasons = (ListView) complain.findViewById(R.id.mylist);
        // The reason row is built by the adapter at its index and clicked there, with no layout
        // pass.
        reasons.getAdapter().getView(reason, null, reasons).findViewById(R.id.item_complain).performClick();
        complain.findViewById(R.id.save_btn).performClick();
        waitForReplies();
    }

    @Test
    public void aComplaintWithAReasonIsSentAndClosesTheRating() {
        EntComplainActivity complain = openComplaint();
        complain(complain, 1);
        assertTrue(shows(complain, "投诉已提交"));
        // The screen finishes only after two seconds of the clock have passed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(complain.isFinishing());
        // Reason index 1 is stored as the complaint's content text.
        assertEquals("乱收费", server.store().where("complaints", "serOrderId", "2").get(0).get("content").getAsString());

        // Feeds the complaint's result to the rating screen under the request it recorded, and the
        // rating screen then finishes.
        shadowOf(score).receiveResult(shadowOf(score).getNextStartedActivityForResult().intent,
                shadowOf(complain).getResultCode(), shadowOf(complain).getResultIntent());
        assertTrue(score.isFinishing());
    }

    @Test
    public void aSecondComplaintIsRefused() {
        // Files a complaint for order 2 through the server first, so the one made from the screen
        // is a repeat.
        server.call("owner/AddComplaint.do", "ownerId", "1", "orderId", "2", "content", "服务态度差");
        EntComplainActivity complain = openComplaint();
        complain(complain, 2);
        assertTrue(shows(latestDialog(), "您已经提交过了"));
        clickText(latestDialog(), "好的");
        assertTrue(complain.isFinishing());
        // The refused repeat adds no row, so only the first complaint remains in the store.
        assertEquals(1, server.store().where("complaints", "serOrderId", "2").size());
    }

    @Test
    public void theHotlineOpensTheDialer() {
        // Clears any complaint number held in GlobalConfig before the screen opens; the dialog is
        // read only after the replies arrive.
        GlobalConfig.complaintTel = null;
        EntComplainActivity complain = openComplaint();
        complain.findViewById(R.id.basetop_right).performClick();
        waitForReplies();
        clickText(latestDialog(), "呼叫：400-820-0001");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Unlike the settings hotline, this dial URI keeps the dashes.
        assertEquals("tel:400-820-0001", dial.getDataString());
    }
}
