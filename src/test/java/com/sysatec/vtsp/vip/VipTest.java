package com.sysatec.vtsp.vip;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alipay.sdk.app.AlipayAnswer;
import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.ToBeVIPActivity;
import com.sysatec.vtsp.activity.VipMyBuyActivity;
import com.sysatec.vtsp.activity.VipPayActivity;
import com.unionpay.UPPayActivity;
import com.unionpay.UnionPayAnswer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipTest extends VipScreens {

    @Test
    public void vipCentreShowsStatePrivilegesAndPacks() {
        // Owner 1 is a VIP, so the centre shows the expiry and renewal, and the privilege list has
        // three entries.
        loginAs(1);
        ToBeVIPActivity screen = open(ToBeVIPActivity.class);
        waitForReplies();
        assertTrue(shows(screen, "VIP会员"));
        assertTrue(shows(screen, "有效期至"));
        assertTrue(shows(screen, "续费"));
        ListView privileges = (ListView) screen.findViewById(R.id.vipList);
        assertEquals(3, privileges.getAdapter().getCount());
        assertTrue(shows(privileges.getAdapter().getView(0, null, privileges), "预约优先"));

        screen.findViewById(R.id.buyList).performClick();
        assertEquals(VipMyBuyActivity.class.getName(), nextStarted().getComponent().getClassName());

        GridView packs = (GridView) screen.findViewById(R.id.VipPackList);
        assertEquals(4, packs.getAdapter().getCount());
        // Pack row 1 costs 80 and carries pack id 2, and tapping it opens payment for that id.
        View quarter = packs.getAdapter().getView(1, null, packs);
        assertTrue(shows(quarter, "80"));
        quarter.findViewById(R.id.Vipparent).performClick();
        Intent pay = nextStarted();
        assertEquals(VipPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("vipPackId", 0));
    }

    private VipPayActivity payScreen(int ownerId, int vipPackId) {
        loginAs(ownerId);
        Intent in = intent(VipPayActivity.class);
        in.putExtra("vipPackId", vipPackId);
        VipPayActivity screen = open(VipPayActivity.class, in);
        waitForReplies();
        return screen;
    }

    private static void choosePayMethod(VipPayActivity screen, int position) {
        ListView methods = (ListView) screen.findViewById(R.id.PayMethod);
        // A row built with a null convertView is a fresh view, so tapping it runs the adapter's
        // own click handler.
        methods.getAdapter().getView(position, null, methods).findViewById(R.id.MethodParent).performClick();
    }

    @Test
    public void freePackMakesANonVipAVipAtOnce() {
        // Owner 2 is not a VIP, and pack 4 is the free trial card. Pressing OK succeeds without
        // any payment provider and makes the owner a VIP, with an end time in the future.
        VipPayActivity screen = payScreen(2, 4);
        ListView packs = (ListView) screen.findViewById(R.id.vipList);
        assertEquals(4, packs.getAdapter().getCount());
        assertTrue(shows(packs.getAdapter().getView(3, null, packs), "VIP体验卡"));
        assertEquals(3, ((ListView) screen.findViewById(R.id.PayMethod)).getAdapter().getCount());

        screen.findViewById(R.id.sure_btn).performClick();
        waitForReplies();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.payOkParent).getVisibility());
        JsonObject owner = row("owners", "ownerId", 2);
        assertTrue(owner.get("isVip").getAsBoolean());
        assertTrue(owner.get("vipEndTime").getAsLong() > System.currentTimeMillis());
    }

    /** Runs the UnionPay stand-in's screen the app started and hands its answer back, as Android does. */
    private static void answerUnionPay(VipPayActivity screen) {
        Intent started = waitStarted(UPPayActivity.class);
        // setup() runs the plugin's lifecycle, during which it sets its result. That result code
        // and intent are then handed back as Android would deliver them.
        UPPayActivity plugin = Robolectric.buildActivity(UPPayActivity.class, started).setup().get();
        ShadowActivity shadow = shadowOf(plugin);
        shadowOf(screen).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void alipayUnpaidLeavesTheOrderUnpaidAndPaidShowsSuccess() {
        VipPayActivity screen = payScreen(2, 1);
        assertTrue(shows(screen.findViewById(R.id.AllCount), "30"));
        screen.findViewById(R.id.sure_btn).performClick();
        waitForToast("订单支付取消");
        JsonObject order = row("vipOrders", "ownerId", 2);
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(30, order.get("price").getAsInt());
        assertFalse(row("owners", "ownerId", 2).get("isVip").getAsBoolean());
        assertEquals(View.GONE, screen.findViewById(R.id.payOkParent).getVisibility());

        // With paid set, the answer arrives from a worker thread through the main looper, so the
        // success panel is polled for rather than checked at once.
        AlipayAnswer.paid();
        screen.findViewById(R.id.sure_btn).performClick();
        waitShown(screen.findViewById(R.id.payOkParent));
    }

    @Test
    public void failedUnionPayShowsTheFailurePanelWhoseRetryPaysAgain() {
        // Owner 1 is already a VIP, so order 3 for pack 3 is stored as a renewal. Position 2 is
        // UnionPay, and the first plugin run answers fail.
        VipPayActivity screen = payScreen(1, 3);
        choosePayMethod(screen, 2);
        UnionPayAnswer.answer("fail");
        screen.findViewById(R.id.sure_btn).performClick();
        waitForReplies();
        answerUnionPay(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.payfail_parent).getVisibility());
        assertTrue(shows(screen.findViewById(R.id.fails), "支付失败"));
        assertEquals(1, row("vipOrders", "orderId", 3).get("isRenewal").getAsInt());

        // The retry button hides the failure panel, and the next plugin answer of success shows
        // the success panel.
        screen.findViewById(R.id.payFailNext).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.payfail_parent).getVisibility());
        UnionPayAnswer.answer("success");
        answerUnionPay(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.payOkParent).getVisibility());
    }

    @Test
    public void serverRefusalsShowTheirMessages() {
        VipPayActivity screen = payScreen(2, 1);
        // Setting pack 1's status to 0 in the store makes the server refuse with a dialog, and no
        // order is created for owner 2.
        row("vipPacks", "vipPackId", 1).addProperty("status", 0);
        screen.findViewById(R.id.sure_btn).performClick();
        waitDialog("VIP套餐已注销");
        assertTrue(server.store().where("vipOrders", "ownerId", "2").isEmpty());

        // With owner 2 deleted, the centre shows the server's user-missing message in its
        // empty-state panel.
        server.store().delete("owners", "ownerId", "2");
        ToBeVIPActivity centre = open(ToBeVIPActivity.class);
        waitForReplies();
        assertTrue(shows(centre.findViewById(R.id.noReslutIParent), "用户不存在"));
    }

    @Test
    public void purchasesListPagesOnPullUpAndRefreshesOnPullDown() {
        // Owner 1 now has these 20 orders plus two earlier ones. The first page shows 20, and the
        // newest is the trial card.
        for (int i = 0; i < 20; i++) {
            server.call("owner/vip/CreateVipOrder.do", "ownerId", "1", "vipPackId", "4", "payMethodId", "1");
        }
        loginAs(1);
        VipMyBuyActivity screen = open(VipMyBuyActivity.class);
        waitForReplies();
        ListView list = (ListView) screen.findViewById(R.id.mylist);
        assertEquals(20, list.getAdapter().getCount());
        assertTrue(shows(list.getAdapter().getView(0, null, list), "VIP体验卡"));

        View refresh = screen.findViewById(R.id.refresh_view);
        ScrollView scroll = (ScrollView) screen.findViewById(R.id.homeScrollView);
        // Scrolling to the bottom and then dragging upward counts as a pull-up. It loads the last
        // two orders (22), ending with order number 1, and the footer reports there are no more.
        scroll.scrollTo(0, 100000);
        drag(refresh, refresh.getHeight() - 20, 20);
        waitForReplies();
        assertEquals(22, list.getAdapter().getCount());
        assertTrue(shows(list.getAdapter().getView(21, null, list), "订单号：1"));
        assertTrue(shows(screen.findViewById(R.id.nomore), "没有更多了"));

        server.call("owner/vip/CreateVipOrder.do", "ownerId", "1", "vipPackId", "4", "payMethodId", "1");
        // Moving the main looper two seconds on lets delayed tasks posted after the load run
        // before the next gesture.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        scroll.scrollTo(0, 0);
        // At the top, a downward drag is a pull-down. It reloads the first page, so the count goes
        // back to 20 and the order just created, number 23, comes first.
        drag(refresh, 20, refresh.getHeight() - 20);
        waitForReplies();
        assertEquals(20, list.getAdapter().getCount());
        assertTrue(shows(list.getAdapter().getView(0, null, list), "订单号：23"));
    }

    @Test
    public void noPurchasesShowsTheEmptyState() {
        // Owner 2 has no purchases, so the empty-state text shows.
        loginAs(2);
        VipMyBuyActivity screen = open(VipMyBuyActivity.class);
        waitForReplies();
        assertTrue(shows(screen.findViewById(R.id.noResult), "暂无付费记录"));
    }
}
