/*
 * Binds a tag's FileBean list to swipeable rows and adds a selection mode. With mEdit off, rows
 * act much like search results: swipe buttons, plus taps that preview, open or decompress files.
 * With mEdit on, swiping is disabled, a check box mirrors each bean's check flag, and a tap
 * toggles it and reports to onClickItem. setEdit switches the mode and setAll sets every flag, and
 * both refresh the whole list. The flags live in the caller's FileBean objects, so the selection
 * can be read straight from its list.
 */
package com.example.compress.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import com.example.compress.util.DisplayUtils;
import com.example.compress.util.FileProvider7;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Has one view type only; every row is a ViewHolderPdf inflated from item_main_context_tip.
 */
public class tag_context_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list. onClickItem and onClickTag pass this same reference back, so flags
     * the adapter writes are visible to the caller.
     */
    private final ArrayList<FileBean> mFileBean;
    private final Context mContext;
    /**
     * False until setEdit(true). It is read only while binding, so a change shows on screen only
     * after a notify, which setEdit issues.
     */
    private boolean mEdit;

    public tag_context_adapter(Context context, ArrayList<FileBean> mFileBean) {
        mContext = context;
        this.mFileBean = mFileBean;

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot stays false because RecyclerView adds the row itself. The parent still
        // supplies the RecyclerView.LayoutParams that the margin code casts to.
        return new ViewHolderPdf(LayoutInflater.from(mContext).inflate(R.layout.item_main_context_tip, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // onCreateViewHolder only returns ViewHolderPdf, so this always holds; the bottom-margin
        // code after the block runs regardless.
        if (holder instanceof ViewHolderPdf) {
            // Recycled holders may carry hidden buttons, a visible play badge or a changed label
            // from another row, so these defaults are restored before the type branches.
            FileBean fileBean = mFileBean.get(position);
            ((ViewHolderPdf) holder).tv_name.setText(fileBean.getFileName());
            ((ViewHolderPdf) holder).tv_creat_time.setText(fileBean.getCreatTime());
            ((ViewHolderPdf) holder).tv_size.setText(fileBean.getFileSize());
            ((ViewHolderPdf) holder).rl_context_1.setVisibility(View.VISIBLE);
            ((ViewHolderPdf) holder).rl_context_2.setVisibility(View.VISIBLE);
            ((ViewHolderPdf) holder).tv_name_2.setText("压缩");
            ((ViewHolderPdf) holder).iv_ico_play.setVisibility(View.GONE);
            // Only type 2 relabels the second button to "解压"; the button still calls
            // onClickCompress.
            if (fileBean.getFileTyp() == 2) {
                ((ViewHolderPdf) holder).tv_name_2.setText("解压");
                Glide.with(mContext).load(R.mipmap.image_main_ico_zip).into(((ViewHolderPdf) holder).iv_ico);

            } else if (fileBean.getFileTyp() == 31) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_pdf).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 32) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_word).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 33) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_excel).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 34) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_ppt).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 35) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_txt).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 4) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_music).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 5) {
                // frame(1000000) is in microseconds, so Glide takes the video frame about one
                // second in, centre-cropped, and the play badge is shown on top.
                Glide.with(mContext)
                        .load(fileBean.getFilePath())
                        .apply(new RequestOptions().frame(1000000).centerCrop())
                        .into(((ViewHolderPdf) holder).iv_ico);
                ((ViewHolderPdf) holder).iv_ico_play.setVisibility(View.VISIBLE);
            } else if (fileBean.getFileTyp() == 6) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_html).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 7) {
                Glide.with(mContext).load(fileBean.getFilePath()).into(((ViewHolderPdf) holder).iv_ico);
            } else if (fileBean.getFileTyp() == 10) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_null).into(((ViewHolderPdf) holder).iv_ico);
            } else {
                // Unmatched types, 0 included, show the tag icon and getTagSize() followed by "项".
                // Export and compress are hidden, leaving rename and delete.
                Glide.with(mContext).load(R.mipmap.image_main_ico_tag).into(((ViewHolderPdf) holder).iv_ico);
                ((ViewHolderPdf) holder).tv_size.setText(fileBean.getTagSize() + "项");
                ((ViewHolderPdf) holder).rl_context_1.setVisibility(View.GONE);
                ((ViewHolderPdf) holder).rl_context_2.setVisibility(View.GONE);
            }

            ((ViewHolderPdf) holder).rl_context_1.setOnClickListener(new View.OnClickListener() {
                // position was captured at bind time, so it matches the bean only until the list
                // changes without a rebind.
                @Override
                public void onClick(android.view.View view) {
                    // quickClose runs only after a listener took the click. Without one, the menu
                    // stays open.
                    if (mListener != null) {
                        mListener.onClickExport(position);
                        ((ViewHolderPdf) holder).itemSwipe.quickClose();
                    }
                }
            });
            ((ViewHolderPdf) holder).rl_context_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (mListener != null) {
                        mListener.onClickCompress(position);
                        ((ViewHolderPdf) holder).itemSwipe.quickClose();
                    }
                }
            });
            ((ViewHolderPdf) holder).rl_context_3.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (mListener != null) {
                        mListener.onClickRename(position);
                        ((ViewHolderPdf) holder).itemSwipe.quickClose();
                    }
                }
            });
            ((ViewHolderPdf) holder).rl_context_4.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (mListener != null) {
                        mListener.onClickDel(position);
                        ((ViewHolderPdf) holder).itemSwipe.quickClose();
                    }
                }
            });
            // In edit mode the swipe menu is locked and the check image follows the bean's flag.
            // Because the flag lives in the bean, the selection survives scrolling and rebinds.
            if (mEdit) {
                ((ViewHolderPdf) holder).itemSwipe.setSwipeEnable(false);
                ((ViewHolderPdf) holder).iv_check.setVisibility(View.VISIBLE);
                if (fileBean.getCheck()) {
                    ((ViewHolderPdf) holder).iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                } else {
                    ((ViewHolderPdf) holder).iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                }
                ((ViewHolderPdf) holder).rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // Toggles the flag and swaps the image in place without rebinding the row.
                        // The listener then gets the whole list, whose flags already hold the new
                        // state.
                        if (fileBean.getCheck()) {
                            ((ViewHolderPdf) holder).iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                            fileBean.setCheck(false);
                        } else {
                            ((ViewHolderPdf) holder).iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                            fileBean.setCheck(true);
                        }
                        if (mListener != null) {
                            mListener.onClickItem(position, mFileBean);
                        }
                    }
                });
            } else {
                ((ViewHolderPdf) holder).itemSwipe.setSwipeEnable(true);
                // Leaving edit mode clears the check flag of each row as it binds again.
                // setEdit(false) also clears the rows off screen, so no old selection survives
                // into the next edit session.
                fileBean.setCheck(false);
                ((ViewHolderPdf) holder).iv_check.setVisibility(View.GONE);
                ((ViewHolderPdf) holder).rl_item.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // The intent and URI are created only when the path is non-empty;
                        // otherwise both remain null.
                        Uri uri = null;
                        android.content.Intent intent = null;
                        if (!TextUtils.isEmpty(fileBean.getFilePath())) {
                            uri = FileProvider7.getUriForFile(mContext, new File(fileBean.getFilePath()));
                            intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
                            // NEW_TASK permits starting from a Context that isn't an Activity, and
                            // the read grant lets the receiving app open the content URI.
                            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // Type 0 is passed to onClickTag with the list rather than opened here;
                        // with no listener set, the tap does nothing.
                        if (fileBean.getFileTyp() == 0) {
                            if (mListener != null) {
                                mListener.onClickTag(position, mFileBean);
                            }
                        } else if (fileBean.getFileTyp() == 7) {
                            mContext.startActivity(new android.content.Intent(mContext,
                                    com.example.compress.activity.preview.ImagePreviewActivity.class)
                                    .putExtra("path", fileBean.getFilePath()));
                        } else if (fileBean.getFileTyp() == 5) {
                            mContext.startActivity(new android.content.Intent(mContext,
                                    com.example.compress.activity.preview.VideoPreviewActivity.class)
                                    .putExtra("path", fileBean.getFilePath()));
                        } else if (fileBean.getFileTyp() == 4) {
                            intent.setDataAndType(uri, "audio/*");
                            mContext.startActivity(intent);
                        } else if (fileBean.getFileTyp() == 2) {
                            // Decompression of type 2 is delegated to the listener.
                            if (mListener != null) {
                                mListener.onDecompress(position);
                            }
                        } else if (fileBean.getFileTyp() == 31 || fileBean.getFileTyp() == 32 || fileBean.getFileTyp() == 33
                                || fileBean.getFileTyp() == 34|| fileBean.getFileTyp() == 35) {
                            // Types 31 to 35 share one in-app preview screen, which receives the
                            // path.
                            mContext.startActivity(new android.content.Intent(mContext,
                                    com.example.compress.activity.preview.FilePreviewActivity.class)
                                    .putExtra("path", fileBean.getFilePath()));
                        } else {
                            // Remaining types open a chooser of apps that accept the URI, with the
                            // URI in both EXTRA_STREAM and the data.
                            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                            intent.setDataAndType(uri, "*/*");
                            mContext.startActivity(android.content.Intent.createChooser(intent, "未找到相关应用"));
                        }
                    }
                });
            }
        }

        //最后一个item 需要加底部空距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The else branch clears an 80dp margin a recycled holder may keep from an earlier last
        // row. With 3 items, only position 2 gets it.
        if (position == mFileBean.size() - 1) {
            layoutParams.bottomMargin = DisplayUtils.dp2px(mContext, 80);
        } else {
            layoutParams.bottomMargin = 0;
        }
        // Reapplying the params requests a new layout, so the margin change is drawn.
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live; RecyclerView only acts on a changed size after a notify.
        return mFileBean.size();
    }


    /**
     * onClickItem fires only in edit mode after a toggle, and onClickTag only for type 0 taps
     * outside it. The swipe buttons map, in order, to export, compress, rename and delete.
     */
    public interface ItemClickListener {
        void onClickItem(int position, ArrayList<FileBean> mFileBean);

        void onClickTag(int position, ArrayList<FileBean> mFileBean);

        void onClickExport(int position);

        void onClickCompress(int position);

        void onClickDel(int position);

        void onClickRename(int position);

        void onDecompress(int position);
    }

    /**
     * Can be replaced at any time; each click reads mListener when it happens.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 切换编辑模式（显示勾选框，关闭侧滑）
     */
    public void setEdit(boolean edit) {
        // Stored before any refresh, so every rebind that follows sees the new mode.
        this.mEdit = edit;
        // Rows off screen are not rebound, so their check flags are cleared here.
        if (!edit) {
            setAll(false);
        }
        // Rebinds every row, so check boxes appear or vanish and swiping is disabled or re-enabled
        // to match.
        notifyDataSetChanged();
    }

    /**
     * 全选或全部取消
     */
    public void setAll(boolean all) {
        // Writes the flag to every bean, rows off screen included, then refreshes so the visible
        // check images follow. No listener is called, so a caller tracking selection through
        // onClickItem isn't told. On an empty list only the refresh runs.
        if (all) {
            for (int i = 0; i < mFileBean.size(); i++) {
                mFileBean.get(i).setCheck(true);
            }
        } else {
            for (int i = 0; i < mFileBean.size(); i++) {
                mFileBean.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Public and possibly null. Every use in this adapter checks it first.
     */
    public tag_context_adapter.ItemClickListener mListener;

    /**
     * Holds each row's child views, looked up once in the constructor so binding doesn't search
     * the view tree again.
     */
    static class ViewHolderPdf extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_size;
        TextView tv_creat_time;
        ImageView iv_ico;
        ImageView iv_ico_play;
        ImageView iv_check;
        RelativeLayout rl_item;
        RelativeLayout rl_context_1;
        RelativeLayout rl_context_2;
        RelativeLayout rl_context_3;
        RelativeLayout rl_context_4;
        TextView tv_name_2;
        SwipeMenuLayout itemSwipe;

        public ViewHolderPdf(@NonNull View itemView) {
            super(itemView);
            // R.id.itemView is the swipe container's id inside the row, not the holder's itemView
            // field.
            itemSwipe = itemView.findViewById(R.id.itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            rl_context_1 = itemView.findViewById(R.id.rl_context_1);
            rl_context_2 = itemView.findViewById(R.id.rl_context_2);
            rl_context_3 = itemView.findViewById(R.id.rl_context_3);
            rl_context_4 = itemView.findViewById(R.id.rl_context_4);
            tv_name_2 = itemView.findViewById(R.id.tv_name_2);
            iv_ico = itemView.findViewById(R.id.iv_ico);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_creat_time = itemView.findViewById(R.id.tv_creat_time);
            iv_ico_play = itemView.findViewById(R.id.iv_ico_play);
            iv_check = itemView.findViewById(R.id.iv_check);
        }
    }


}
