/*
 * Checks navigation between the launcher and the grid. The package's launch intent opens the start
 * screen, and Start opens the grid. Both the system back key and the grid's back image reopen the
 * start screen and finish the grid.
 */
package com.belnovio.vigostatusvideos.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.belnovio.vigostatusvideos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void launcherStartsTheGridAndBackReturnsToIt() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.belnovio.vigostatusvideos");
        assertEquals(Freetime_myStartActivity.class.getName(), launch.getComponent().getClassName());
        Freetime_myStartActivity start = Robolectric.buildActivity(Freetime_myStartActivity.class, launch).setup().get();

        start.findViewById(R.id.btn_start).performClick();
        Intent toGrid = shadowOf(start).getNextStartedActivity();
        assertEquals(Freetime_MainActivity.class.getName(), toGrid.getComponent().getClassName());

        Freetime_MainActivity grid = Robolectric.buildActivity(Freetime_MainActivity.class, toGrid).setup().get();
        // Both down and up events are sent, as a real key press delivers them.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Freetime_myStartActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());

        // A second grid is built from the same intent, since the first one is already finishing.
        Freetime_MainActivity grid2 = Robolectric.buildActivity(Freetime_MainActivity.class, toGrid).setup().get();
        grid2.findViewById(R.id.img_back).performClick();
        assertEquals(Freetime_myStartActivity.class.getName(), shadowOf(grid2).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid2.isFinishing());
    }
}
