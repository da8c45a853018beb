/*
 * Checks the two promoted-app screens, StartActivity and ExitActivity: each fills a RecyclerView
 * from the promoted-apps reply, a row's views open that app's Play Store page, and the screen's
 * own buttons move on to MainActivity, toast or close. loadedApps waits for the adapter and lays
 * the list out so rows exist; assertOpensStorePage clicks one view in one row and checks the
 * ACTION_VIEW intent it starts.
 */
package com.obdelio.live.wallpapers.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.AppTestBase;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartAndExitTest extends AppTestBase {

    private static RecyclerView loadedApps(Activity activity, int recyclerId) {
        RecyclerView apps = activity.findViewById(recyclerId);
        // The adapter appears once the promoted apps are parsed; laying out then creates the rows.
        idleUntil(() -> apps.getAdapter() != null);
        layOut(activity);
        return apps;
    }

    private static void assertOpensStorePage(Activity activity, int viewId, RecyclerView apps, int row, String appUrl) {
        // row indexes laid-out children, so it must be a row on screen.
        apps.getChildAt(row).findViewById(viewId).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + appUrl, store.getDataString());
    }

    @Test
    public void startScreenListsPromotedAppsAndLeadsOn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView apps = loadedApps(start, R.id.startrecyler);
        assertTrue(visibleTexts(apps).containsAll(Arrays.asList("Photo Editor", "Music Player")));
        // Both the whole row and its install button lead to the store.
        assertOpensStorePage(start, R.id.main_lay, apps, 0, "com.example.photoeditor");
        assertOpensStorePage(start, R.id.install_now, apps, 1, "com.example.musicplayer");

        start.findViewById(R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.gift_lay).performClick();
        // With no ad loaded, the gift button shows this toast.
        assertEquals("Advertise not Loading , Please Try Again Later....", ShadowToast.getTextOfLatestToast());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void replyWithoutItsArrayLeavesTheListEmpty() {
        String appsUrl = Utils.AdDataURL;
        // The banner reply is valid JSON without the array the start screen reads.
        Utils.AdDataURL = Utils.AdBannerURL;
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // onPostExecute logs the reply before it parses it.
            idleUntil(() -> ShadowLog.getLogsForTag("msg").stream().anyMatch(log -> log.msg.startsWith("result== {")));
            // No adapter is set when the array is missing.
            assertNull(((RecyclerView) start.findViewById(R.id.startrecyler)).getAdapter());
        } finally {
            // Utils URLs are static, so the saved one is put back even when the test fails.
            Utils.AdDataURL = appsUrl;
        }
    }

    @Test
    public void exitScreenListsAppsAndItsButtonsCloseOrGoHome() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        RecyclerView apps = loadedApps(exit, R.id.exitrecyler);
        assertTrue(visibleTexts(apps).containsAll(Arrays.asList("Photo Editor", "Music Player")));
        assertOpensStorePage(exit, R.id.install_now, apps, 0, "com.example.photoeditor");

        // Both buttons lead home; each check takes one intent off the queue.
        for (int button : new int[]{R.id.no, R.id.home_d}) {
            exit.findViewById(button).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        }
        // Yes closes the exit screen.
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
