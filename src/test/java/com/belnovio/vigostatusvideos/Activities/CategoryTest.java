/*
 * Checks the category flow end to end against the API replacement. The grid's button shows a
 * progress dialog, then opens the category list with the received categories. A tap there reloads
 * the grid with that category, and the grid keeps it on refresh. Offline, the same button only
 * shows a toast.
 */
package com.belnovio.vigostatusvideos.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

public class CategoryTest extends AppTestBase {

    @Test
    public void buttonOpensTheCategoriesAndATapShowsThatCategoryOnTheGrid() throws Exception {
        Freetime_MainActivity grid = openGrid();
        grid.findViewById(R.id.category_btn).performClick();
        // Checked before waiting, to see that the dialog is up while the request is pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent toCategories = shadowOf(grid).getNextStartedActivity();
        assertEquals(Freetime_jndrpCategoryListActivity.class.getName(), toCategories.getComponent().getClassName());

        Freetime_jndrpCategoryListActivity categories = Robolectric.buildActivity(Freetime_jndrpCategoryListActivity.class, toCategories).setup().get();
        RecyclerView list = categories.findViewById(R.id.rv_category_list);
        // The server's categories come in its order, and each row's badge shows the first letter
        // of its name.
        assertEquals(Arrays.asList("Love", "Sad", "Funny"), rowTexts(list, R.id.text_category_title));
        assertEquals(Arrays.asList("L", "S", "F"), rowTexts(list, R.id.tvChar));

        // The second row is Sad; its click target is the row's layout_main view, not the row
        // itself.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_main).performClick();
        assertTrue(categories.isFinishing());
        HashSet<String> sad = new HashSet<>(Arrays.asList("Sad Rain", "Lonely Night", "Broken Heart", "Missing You"));
        // Compared as sets, so only which titles show matters, not their order.
        waitFor(() -> new HashSet<>(rowTexts(grid.findViewById(R.id.rv_video_list), R.id.tv_video_name)).equals(sad));

        // A refresh must keep the Sad category rather than fall back to a sort.
        VideoGridTest.refresh(grid);
        assertEquals(sad, new HashSet<>(rowTexts(grid.findViewById(R.id.rv_video_list), R.id.tv_video_name)));
    }

    @Test
    public void offlineTheButtonOnlyToasts() {
        Freetime_MainActivity grid = openGrid();
        setOnline(false);
        grid.findViewById(R.id.category_btn).performClick();
        settle();
        assertEquals("Please Connect The Internet", ShadowToast.getTextOfLatestToast());
        // No dialog appears, which shows the check runs before any request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(grid.isFinishing());
    }
}
