/*
 * Checks Activity_MyVideo, which lists the videos saved under the external storage folder Video
 * Maker/Created, and Activity_VideoPlayer, which plays the one tapped. savedVideo writes empty
 * files with chosen modification times and registers a 640x360 size for each with Robolectric's
 * metadata retriever, so the list's order, its file-type filter and the size it reads can be
 * checked without real media.
 */
package com.obdelio.live.wallpapers.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelio.live.wallpapers.video.AppTestBase;
import com.obdelio.live.wallpapers.video.Model.MyCreationVideoData;
import com.obdelio.live.wallpapers.video.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

public class MyVideosTest extends AppTestBase {

    private static File savedVideo(String name, long modified) throws IOException {
        // The folder the list reads; mkdirs lets every call share it.
        File created = new File(Environment.getExternalStorageDirectory(), "Video Maker/Created");
        created.mkdirs();
        File video = new File(created, name);
        video.createNewFile();
        video.setLastModified(modified);
        // Metadata is keyed by the file path, so the height the list reads for the newest video is
        // 360.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        return video;
    }

    @Test
    public void savedVideosAreListedNewestFirstAndATapPlaysOne() throws IOException {
        File older = savedVideo("older.mp4", 1_000_000L);
        File newer = savedVideo("newer.3gp", 2_000_000L);
        // Newest of the three but not a video file type, so it is left out of the list.
        savedVideo("notes.txt", 3_000_000L);
        ActivityController<Activity_MyVideo> controller = Robolectric.buildActivity(Activity_MyVideo.class).setup();
        Activity_MyVideo myVideos = controller.get();
        // Newest first: 2,000,000 ms comes before 1,000,000 ms.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()),
                myVideos.myVideoList.stream().map(MyCreationVideoData::getFilePath).collect(Collectors.toList()));
        assertEquals(360, myVideos.myVideoList.get(0).getHeight());

        // A RecyclerView creates rows only when laid out, so getChildAt needs this first.
        layOut(myVideos);
        View newestRow = ((RecyclerView) myVideos.findViewById(R.id.rv_video_list)).getChildAt(0);
        newestRow.performClick();
        Intent play = shadowOf(myVideos).getNextStartedActivity();
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("videoFilePath"));
        // A tap that lands on a row while onResume rebinds the list has no position.
        controller.pause().resume();
        newestRow.performClick();
        assertNull(shadowOf(myVideos).getNextStartedActivity());

        // Built from the captured intent, so the player gets the same videoFilePath extra.
        Activity_VideoPlayer player = Robolectric.buildActivity(Activity_VideoPlayer.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(newer.getAbsolutePath(), video.getVideoPath());
        // START means the player called start on the video after setting its path.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void withNoVideosTheStartCreatingPanelLeadsToTheTemplates() {
        // No file is saved in this test, so the empty panel shows instead of the list.
        Activity_MyVideo myVideos = Robolectric.buildActivity(Activity_MyVideo.class).setup().get();
        assertEquals(View.VISIBLE, myVideos.findViewById(R.id.layout_start_creating).getVisibility());
        assertEquals(View.GONE, myVideos.findViewById(R.id.rv_video_list).getVisibility());
        myVideos.findViewById(R.id.btn_start_creating).performClick();
        assertEquals(Activity_VideoList.class.getName(), shadowOf(myVideos).getNextStartedActivity().getComponent().getClassName());
        // The start button also closes My Videos after opening the templates.
        assertTrue(myVideos.isFinishing());
    }

    @Test
    public void backArrowClosesMyVideos() {
        Activity_MyVideo myVideos = Robolectric.buildActivity(Activity_MyVideo.class).setup().get();
        myVideos.findViewById(R.id.ib_back).performClick();
        assertTrue(myVideos.isFinishing());
    }
}
