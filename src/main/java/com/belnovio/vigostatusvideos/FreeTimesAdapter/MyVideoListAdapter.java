/*
 * Shows a list of online videos, each with a title, a sized thumbnail and badge tinting, and mixes
 * in Facebook Audience Network native ad rows. getItemViewType chooses the kind of each row.
 * onCreateViewHolder then inflates either a video row or an ad holder. onBindViewHolder fills
 * video rows from videoList and only toggles the visibility of ad rows. Each NativeAdHolder starts
 * loading its own ad when it is created and fills its container when the ad arrives. Taps on a
 * video row send that item's id and the item itself to a VideoSelectListener.
 */
package com.belnovio.vigostatusvideos.FreeTimesAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.MyGlobals.Freetime_Globals;
import com.belnovio.vigostatusvideos.R;
import com.belnovio.vigostatusvideos.utils.Freetime_Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyVideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    public ArrayList<Freetime_MeModelVideoList> videoList;

    VideoSelectListener videoSelectListener;

    /**
     * These are packed color ints; one of them tints a hot or new badge, picked by the row
     * position modulo the list size of 12.
     */
    private static final List<Integer> badgeColors = Arrays.asList(-16732441, -589767, -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182, -11724117, -7202133, -18611);
    /**
     * These are the view type tags returned by getItemViewType; both onCreateViewHolder and
     * onBindViewHolder compare against them, so the two values must stay distinct.
     */
    public static int AD_TYPE = 1;
    public static int CONTENT_TYPE = 2;

    public MyVideoListAdapter(ArrayList<Freetime_MeModelVideoList> list, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = list;
        this.videoSelectListener = videoSelectListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 2, 7, 12, 17 and so on become ad rows. The item count is videoList.size(), so
        // each ad row takes the place of the list entry at that index rather than being inserted
        // beside it.
        if (position % 5 == 2){
            return AD_TYPE;
        }else {
            return CONTENT_TYPE;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
            return new NativeAdHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdadrow_layout_video_list, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        try {
            // The type is recomputed from position, so it matches the type the holder was created
            // for, and the cast to MyViewHolder holds.
            if (getItemViewType(position) == CONTENT_TYPE) {
                MyViewHolder viewHolder = (MyViewHolder) holder;

                Freetime_MeModelVideoList videoData = videoList.get(position);


                viewHolder.tvVideoName.setText(videoData.getTitle());

                // Width is half the system screen width minus a margin from
                // Freetime_Globals.getDensity.
                int wid = (Resources.getSystem().getDisplayMetrics().widthPixels/2)-Freetime_Globals.getDensity(8.0);

                // Height scales by the video's aspect ratio, multiplying before the integer
                // division. A width of zero throws ArithmeticException, which the catch below
                // absorbs.
                int hei = (wid-Freetime_Globals.getDensity(5.0))*
                        videoData.getHeight()/videoData.getWidth();

                viewHolder.videoListThumb.setLayoutParams(new RelativeLayout.LayoutParams(wid, hei));


                // For example, position 13 gives 13 % 12 = 1, which selects the second color.
                int colorIndex = position % badgeColors.size();

                // Every branch leaves both badge views hidden. Hot items, and new items, also get
                // the tint set, which shows only if a view is made visible elsewhere.
                if (videoData.getIsHot()) {
                    viewHolder.ivBackNewHot.setVisibility(View.GONE);
                    viewHolder.ivNew.setVisibility(View.GONE);

                    viewHolder.ivBackNewHot.setColorFilter(badgeColors.get(colorIndex));
                }
                else if (videoData.getIsNew()) {
                    viewHolder.ivBackNewHot.setVisibility(View.GONE);
                    viewHolder.ivNew.setVisibility(View.GONE);
                    viewHolder.ivBackNewHot.setColorFilter(badgeColors.get(colorIndex));
                }
                else {
                    viewHolder.ivBackNewHot.setVisibility(View.GONE);
                    viewHolder.ivNew.setVisibility(View.GONE);
                }

                // Glide loads getThumbUrl() into the thumbnail view after it has been sized.
                Glide.with(context).load(videoData.getThumbUrl()).into(viewHolder.videoListThumb);
                viewHolder.cvVideoList.setOnClickListener(new View.OnClickListener() {
                    private int pos;
                    private Freetime_MeModelVideoList videoItem;

                    @Override
                    public void onClick(View v) {
                        // This reads the item at the position captured when the listener was made,
                        // and passes the item's getId() as pos, not a list index.
                        pos = videoList.get(position).getId();
                        videoItem =  videoList.get(position);
                        Log.e(" pos ",  "  " + pos);
                        Log.e(" pos ",  "  " + videoItem);
                        if (videoSelectListener != null) {
                            videoSelectListener.onVideoSelectListener(pos, videoItem);
                        }
                    }
                });
            } else {
                if (position == 0) {
                    ((NativeAdHolder) holder).nativeAdLayout.setVisibility(View.GONE);
                } else {
                    ((NativeAdHolder) holder).nativeAdLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception during binding is logged with the position and swallowed, such as a
            // zero width or an index past the end of the list. The row then stays as far as
            // binding got.
            Log.e("MyVideoListAdapter", "onBindViewHolder failed at " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public interface VideoSelectListener {
        public void onVideoSelectListener(int pos, Freetime_MeModelVideoList videoData);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvVideoName;
        RelativeLayout cvVideoList, imageRelative;
        ImageView videoListThumb, ivBackNewHot, ivNew;
        androidx.constraintlayout.widget.ConstraintLayout layoutVideoName;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvVideoName = itemView.findViewById(R.id.tv_video_name);
            cvVideoList = itemView.findViewById(R.id.cv_video_list);
            imageRelative = itemView.findViewById(R.id.imageRelative);
            ivBackNewHot = itemView.findViewById(R.id.ivBackNewHot);
            ivNew = itemView.findViewById(R.id.ivNew);

            layoutVideoName = itemView.findViewById(R.id.layout_video_name);
            videoListThumb = itemView.findViewById(R.id.video_list_thumb);

        }
    }

    /**
     * Owns one NativeAd for each holder that is created. A recycled holder keeps its ad and its
     * container content, and binding only changes the container's visibility.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        private NativeAd nativeAd;
        private com.facebook.ads.NativeAdLayout nativeAdLayout;
        private LinearLayout adView;


        public NativeAdHolder(View view) {
            super(view);
            Native(view);

        }

        /**
         * Finds the ad container and creates a NativeAd with the placement id in
         * Freetime_Utils.FB_Native, then starts an asynchronous load. The listener renders only
         * when the loaded ad is this holder's own ad. onError does nothing, so on failure the
         * container stays empty.
         */
        public void Native(View view) {

            nativeAdLayout = view.findViewById(R.id.native_ad_container);

            nativeAd = new NativeAd(context, Freetime_Utils.FB_Native);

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
                    // Native ad is loaded and ready to be displayed

                    if (nativeAd != null && nativeAd == ad) {
                        // Inflate Native Ad into Container
                        inflateAd(nativeAd, view);
                    }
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

            // Load ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }


        /**
         * Unregisters any earlier views from the ad, then inflates the nativeads11 layout and
         * appends it to the container. It then fills the text views from the ad's metadata and
         * registers the views for interaction.
         */
        private void inflateAd(NativeAd nativeAd, View view) {
            // Unregister last ad
            nativeAd.unregisterView();


            LayoutInflater inflater = LayoutInflater.from(context);

            adView = (LinearLayout) inflater.inflate(R.layout.nativeads11, nativeAdLayout, false);

            nativeAdLayout.addView(adView);


            // Add the AdChoices icon
            LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
            // adChoicesContainer is looked up in the holder's root view, not in the inflated
            // adView. Its children are cleared first so it holds only this AdOptionsView.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);

            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // With no call to action, the button stays INVISIBLE rather than GONE, so it still
            // takes up its space in the layout.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the call-to-action button are registered as clickable. The media
            // and icon views are passed so the SDK can fill them.
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon, clickableViews);


        }
    }
}
