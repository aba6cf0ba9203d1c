/*
 * Covers the archive screen: its unarchived tab (BeforFileFrame), its archived tab
 * (FileFinishFrame), paying to archive a record, record details, paging, and the empty and failure
 * states. fileScreen picks a city, logs an owner in, opens FileMainActivity and waits for replies.
 * tab digs out a page's RecyclerView, and state climbs from that list to its state view.
 * addFixRecords copies owner 1's stored maintenance record to fill the list for the paging test.
 */
package com.sysatec.vtsp.vip;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ui.file.FileMainActivity;
import com.sysatec.vtsp.ui.file.detial.FileDetialActivity;
import com.sysatec.vtsp.ui.file.fileitem.BeforFileFrame;
import com.sysatec.vtsp.ui.file.fileitem.FileFinishFrame;
import com.sysatec.vtsp.ui.file.pay.PayFileActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ArchiveTest extends VipScreens {

    /**
     * Setup order matters: city, then login, then the screen, then the replies, so the lists are
     * loaded before they are returned.
     */
    private FileMainActivity fileScreen(int ownerId, String city) {
        chooseCity(city);
        loginAs(ownerId);
        FileMainActivity screen = open(FileMainActivity.class);
        waitForReplies();
        return screen;
    }

    /** The list of a tab's page. */
    private static RecyclerView tab(FileMainActivity screen, Class<? extends Fragment> page) {
        // Takes the first fragment of the page's class and returns the RecyclerView inside its
        // view.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static View state(RecyclerView list) {
        // The state view sits three parents above the list, so this lookup follows that layout
        // nesting.
        return ((View) list.getParent().getParent().getParent()).findViewById(R.id.stateParent);
    }

    /** More maintenance records of owner 1's truck in Suzhou, older than the others. */
    private void addFixRecords(int count) {
        for (int i = 0; i < count; i++) {
            // Copies fixId 1's row so that each insert is a separate object, then dates each copy
            // one day (86400000 ms) earlier than the one before.
            JsonObject record = row("fixRecords", "fixId", 1).deepCopy();
            record.addProperty("end_date", 1700000000000L - i * 86400000L);
            server.store().insert("fixRecords", "fixId", record);
        }
    }

    @Test
    public void payingToArchiveARecordOrdersItsFeeAndOpensPayment() {
        FileMainActivity screen = fileScreen(1, "320500");
        RecyclerView before = tab(screen, BeforFileFrame.class);
        // Two records, a maintenance one and an inspection one, plus the footer.
        assertEquals(2 + 1, before.getAdapter().getItemCount());
        View fix = item(before, 0);
        assertTrue(shows(fix, "苏E12345"));
        assertTrue(shows(fix, "数据类型：二级维护"));
        assertTrue(shows(fix, "维护日期：2025-12-06"));
        assertTrue(shows(item(before, 1), "检测日期：2025-10-12"));

        // Paying on the maintenance row creates a type 7 order for 80 and opens PayFileActivity;
        // the stored order points back at record 1 and starts at status 1.
        fix.findViewById(R.id.PayBtn).performClick();
        waitForReplies();
        Intent pay = waitStarted(PayFileActivity.class);
        assertEquals(7, pay.getIntExtra("orderType", 0));
        assertEquals(80f, pay.getFloatExtra("orderAmt", 0), 0.01);
        assertEquals("苏E12345", pay.getStringExtra("licence_no"));
        JsonObject order = row("orders", "serOrderId", pay.getIntExtra("serOrderId", 0));
        assertEquals(1, order.get("fixOrInspectId").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void archivedRecordsOpenTheirDetailsWithPictures() {
        FileMainActivity screen = fileScreen(1, "320500");
        // orderBtn2 switches to the archived tab, whose list is loaded by that click.
        screen.findViewById(R.id.orderBtn2).performClick();
        waitForReplies();
        RecyclerView archived = tab(screen, FileFinishFrame.class);
        assertEquals(2 + 1, archived.getAdapter().getItemCount());
        View fix = item(archived, 0);
        assertTrue(shows(fix, "归档方式：维修企业代归档"));
        assertTrue(shows(fix, "归档日期：2025-08-20"));

        fix.findViewById(R.id.item_parent).performClick();
        // waitStarted gives the intent the row tap started, and open launches the detail screen
        // with it.
        FileDetialActivity detail = open(FileDetialActivity.class, waitStarted(FileDetialActivity.class));
        waitForReplies();
        assertTrue(shows(detail, "维护归档详情"));
        assertTrue(shows(detail, "主修人：张建华"));
        assertTrue(shows(detail, "竣工合格证号：JG320500250819003"));
        // The maintenance detail's picture grid shows 3 pictures.
        assertEquals(3, ((GridView) detail.findViewById(R.id.giftList)).getAdapter().getCount());

        item(archived, 1).findViewById(R.id.item_parent).performClick();
        detail = open(FileDetialActivity.class, waitStarted(FileDetialActivity.class));
        waitForReplies();
        assertTrue(shows(detail, "检测归档详情"));
        assertTrue(shows(detail, "检测企业：苏州市机动车综合性能检测站"));
        // The inspection detail hides the repair block and shows a single picture.
        assertEquals(View.GONE, detail.findViewById(R.id.xiuParent).getVisibility());
        assertEquals(1, ((GridView) detail.findViewById(R.id.giftList)).getAdapter().getCount());
    }

    @Test
    public void moreRecordsLoadAtTheEndOfTheList() {
        // Nine copies plus the two seeded records make 11; the first page shows 10 of them plus
        // the footer, and scrolling to the end loads the 11th.
        addFixRecords(9);
        RecyclerView before = tab(fileScreen(1, "320500"), BeforFileFrame.class);
        assertEquals(10 + 1, before.getAdapter().getItemCount());
        scrollToEnd(before);
        waitForReplies();
        assertEquals(11 + 1, before.getAdapter().getItemCount());
    }

    @Test
    public void noRecordsACityWithoutArchivesAndAMissingRecordAreTold() {
        // Owner 2 has nothing to archive, and city 440300 has no archive path configured; each
        // case shows its message in the state view.
        RecyclerView before = tab(fileScreen(2, "320500"), BeforFileFrame.class);
        assertTrue(shows(state(before), "您无未归档数据"));

        before = tab(fileScreen(1, "440300"), BeforFileFrame.class);
        assertTrue(shows(state(before), "没有配置相应的城市路径"));

        chooseCity("320500");
        Intent in = intent(FileDetialActivity.class);
        // No maintenance record has id 99, so the type 7 detail reports that the record was not
        // found.
        in.putExtra("fix_inspect_id", 99);
        in.putExtra("type", 7);
        FileDetialActivity detail = open(FileDetialActivity.class, in);
        waitForReplies();
        assertTrue(shows(detail.findViewById(R.id.stateParent), "未找到维护记录详情"));
    }
}
