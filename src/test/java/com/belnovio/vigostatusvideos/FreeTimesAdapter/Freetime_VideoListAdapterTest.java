/*
 * Tests Freetime_VideoListAdapter on a bare Activity: two videos of opposite aspect are bound into
 * a RecyclerView laid out at 1080 by 4000 px, then each thumbnail's size, the hidden name row and
 * the tap callback are checked.
 */
package com.belnovio.vigostatusvideos.FreeTimesAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.ModelClass.Freetime_CreationVideoData;
import com.belnovio.vigostatusvideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Freetime_VideoListAdapterTest {

    @Test
    public void showsEachVideoSizedByItsAspectAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Freetime_CreationVideoData> videos = new ArrayList<>(Arrays.asList(
                new Freetime_CreationVideoData("/sdcard/portrait.mp4", 720, 1280),
                new Freetime_CreationVideoData("/sdcard/landscape.mp4", 1280, 720)));
        // An array, so that the lambda can record the position and item it is given; it stays null
        // if no tap is reported.
        Object[] tapped = new Object[2];
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Freetime_VideoListAdapter(videos, activity, (pos, videoData) -> {
            tapped[0] = pos;
            tapped[1] = videoData;
        }));
        // Without a window, an exact measure and layout make the RecyclerView create its rows;
        // 4000 px is tall enough for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getChildCount());

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Half the system display width less 8 dp; for example a 320 px display at density 1 gives
        // 160 - 8 = 152.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - (int) (8 * density);
        int inner = width - (int) (5 * density);
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            ViewGroup.LayoutParams thumb = row.findViewById(R.id.video_list_thumb).getLayoutParams();
            assertEquals(width, thumb.width);
            // Integer math with the multiplication first: with inner 147, portrait 720x1280 gives
            // 147*1280/720 = 261 and landscape gives 147*720/1280 = 82.
            assertEquals(inner * videos.get(i).getHeight() / videos.get(i).getWidth(), thumb.height);
            assertEquals(View.GONE, row.findViewById(R.id.layout_video_name).getVisibility());
        }

        list.getChildAt(1).findViewById(R.id.cv_video_list).performClick();
        // The tap must report the adapter position and the very object from the list.
        assertEquals(1, tapped[0]);
        assertSame(videos.get(1), tapped[1]);
    }
}
