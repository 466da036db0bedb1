/*
 * Shows a start screen whose only action, the Start button, opens the video grid and finishes this
 * screen. The intent carries no extras, so the grid starts from its own defaults.
 */
package com.belnovio.vigostatusvideos.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belnovio.vigostatusvideos.R;

/**
 * The launcher: its Start button opens the video grid.
 */
public class Freetime_myStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid's back starts this screen anew, so this one closes.
                startActivity(new Intent(Freetime_myStartActivity.this, Freetime_MainActivity.class));
                finish();
            }
        });
    }
}
