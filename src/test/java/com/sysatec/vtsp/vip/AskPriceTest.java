/*
 * Tests of the screen where an owner asks a shop for a price on one of its service items.
 * askScreen opens it the way the shop screens do, with the shop item id and whether a description
 * is required. The tests fill mileage and description, press OK, then check the toast and the
 * inquiry the stub server stored. That inquiry is number 4, the one after the seeded three. Other
 * tests cover pictures returned by the image selector, switching cars in the garage screen, the
 * state with no car, and field checks and server refusals.
 */
package com.sysatec.vtsp.vip;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskPriceTest extends VipScreens {

    /** The inquiry screen of a shop's item, as the shop screens open it. */
    private AskPriceActivity askScreen(int ownerId, int entSerId, int isNeedBrief) {
        // City and login are set before the screen is built, and the two extras are read when it
        // opens.
        chooseCity("320500");
        loginAs(ownerId);
        Intent in = intent(AskPriceActivity.class);
        // With isNeedBrief 1 the description field is shown and required. With 0 it is hidden, as
        // the garage test checks on needBr.
        in.putExtra("isNeedBrief", isNeedBrief);
        in.putExtra("entSerId", entSerId);
        return open(AskPriceActivity.class, in);
    }

    private static void fill(AskPriceActivity screen, String mileage, String brief) {
        ((EditText) screen.findViewById(R.id.tv_mils)).setText(mileage);
        ((EditText) screen.findViewById(R.id.inquriyEt)).setText(brief);
    }

    @Test
    public void askingForAPriceStoresTheInquiryWithMyCarMileageAndDescription() {
        // Shop item 3 requires a description, and the screen shows owner 1's current car with its
        // plate and model.
        AskPriceActivity screen = askScreen(1, 3, 1);
        assertTrue(shows(screen, "苏E12345"));
        assertTrue(shows(screen, "车型：重型半挂牵引车"));
        assertTrue(shows(screen, "车况描述"));
        fill(screen, "88000", "刹车异响");
        screen.findViewById(R.id.toOK).performClick();
        waitForReplies();
        waitForToast("添加询价成功，\n并已提醒商家报价");
        // A successful inquiry closes the screen. The stored row keeps the car, the shop item, the
        // mileage as a number and the text, and it starts unanswered (isReply 0).
        assertTrue(screen.isFinishing());
        JsonObject inquiry = row("inquiries", "serInquiryId", 4);
        assertEquals(1, inquiry.get("carId").getAsInt());
        assertEquals(3, inquiry.get("entSerId").getAsInt());
        assertEquals(88000, inquiry.get("mileage").getAsInt());
        assertEquals("刹车异响", inquiry.get("inquriyContent").getAsString());
        assertEquals(0, inquiry.get("isReply").getAsInt());
    }

    /** A photo of the size given, in the pictures folder. */
    private static String photo(String name, int width, int height) throws Exception {
        // The image is written to the app's external pictures folder, and its absolute path is
        // returned, the same kind of path the image selector hands back.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        writePhoto(new FileOutputStream(file), width, height);
        return file.getAbsolutePath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesPickedShowInTheGridAndGoWithTheInquiry() throws Exception {
        // Camera permission is granted up front. The add tile in the grid then starts the image
        // selector for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AskPriceActivity screen = askScreen(1, 2, 0);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.picRy);
        // The grid starts with only the add tile, at position 0.
        grid.getChildAt(0).findViewById(R.id.AddImg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(photo("wide.jpg", 400, 300));
        paths.add(photo("tall.jpg", 300, 400));
        // Two paths come back from the selector, so the grid holds both pictures followed by the
        // add tile, three children in all.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectorActivity.REQUEST_OUTPUT, paths));
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getChildAt(1).findViewById(R.id.UpImg).isShown());
        assertTrue(grid.getChildAt(2).findViewById(R.id.AddImg).isShown());

        // Tapping the first picture opens its preview dialog, and delete there removes it. That
        // leaves the tall photo and the add tile.
        grid.getChildAt(0).findViewById(R.id.UpImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.PhotoTop_del).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getChildCount());

        fill(screen, "32000", "");
        screen.findViewById(R.id.toOK).performClick();
        waitForToast("添加询价成功，并已提醒商家报价");
        JsonObject inquiry = row("inquiries", "serInquiryId", 4);
        assertEquals(32000, inquiry.get("mileage").getAsInt());
        JsonArray pictures = inquiry.getAsJsonArray("imgList");
        assertEquals(1, pictures.size());
        // The stored image URL is fetched and decoded, and a width of 300 shows that the tall
        // photo is the one sent.
        byte[] kept = readAll(new URL(pictures.get(0).getAsString()).openStream());
        assertEquals(300, BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth());
    }

    @Test
    public void changingTheCarInTheGarageAsksWithTheNewCar() {
        // Item 2 does not require a description, so the description block is hidden.
        AskPriceActivity screen = askScreen(1, 2, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.needBr).getVisibility());
        screen.findViewById(R.id.ToMyList).performClick();
        // The garage is built from the intent the inquiry screen started. Making car 1 the default
        // there updates the plate on the still-open inquiry screen, and the inquiry is then stored
        // with car 2.
        MyCarListActivity garage = open(MyCarListActivity.class, waitStarted(MyCarListActivity.class));
        waitForReplies();
        RecyclerView cars = (RecyclerView) garage.findViewById(R.id.rvList);
        item(cars, 1).findViewById(R.id.isdefault_parent).performClick();
        waitForReplies();
        assertEquals("苏E67890", text(screen, R.id.carNo));

        fill(screen, "32000", "");
        screen.findViewById(R.id.toOK).performClick();
        waitForReplies();
        assertEquals(2, row("inquiries", "serInquiryId", 4).get("carId").getAsInt());
    }

    @Test
    public void withoutACarItAsksToAddOne() {
        // Owner 2 has no cars. The screen shows its empty state and a dialog whose OK button opens
        // the garage.
        AskPriceActivity screen = askScreen(2, 19, 0);
        assertTrue(shows(screen.findViewById(R.id.noReslutIParent), "您还没有添加车辆"));
        waitDialog("您还没添加车辆").findViewById(R.id.ButtomOK).performClick();
        waitStarted(MyCarListActivity.class);
    }

    @Test
    public void missingMileageOrDescriptionAndRefusalsAreTold() {
        AskPriceActivity screen = askScreen(1, 3, 1);
        // Mileage is checked first. A description made only of a space still counts as missing.
        screen.findViewById(R.id.toOK).performClick();
        waitForToast("请填写当前行驶里程");
        fill(screen, "88000", " ");
        screen.findViewById(R.id.toOK).performClick();
        waitForToast("请填写车况");

        // Once shop item 3 is deleted from the stub store, the server refuses the inquiry, its
        // message is toasted, and no row 4 is stored.
        server.store().delete("entSers", "entSerId", "3");
        fill(screen, "88000", "刹车异响");
        screen.findViewById(R.id.toOK).performClick();
        waitForReplies();
        waitForToast("企业服务信息不存在");
        assertNull(row("inquiries", "serInquiryId", 4));
    }
}
