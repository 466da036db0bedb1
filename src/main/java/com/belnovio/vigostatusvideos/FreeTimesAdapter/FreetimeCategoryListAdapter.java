/*
 * Shows video categories as tappable rows and reports the tapped category to a
 * CategorySelectListener. Each row has a background drawable, the category name and its
 * upper-cased first letter. The caller supplies the category list, a list of drawable resource ids
 * and the listener. Each category's getDrawableCount() is used as an index into the drawable list.
 * getItemCount and the binder both read the same categoryList, so the row count always matches the
 * entries that get bound.
 */
package com.belnovio.vigostatusvideos.FreeTimesAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovio.vigostatusvideos.ModelClass.VideoCategoryData;
import com.belnovio.vigostatusvideos.R;

import java.util.ArrayList;
import java.util.List;

public class FreetimeCategoryListAdapter extends RecyclerView.Adapter<FreetimeCategoryListAdapter.MyViewHolder>{
    private Context context;
    private List<Integer> drawableList;
    /**
     * This list is public and is read by index both at bind time and at click time, so any change
     * made through this field needs a RecyclerView notify call to keep the rows in step with it.
     */
    public ArrayList<VideoCategoryData> categoryList;
    CategorySelectListener categorySelectListener;

    public FreetimeCategoryListAdapter(Context context, ArrayList<VideoCategoryData> list, List<Integer> drawableList, CategorySelectListener categorySelectListener) {
        this.context = context;
        categoryList = list;
        this.drawableList = drawableList;
        this.categorySelectListener = categorySelectListener;



    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_layout_category_listdfsd, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        VideoCategoryData categoryData = categoryList.get(position);


        // getDrawableCount() must be a valid index into drawableList; for example, a value of 3
        // needs at least four drawables, or get throws IndexOutOfBoundsException.
        holder.layoutMain.setBackground(context.getResources().getDrawable(drawableList.get(categoryData.getDrawableCount())));

        holder.text_category_title.setText(categoryData.getName());
        // The badge letter is the name's first character in upper case; an empty name makes
        // substring(0,1) throw StringIndexOutOfBoundsException.
        holder.tvChar.setText(categoryData.getName().substring(0,1).toUpperCase());





        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches pass the same item: the one at the holder's adapter position read
                // at tap time, not the position captured at bind.
                if (position == 0 || position == 4 || position == 8 || position == 12 || position == 16|| position == 20 || position == 23 || position == 24) {


                    categorySelectListener.onCategorySelectListener(categoryList.get(holder.getAdapterPosition()));
                }else {




                    categorySelectListener.onCategorySelectListener(categoryList.get(holder.getAdapterPosition()));
                }



            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public interface CategorySelectListener {
        public void onCategorySelectListener(VideoCategoryData videoCategoryData);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text_category_title,tvChar;
        RelativeLayout layoutMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            text_category_title = itemView.findViewById(R.id.text_category_title);
            layoutMain = itemView.findViewById(R.id.layout_main);
            tvChar = itemView.findViewById(R.id.tvChar);
        }
    }
}
