/*
 * Tests the Me tab of HomeMainUiActivity for a logged-in owner 1 and for a logged-out user. count
 * reads a counter's text, and rows counts owner 1's rows in a store table, so each counter can be
 * checked against the data it should reflect. Other tests change the store or type into the
 * nickname dialog, then trigger the tab's onRefresh and wait for the new text. They also check
 * that each entry opens its screen, that every entry leads to login when logged out, and that an
 * owner the server no longer knows is logged out on refresh.
 */
package com.sysatec.vtsp.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AboutSetting;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.sysatec.vtsp.activity.MyCommentsActivity;
import com.sysatec.vtsp.activity.MylineActivity;
import com.sysatec.vtsp.activity.ToBeVIPActivity;
import com.sysatec.vtsp.mainFragment.MyColActivity;
import com.sysatec.vtsp.mainFragment.MyOrderMainActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.askorder.AskPriceListActivity;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeTabTest extends MeTestBase {

    /**
     * Returns the counter's text as shown, so it can be compared with a row count written as a
     * string.
     */
    private static String count(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the store rows whose ownerId is 1 in the given table.
     */
    private int rows(String table) {
        return server.store().where(table, "ownerId", "1").size();
    }

    @Test
    public void theOwnersProfileVipAndCountersShowAndRefresh() {
        loginAs(1);
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        assertTrue(shows(root, "VIP会员"));
        assertTrue(shows(root, "到期时间"));
        assertTrue(shows(root, "续费"));
        // An alpha of 255 means the row's background is fully opaque.
        assertEquals("rows keep their white", 255, root.findViewById(R.id.isvip_parent).getBackground().getAlpha());
        assertEquals("" + rows("vehicles"), count(root, R.id.carTip));
        assertEquals("" + rows("orders"), count(root, R.id.order_num));
        // The collections counter adds two tables, company collects and supply collects.
        assertEquals("" + (rows("entCollects") + rows("supplyCollects")), count(root, R.id.col_num));
        assertEquals("" + rows("serScores"), count(root, R.id.comments_num));
        assertEquals("" + rows("routeLines"), count(root, R.id.lineTip));
        assertEquals("" + rows("inquiries"), count(root, R.id.inquery_num));

        // The owner row becomes a non-VIP, non-expired owner with a new nickname; after the
        // refresh the tab must show the free-user labels instead of the VIP ones.
        JsonObject owner = server.store().find("owners", "ownerId", "1");
        owner.addProperty("isVip", false);
        owner.addProperty("isExpire", false);
        owner.addProperty("nickname", "王师傅");
        meTab(home).onRefresh();
        waitFor(root, "王师傅");
        assertTrue(shows(root, "免费用户"));
        assertTrue(shows(root, "开通"));
    }

    @Test
    public void theNicknameIsChangedOnTheServer() {
        loginAs(1);
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        root.findViewById(R.id.penBtn).performClick();
        View dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.nickName_edit)).setText("老王 ");
        dialog.findViewById(R.id.finish_nickname).performClick();
        assertTrue("an unchanged name is not sent", ShadowDialog.getLatestDialog().isShowing());

        ((EditText) dialog.findViewById(R.id.nickName_edit)).setText("王师傅");
        dialog.findViewById(R.id.finish_nickname).performClick();
        waitFor(root, "王师傅");
        assertEquals("王师傅", server.store().find("owners", "ownerId", "1").get("nickname").getAsString());
    }

    @Test
    public void theEntriesOpenTheirScreens() {
        loginAs(1);
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        // The two arrays run in parallel: entries[i] must open screens[i], so both need the same
        // order and length (eight here).
        int[] entries = {R.id.toMyOrder, R.id.toInquery, R.id.toMyCol, R.id.toMyComents, R.id.ToCarList,
                R.id.ToMyLine, R.id.to_set, R.id.isvip_parent};
        Class<?>[] screens = {MyOrderMainActivity.class, AskPriceListActivity.class, MyColActivity.class,
                MyCommentsActivity.class, MyCarListActivity.class, MylineActivity.class, AboutSetting.class,
                ToBeVIPActivity.class};
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutEveryEntryLeadsToLogin() {
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "登录/注册");
        assertTrue(shows(root, "您还没登录，请先登录查看VIP会员"));
        // When logged out, the avatar and the nickname also lead to login, in addition to the
        // eight entries above.
        int[] entries = {R.id.user_img, R.id.myNickName, R.id.toMyOrder, R.id.toInquery, R.id.toMyCol,
                R.id.toMyComents, R.id.ToCarList, R.id.ToMyLine, R.id.to_set, R.id.isvip_parent};
        for (int entry : entries) {
            root.findViewById(entry).performClick();
            assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void anOwnerTheServerNoLongerKnowsIsLoggedOutOnRefresh() {
        loginAs(1);
        HomeMainUiActivity home = openMeTab();
        View root = home.getWindow().getDecorView();
        waitFor(root, "老王");
        // The owner is deleted on the server while the tab still shows them as logged in.
        server.store().delete("owners", "ownerId", "1");
        meTab(home).onRefresh();
        waitForToast("用户不存在");
        waitFor(root, "登录/注册");
        // The saved ownerId is cleared to empty, so later entries act as if logged out.
        assertEquals("", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "ownerId", ""));
        root.findViewById(R.id.toMyOrder).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
