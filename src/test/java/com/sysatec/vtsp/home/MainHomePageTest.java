/*
 * Tests the home tab inside HomeMainUiActivity against the test server: banners, the hot shop list
 * and its refresh, saved-login restore, and the unread badge and popup. It also covers city
 * switching, shortcut tiles, and buying or booking a listed service. Each test goes through
 * openAt, which chooses the city, opens the screen, drains the permission-request start and waits
 * for the shops; the home field then holds the activity for every helper. GlobalConfig's
 * coordinates are zeroed around each test and set by tests that depend on the user's position.
 * started() and waitNextStarted read the app's next started intent, so draining in openAt keeps
 * them aligned with taps.
 */
package com.sysatec.vtsp.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.ScreenTestBase;
import com.sysatec.vtsp.activity.AddEntAppointActivity;
import com.sysatec.vtsp.activity.BaseWebViewActivity;
import com.sysatec.vtsp.activity.HomeEntActivity;
import com.sysatec.vtsp.activity.HomeGoodActivity;
import com.sysatec.vtsp.activity.LoginByPhoneActivity;
import com.sysatec.vtsp.activity.MessageActivity;
import com.sysatec.vtsp.activity.MyCarListOkActivity;
import com.sysatec.vtsp.activity.PayAppointActivity;
import com.sysatec.vtsp.activity.ShopDetail;
import com.sysatec.vtsp.activity.ShopPackActivity;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.mainFragment.HomeCarFileActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.file.FileMainActivity;
import com.sysatec.vtsp.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banner, nearby shops, login and messages badge, city, shortcuts, buying. */
public class MainHomePageTest extends ScreenTestBase {

    /**
     * Zeroing both before and after keeps a position set by one test from affecting another test's
     * shop list.
     */
    @Before
    @After
    public void nowhere() {
        GlobalConfig.latitude = 0.0;
        GlobalConfig.longitude = 0.0;
    }

    /**
     * Set by openAt; every helper reads views from it, so openAt must run first.
     */
    private HomeMainUiActivity home;

    /** Opens the main screen at the city (the home tab shows first) and waits for its shops. */
    private void openAt(String regionId, final int shops) {
        chooseCity(regionId);
        home = open(HomeMainUiActivity.class);
        // Consumes every queued start, so later started() calls see only starts caused by the
        // test's taps.
        while (nextStarted() != null) {
            // the location permission asked of the system
        }
        waitUntil("the hot shops", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the adapter holds the expected count and the loading state
                // view is hidden, or, when zero shops are expected, when the state tips show the
                // no-shops text.
                return (shops().getAdapter().getItemCount() == shops
                        && home.findViewById(R.id.stateParent).getVisibility() != View.VISIBLE)
                        || (shops == 0 && shows(home.findViewById(R.id.stateTips), "暂无热门维护企业"));
            }
        });
        // Also waits for the remaining server replies, so each test starts from a settled page.
        waitForReplies();
    }

    private RecyclerView shops() {
        return (RecyclerView) home.findViewById(R.id.ent_recycler_view);
    }

    /** The view of a shop in the list, laid out as the user scrolls to it. */
    private View shop(int position) {
        return item(shops(), position);
    }

    /** The button of an item listed under a shop. */
    private View itemButton(int shop, int item) {
        // Creates and binds a holder for the nested item directly, so the item's button is
        // reachable without laying out the nested list. View type 0 is used for every item.
        RecyclerView items = (RecyclerView) shop(shop).findViewById(R.id.entChild);
        RecyclerView.ViewHolder holder = items.getAdapter().createViewHolder(items, 0);
        items.getAdapter().bindViewHolder(holder, item);
        return holder.itemView.findViewById(R.id.PayBtn);
    }

    /** A banner page, tapped. */
    private void tapBanner(int position) {
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.loopViewPager)).getAdapter();
        // Instantiates the banner page into a throwaway FrameLayout, so any position can be tapped
        // regardless of the pager's current page.
        View page = (View) pages.instantiateItem(new FrameLayout(home), position);
        page.findViewById(R.id.image).performClick();
    }

    /** The owner logged in at 苏州, by the first shop, with its five hot shops listed. */
    private void openSuzhouAs(int ownerId) {
        loginAs(ownerId);
        // The position is set before opening, so the first shop request already carries it.
        GlobalConfig.latitude = 31.312;
        GlobalConfig.longitude = 120.62;
        openAt("320500", 5);
    }

    private static String started() {
        Intent next = nextStarted();
        // Gives the class name of the next started intent, or null when nothing started; tests use
        // the null to assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void waitForBadge(final String text) {
        final TextView badge = (TextView) home.findViewById(R.id.message_Num);
        waitUntil("badge " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only when the badge is visible and shows exactly this count.
                return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(text);
            }
        });
    }

    @Test
    public void bannerAndNearestShopsShowAndPullRefreshes() {
        // The position the three Shenzhen shops are listed for; shops 0 and 2 are then checked by
        // name and address.
        GlobalConfig.latitude = 22.52;
        GlobalConfig.longitude = 113.93;
        openAt("440300", 3);
        assertEquals(View.GONE, home.findViewById(R.id.bannerDefault).getVisibility());
        assertNotNull(((ViewPager) home.findViewById(R.id.loopViewPager)).getAdapter());
        assertTrue(shows(shop(0), "深圳南山轮胎养护店"));
        assertTrue(shows(shop(0), "南海大道88号"));
        assertTrue(shows(shop(2), "深圳福田重卡服务中心"));

        // Copies shop 14 with deepCopy, so the stored row stays as it is, and renames the copy.
        // Its latitude of 22.521 is 0.001 from the test's 22.52, and the refresh must bring it in
        // as the fourth shop, listed at position 1.
        JsonObject ent = server.store().find("ents", "entId", "14").deepCopy();
        ent.addProperty("entFullName", "深圳南头货车快修");
        ent.addProperty("latitude", 22.521);
        server.store().insert("ents", "entId", ent);
        ((SwipeRefreshLayout.OnRefreshListener) page()).onRefresh();
        // Calls onRefresh on the page fragment directly, as a pull would, and waits for the count
        // to go from 3 to 4.
        waitUntil("the new shop", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shops().getAdapter().getItemCount() == 4;
            }
        });
        assertTrue(shows(shop(1), "深圳南头货车快修"));
    }

    private Fragment page() {
        return home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.app_frame_tag01));
    }

    @Test
    public void aCityWithoutShopsOrBannersShowsTheEmptyState() {
        // For region 320100 the page hides the banner pager, shows the default banner and shows
        // the no-shops state.
        openAt("320100", 0);
        assertEquals(View.GONE, home.findViewById(R.id.mBannerView).getVisibility());
        assertTrue(home.findViewById(R.id.bannerDefault).isShown());
        assertTrue(shows(home.findViewById(R.id.stateParent), "暂无热门维护企业"));
    }

    @Test
    public void savedLoginIsRestoredWithItsUnreadBadge() {
        // Only the saved ownerId is set, not a login in this run. Opening restores the login from
        // the server and the badge shows two unread messages.
        SharedPreferencesUtils.setString(RuntimeEnvironment.getApplication(), "ownerId", "1");
        openAt("440300", 3);
        waitForBadge("2");
        assertTrue(GlobalConfig.isLogin);
        assertEquals("老王", GlobalConfig.getOwnerInfo.ownerProfile.nickname);
    }

    @Test
    public void anOwnerTheServerDoesNotKnowIsLoggedOut() {
        // Owner 99 is not known to the server. The page shows a dialog with the server's message,
        // clears the login flag and saves an empty ownerId; reading back the default x would mean
        // the key had been removed instead.
        SharedPreferencesUtils.setString(RuntimeEnvironment.getApplication(), "ownerId", "99");
        openAt("440300", 3);
        waitUntil("the server's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        assertTrue(shows(latestDialog(), "用户不存在"));
        assertFalse(GlobalConfig.isLogin);
        assertEquals("", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "ownerId", "x"));
    }

    @Test
    public void unreadPopupMarksATappedMessageReadAndLeadsToAllMessages() {
        SharedPreferencesUtils.setString(RuntimeEnvironment.getApplication(), "ownerId", "1");
        openAt("440300", 3);
        waitForBadge("2");
        // Once the badge shows, the latest dialog is the unread popup listing both unread
        // messages.
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView unread = (ListView) popup.findViewById(R.id.messageListView);
        assertEquals(2, unread.getAdapter().getCount());
        View first = unread.getAdapter().getView(0, null, unread);
        assertTrue(shows(first, "订单待支付"));
        // Tapping a message marks notice 1 read in the store, and the badge counts down from 2 to
        // 1.
        first.findViewById(R.id.item_parent).performClick();
        waitUntil("the message read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().find("newsNotices", "newsNoticeId", "1").get("isRead").getAsInt() == 1;
            }
        });
        waitForBadge("1");

        // The more button closes the popup before starting MessageActivity.
        popup.findViewById(R.id.moreMessage).performClick();
        assertFalse(popup.isShowing());
        assertEquals(MessageActivity.class.getName(), started());
    }

    @Test
    public void readingInTheMessageListUpdatesTheBadge() {
        SharedPreferencesUtils.setString(RuntimeEnvironment.getApplication(), "ownerId", "1");
        openAt("440300", 3);
        waitForBadge("2");
        // Closes the popup, then opens the messages screen from the page's message button and runs
        // it with the started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.messageMeCloseBtn).performClick();
        home.findViewById(R.id.message_Parent).performClick();
        final MessageActivity messages = open(MessageActivity.class, nextStarted());
        final ListView list = (ListView) messages.findViewById(R.id.myMessages_lv);
        waitUntil("the messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs more rows than the two unread messages before tapping.
                return list.getAdapter().getCount() > 2;
            }
        });
        // Reading row 1 in the messages screen lowers the badge on the home screen, which stays
        // open, from 2 to 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_parent).performClick();
        waitForBadge("1");
    }

    @Test
    public void switchingCitySavesItAndReloadsThePage() {
        openAt("440300", 3);
        // The city name opens a dialog of three open cities with Suzhou first.
        home.findViewById(R.id.locCity_Name).performClick();
        waitUntil("the open cities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog cities = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) cities.findViewById(R.id.city_listGV);
        assertEquals(3, grid.getAdapter().getCount());
        View suzhou = grid.getAdapter().getView(0, null, grid);
        assertTrue(shows(suzhou, "苏州市"));
        suzhou.findViewById(R.id.cityName).performClick();
        assertFalse(cities.isShowing());
        // Checked with contains, since the saved value is only required to include the region id.
        assertTrue(SharedPreferencesUtils.getString(home, "locCity", "").contains("320500"));

        // Lets a second of scheduled main-looper work run before waiting for the Suzhou shops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil("the shops of Suzhou", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shops().getAdapter().getItemCount() == 5 && shows(shop(0), "苏州");
            }
        });
        assertEquals("苏州市", ((TextView) home.findViewById(R.id.locCity_Name)).getText().toString());
    }

    @Test
    public void bannersOpenTheirTargets() {
        openAt("440300", 3);
        // Banners 0, 1 and 2 open a web page under the server url, shop 13, and package 4 of type
        // 2, each with its extras.
        tapBanner(0);
        Intent web = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "act/spring.html", web.getStringExtra("webUrl"));
        tapBanner(1);
        Intent shop = nextStarted();
        assertEquals(ShopDetail.class.getName(), shop.getComponent().getClassName());
        assertEquals(13, shop.getIntExtra("entId", 0));
        tapBanner(2);
        Intent pack = nextStarted();
        assertEquals(ShopPackActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals(4, pack.getIntExtra("entSerId", 0));
        assertEquals(2, pack.getIntExtra("entTye", 0));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        loginAs(1);
        openAt("440300", 3);
        // Paired by index with screens; when logged in, each tile starts its screen directly.
        int[] tiles = {R.id.ToEnt, R.id.ToPlan, R.id.ToGood, R.id.Tofile, R.id.hot_more, R.id.message_Parent};
        Class<?>[] screens = {HomeCarFileActivity.class, MyCarListOkActivity.class, HomeGoodActivity.class,
                FileMainActivity.class, HomeEntActivity.class, MessageActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void withoutLoginTheOwnersShortcutsAndBuyingAskForIt() {
        openAt("440300", 3);
        // Without login these four tiles and the buy button all start login; ToGood and hot_more
        // are not in this list.
        for (int tile : new int[]{R.id.ToEnt, R.id.ToPlan, R.id.Tofile, R.id.message_Parent}) {
            home.findViewById(tile).performClick();
            assertEquals(LoginByPhoneActivity.class.getName(), started());
        }
        itemButton(0, 1).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), started());
    }

    @Test
    public void buyingAListedServiceCreatesTheOrderAndOpensPayment() {
        openSuzhouAs(1);
        // Item 1 of the first Suzhou shop shows the pay label. Its tap creates an order on the
        // server before payment opens, so the next start has to be waited for.
        TextView buy = (TextView) itemButton(0, 1);
        assertEquals("支付", buy.getText().toString());
        buy.performClick();
        Intent pay = waitNextStarted();
        assertEquals(PayAppointActivity.class.getName(), pay.getComponent().getClassName());
        List<JsonObject> orders = server.store().where("orders", "ownerId", "1");
        // The owner's last order in the store is taken as the new one; its id must match the one
        // passed to payment.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(order.get("serOrderId").getAsInt(), pay.getIntExtra("serOrderId", 0));
        assertEquals(2, order.get("entSerId").getAsInt());
        assertEquals("更换机油", pay.getStringExtra("orderName"));
    }

    /** Waits for the next activity the app asks to start and takes it. */
    private static Intent waitNextStarted() {
        // Polls with peek, so nothing is consumed until a start exists, then takes it.
        waitUntil("a started screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return nextStarted();
    }

    @Test
    public void aServiceWithdrawnSinceTheListLoadedShowsTheServersMessage() {
        openSuzhouAs(1);
        // Deletes service 2 after the list has loaded, so the list still offers it but the server
        // answers with its not-found message and no screen starts.
        server.store().delete("entSers", "entSerId", "2");
        itemButton(0, 1).performClick();
        waitUntil("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("企业服务信息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void bookingLevelTwoMaintenanceOpensTheBookingWithAnApprovedCar() {
        openSuzhouAs(1);
        // Item 0 is the bookable service. For owner 1 booking opens with entId 1 and entSerId 1.
        TextView book = (TextView) itemButton(0, 0);
        assertEquals("预约", book.getText().toString());
        book.performClick();
        Intent appoint = waitNextStarted();
        assertEquals(AddEntAppointActivity.class.getName(), appoint.getComponent().getClassName());
        assertEquals(1, appoint.getIntExtra("entId", 0));
        assertEquals(1, appoint.getIntExtra("entSerId", 0));
    }

    @Test
    public void bookingWithoutAnApprovedCarShowsTheTip() {
        // Owner 2 gets the no-approved-car tip dialog instead, and no screen starts.
        openSuzhouAs(2);
        itemButton(0, 0).performClick();
        waitUntil("the tip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && shows(d.getWindow().getDecorView(), "尚无已审核通过的车辆");
            }
        });
        assertEquals(null, nextStarted());
    }
}
