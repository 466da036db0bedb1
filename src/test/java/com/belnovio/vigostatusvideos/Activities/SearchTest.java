/*
 * Checks search from the grid. The search screen lists every title once with no ad placeholders,
 * filters case-insensitively, empties on no match, and restores everything on an empty query. A
 * tap sends the player the item as JSON. A second test checks that running the filter alone leaves
 * the shown rows untouched until results are published.
 */
package com.belnovio.vigostatusvideos.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.FreeTimesAdapter.Freetime_SearchVideoListAdapter;
import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SearchTest extends AppTestBase {

    @Test
    public void searchFiltersTitlesAndATapPlaysTheVideo() {
        Freetime_MainActivity grid = openGrid();
        grid.findViewById(R.id.img_search).performClick();
        Intent toSearch = shadowOf(grid).getNextStartedActivity();
        assertEquals(Freetime_SearchActivity.class.getName(), toSearch.getComponent().getClassName());

        Freetime_SearchActivity search = Robolectric.buildActivity(Freetime_SearchActivity.class, toSearch).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search_list);
        EditText query = search.findViewById(R.id.edt_search);
        List<String> all = rowTexts(list, R.id.text_video_title);
        // Same size and same set together mean no title is lost, and, with distinct titles, none
        // is doubled.
        assertEquals(VideoGridTest.ALL_TITLES.size(), all.size());
        assertEquals(new HashSet<>(VideoGridTest.ALL_TITLES), new HashSet<>(all));
        // The grid's own list still has its placeholder at index 2, so removing nulls on the
        // search screen did not touch it.
        assertNull(grid.videoLists.get(2));

        query.setText("lOVe");
        // The results are published through the looper, so the test waits for the count rather
        // than asserting at once.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(new HashSet<>(Arrays.asList("Love Forever", "First Love", "Love Letter", "Sweet Love Song")), new HashSet<>(rowTexts(list, R.id.text_video_title)));

        query.setText("no such title");
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        query.setText("");
        // An empty query brings back the whole source list.
        waitFor(() -> list.getAdapter().getItemCount() == all.size());

        query.setText("rain");
        // Also waits for the row's holder, which exists only after the list lays out.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toPlayer = shadowOf(search).getNextStartedActivity();
        assertEquals(Freetime_PlayVideoActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The extra is JSON, so the test parses it back as the player would.
        assertEquals("Sad Rain", new Gson().fromJson(toPlayer.getStringExtra("video_object"), Freetime_MeModelVideoList.class).getTitle());
    }

    /** Robolectric filters on the main thread; the app's Filter runs performFiltering on a worker thread, then publishes. */
    @Test
    public void filteringLeavesTheShownListAloneUntilItsResultsArePublished() throws Exception {
        Freetime_MeModelVideoList video = new Gson().fromJson("{\"title\": \"Sad Rain\"}", Freetime_MeModelVideoList.class);
        // A null listener is allowed here because only the filter is used.
        Freetime_SearchVideoListAdapter adapter = new Freetime_SearchVideoListAdapter(new ArrayList<>(List.of(video)), RuntimeEnvironment.getApplication(), null);
        Filter filter = adapter.getFilter();
        // getMethod finds the method because the anonymous Filter declares performFiltering
        // public; setAccessible is still needed because the anonymous class itself is not public.
        Method performFiltering = filter.getClass().getMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        // "love" does not match "Sad Rain", so a publish would empty the list; the count stays 1
        // because nothing was published.
        performFiltering.invoke(filter, "love");
        assertEquals(1, adapter.getItemCount());
    }
}
