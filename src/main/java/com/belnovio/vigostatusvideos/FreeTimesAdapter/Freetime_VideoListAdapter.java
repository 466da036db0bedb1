/*
 * Shows saved videos as thumbnails that Glide loads from local file paths, and forwards the tapped
 * video with its index to a VideoSelectListener. Each bind sizes the thumbnail from the screen
 * width and from the video's own width and height before loading, so the row keeps the video's
 * proportions. The listener may be null, and then taps do nothing.
 */
package com.belnovio.vigostatusvideos.FreeTimesAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnovio.vigostatusvideos.ModelClass.Freetime_CreationVideoData;
import com.belnovio.vigostatusvideos.MyGlobals.Freetime_Globals;
import com.belnovio.vigostatusvideos.R;

import java.io.File;
import java.util.ArrayList;

public class Freetime_VideoListAdapter extends RecyclerView.Adapter<Freetime_VideoListAdapter.MyViewHolder> {
    private Context context;
    public ArrayList<Freetime_CreationVideoData> videoList;
    VideoSelectListener videoSelectListener;

    public Freetime_VideoListAdapter(ArrayList<Freetime_CreationVideoData> list, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        videoList = list;
        this.videoSelectListener = videoSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sdadrow_layout_video_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Freetime_VideoListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        Freetime_CreationVideoData videoData = videoList.get(position);

        // The name strip is hidden on every bind, so these rows show only the thumbnail.
        holder.layoutVideoName.setVisibility(View.GONE);

        // Width is half the physical screen width from the system display metrics, minus a margin
        // converted by Freetime_Globals.getDensity.
        int wid = (Resources.getSystem().getDisplayMetrics().widthPixels/2)- Freetime_Globals.getDensity(8.0);

        // Height keeps the video's aspect ratio, with the multiplication done before the integer
        // division so the ratio is not truncated first. For example, with a 1080 px screen and
        // margins of 21 and 13 px: wid = 540 - 21 = 519, and hei = 506 * 1920 / 1080 = 899 for a
        // 1080x1920 video. getWidth() must be nonzero.
        int hei = (wid-Freetime_Globals.getDensity(5.0))*
                videoData.getHeight()/videoData.getWidth();

        holder.videoListThumb.setLayoutParams(new RelativeLayout.LayoutParams(wid, hei));

        // The file path is wrapped in a file Uri, and Glide loads it asynchronously into the view
        // that was just sized.
        Glide.with(context).load(Uri.fromFile(new File(videoData.getFilePath()))).into(holder.videoListThumb);

        holder.cvVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    // getAdapterPosition() is read at tap time, so the reported index and item
                    // follow later inserts or removals rather than the position from this bind.
                    videoSelectListener.onVideoSelectListener(holder.getAdapterPosition(), videoList.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public interface VideoSelectListener {
        public void onVideoSelectListener(int pos, Freetime_CreationVideoData videoData);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView videoListThumb;
        public RelativeLayout cvVideoList;
        ConstraintLayout layoutVideoName;

        public MyViewHolder(View itemView) {
            super(itemView);

            layoutVideoName = itemView.findViewById(R.id.layout_video_name);
            videoListThumb = itemView.findViewById(R.id.video_list_thumb);
            cvVideoList = itemView.findViewById(R.id.cv_video_list);

        }
    }
}
