/*
 * Checks the rating screen for owner 1's orders. A full rating started from the orders list stores
 * one review with stars, a tag and text, and marks the row as done. Saving on an already rated
 * order keeps the screen open and shows a toast. The first test reaches the screen through the
 * list row's next button. The second opens it directly with entId and serOrderId extras, so it
 * sets the city and logs in itself.
 */
package com.sysatec.vtsp.orders;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AddEntScoreActivity;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreTest extends OrderScreens {

    @Test
    public void ratingAnOrderWithStarsTagsAndTextMarksItRated() {
        MyOrderMainActivity orders = openMyOrders();
        // Tab 1 lists all orders, and this order's next button opens the rating screen.
        row(tab(orders, 1), "二级维护").findViewById(R.id.orderNext).performClick();
        AddEntScoreActivity score = open(AddEntScoreActivity.class, waitStarted(AddEntScoreActivity.class));
        waitForReplies();
        assertTrue(shows(score, "苏州顺达汽车维修有限公司"));

        ((RatingBar) score.findViewById(R.id.add_bar)).setRating(5);
        assertTrue(shows(score.findViewById(R.id.start_strAllTips), "非常满意"));
        GridView tags = (GridView) score.findViewById(R.id.TipsList);
        assertEquals(3, tags.getAdapter().getCount());
        // The grid holds three tags. Picking the one at position 0 is saved as tagIds "9", an id
        // rather than the row position.
        clickText(tags.getAdapter().getView(0, null, tags), "师傅专业");
        ((EditText) score.findViewById(R.id.edit_score)).setText("准时完工，师傅细致");
        score.findViewById(R.id.save_btn).performClick();
        waitForReplies();

        assertTrue(score.isFinishing());
        List<JsonObject> reviews = server.store().where("serScores", "serOrderId", "2");
        assertEquals(1, reviews.size());
        assertEquals(5, reviews.get(0).get("score").getAsInt());
        assertEquals("9", reviews.get(0).get("tagIds").getAsString());
        assertEquals("准时完工，师傅细致", reviews.get(0).get("scoreContent").getAsString());
        // row() rebuilds the view from the adapter, so the updated state is read after the save.
        assertTrue(shows(row(tab(orders, 1), "二级维护"), "已完成"));
    }

    @Test
    public void aRatedOrderCannotBeRatedTwice() {
        chooseCity("320500");
        loginAs(1);
        Intent in = intent(AddEntScoreActivity.class);
        in.putExtra("entId", 2);
        in.putExtra("serOrderId", 3);
        AddEntScoreActivity score = open(AddEntScoreActivity.class, in);
        waitForReplies();
        score.findViewById(R.id.save_btn).performClick();
        waitForReplies();
        waitForToast("订单已被评价");
        // The screen stays open when the server refuses a second rating for order 3.
        assertFalse(score.isFinishing());
    }
}
