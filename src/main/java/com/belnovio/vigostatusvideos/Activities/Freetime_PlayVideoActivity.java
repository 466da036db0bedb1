/*
 * Rebuilds one video item from the JSON string the caller put in the intent, shows its title, and
 * streams its URL in the layout's VideoView. All the work happens once, in onCreate, and the
 * screen keeps no state of its own.
 */
package com.belnovio.vigostatusvideos.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.R;
import com.google.gson.Gson;

/**
 * Plays the video that arrives as JSON under "video_object", with its title.
 */
public class Freetime_PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        // The key must match the one the sender used, and Gson fills the item by matching the JSON
        // keys to the model's field names.
        Freetime_MeModelVideoList video = new Gson().fromJson(getIntent().getStringExtra("video_object"), Freetime_MeModelVideoList.class);
        ((TextView) findViewById(R.id.tv_video_title)).setText(video.getTitle());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(video.getVideoUrl()));
        videoView.start();
    }
}
