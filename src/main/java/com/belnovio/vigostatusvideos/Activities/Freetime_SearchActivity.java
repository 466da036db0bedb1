/*
 * Takes the grid's video list from the intent, drops the null ad placeholders, and shows the rest
 * in a searchable list. Every text change hands the whole current query to the adapter's filter.
 * The filter narrows the rows in the background and publishes them on the main thread. A tapped
 * row comes back through onVideoSelectListener, which opens the player with that item encoded as
 * JSON.
 */
package com.belnovio.vigostatusvideos.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.FreeTimesAdapter.Freetime_SearchVideoListAdapter;
import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Filters the grid's videos by title as the user types; a tap plays the video.
 */
public class Freetime_SearchActivity extends AppCompatActivity implements Freetime_SearchVideoListAdapter.VideoSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The grid's list holds null placeholders for its ad rows; the filter reads every title. A
        // copy, so the grid's own list keeps them where the extra is not parcelled.
        ArrayList<Freetime_MeModelVideoList> videoList = new ArrayList<>((ArrayList<Freetime_MeModelVideoList>) getIntent().getSerializableExtra("videoList"));
        // After this, positions no longer match the grid's. Example: with an ad slot at grid index
        // 2, the grid's item at index 3 sits at index 2 here.
        videoList.removeIf(Objects::isNull);

        // The activity serves both as the context for inflating rows and as the tap listener.
        Freetime_SearchVideoListAdapter adapter = new Freetime_SearchVideoListAdapter(videoList, this, this);
        RecyclerView rvSearchList = findViewById(R.id.rv_search_list);
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(adapter);

        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full text is filtered each time, not just the typed change, so deleting the
                // query back to empty restores every row.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onVideoSelectListener(int pos, Freetime_MeModelVideoList videoData) {
        // Sent as the grid sends it: the item as JSON under "video_object".
        startActivity(new Intent(this, Freetime_PlayVideoActivity.class).putExtra("video_object", new Gson().toJson(videoData)));
    }
}
