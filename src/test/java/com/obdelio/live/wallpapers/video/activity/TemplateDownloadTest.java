/*
 * Checks Activity_DownloadVideo and Activity_Createvideo: a template's JSON passed as the
 * video_object extra is shown, its zip is fetched from the data server on a button press, and on
 * success the creation screen lists the template's image slots, each of which opens the image
 * picker and keeps the picked URI. openTemplate builds that JSON, presses download and returns
 * once the download has ended.
 */
package com.obdelio.live.wallpapers.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.AppTestBase;
import com.obdelio.live.wallpapers.video.Model.ImageJsonData;
import com.obdelio.live.wallpapers.video.R;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class TemplateDownloadTest extends AppTestBase {

    private static Activity_DownloadVideo openTemplate(String id) {
        // Thumb and zip point at the data server's files folder; id 101 gives template_101.zip.
        String template = "{\"id\":\"" + id + "\",\"title\":\"Template " + id + "\",\"width\":720,\"height\":1280,"
                + "\"thumbUrl\":\"http://localhost:8777/files/thumb_" + id + ".png\",\"zipUrl\":\"http://localhost:8777/files/template_" + id + ".zip\"}";
        Activity_DownloadVideo download = Robolectric.buildActivity(Activity_DownloadVideo.class,
                new Intent().putExtra("video_object", template)).setup().get();
        assertTrue(visibleTexts(download.getWindow().getDecorView()).contains("Template " + id));
        download.findViewById(R.id.btn_download).performClick();
        // The button is enabled again when the download ends, whether it worked or failed.
        idleUntil(() -> download.findViewById(R.id.btn_download).isEnabled());
        return download;
    }

    @Test
    public void templateDownloadsAndAPickedImageLandsInTheTappedSlot() {
        Intent slots = shadowOf(openTemplate("101")).getNextStartedActivity();
        // A finished download opens the creation screen with the slots in its intent.
        assertEquals(Activity_Createvideo.class.getName(), slots.getComponent().getClassName());
        Activity_Createvideo create = Robolectric.buildActivity(Activity_Createvideo.class, slots).setup().get();
        assertEquals(Arrays.asList("image_1.png", "image_2.png", "image_3.png"),
                create.imageList.stream().map(image -> image.getImagePath().substring(image.getImagePath().lastIndexOf('/') + 1)).collect(Collectors.toList()));

        layOut(create);
        RecyclerView grid = create.findViewById(R.id.rv_image_list);
        // Child 1 is the second slot; its tap asks for an image with a result.
        grid.getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Returns a picked content URI as if the user chose one.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/7")));

        // Only the tapped slot takes the URI; the others stay null.
        assertEquals(Arrays.asList(null, "content://media/picked/7", null),
                create.imageList.stream().map(ImageJsonData::getSelectedPath).collect(Collectors.toList()));
        // Laid out again so the rebound rows show the change: the plus icon stays on the empty
        // slot and leaves the filled one.
        layOut(create);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_plus).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_plus).getVisibility());
    }

    @Test
    public void failedDownloadSaysSoAndStays() {
        // The shipped data folder holds no archive for template 104.
        Activity_DownloadVideo download = openTemplate("104");
        // A failed download toasts, starts nothing and keeps the screen open.
        assertEquals("Download failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(download).getNextStartedActivity());
        assertFalse(download.isFinishing());
    }
}
