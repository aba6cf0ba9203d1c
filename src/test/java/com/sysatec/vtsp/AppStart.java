package com.sysatec.vtsp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysatec.vtsp.activity.GuideActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;
import com.sysatec.vtsp.ui.city.CityActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): the stand-in server, then GuideActivity as a user starts the app,
 * following the screens it starts; prints what each screen shows and writes a PNG of each to
 * target/screens/. Not one of the tests (its name keeps it out of the default run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ScreenTestBase {
    private final File dir = new File("target/screens");

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        System.out.println("stand-in server: " + server.url());
        Activity guide = open(GuideActivity.class);
        show("1-splash", guide);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);

        Activity screen = follow(nextStarted());
        if (screen instanceof CityActivity) {
            final ListView cities = (ListView) screen.findViewById(R.id.mylist);
            waitUntil("open cities", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return cities.getAdapter().getCount() > 0;
                }
            });
            show("2-cities", screen);
            cities.getAdapter().getView(0, null, cities).findViewById(R.id.item_complain).performClick();
            screen = follow(nextStarted());
        }
        waitForReplies();
        for (int i = 0; i < 4; i++) {
            tapTab((HomeMainUiActivity) screen, i);
            waitForReplies();
            show("3-home-tab" + (i + 1), screen);
        }
    }

    private static Activity follow(Intent intent) throws IOException {
        return open(activityClass(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
