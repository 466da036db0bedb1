/*
 * Shows a two-column grid of videos fetched from a web service for a chosen sort key, with a
 * native banner ad above it. It also sends category and video taps through an interstitial ad
 * before opening another screen. onCreate starts callApi, whose asynchronous response replaces
 * videoLists and categoryList, and setData then inserts ad placeholders and builds a new adapter.
 * The filter popup, swipe refresh and try-again button all call callApi again, using the shared
 * category field. While a load runs and no videos are shown, disableScreen blocks all touches.
 */
package com.belnovio.vigostatusvideos.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.belnovio.vigostatusvideos.Ads.Utils;
import com.belnovio.vigostatusvideos.FreeTimesAdapter.MyVideoListAdapter;
import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.ModelClass.Freetime_ModelVideoListData;
import com.belnovio.vigostatusvideos.ModelClass.VideoCategoryData;
import com.belnovio.vigostatusvideos.MyGlobals.Freetime_Globals;
import com.belnovio.vigostatusvideos.R;
import com.belnovio.vigostatusvideos.utils.Freetime_Utils;
import com.belnovio.vigostatusvideos.webservice.APIClient;
import com.belnovio.vigostatusvideos.webservice.APIInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's VideoSelectListener, so the adapter built in setData passes this
 * activity in and reports taps to onVideoSelectListener.
 */
public class Freetime_MainActivity extends AppCompatActivity implements MyVideoListAdapter.VideoSelectListener {

    /**
     * Static reference to the most recently created instance, set in onCreate. setData,
     * handleClick and the player launch in onVideoSelectListener use it as their context.
     */
    public static Freetime_MainActivity mActivity;

    RecyclerView rvVideoList;
    ImageView imgFilter;
    /**
     * Current sort key sent to getVideoList. It starts as "random" and is changed only by the
     * filter popup. Swipe refresh and the try-again button resend whatever value it holds.
     */
    String category = "random";

    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    APIInterface apiInterface;
    public MyVideoListAdapter myVideoListAdapter;
    PopupWindow popupWindow;
    Toolbar toolbar;
    public GridLayoutManager gridLayoutManager;
    /**
     * Filled from each successful response. Because ArrayList is Serializable, the
     * putExtra(String, Serializable) overload carries it to the category screen.
     */
    public ArrayList<VideoCategoryData> categoryList = new ArrayList<>();
    private LinearLayout categoryBtn, adView,adViewss;
    SwipeRefreshLayout swipeVideoList;
    /**
     * Records the adapter position of the last video opened, set just before the player is
     * started.
     */
    public int mPosition = 0;
    TextView btnTryAgain;
    ProgressBar progressVideoList;
    public Freetime_ModelVideoListData modelVideoList;
    /**
     * The same list object is handed to the adapter, so after setData it holds null entries at the
     * ad rows. Those nulls also travel to the search screen.
     */
    public ArrayList<Freetime_MeModelVideoList> videoLists = new ArrayList<>();

    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    private FrameLayout adContainerView;
    /**
     * The native ad currently being requested; the load listener compares incoming ads against it.
     */
    private NativeAd nativeAds;
    private NativeAdLayout nativeAdLayouts;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the start activity and finishes this one, so Back does not return to whatever screen
     * was below this one in the task.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Freetime_MainActivity.this, Freetime_myStartActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below and before Nativebanner, whose callback looks
        // views up in this layout.
        setContentView(R.layout.activity_main);


        // The banner is requested only when online; on failure its listener does nothing, so the
        // banner area stays empty.
        if (Freetime_Utils.isOnline(this)) {
            Nativebanner();
        }


        rvVideoList = findViewById(R.id.rv_video_list);
        imgFilter = findViewById(R.id.img_filter);
        toolbar = findViewById(R.id.toolbar);
        // Assigned before callApi runs because setData and the player launch use mActivity as
        // their context.
        mActivity = Freetime_MainActivity.this;


        swipeVideoList = findViewById(R.id.swipe_video_list);
        progressVideoList = findViewById(R.id.progress_video_list);

        // Has to exist before the callApi on the next lines, which dereferences apiInterface.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // When offline, no request is made and the grid stays empty until the user presses
        // try-again or swipes to refresh.
        if (Freetime_Utils.isNetworkAvailable(this)) {
            callApi(false, category);
        }

        swipeVideoList.setColorSchemeResources(R.color.colorPrimary);
        swipeVideoList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes true so the swipe spinner, not the centre progress bar, shows and hides
                // for this load.
                callApi(true, category);
            }
        });

        categoryBtn = findViewById(R.id.category_btn);

        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isOnline(Freetime_MainActivity.this)) {
                    Toast.makeText(Freetime_MainActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                } else {
                    // A non-cancelable dialog covers the screen while the interstitial loads, so
                    // the user cannot tap again until the ad loads or fails.
                    final Dialog dialog = new Dialog(Freetime_MainActivity.this);
                    View contentView = LayoutInflater.from(Freetime_MainActivity.this).inflate(R.layout.dialog_ad, null);
                    dialog.setContentView(contentView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    InterstitialAd mInterstitialAd = new InterstitialAd(Freetime_MainActivity.this);
                    mInterstitialAd.setAdUnitId(Utils.Google_Intertitial);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                            dialog.dismiss();
                            // The ad is shown only while the app process is at least STARTED, that
                            // is, visible. If it is not shown, onAdClosed never fires, so this tap
                            // opens no category screen.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show();
                            }


                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                        }

                        @Override
                        public void onAdClicked() {
                            // Code to be executed when the user clicks on an ad.

                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                        }

                        @Override
                        public void onAdClosed() {
                            // Navigation happens only once categories have loaded; with an empty
                            // or unloaded list, closing the ad leaves the user here.
                            if (categoryList != null && categoryList.size() > 0) {
                                Intent intent = new Intent(Freetime_MainActivity.this, Freetime_jndrpCategoryListActivity.class);
                                intent.putExtra("categoryList", categoryList);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            dialog.dismiss();
                            if (categoryList != null && categoryList.size() > 0) {
                                Intent intent = new Intent(Freetime_MainActivity.this, Freetime_jndrpCategoryListActivity.class);
                                intent.putExtra("categoryList", categoryList);
                                startActivity(intent);
                            }

                        }
                    });
                }


            }
        });


        btnTryAgain = findViewById(R.id.btn_try_again);
        // Retries with the current category in progress-bar mode, and only when a network check
        // passes.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Freetime_Utils.isNetworkAvailable(Freetime_MainActivity.this)) {
                    callApi(false, category);
                }
            }
        });
    }

    /**
     * Dispatches clicks by view id: back, the filter popup anchored on imgFilter, or search. Other
     * ids are ignored.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_filter:
                initiatePopupWindow(imgFilter);
                break;
            case R.id.img_search:
                // Search opens only after a non-empty load. The extra is the live list, including
                // setData's null placeholders.
                if (videoLists != null && videoLists.size() > 0) {
                    startActivity(new Intent(mActivity, Freetime_SearchActivity.class).putExtra("videoList", videoLists));
                }
                break;
        }
    }


    /**
     * Fetches the list for a category asynchronously. The indicator chosen by isRefresh at the
     * start is the one hidden in the callback, and touch blocking is lifted in both success and
     * failure. Retrofit runs the callbacks on the main thread, so they may update views directly.
     */
    public void callApi(boolean isRefresh, String category) {

        if (isRefresh)
            swipeVideoList.setRefreshing(true);
        else
            progressVideoList.setVisibility(View.VISIBLE);

        // Touches are blocked only when nothing is on screen yet; with items already loaded, the
        // user can keep scrolling during a reload.
        if (videoLists != null && videoLists.size() > 0) {
            disableScreen(false);
        } else {
            disableScreen(true);
        }
        Call<Freetime_ModelVideoListData> videoList = apiInterface.getVideoList(category);
        videoList.enqueue(new Callback<Freetime_ModelVideoListData>() {
            @Override
            public void onResponse(Call<Freetime_ModelVideoListData> call, Response<Freetime_ModelVideoListData> response) {
                Log.e("test", "" + response.code());
                modelVideoList = response.body();

                // Replaces both lists with the server's data instead of appending, and setData
                // then rebuilds the adapter from scratch. An error status has no body: the lists
                // keep their contents, as in onFailure.
                if (modelVideoList != null) {
                    // These assignments replace the fields with new list objects, so the old
                    // adapter keeps its list until setData installs a new one.
                    videoLists = modelVideoList.getData().getTemplatesList();
                    categoryList = modelVideoList.getData().getCategoriesList();
                    setData();
                }

                if (isRefresh)
                    swipeVideoList.setRefreshing(false);
                else
                    progressVideoList.setVisibility(View.GONE);

                // Runs even when the body was null, so an error status still unblocks the screen.
                disableScreen(false);

            }

            @Override
            public void onFailure(Call<Freetime_ModelVideoListData> call, Throwable t) {
                call.cancel();
                if (isRefresh)
                    swipeVideoList.setRefreshing(false);
                else
                    progressVideoList.setVisibility(View.GONE);
                Log.e("Freetime_MainActivity", "onFailure Message : " + t.getMessage());
                disableScreen(false);
            }
        });

    }

    public void Nativebanner() {
        // Builds the native ad from the placement id in Freetime_Utils.FB_Native, attaches the
        // listener and loads it. Only onAdLoaded does anything.
        nativeAds = new NativeAd(this, Freetime_Utils.FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores a loaded callback for any ad other than the current request, for example
                // one replaced by a later Nativebanner call.
                if (nativeAds == null || nativeAds != ad) {
                    return;
                }

                inflateAdnativesmall(nativeAds);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAds.loadAd(
                nativeAds.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Binds a loaded native ad into the banner container. It first clears any earlier view
     * registration, then inflates and attaches the banner layout, adds the ad options view, fills
     * the text fields and registers the clickable views.
     */
    private void inflateAdnativesmall(NativeAd nativeAds) {
        nativeAds.unregisterView();

        nativeAdLayouts = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(Freetime_MainActivity.this);
        // Inflated with attachToRoot false and added by hand on the next line. The cast requires
        // the layout's root to be a LinearLayout.
        adViewss = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeAdLayouts, false);
        nativeAdLayouts.addView(adViewss);

        // Looked up from the activity rather than adViewss; this works because the container's
        // children were just added to the hierarchy on the line above.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Freetime_MainActivity.this, nativeAds, nativeAdLayouts);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adViewss.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adViewss.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewss.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewss.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adViewss.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAds.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAds.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAds.getAdCallToAction());
        sponsoredLabel.setText(nativeAds.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registers adViewss as the ad view and the icon as its media view. Only the title and the
        // call-to-action button respond to clicks.
        nativeAds.registerViewForInteraction(
                adViewss,
                nativeAdIcon,
                clickableViews);

    }


    /**
     * Changes videoLists in place and then replaces the adapter, which also resets the scroll
     * position. Calling it twice on the same list would insert a second round of nulls, so it runs
     * once per freshly loaded list.
     */
    public void setData() {
        if (videoLists != null) {
            // insert a null placeholder at each of the adapter's ad rows (position % 5 == 2)
            for (int j = 0; j < videoLists.size(); j++) {
                // Inserting at j shifts the later items right, so the loop keeps running against
                // the grown size and steps past each inserted null. For example, 13 items become
                // 16, with nulls at indexes 2, 7 and 12. Each null sits in front of an item that was
                // already there, so no item is lost.
                if (j % 5 == 2) {
                    videoLists.add(j, null);
                }
            }

            // Two columns laid out vertically, in a staggered grid so items of different heights
            // pack without row gaps.
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvVideoList.setLayoutManager(staggeredGridLayoutManager);
            myVideoListAdapter = new MyVideoListAdapter(videoLists, mActivity, this);
            rvVideoList.setAdapter(myVideoListAdapter);
        }
    }

    /**
     * Shows the sort-order popup below the toolbar. Each option stores its key in category,
     * reloads with the progress bar and closes the popup.
     */
    private void initiatePopupWindow(View view) {
        try {
            //We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.layout_filter_popup, null);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup receives key input such as Back while it is open.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);

            // With RIGHT | TOP gravity, the x offset is measured in from the window's right edge
            // and the y offset places the popup below the toolbar's current height.
            popupWindow.showAtLocation(imgFilter, Gravity.RIGHT | Gravity.TOP, Freetime_Globals.getDensity(15), toolbar.getHeight() + Freetime_Globals.getDensity(20));

            layout.findViewById(R.id.layout_random).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option sends its own key: random, popular, newest or oldest.
                    category = "random";
                    callApi(false, category);
                    popupWindow.dismiss();
                }
            });

            layout.findViewById(R.id.layout_popular).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    category = "popular";
                    callApi(false, category);
                    popupWindow.dismiss();
                }
            });
            layout.findViewById(R.id.layout_latest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    category = "newest";
                    callApi(false, category);
                    popupWindow.dismiss();
                }
            });
            layout.findViewById(R.id.layout_oldest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    category = "oldest";
                    callApi(false, category);
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a view of the given template id. The response is ignored and a failure is only
     * logged, so playback never waits on it.
     */
    public void callViewVideoApi(String templateId) {
        apiInterface.viewVideo(templateId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("Freetime_MainActivity", "onFailure Message : " + t.getMessage());
            }
        });
    }

    /**
     * With FLAG_NOT_TOUCHABLE set, the window receives no touch events until the flag is cleared.
     */
    public void disableScreen(boolean isDisable) {
        if (isDisable)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    /**
     * Handles a video tap: the same loading dialog and interstitial flow as the category button,
     * then the player opens after the ad closes or fails to load. Offline, only a toast is shown.
     */
    @Override
    public void onVideoSelectListener(int position, Freetime_MeModelVideoList data) {
        if (!Utils.isOnline(Freetime_MainActivity.this)) {
            Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialog = new Dialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_ad, null);
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Utils.Google_Intertitial);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    dialog.dismiss();

                    // As with the category button, a background process skips showing the ad, so
                    // onAdClosed never runs and the player does not open for this tap.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // The position and view report are recorded only once the user actually moves
                    // on to the player.
                    mPosition = position;
                    callViewVideoApi(String.valueOf(data.getId()));

                    Intent intentDesign = new Intent(mActivity, Freetime_PlayVideoActivity.class);
                    // If the player is already in the task, the activities above it are cleared
                    // and that existing instance receives the intent.
                    intentDesign.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Gson gson = new Gson();
                    // The item travels as a JSON string, so it needs no Parcelable or Serializable
                    // support. The player must parse the video_object extra back with a matching
                    // model.
                    String myJson = gson.toJson(data);
                    intentDesign.putExtra("video_object", myJson);
                    mActivity.startActivity(intentDesign);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // On ad failure, the dialog is dismissed and the same steps as onAdClosed run,
                    // so playback does not depend on an ad being available.
                    dialog.dismiss();
                    mPosition = position;
                    callViewVideoApi(String.valueOf(data.getId()));

                    Intent intentDesign = new Intent(mActivity, Freetime_PlayVideoActivity.class);
                    intentDesign.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Gson gson = new Gson();
                    String myJson = gson.toJson(data);
                    intentDesign.putExtra("video_object", myJson);
                    mActivity.startActivity(intentDesign);
                }
            });


        }

    }
}
