/*
 * Checks that tapping a grid video shows a dialog, opens the player with that video's title and
 * URL, and makes the server count one more view. Sorting by popular then lists videos by falling
 * view count. Offline, a tap only shows a toast.
 */
package com.belnovio.vigostatusvideos.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayVideoTest extends AppTestBase {

    @Test
    public void aGridTapPlaysTheVideoAndCountsItsView() throws Exception {
        Freetime_MainActivity grid = openGrid();
        // The item at index 3 must be a video, not a null ad placeholder, or getId would throw.
        Freetime_MeModelVideoList video = grid.videoLists.get(3);
        // The count is taken before the tap, so the test holds whatever views the server starts
        // with.
        int views = server.views(video.getId());

        tap(grid, 3);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent toPlayer = shadowOf(grid).getNextStartedActivity();
        Freetime_PlayVideoActivity player = Robolectric.buildActivity(Freetime_PlayVideoActivity.class, toPlayer).setup().get();
        assertEquals(video.getTitle(), ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(video.getVideoUrl(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        // The view is counted asynchronously, so the test waits for exactly one more.
        waitFor(() -> server.views(video.getId()) == views + 1);
        grid.category = "popular";
        VideoGridTest.refresh(grid);
        // Each view count must be no higher than the one before it; null ad rows are skipped.
        int previous = Integer.MAX_VALUE;
        for (Freetime_MeModelVideoList item : grid.videoLists) {
            if (item != null) {
                assertTrue(server.views(item.getId()) <= previous);
                previous = server.views(item.getId());
            }
        }
    }

    @Test
    public void offlineATapOnlyToasts() {
        Freetime_MainActivity grid = openGrid();
        setOnline(false);
        tap(grid, 0);
        assertEquals("Please Connect The Internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    private static void tap(Freetime_MainActivity grid, int position) {
        // Binding the row afresh lets the tap reach the item's click target without a layout pass.
        boundRow(grid.findViewById(R.id.rv_video_list), position).findViewById(R.id.cv_video_list).performClick();
    }
}
