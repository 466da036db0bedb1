/*
 * Checks the video grid screen under Robolectric: each test opens Freetime_MainActivity, drives it
 * with clicks or its refresh listener, then reads back the adapter, the list rows and the
 * activity's fields videoLists, category and popupWindow. A reload is detected only by the
 * activity swapping in a new myVideoListAdapter, so assertSorted and refresh keep the old adapter
 * before acting and wait for a different one. The expected titles and orders depend on the data
 * that the test base's server serves.
 */
package com.belnovio.vigostatusvideos.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnovio.vigostatusvideos.FreeTimesAdapter.MyVideoListAdapter;
import com.belnovio.vigostatusvideos.R;
import com.belnovio.vigostatusvideos.webservice.APIClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class VideoGridTest extends AppTestBase {
    /**
     * The thirteen titles in the server's data; tests that don't check order compare them as sets.
     */
    static final List<String> ALL_TITLES = Arrays.asList("Love Forever", "Sad Rain", "Funny Cat", "First Love", "Lonely Night", "Dancing Dog",
            "Love Letter", "Broken Heart", "Prank Call", "Sweet Love Song", "Missing You", "Baby Laughs", "Rose Day");

    @Test
    public void opensWithEveryVideoInAContentRowAndAdsWhereTheAdapterPutsThem() {
        Freetime_MainActivity grid = openGrid();
        RecyclerView list = grid.findViewById(R.id.rv_video_list);

        List<String> titles = AppTestBase.rowTexts(list, R.id.tv_video_name);
        // The size check is needed besides the set check, because a title shown twice with another
        // missing would still give an equal set.
        assertEquals(ALL_TITLES.size(), titles.size());
        assertEquals(new HashSet<>(ALL_TITLES), new HashSet<>(titles));
        // The grid expects an ad at every position p with p % 5 == 2, with null in videoLists
        // there; 13 videos thus give 16 entries, with ads at 2, 7 and 12.
        for (int position = 0; position < grid.videoLists.size(); position++) {
            boolean adRow = grid.myVideoListAdapter.getItemViewType(position) == MyVideoListAdapter.AD_TYPE;
            assertEquals(position % 5 == 2, adRow);
            assertEquals(adRow, grid.videoLists.get(position) == null);
        }
    }

    @Test
    public void offlineNothingLoadsUntilTryAgainOnline() {
        setOnline(false);
        Freetime_MainActivity grid = Robolectric.buildActivity(Freetime_MainActivity.class).setup().get();
        // Offline at creation no request is made: after settle there is still no adapter and an
        // empty list.
        settle();
        assertNull(grid.myVideoListAdapter);
        assertTrue(grid.videoLists.isEmpty());

        // Try again while still offline must not load either.
        grid.findViewById(R.id.btn_try_again).performClick();
        settle();
        assertNull(grid.myVideoListAdapter);

        setOnline(true);
        grid.findViewById(R.id.btn_try_again).performClick();
        // Only online does the same button fetch; waitFor is needed because the answer arrives
        // over HTTP after the click returns.
        waitFor(() -> grid.myVideoListAdapter != null);
        assertEquals(new HashSet<>(ALL_TITLES), new HashSet<>(rowTexts(grid.findViewById(R.id.rv_video_list), R.id.tv_video_name)));
    }

    @Test
    public void anErrorAnswerLeavesTheGridEmptyAndUsable() {
        // No context on the server matches paths under missing/, so the JDK HttpServer answers
        // every call with 404.
        APIClient.BASE_URL = server.baseUrl() + "missing/";
        Freetime_MainActivity grid = Robolectric.buildActivity(Freetime_MainActivity.class).setup().get();
        // The hidden progress bar is the only sign that the failed call has finished, since no
        // adapter change happens.
        waitFor(() -> grid.findViewById(R.id.progress_video_list).getVisibility() == View.GONE);
        assertNull(grid.myVideoListAdapter);
        // Masking out FLAG_NOT_TOUCHABLE must give 0, so the window still takes touches after the
        // failure.
        assertEquals(0, grid.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void sortOptionsReloadInTheirOrderAndRefreshKeepsTheChoice() throws Exception {
        Freetime_MainActivity grid = openGrid();
        // The ends follow the server's data: by views Baby Laughs is highest and Prank Call
        // lowest; by date Prank Call is newest and Love Forever oldest.
        assertSorted(grid, R.id.layout_popular, "Baby Laughs", "Prank Call");
        assertSorted(grid, R.id.layout_latest, "Prank Call", "Love Forever");
        assertSorted(grid, R.id.layout_oldest, "Love Forever", "Prank Call");

        // Refresh must reuse the last choice, oldest, so the ends match the oldest check above.
        refresh(grid);
        List<String> titles = rowTexts(grid.findViewById(R.id.rv_video_list), R.id.tv_video_name);
        assertEquals("Love Forever", titles.get(0));
        assertEquals("Prank Call", titles.get(titles.size() - 1));

        // Random order can't be asserted: the null ends skip the order check, and only the
        // category and the set of titles are checked.
        assertSorted(grid, R.id.layout_random, null, null);
        assertEquals("random", grid.category);
        assertEquals(new HashSet<>(ALL_TITLES), new HashSet<>(rowTexts(grid.findViewById(R.id.rv_video_list), R.id.tv_video_name)));
    }

    private void assertSorted(Freetime_MainActivity grid, int option, String first, String last) {
        MyVideoListAdapter before = grid.myVideoListAdapter;
        grid.findViewById(R.id.img_filter).performClick();
        grid.popupWindow.getContentView().findViewById(option).performClick();
        assertTrue(!grid.popupWindow.isShowing());
        // Compared by identity, so any new adapter counts as the reload, and before must be taken
        // ahead of the click.
        waitFor(() -> grid.myVideoListAdapter != before);
        if (first != null) {
            List<String> titles = rowTexts(grid.findViewById(R.id.rv_video_list), R.id.tv_video_name);
            assertEquals(first, titles.get(0));
            assertEquals(last, titles.get(titles.size() - 1));
        }
    }

    /** Pulls to refresh through the listener that the grid gave its SwipeRefreshLayout, and waits for the reload. */
    static void refresh(Freetime_MainActivity grid) throws Exception {
        MyVideoListAdapter before = grid.myVideoListAdapter;
        SwipeRefreshLayout swipe = grid.findViewById(R.id.swipe_video_list);
        // mListener is a private field of the library, so reflection fails with
        // NoSuchFieldException if a SwipeRefreshLayout version names it otherwise.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Calling onRefresh directly doesn't turn on the spinner, so this proves the grid's
        // listener sets it itself; after the wait it must be off again.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> grid.myVideoListAdapter != before);
        assertTrue(!swipe.isRefreshing());
    }
}
