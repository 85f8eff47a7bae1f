/*
 * Renders a list of TagTitleBean titles as a breadcrumb path. Every entry except the last gets a
 * ">" suffix, and the last one is drawn in fake bold. A tap on any entry reports its position
 * through the listener registered by setOnItemClickListener.
 */
package com.example.compress.adapter.baidu;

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

public class baidumain_path_adapter extends RecyclerView.Adapter<baidumain_path_adapter.MyViewHolder> {
    private final Context mContext;
    private final ArrayList<TagTitleBean> mTitle;

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    public ItemClickListener mListener;

    public baidumain_path_adapter(Context context, ArrayList<TagTitleBean> titles) {
        this.mContext = context;
        this.mTitle = titles;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_path_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The paint belongs to a recycled TextView, so bold is set in both branches; otherwise a
        // row that was once last would stay bold after being rebound elsewhere. With three titles,
        // positions 0 and 1 show "title>" and position 2 shows the bare title in bold.
        TextPaint paint = holder.name.getPaint();
        if (position == mTitle.size() - 1) {
            holder.name.setText(mTitle.get(position).getTitle());
            paint.setFakeBoldText(true);
        } else {
            holder.name.setText(mTitle.get(position).getTitle() + ">");
            paint.setFakeBoldText(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickItem(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTitle.size();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    public interface ItemClickListener {
        void onClickItem(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
