/*
 * Shows the categories passed in the intent as a list, each tagged with one of three backgrounds
 * in rotation. A tap returns no result. Instead it writes the chosen name into the running grid's
 * static instance, asks the grid to reload that category, and closes. This only works while the
 * grid is still alive behind this screen.
 */
package com.belnovio.vigostatusvideos.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.FreeTimesAdapter.FreetimeCategoryListAdapter;
import com.belnovio.vigostatusvideos.ModelClass.VideoCategoryData;
import com.belnovio.vigostatusvideos.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the categories that the grid received; a tap shows that category's videos on the grid.
 */
public class Freetime_jndrpCategoryListActivity extends AppCompatActivity implements FreetimeCategoryListAdapter.CategorySelectListener {

    /**
     * The order here is the order of the rotation; drawableCount indexes into this list, and the
     * adapter receives the same list to look the background up.
     */
    private static final List<Integer> drawableList = Arrays.asList(R.drawable.category_bg_red, R.drawable.category_bg_green, R.drawable.category_bg_blue);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        ArrayList<VideoCategoryData> categoryList = (ArrayList<VideoCategoryData>) getIntent().getSerializableExtra("categoryList");
        // Each category takes the next background in turn.
        for (int i = 0; i < categoryList.size(); i++) {
            // Example: with three backgrounds, categories 0 to 4 get indexes 0, 1, 2, 0, 1.
            categoryList.get(i).setDrawableCount(i % drawableList.size());
        }

        RecyclerView rvCategoryList = findViewById(R.id.rv_category_list);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        rvCategoryList.setAdapter(new FreetimeCategoryListAdapter(this, categoryList, drawableList, this));
    }

    @Override
    public void onCategorySelectListener(VideoCategoryData videoCategoryData) {
        // The grid keeps the name as its value, so later refreshes stay on this category.
        Freetime_MainActivity.mActivity.category = videoCategoryData.getName();
        Freetime_MainActivity.mActivity.callApi(false, videoCategoryData.getName());
        // Closing reveals the grid, which shows the new category once its answer arrives.
        finish();
    }
}
