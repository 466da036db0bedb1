/*
 * Shows video titles in a list and narrows them by a case-insensitive substring query. The filter
 * reads the full source on a worker thread. Then, on the main thread, it swaps in the matching
 * list and redraws every row. A tapped row reports its filtered position and item to the listener.
 * Filtering never changes the source list, so any query can follow any other and still search
 * everything.
 */
package com.belnovio.vigostatusvideos.FreeTimesAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.ModelClass.Freetime_MeModelVideoList;
import com.belnovio.vigostatusvideos.R;

import java.util.ArrayList;

/**
 * Searchable list adapter. videoList is the full source, and videoListFiltered is what the list
 * shows; all positions refer to videoListFiltered.
 */
public class Freetime_SearchVideoListAdapter extends RecyclerView.Adapter<Freetime_SearchVideoListAdapter.MyViewHolder> implements Filterable {
    private Context context;
    public ArrayList<Freetime_MeModelVideoList> videoList = new ArrayList<>();
    public ArrayList<Freetime_MeModelVideoList> videoListFiltered = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    VideoSelectListener videoSelectListener;

    /**
     * Both fields start as the same list object, so until a non-empty query runs, the shown list
     * is the source list.
     */
    public Freetime_SearchVideoListAdapter(ArrayList<Freetime_MeModelVideoList> videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoListFiltered = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row gets the right layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rowdsfsdfs_layout_search_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Freetime_SearchVideoListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The row reads from the filtered list, which may be shorter than the source.
        holder.textVideoTitle.setText(videoListFiltered.get(position).getTitle());


        // A new click listener is set on every bind. It reads the holder's position at tap time,
        // because the bound position can be stale after a refilter.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    // The position passed is within the filtered list, not within videoList.
                    videoSelectListener.onVideoSelectListener(holder.getAdapterPosition(), videoListFiltered.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero after a query with no match, which leaves the list empty.
        return videoListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call, so no state is shared between filter instances.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                // Converting to a String takes a snapshot, since the caller may pass the live
                // Editable that keeps changing.
                String charString = charSequence.toString();
                // Runs on the filter's worker thread: the shown list changes only in publishResults.
                ArrayList<Freetime_MeModelVideoList> resultList;

                // An empty query restores the full source, the same object as videoList.
                if (charString.isEmpty()) {

                    resultList = videoList;

                } else {

                    ArrayList<Freetime_MeModelVideoList> filteredList = new ArrayList<>();

                    // Every title must be non-null. Example: query "Love" matches "My love song".
                    for (Freetime_MeModelVideoList row : videoList) {

                        // case-insensitive title match
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            // Matches keep their source order.
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // FilterResults.count is left unset, because publishResults reads only values.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList in
                // values.
                videoListFiltered = (ArrayList<Freetime_MeModelVideoList>) filterResults.values;
                // The whole list is refreshed because the filtered size can change arbitrarily.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Implemented by the search screen; pos is a position in the filtered list.
     */
    public interface VideoSelectListener {
        public void onVideoSelectListener(int pos, Freetime_MeModelVideoList videoData);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per row view, so binding does not search the view tree
         * again.
         */
        TextView textVideoTitle;
        ConstraintLayout mainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            textVideoTitle = itemView.findViewById(R.id.text_video_title);

            mainLayout = itemView.findViewById(R.id.main_layout);

        }
    }
}
