/*
 * Runs the launch flow once, in a fixed order. The launcher activity is resolved from the package
 * manager rather than named, and the intent that its Start button records is used to build the
 * next activity by hand. The grid is drawn only after its adapter exists and a final settle. show
 * writes into target/, which must already exist or FileOutputStream throws.
 */
package com.belnovio.vigostatusvideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovio.vigostatusvideos.Activities.AppTestBase;
import com.belnovio.vigostatusvideos.Activities.Freetime_MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric against the API replacement: the launcher, then Start; prints what
 * each screen shows and saves it as target/start.png and target/grid.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and then
        // getComponent throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("start", start);

        start.findViewById(R.id.btn_start).performClick();
        // Robolectric doesn't start the activity on click; it only records the intent, so the next
        // screen must be built from it here.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity grid = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitFor(() -> ((Freetime_MainActivity) grid).myVideoListAdapter != null);
        settle(); // the thumbnails
        show("grid", grid);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A gone or invisible view skips its whole subtree, so hidden rows print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
