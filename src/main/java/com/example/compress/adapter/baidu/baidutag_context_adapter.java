/*
 * Binds a list of BaiduFileBean entries to swipeable rows, choosing the icon, labels and swipe
 * actions from each bean's integer type code. Outside edit mode, a tap opens the file according to
 * that code: in a preview activity, in an external app through an ACTION_VIEW intent, or by
 * handing off to the listener. Inside edit mode, a tap toggles the bean's check flag instead.
 * setEdit and setAll change shared state (the mode flag or the beans' check flags) and then rebind
 * every row. The list passed in is read and changed in place.
 */
package com.example.compress.adapter.baidu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.compress.activity.preview.FilePreviewActivity;
import com.example.compress.activity.preview.ImagePreviewActivity;
import com.example.compress.activity.preview.VideoPreviewActivity;
import com.example.compress.db.BaiduFileBean;
import com.example.compress.util.DisplayUtils;
import com.example.compress.util.FileProvider7;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.ArrayList;

public class baidutag_context_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held by reference, not copied. setAll, the edit-mode toggle and the
     * normal-mode bind all write check flags into these same beans, and listener callbacks receive
     * this same list.
     */
    private final ArrayList<BaiduFileBean> mFileBean;
    private final Context mContext;
    /**
     * Selects row behaviour in onBindViewHolder: false shows the swipe actions and opens files on
     * tap, while true disables swiping and shows the check box. It changes only through setEdit.
     */
    private boolean mEdit;
    public ItemClickListener mListener;

    public baidutag_context_adapter(Context context, ArrayList<BaiduFileBean> fileBeans) {
        this.mContext = context;
        this.mFileBean = fileBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row layout and holder type exist, so the instanceof check in onBindViewHolder
        // always passes.
        return new ViewHolderPdf(LayoutInflater.from(mContext).inflate(R.layout.item_main_context_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderPdf) {
            ViewHolderPdf viewHolderPdf = (ViewHolderPdf) holder;
            // Holders are recycled, so all four swipe actions, the second one's label and the play
            // badge go back to their defaults on every bind. The type branches below then change
            // only what differs.
            viewHolderPdf.tv_name_2.setText("压缩");
            viewHolderPdf.rl_context_1.setVisibility(View.VISIBLE);
            viewHolderPdf.rl_context_2.setVisibility(View.VISIBLE);
            viewHolderPdf.rl_context_3.setVisibility(View.VISIBLE);
            viewHolderPdf.rl_context_4.setVisibility(View.VISIBLE);
            viewHolderPdf.iv_ico_play.setVisibility(View.GONE);
            BaiduFileBean fileBean = mFileBean.get(position);
            viewHolderPdf.tv_name.setText(fileBean.getFileName());
            viewHolderPdf.tv_creat_time.setText(fileBean.getCreatTime());
            viewHolderPdf.tv_size.setText(fileBean.getFileSize());
            // Code 2 also relabels the second swipe action, code 5 loads a video frame as the icon
            // and shows the play badge, and code 7 loads the file itself as the icon. The other
            // listed codes get a fixed icon. Any code not listed here, including 0, falls to the
            // last branch.
            if (fileBean.getFileTyp() == 2) {
                viewHolderPdf.tv_name_2.setText("解压");
                Glide.with(mContext).load(R.mipmap.image_main_ico_zip).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 31) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_pdf).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 32) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_word).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 33) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_excel).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 34) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_ppt).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 35) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_txt).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 4) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_music).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 5) {
                // Glide's frame option is given in microseconds, so 1000000 picks the frame one
                // second into the video.
                Glide.with(mContext).load(fileBean.getFilePath()).apply(new RequestOptions()
                        .frame(1000000).centerCrop()).into(viewHolderPdf.iv_ico);
                viewHolderPdf.iv_ico_play.setVisibility(View.VISIBLE);
            } else if (fileBean.getFileTyp() == 6) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_html).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 7) {
                Glide.with(mContext).load(fileBean.getFilePath()).into(viewHolderPdf.iv_ico);
            } else if (fileBean.getFileTyp() == 10) {
                Glide.with(mContext).load(R.mipmap.image_main_ico_null).into(viewHolderPdf.iv_ico);
            } else {
                Glide.with(mContext).load(R.mipmap.image_main_ico_tag).into(viewHolderPdf.iv_ico);
                // Rows in this fallback branch show an item count from getTagSize instead of a
                // file size, and only the last two swipe actions stay available.
                viewHolderPdf.tv_size.setText(fileBean.getTagSize() + "项");
                viewHolderPdf.rl_context_1.setVisibility(View.GONE);
                viewHolderPdf.rl_context_2.setVisibility(View.GONE);
                viewHolderPdf.rl_context_3.setVisibility(View.VISIBLE);
                viewHolderPdf.rl_context_4.setVisibility(View.VISIBLE);
            }
            // Each action reports the position captured at this bind and then closes the swipe
            // menu. With no listener set, a tap does nothing and the menu stays open.
            viewHolderPdf.rl_context_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickExport(position);
                        viewHolderPdf.itemSwipe.quickClose();
                    }
                }
            });
            viewHolderPdf.rl_context_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickCompress(position);
                        viewHolderPdf.itemSwipe.quickClose();
                    }
                }
            });
            viewHolderPdf.rl_context_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickRename(position);
                        viewHolderPdf.itemSwipe.quickClose();
                    }
                }
            });
            viewHolderPdf.rl_context_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickDel(position);
                        viewHolderPdf.itemSwipe.quickClose();
                    }
                }
            });
            // Swiping is turned off so that row taps only toggle selection. The check icon is
            // drawn from the bean's current flag because the holder may last have shown another
            // bean.
            if (mEdit) {
                viewHolderPdf.itemSwipe.setSwipeEnable(false);
                viewHolderPdf.iv_check.setVisibility(View.VISIBLE);
                if (fileBean.getCheck()) {
                    viewHolderPdf.iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                } else {
                    viewHolderPdf.iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                }
                viewHolderPdf.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle updates the bean and the icon directly instead of notifying
                        // the adapter, then passes the whole list to onClickItem.
                        if (fileBean.getCheck()) {
                            viewHolderPdf.iv_check.setImageResource(R.mipmap.image_main_content_check_f);
                            fileBean.setCheck(false);
                        } else {
                            viewHolderPdf.iv_check.setImageResource(R.mipmap.image_main_content_check_t);
                            fileBean.setCheck(true);
                        }
                        if (mListener != null) {
                            mListener.onClickItem(position, mFileBean);
                        }
                    }
                });
            } else {
                viewHolderPdf.itemSwipe.setSwipeEnable(true);
                // Clearing the flag on each bind outside edit mode means that, once setEdit(false)
                // rebinds the rows, no earlier selection carries into the next edit session for
                // any row that is bound again.
                fileBean.setCheck(false);
                viewHolderPdf.iv_check.setVisibility(View.GONE);
                viewHolderPdf.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("fuck", fileBean.getFilePath() + ">>>");
                        Uri uri = null;
                        Intent intent = null;
                        // The uri and the ACTION_VIEW intent are prepared only when the path is
                        // non-empty, and of the switch cases below only 4 and the default use
                        // them. The grant flag lets the app handling the intent read the uri, and
                        // NEW_TASK allows starting from a context that is not an activity.
                        if (!TextUtils.isEmpty(fileBean.getFilePath())) {
                            uri = FileProvider7.getUriForFile(mContext, new File(fileBean.getFilePath()));
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // Code 0 goes to onClickTag and code 2 to onDecompress, leaving the action
                        // to the listener. Codes 5, 7 and 31 to 35 open in-app preview activities
                        // with the raw path under the "path" extra, and code 4 asks for an audio
                        // viewer. Every other code, such as 6 or 10, goes through a chooser with
                        // the uri set both as data and as EXTRA_STREAM.
                        switch (fileBean.getFileTyp()) {
                            case 0:
                                if (mListener != null) {
                                    mListener.onClickTag(position, mFileBean);
                                }
                                break;
                            case 4:
                                intent.setDataAndType(uri, "audio/*");
                                mContext.startActivity(intent);
                                break;
                            case 5:
                                mContext.startActivity(new Intent(mContext, VideoPreviewActivity.class).putExtra("path", fileBean.getFilePath()));
                                break;
                            case 7:
                                mContext.startActivity(new Intent(mContext, ImagePreviewActivity.class).putExtra("path", fileBean.getFilePath()));
                                break;
                            case 2:
                                if (mListener != null) {
                                    mListener.onDecompress(position);
                                }
                                break;
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                                mContext.startActivity(new Intent(mContext, FilePreviewActivity.class).putExtra("path", fileBean.getFilePath()));
                                break;
                            default:
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setDataAndType(uri, "*/*");
                                mContext.startActivity(Intent.createChooser(intent, "未找到相关应用"));
                                break;
                        }
                    }
                });
            }
        }
        // This runs for every holder after the type-specific binding. The last row gets an 80dp
        // bottom margin, and every other row is reset to 0 because a recycled holder may still
        // carry the margin from when it was last. With 5 items, only position 4 gets the margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == mFileBean.size() - 1) {
            layoutParams.bottomMargin = DisplayUtils.dp2px(mContext, 80);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mFileBean.size();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    /**
     * Rebinds every row because the mode changes swipe enablement, check visibility and the tap
     * handler on each one.
     */
    public void setEdit(boolean edit) {
        this.mEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Writes the flag into every bean, then rebinds so the check icons match. In edit mode the
     * icons follow the flags; outside edit mode the next bind clears them again.
     */
    public void setAll(boolean all) {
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
     * Positions passed to these callbacks are the ones captured when the row was last bound.
     */
    public interface ItemClickListener {
        void onClickItem(int position, ArrayList<BaiduFileBean> fileBeans);

        void onClickExport(int position);

        void onClickCompress(int position);

        void onClickRename(int position);

        void onClickDel(int position);

        void onClickTag(int position, ArrayList<BaiduFileBean> fileBeans);

        void onDecompress(int position);
    }

    /**
     * Holds the swipe container, the row body that receives taps, the four swipe action areas, and
     * the labels and icons filled in by onBindViewHolder.
     */
    static class ViewHolderPdf extends RecyclerView.ViewHolder {
        SwipeMenuLayout itemSwipe;
        RelativeLayout rl_item;
        RelativeLayout rl_context_1, rl_context_2, rl_context_3,rl_context_4;
        TextView tv_name_2;
        ImageView iv_ico;
        TextView tv_name, tv_size, tv_creat_time;
        ImageView iv_check;
        ImageView iv_ico_play;

        public ViewHolderPdf(@NonNull View itemView) {
            super(itemView);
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
