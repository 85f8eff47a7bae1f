/*
 * Draws a breadcrumb path as a row of titles, one TagTitleBean per level. The last title is shown
 * bold with no separator, and each earlier title is followed by ">". A tap reports the tapped
 * position to ItemClickListener.
 */
package com.example.compress.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.compress.R;
import com.example.compress.db.TagTitleBean;

import java.util.ArrayList;

public class main_path_adapter extends RecyclerView.Adapter<main_path_adapter.MyViewHolder> {
    private final ArrayList<TagTitleBean> mTitle;
    private final Context mContext;
    public ItemClickListener mListener;

    public main_path_adapter(Context context, ArrayList<TagTitleBean> title){
        super();
        mContext=context;
        mTitle=title;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_path_tip, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The paint belongs to the TextView and holders are recycled, so bold is set or cleared on
        // every bind. With titles A, B, C the row reads "A>", "B>" and a bold "C".
        TextPaint paint = holder.name.getPaint();
        if(position==mTitle.size()-1){
            holder.name.setText(mTitle.get(position).getTitle());
            paint.setFakeBoldText(true);
        }else{
            holder.name.setText(mTitle.get(position).getTitle()+">");
            paint.setFakeBoldText(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener taps are ignored.
                if(mListener!=null){
                    mListener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitle.size();
    }
    //相当于ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        public MyViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
        }
    }
    public void setOnItemClickListener(ItemClickListener listener){
        mListener=listener;
    }
    public interface ItemClickListener {
        void onClickItem(int position);
    }
}
