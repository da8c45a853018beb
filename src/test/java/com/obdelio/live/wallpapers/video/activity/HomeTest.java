/*
 * Checks MainActivity, the home screen: the templates, categories and banners it loads into
 * AppNextADs and the slider, the toast when the template request fails, where each button leads,
 * the update dialog against the version code and the rate prompt on the third launch. Each test
 * builds a fresh activity with launchHome and reads the intents it starts from Robolectric's
 * queue, which nextStarted empties one intent at a time.
 */
package com.obdelio.live.wallpapers.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.obdelio.live.wallpapers.video.AppAd.AppNextADs;
import com.obdelio.live.wallpapers.video.AppTestBase;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.Model.ModelVideoList;
import com.obdelio.live.wallpapers.video.R;
import com.smarteist.autoimageslider.SliderView;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * setup runs the lifecycle through resume and makes the window visible, so clicks reach the
     * views.
     */
    private static MainActivity launchHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Consumes one started intent: explicit ones give the activity class name, implicit ones such
     * as store links give their data URI.
     */
    private static String nextStarted(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void homeShowsBannersAndKeepsNewestTemplatesWithoutBlockedTitles() {
        MainActivity home = launchHome();
        // videoLists is a static list filled when the template reply arrives, so the test waits
        // for it.
        idleUntil(() -> AppNextADs.videoLists.size() > 0);
        // "Lockdown Diaries" stands between two templates that stay.
        assertEquals(Arrays.asList("Happy Birthday", "Best Friends", "Love Story"),
                AppNextADs.videoLists.stream().map(ModelVideoList::getTitle).collect(Collectors.toList()));
        assertEquals(3, AppNextADs.getInstance().categoryList.size());

        SliderView slider = home.findViewById(R.id.imageSlider);
        // The slider gains one child per banner once the banner reply is in; the first banner's
        // click opens its Play Store link.
        idleUntil(() -> slider.getChildCount() == 2);
        slider.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void categoryButtonToastsWhenTheTemplateRequestFailsOrAnswersAnError() {
        // No server listens on port 1, so the template request fails.
        Utils.BASE_URL = "http://localhost:1/";
        MainActivity home = launchHome();
        // Clicked without idling, so no reply has supplied categories and the toast shows instead
        // of a new screen.
        home.findViewById(R.id.rel_category).performClick();
        assertEquals("Something Went Wrong , Please Try Agin Later..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // An error status comes with no body.
        Utils.BASE_URL = "http://localhost:8777/missing/";
        MainActivity answered = launchHome();
        // The app logs the status under the tag TAG; waiting for 404 makes sure the error reply
        // was handled before the click.
        idleUntil(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("404")));
        answered.findViewById(R.id.rel_category).performClick();
        // The toast count covers the whole test, one toast from each launch.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(answered).getNextStartedActivity());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndLinks() {
        MainActivity home = launchHome();
        // Waits for the categories so the button opens the list rather than toasting.
        idleUntil(() -> AppNextADs.getInstance().categoryList != null);
        home.findViewById(R.id.rel_category).performClick();
        Intent categories = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_CategoryList.class.getName(), categories.getComponent().getClassName());
        // The list travels as a serializable extra holding the reply's three categories.
        assertEquals(3, ((java.util.List<?>) categories.getSerializableExtra("categoryList")).size());

        home.findViewById(R.id.rel_create).performClick();
        assertEquals(Activity_VideoList.class.getName(), nextStarted(home));
        home.findViewById(R.id.rel_creation).performClick();
        assertEquals(Activity_MyVideo.class.getName(), nextStarted(home));
        home.findViewById(R.id.icMoreapp).performClick();
        assertTrue(nextStarted(home).startsWith("https://play.google.com/store/apps/developer"));
        home.findViewById(R.id.icRate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), nextStarted(home));
        home.findViewById(R.id.icPrivacy).performClick();
        assertTrue(nextStarted(home).endsWith("privacy-policy.html"));
        // Back opens the exit screen instead of closing home.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted(home));
    }

    /**
     * Sets the version the app compares before launch, runs two seconds of looper time for any
     * delayed dialog and returns the newest dialog, or null if none was shown.
     */
    private static Dialog updateDialogFor(String serverVersion) {
        Utils.check_update_version = serverVersion;
        launchHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateDialogShowsOnlyForAHigherVersion() {
        // The manifest's versionCode is 1.
        assertNull(updateDialogFor("1"));
        // A version that is not a number shows no dialog and does not break the launch.
        assertNull(updateDialogFor("abc"));

        // 2 is above the versionCode 1, so the dialog shows with the update title and message.
        AlertDialog dialog = (AlertDialog) updateDialogFor("2");
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("New version available",
                RuntimeEnvironment.getApplication().getString(R.string.message_title))));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://play.google.com/store/apps/details?id=com.obdelio.live.wallpapers.video",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The negative button dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratePromptAppearsOnTheThirdLaunch() {
        // The launch count outlives each activity, so the first two launches show nothing and the
        // third shows the prompt.
        launchHome();
        launchHome();
        assertNull(ShadowDialog.getLatestDialog());
        launchHome();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
