/*
 * Checks that Activity_Splashscreen stores the update reply's version and message in Utils' static
 * fields and opens StartActivity, finishing itself, once 4000 ms of looper time have passed.
 */
package com.obdelio.live.wallpapers.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdelio.live.wallpapers.video.AppTestBase;
import com.obdelio.live.wallpapers.video.Common.Utils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    @Test
    public void splashCopiesUpdateSettingsAndOpensStartScreenAfterItsDelay() {
        Activity_Splashscreen splash = Robolectric.buildActivity(Activity_Splashscreen.class).setup().get();
        // check_update_version stays null until the reply is stored.
        idleUntil(() -> Utils.check_update_version != null);
        assertEquals("2", Utils.check_update_version);
        assertEquals("Version 2 brings new templates.", Utils.upadte_message);

        // 3900 ms and then 100 more pin the hand-off to the 100 ms ending at 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
