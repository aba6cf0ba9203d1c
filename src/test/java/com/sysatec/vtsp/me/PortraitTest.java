/*
 * Runs the portrait flow end to end under native graphics, so real bitmaps are written, cropped
 * and decoded. Both tests log in as owner 2 through openMe, tap the portrait, and choose a source
 * in the dialog. Results are handed back through the shadow's records of activities started for a
 * result. crop plays the crop screen for whichever activity launched it. uploaded waits for the
 * success toast and reads the stored picture back over its URL. The camera test first registers an
 * activity for the capture intent and grants permissions. The album test inserts a picture into
 * the media store and then checks that the full-size viewer shows the bitmap the server serves.
 */
package com.sysatec.vtsp.me;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.base.GlobalConfig;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The portrait: taken or chosen, cropped, shrunk, uploaded, kept by the server and viewed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitTest extends MeTestBase {

    /**
     * Set by openMe and used by each test after it.
     */
    private HomeMainUiActivity home;
    private View root;

    private void openMe() {
        loginAs(2);
        home = openMeTab();
        root = home.getWindow().getDecorView();
        // Waiting for owner 2's name makes sure the me tab has its profile before the portrait is
        // tapped.
        waitFor(root, "小李");
    }

    /** Crops as the user does (确定 on the crop screen) and hands the result to its caller. */
    private static void crop(Activity caller) {
        // Takes, and so removes, the next start made for a result; it has to be the crop screen.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built from the very intent the caller sent, so the crop screen works on the image that
        // was picked or shot.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, started.intent).setup().get();
        tap(crop.getWindow().getDecorView(), "确定");
        // Passes the crop screen's own result code and data back to the caller, under the request
        // recorded at launch.
        shadowOf(caller).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Waits for the upload; the owner's portrait is then the picture the server keeps and serves by GET. */
    private byte[] uploaded() throws Exception {
        waitForToast("头像上传成功");
        // The URL is read from the owners table, and it must also equal the portrait held in the
        // app's global owner info.
        String url = server.store().find("owners", "ownerId", "2").get("portrait").getAsString();
        assertEquals(url, GlobalConfig.getOwnerInfo.ownerProfile.portrait);
        // Opening the URL fetches the bytes the server serves, so the comparison later is against
        // the uploaded and stored picture.
        return readAll(new URL(url).openStream());
    }

    @Test
    public void aCameraPhotoBecomesThePortraitAfterThePermissionIsGranted() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so that queries for a camera resolve to
        // it before the me tab opens.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        openMe();

        root.findViewById(R.id.user_img).performClick();
        tapInDialog("拍照");
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the first requested permission is checked, and it must be CAMERA.
        assertEquals(perms[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Grants both permissions first, then reports the grant under request code 700, the way
        // the system answers after its dialog.
        home.onRequestPermissionsResult(700, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The camera can be started on a later looper turn, so this polls with peek; peek leaves
        // the record in place for the get below.
        waitUntil("the camera", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivityForResult() != null;
            }
        });

        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's own file provider authority.
        assertEquals("com.sysatec.vtsp.provider", output.getAuthority());
        // Writes a 1600x1200 photo into the external pictures directory, under the name in the
        // URI's last path segment.
        writePhoto(new FileOutputStream(new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment())), 1600, 1200);
        // The result is RESULT_OK with null data, because the photo was already written to
        // EXTRA_OUTPUT.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(home);
        uploaded();
    }

    @Test
    public void anAlbumPictureBecomesThePortraitAndIsViewedFullSize() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserts a 1600x1200 JPEG into the media store, so the album has a picture to list.
        writePhoto(resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)), 1600, 1200);
        // The read permission is granted before the me tab opens, so no permission dialog takes
        // part in this route.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openMe();

        root.findViewById(R.id.user_img).performClick();
        tapInDialog("相册");
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The album is started under request code 66, the same code under which the selector's
        // result is delivered below.
        assertEquals(66, pick.requestCode);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick.intent).setup().get();

        // The grid is found by searching the view tree, because no id for it is used.
        GridView grid = findGrid(selector.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tapInDialog("使用");
        // Here the selector launched the crop screen, so the crop result goes back to the selector
        // and not to home.
        crop(selector);
        // The selector's result is then forwarded to home under the pick request.
        shadowOf(home).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        byte[] image = uploaded();

        root.findViewById(R.id.user_img).performClick();
        tapInDialog("查看头像");
        final ImageView photo = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.photoView);
        // The expected bitmap is decoded from the served bytes, so the viewer must show what the
        // server keeps, not the local file.
        final Bitmap shown = BitmapFactory.decodeByteArray(image, 0, image.length);
        waitUntil("the portrait full size", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso hands decoded images on in batches after 200 ms of the clock
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // sameAs compares size and pixels, so a scaled or re-encoded image would fail the
                // check.
                return photo.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(shown);
            }
        });
    }

    /**
     * Searches depth-first and returns the first GridView it finds, or null if the tree has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
