/*
 * Gives Robolectric tests a running stub server and a clean slate. The server starts once per
 * class loader on the port that BASE_URL points to, and the shared statics and the rating
 * library's singleton are reset before each test. Helpers let a test wait on the main looper for
 * background replies, lay out an activity at phone size, and collect the visible texts of a view
 * tree.
 */
package com.obdelio.live.wallpapers.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelio.live.wallpapers.video.AppAd.AppNextADs;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.vorlonsoft.android.rate.AppRate;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * Runs the app under Robolectric against the stubs/ server with its shipped data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static per class loader, so it only stops repeated starts within one sandbox; other
     * sandboxes reach the BindException case.
     */
    private static boolean serverStarted;

    @BeforeClass
    public static void startServer() throws IOException {
        if (!serverStarted) {
            try {
                AppServer.start(new File("stubs/data"), 8777);
            } catch (BindException alreadyServing) {
                // Another sandbox of this run serves the same folder.
            }
            // Set even after a BindException, since the port is then already served.
            serverStarted = true;
        }
    }

    /**
     * Static state lives on from one test to the next in a sandbox, unlike on a phone.
     */
    @Before
    public void resetSharedState() throws ReflectiveOperationException {
        // Port 8777 matches the server started above.
        Utils.BASE_URL = "http://localhost:8777/";
        AppNextADs.videoLists = new ArrayList<>();
        AppNextADs.videoListsCategory = "";
        AppNextADs.getInstance().categoryList = null;
        Utils.check_update_version = null;
        Utils.upadte_message = "";
        // AppRate keeps a static singleton field, cleared here by reflection so each test builds a
        // fresh one. A missing field makes this throw NoSuchFieldException.
        Field rateSingleton = AppRate.class.getDeclaredField("singleton");
        rateSingleton.setAccessible(true);
        rateSingleton.set(null, null);
    }

    /**
     * Runs the main looper, without moving its clock, until the condition holds (background
     * requests finish on their own threads).
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The 15-second limit is measured in wall-clock time, since the looper's clock is not
        // advanced.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            // idle runs only tasks already due; with the clock held still, delayed posts stay
            // queued.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the network threads time to run between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Measures and lays out the activity's window at a phone's size, so that list rows exist.
     */
    public static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force 1080 by 1920 pixels, whatever sizes the layout itself asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * The texts of the TextViews that are shown under the given view.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Covers both INVISIBLE and GONE, and skips the whole subtree under such a view.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Texts are collected depth-first, each parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
