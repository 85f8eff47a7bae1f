/*
 * Lists FileBean items for choosing a target in move or copy, reusing the file-type icons of the
 * main list but with swiping always off and no action buttons. In edit mode the check box works as
 * single selection: a tap unchecks every bean, checks the tapped one and rebinds all rows. A tap
 * on a folder row (type 0) reports onClickTag instead. The adapter shares the caller's list and
 * its beans' check flags, and setEdit only switches the mode.
 */
package com.example.compress.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.compress.R;
import com.example.compress.db.FileBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class move_copy_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final ArrayList<FileBean> mFileBean;
    public ItemClickListener mListener;
    private boolean mEdit;
    public move_copy_adapter(Context context, ArrayList<FileBean> fileBeans){
        mContext=context;
        mFileBean=fileBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderPdf(LayoutInflater.from(mContext).inflate(R.layout.item_copy_move, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(holder instanceof ViewHolderPdf){
            final ViewHolderPdf pdf=(ViewHolderPdf) holder;
            // Swiping is turned off for every row, whatever the mode.
            pdf.itemSwipe.setSwipeEnable(false);//移动复制关闭左滑功能
            final FileBean fileBean=mFileBean.get(position);
            pdf.tv_name.setText(fileBean.getFileName());
            pdf.tv_creat_time.setText(fileBean.getCreatTime());
            pdf.tv_size.setText(fileBean.getFileSize());
            pdf.iv_ico_play.setVisibility(View.GONE);
            // Same icon choice as the main list. Unlisted types, folders included, show the tag
            // icon and their child count in the size field.
            if(fileBean.getFileTyp()==2){
                Glide.with(mContext).load(R.mipmap.image_main_ico_zip).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==31){
                Glide.with(mContext).load(R.mipmap.image_main_ico_pdf).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==32){
                Glide.with(mContext).load(R.mipmap.image_main_ico_word).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==33){
                Glide.with(mContext).load(R.mipmap.image_main_ico_excel).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==34){
                Glide.with(mContext).load(R.mipmap.image_main_ico_ppt).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==35){
                Glide.with(mContext).load(R.mipmap.image_main_ico_txt).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==4){
                Glide.with(mContext).load(R.mipmap.image_main_ico_music).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==5){
                Glide.with(mContext)
                        .load(fileBean.getFilePath())
                        .apply(new RequestOptions().frame(1000000).centerCrop())
                        .into(pdf.iv_ico);

                pdf.iv_ico_play.setVisibility(View.VISIBLE);
            }else if(fileBean.getFileTyp()==6){
                Glide.with(mContext).load(R.mipmap.image_main_ico_html).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==7){
                Glide.with(mContext).load(fileBean.getFilePath()).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==10){
                Glide.with(mContext).load(R.mipmap.image_main_ico_null).into(pdf.iv_ico);
            }else{
                Glide.with(mContext).load(R.mipmap.image_main_ico_tag).into(pdf.iv_ico);
                pdf.tv_size.setText(fileBean.getTagSize()+"项");
            }
            if(mEdit){
                pdf.itemSwipe.setSwipeEnable(false);//移动复制关闭左滑功能
                pdf.iv_check.setVisibility(View.VISIBLE);
                if(fileBean.getCheck()){
                    pdf.iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                }else{
                    pdf.iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                }
                // Single selection: with item 1 checked, a tap on item 3 clears all flags, checks
                // only item 3, rebinds every row and then passes the list to the listener.
                pdf.iv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for(int i=0;i<mFileBean.size();i++){
                            mFileBean.get(i).setCheck(false);
                        }
                        mFileBean.get(position).setCheck(true);
                        notifyDataSetChanged();
                        if(mListener!=null){
                            mListener.onClickItem(position,mFileBean);
                        }
                    }
                });
                // Only folder rows react to a row tap; taps on other types are ignored.
                pdf.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      if(fileBean.getFileTyp()==0) {
                        if(mListener!=null){
                          mListener.onClickTag(position,mFileBean);
                        }
                      }
                    }
                });
            }else{
                // Outside edit mode the check box is hidden and rows take no taps.
                pdf.iv_check.setVisibility(View.GONE);
                // Clearing both listeners matters because a holder recycled from edit mode would
                // otherwise keep its edit-mode handlers.
                pdf.iv_check.setOnClickListener(null);
                pdf.rl_item.setOnClickListener(null);
            }
        }
    }
    @Override
    public int getItemCount() {
        return mFileBean.size();
    }
    /**
     * Finds each child view once, when the holder is created, from the item_copy_move layout.
     */
    static class ViewHolderPdf extends RecyclerView.ViewHolder {
        SwipeMenuLayout itemSwipe;
        ImageView iv_ico;
        TextView tv_name;
        TextView tv_size;
        TextView tv_creat_time;
        ImageView iv_ico_play;
        ImageView iv_check;
        RelativeLayout rl_item;

        public ViewHolderPdf(View view) {
            super(view);
            itemSwipe = view.findViewById(R.id.itemView);
            rl_item = view.findViewById(R.id.rl_item);
            iv_ico = view.findViewById(R.id.iv_ico);
            tv_name = view.findViewById(R.id.tv_name);
            tv_size = view.findViewById(R.id.tv_size);
            tv_creat_time = view.findViewById(R.id.tv_creat_time);
            iv_ico_play = view.findViewById(R.id.iv_ico_play);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        mListener=listener;
    }

    /**
     * Both callbacks get the position and the whole shared list, so the listener can read the
     * checked bean or the tapped folder.
     */
    public interface ItemClickListener {
        void onClickItem(int position, ArrayList<FileBean> fileBeans);
        void onClickTag(int position, ArrayList<FileBean> fileBeans);

    }
    /**
     * Check flags are left as they are, so a selection made earlier shows again when edit mode is
     * turned back on.
     */
    public void setEdit(boolean edit){
        this.mEdit=edit;
        notifyDataSetChanged();
    }
}
