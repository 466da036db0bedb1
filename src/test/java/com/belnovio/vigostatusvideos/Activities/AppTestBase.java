/*
 * Base for the Robolectric tests. Before each test a fresh API replacement starts and BASE_URL is
 * pointed at it; after each test it stops. Answers come from a real server on another thread, so
 * the helpers sleep in real time and advance the paused main looper in 50 ms steps until a
 * condition holds or the time runs out. Other helpers switch the shadowed connectivity on and off,
 * and bind list rows directly through an adapter so rows can be read without depending on layout.
 */
package com.belnovio.vigostatusvideos.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.webservice.APIClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.VideoApiServer;

/**
 * Starts the API replacement for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected VideoApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new VideoApiServer();
        // Set before any activity is built, since the client reads BASE_URL when it is made.
        APIClient.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the grid and waits for its first load. */
    protected Freetime_MainActivity openGrid() {
        Freetime_MainActivity grid = Robolectric.buildActivity(Freetime_MainActivity.class).setup().get();
        // A non-null adapter is taken as the sign that the first list answer has arrived.
        waitFor(() -> grid.myVideoListAdapter != null);
        return grid;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 100 steps of 50 ms give the five-second limit, and the loop stops early once the
        // condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            step();
        }
        // Checked once more so that a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper for half a second, so that any pending answer arrives. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            step();
        }
    }

    private static void step() {
        try {
            // The real sleep gives the server thread time to answer; idling the looper alone would
            // not wait for it.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Runs the tasks that have become due, including Retrofit callbacks posted to the main
        // looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means no active network, which the app's check treats as offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The text of view textId in each row of the list, binding every row through its adapter; rows without it are left out. */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Rows without the view, such as ad rows, are skipped by the null check below.
            View text = boundRow(list, position).findViewById(textId);
            if (text != null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** Row position of the list, created and bound by its adapter as the list would. */
    protected static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the adapter's view type for the position, so mixed rows each get their own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
