/*
 * Shows a list of FileBean items as swipeable rows, each with an icon chosen by file type, name,
 * date, size and up to four swipe actions that are reported through ItemClickListener.
 * onBindViewHolder reads the bean at each position from the caller's list, sets the icon and
 * visible actions from getFileTyp(), and wires the row tap to a preview screen or, in edit mode,
 * to toggling the bean's check flag. The adapter and its caller share that list and the beans'
 * check flags. setEdit and setAll change those flags and then rebind every row with
 * notifyDataSetChanged. A one-time hint on the first row is shown or hidden by a boolean stored
 * through MkkvUtil.
 */
package com.example.compress.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.example.compress.activity.preview.FilePreviewActivity;
import com.example.compress.activity.preview.ImagePreviewActivity;
import com.example.compress.activity.preview.VideoPreviewActivity;
import com.example.compress.activity.tag.TagActivity;
import com.example.compress.db.FileBean;
import com.example.compress.util.DisplayUtils;
import com.example.compress.util.FileProvider7;
import com.example.compress.util.MkkvUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.ArrayList;

public class main_context_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's list, kept by reference; its size drives getItemCount and decides which row
     * gets the extra bottom margin.
     */
    private final ArrayList<FileBean> mFileBean;
    /**
     * Every callback checks this for null first, so rows still bind and tap without a listener,
     * but the swipe actions then do nothing.
     */
    public ItemClickListener mListener;
    /**
     * True while rows show check boxes and a tap toggles selection instead of opening the file;
     * only setEdit changes it.
     */
    private boolean mEdit;
    public main_context_adapter(Context mainActivity, ArrayList<FileBean> fileBeans){
        mContext=mainActivity;
        mFileBean=fileBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every row is a ViewHolderPdf whatever viewType is passed.
        return new ViewHolderPdf(LayoutInflater.from(mContext).inflate(R.layout.item_main_context_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(holder instanceof ViewHolderPdf){
            final FileBean fileBean=mFileBean.get(position);
            final ViewHolderPdf pdf=(ViewHolderPdf) holder;
            // Installed on every row but only acts when the bound position is 0: lifting the
            // finger there stores the flag, so the hint does not come back, and hides the hint at
            // once.
            pdf.itemSwipe.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        if(position==0){
                            MkkvUtil.Putboolean(com.example.compress.context.Context.FRIST_LEFT_MOVE,true);
                            pdf.rl_frist_move.setVisibility(View.GONE);
                        }
                    }
                    return true;
                }
            });
            // The hint row is shown only at position 0, and there only while the stored flag is
            // false; a recycled holder hides it on every other row.
            boolean move=MkkvUtil.GetBoolean(com.example.compress.context.Context.FRIST_LEFT_MOVE);
            if(position==0){
                if(!move){
                    pdf.rl_frist_move.setVisibility(View.VISIBLE);
                }else{
                    pdf.rl_frist_move.setVisibility(View.GONE);
                }
            }else{
                pdf.rl_frist_move.setVisibility(View.GONE);
            }
            pdf.tv_name.setText(fileBean.getFileName());
            pdf.tv_creat_time.setText(fileBean.getCreatTime());
            pdf.tv_size.setText(fileBean.getFileSize());
            // The export and compress actions, the action label and the play badge are reset on
            // each bind because branches below hide or change them, and a recycled holder would
            // otherwise keep that state.
            pdf.rl_context_1.setVisibility(View.VISIBLE);
            pdf.rl_context_2.setVisibility(View.VISIBLE);
            pdf.tv_name_2.setText("压缩");
            pdf.iv_ico_play.setVisibility(View.GONE);
            // Type 2 gets the zip icon and a different label on the second action; other known
            // types only change the icon.
            if(fileBean.getFileTyp()==2){
                pdf.tv_name_2.setText("解压");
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
                // Video rows show a frame taken from the file at the given offset (Glide's frame
                // option takes microseconds), cropped to fill the icon, plus the play badge.
                Glide.with(mContext)
                        .load(fileBean.getFilePath()).apply(new RequestOptions().frame(1000000).centerCrop())
                        .into(pdf.iv_ico);

                pdf.iv_ico_play.setVisibility(View.VISIBLE);
            }else if(fileBean.getFileTyp()==6){
                Glide.with(mContext).load(R.mipmap.image_main_ico_html).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==7){
                // Image rows use the image file itself as the thumbnail.
                Glide.with(mContext).load(fileBean.getFilePath()).into(pdf.iv_ico);
            }else if(fileBean.getFileTyp()==10){
                Glide.with(mContext).load(R.mipmap.image_main_ico_null).into(pdf.iv_ico);
            }else{
                // Any type not listed above, including folders (type 0), is shown as a tag: the
                // size field holds the child count with a suffix and the export and compress
                // actions are hidden.
                Glide.with(mContext).load(R.mipmap.image_main_ico_tag).into(pdf.iv_ico);
                pdf.tv_size.setText(fileBean.getTagSize()+"项");
                pdf.rl_context_1.setVisibility(View.GONE);
                pdf.rl_context_2.setVisibility(View.GONE);

            }
            // Each of the four actions passes the bound position to the listener and then closes
            // the swipe menu; with no listener the tap is ignored and the menu stays open.
            pdf.rl_context_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onClickExport(position);
                        pdf.itemSwipe.quickClose();
                    }
                }
            });
            pdf.rl_context_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onClickCompress(position);
                        pdf.itemSwipe.quickClose();
                    }
                }
            });
            pdf.rl_context_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onClickRename(position);
                        pdf.itemSwipe.quickClose();
                    }
                }
            });
            pdf.rl_context_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onClickDel(position);
                        pdf.itemSwipe.quickClose();
                    }
                }
            });
            // Edit mode turns off swiping so a horizontal drag cannot open actions while items are
            // being selected.
            if(mEdit){
                pdf.itemSwipe.setSwipeEnable(false);
                pdf.iv_check.setVisibility(View.VISIBLE);
                if(fileBean.getCheck()){
                    pdf.iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                }else{
                    pdf.iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                }
                // A tap flips the image and the bean's flag in place without a rebind, then hands
                // the whole list to the listener so it can count or collect the checked beans.
                pdf.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fileBean.getCheck()) {
                            pdf.iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                            fileBean.setCheck(false);
                        } else {
                            pdf.iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                            fileBean.setCheck(true);
                        }
                        if(mListener!=null){
                            mListener.onClickItem(position,mFileBean);
                        }
                    }
                });
            }else{
                pdf.itemSwipe.setSwipeEnable(true);
                // Outside edit mode every bound item is unchecked. setEdit(false) also clears the
                // rows off screen, so no old selection survives into the next edit session.
                fileBean.setCheck(false);
                pdf.iv_check.setVisibility(View.GONE);
                pdf.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Uri and ACTION_VIEW intent are built only when the path is
                        // non-empty; FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
                        // the content Uri.
                        Uri data = null;
                        Intent intent = null;
                        if(!TextUtils.isEmpty(fileBean.getFilePath())){
                            data=FileProvider7.getUriForFile(mContext,new File(fileBean.getFilePath()));
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        switch (fileBean.getFileTyp()) {
                            case 0://文件夹
                                // Folders need no file path: TagActivity gets the bean's UUID as
                                // "Parent" and its name as "title".
                                mContext.startActivity(new Intent(mContext, TagActivity.class).putExtra("Parent",fileBean.getUUID()).putExtra("title",fileBean.getFileName()));
                                break;
                            case 4://音频
                                // Audio and video both open in VideoPreviewActivity with the raw
                                // file path.
                                mContext.startActivity(new Intent(mContext,VideoPreviewActivity.class).putExtra("path",fileBean.getFilePath()));
                                break;
                            case 5://视频
                                mContext.startActivity(new Intent(mContext,VideoPreviewActivity.class).putExtra("path",fileBean.getFilePath()));
                                break;
                            case 7://图片
                                mContext.startActivity(new Intent(mContext,ImagePreviewActivity.class).putExtra("path",fileBean.getFilePath()));
                                break;
                            case 2://压缩包
                                // Archives are not opened here; the listener decides how to
                                // extract them.
                                if(mListener!=null){
                                    mListener.onDecompress(position);
                                }
                                break;
                            case 31://pdf
                            case 32://word
                            case 33://excel
                            case 34://ppt
                            case 35://txt
                                mContext.startActivity(new Intent(mContext,FilePreviewActivity.class).putExtra("path",fileBean.getFilePath()));
                                break;
                            // Other types, such as html (6) or type 10, go to a system chooser
                            // with a wildcard MIME type; if the path was empty the intent is null
                            // and nothing happens.
                            default:
                                if(intent==null) break;
                                intent.putExtra(Intent.EXTRA_STREAM, data);
                                intent.setDataAndType(data, "*/*");
                                mContext.startActivity(Intent.createChooser(intent,"未找到相关应用"));
                                break;
                        }
                    }
                });
            }
        }
        // This runs after the type check, so it covers every holder: the last row gets an 80dp
        // bottom margin and every other row is reset to 0, because a recycled holder may carry the
        // margin. With 5 items only position 4 gets 80dp.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if(position==mFileBean.size()-1){
            layoutParams.bottomMargin = DisplayUtils.dp2px(mContext,80);
        }else{
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mFileBean.size();
    }
    /**
     * Finds each child view once, when the holder is created, from the item_main_context_tip
     * layout.
     */
    static class ViewHolderPdf extends RecyclerView.ViewHolder {
        SwipeMenuLayout itemSwipe;
        RelativeLayout rl_frist_move;
        ImageView iv_ico;
        TextView tv_name;
        TextView tv_size;
        TextView tv_creat_time;
        ImageView iv_ico_play;
        ImageView iv_check;
        RelativeLayout rl_item;
        RelativeLayout rl_context_1;
        RelativeLayout rl_context_2;
        RelativeLayout rl_context_3;
        RelativeLayout rl_context_4;
        TextView tv_name_2;
        public ViewHolderPdf(View view) {
            super(view);
            itemSwipe = view.findViewById(R.id.itemView);
            rl_item = view.findViewById(R.id.rl_item);
            rl_context_1 = view.findViewById(R.id.rl_context_1);
            rl_context_2 = view.findViewById(R.id.rl_context_2);
            rl_context_3 = view.findViewById(R.id.rl_context_3);
            rl_context_4 = view.findViewById(R.id.rl_context_4);
            tv_name_2 = view.findViewById(R.id.tv_name_2);
            rl_frist_move = view.findViewById(R.id.rl_frist_move);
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
     * Each position is an index into the shared list at the time the row was bound.
     */
    public interface ItemClickListener {
        void onClickCompress(int position);
        void onClickExport(int position);
        void onClickDel(int position);
        void onClickRename(int position);
        void onClickItem(int position, ArrayList<FileBean> fileBeans);
        void onDecompress(int position);
    }
    /**
     * Switching mode rebinds all rows, so check boxes, swipe and tap behaviour change together.
     */
    public void setEdit(boolean edit){
        this.mEdit=edit;
        // Rows off screen are not rebound, so their check flags are cleared here.
        if(!edit){
            setAll(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every bean's check flag to the given value and rebinds all rows; on an empty list it
     * only refreshes.
     */
    public void setAll(boolean all) {
       if(all){
           for(int i=0;i<mFileBean.size();i++){
               mFileBean.get(i).setCheck(true);
           }
       }else{
           for(int i=0;i<mFileBean.size();i++){
               mFileBean.get(i).setCheck(false);
           }
       }
       notifyDataSetChanged();
    }
}
