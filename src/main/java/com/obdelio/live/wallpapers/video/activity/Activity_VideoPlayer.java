/*
 * Plays one local video in a VideoView with the stock media controller, starting playback as soon
 * as the screen is created.
 */
package com.obdelio.live.wallpapers.video.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdelio.live.wallpapers.video.R;

/**
 * Plays the video file named in "videoFilePath".
 */
public class Activity_VideoPlayer extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoFilePath"));
        videoView.start();
    }
}
