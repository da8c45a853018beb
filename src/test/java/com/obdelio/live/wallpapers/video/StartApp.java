/*
 * Follows the app from its launch intent: each pass moves the paused main looper 100 ms of virtual
 * time, takes the next activity the current screen started and builds it, until a StartActivity is
 * reached and its promoted-app list has an adapter.
 */
package com.obdelio.live.wallpapers.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.activity.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: launches the manifest's LAUNCHER activity as a phone's launcher does, lets
 * each screen run its course and prints every screen reached until StartActivity shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        // A screen that hands off after 4000 ms, as the splash does, is left after about 40 passes
        // of 100 ms.
        while (!(activity instanceof StartActivity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives threads off the main looper time to run between virtual steps.
            Thread.sleep(10);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The screen is printed as it is left, so the mark shows whether it finished
                // itself.
                print(activity);
                activity = launch(next);
            }
        }
        RecyclerView apps = activity.findViewById(R.id.startrecyler);
        idleUntil(() -> apps.getAdapter() != null);
        print(activity);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent, since the class comes from its component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "")
                + "\n  " + String.join(" | ", visibleTexts(activity.getWindow().getDecorView())));
    }
}
