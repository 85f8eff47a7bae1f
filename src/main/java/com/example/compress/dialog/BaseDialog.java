/*
 * Base Dialog whose content is a ViewBinding of the subclass's type argument, inflated in
 * onCreate. Window settings are kept in fields until onCreate applies them. The constructors call
 * init for the defaults: cancelable, closed by an outside touch, centered, full width and
 * wrap-content height. Callers or subclasses change these through banClosed and the gravity and
 * size setters before the dialog is created, and onCreate reads them back through the getters.
 * Helpers give subclasses toasts, string lookup and RecyclerView layout managers.
 */
package com.example.compress.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.example.compress.R;
import com.example.compress.util.MyRvLayoutManager;
import com.example.compress.util.ToastUtil;

import java.util.Objects;

public class BaseDialog<T extends ViewBinding> extends Dialog {
    protected static final String TAG = "WordScan";
    /**
     * Stays null until onCreate runs, which Dialog does when it is first shown or created.
     */
    public T vBind;
    public Context mContext;
    protected boolean mCanceledOnTouchOutside;
    protected boolean mCancelable;
    protected int mGravity;
    protected int width;
    protected int height;

    public BaseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        init();
    }

    /**
     * Like the one-argument constructor, with the given theme instead of ActionSheetDialogStyle.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * The constructors call this, so an override runs before the subclass's own field
     * initializers.
     */
    protected void init() {
        mCanceledOnTouchOutside = true;
        mCancelable = true;
        mGravity = Gravity.CENTER;
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding class is taken from the generic type T, so a subclass has to give a concrete
        // ViewBinding type.
        vBind = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        setContentView(vBind.getRoot());

        // These settings are applied from the fields here, so banClosed and the gravity and size
        // setters only take effect if they are called before onCreate. Later calls change the
        // fields but not the window.
        setCanceledOnTouchOutside(getCanceledOnTouchOutside());

        setCancelable(getCancelable());

        // width and height hold LayoutParams values such as MATCH_PARENT or WRAP_CONTENT, or a
        // size in pixels.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.gravity = getGravity();
        params.width = getWidth();
        params.height = getHeight();
        getWindow().setAttributes(params);
    }

    protected void show(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    /**
     * Also kept in mCancelable, which onCreate applies again.
     */
    @Override
    public void setCancelable(boolean flag) {
        mCancelable = flag;
        super.setCancelable(flag);
    }

    /**
     * Unlike setCancelable, this only sets the fields. It must run before onCreate to stop the
     * dialog closing on back press or outside touch.
     */
    public void banClosed() {
        mCanceledOnTouchOutside = false;
        mCancelable = false;
    }

    public void onCenter() {
        mGravity = Gravity.CENTER;
    }

    public void onTop() {
        mGravity = Gravity.TOP;
    }

    public void onBottom() {
        mGravity = Gravity.BOTTOM;
    }

    /**
     * Accepts any Gravity value or combination, for example Gravity.BOTTOM | Gravity.END.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidthMatchParent() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setHeightMatchParent() {
        height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setWidthWrapContent() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setHeightWrapContent() {
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean getCanceledOnTouchOutside() {
        return mCanceledOnTouchOutside;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public int getGravity() {
        return mGravity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Resolves the string through mContext's resources, that is, the Context passed to the
     * constructor.
     */
    protected String getString(int stringId) {
        return mContext.getResources().getString(stringId);
    }

    protected void setRvLayoutManagerV(RecyclerView rv) {
        // A null RecyclerView is ignored; the vertical and horizontal helpers differ only in
        // orientation.
        if (rv == null) return;
        MyRvLayoutManager myRvLayoutManager = new MyRvLayoutManager(mContext);
        myRvLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(myRvLayoutManager);
    }

    protected void setRvLayoutManagerH(RecyclerView rv) {
        if (rv == null) return;
        MyRvLayoutManager myRvLayoutManager = new MyRvLayoutManager(mContext);
        myRvLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(myRvLayoutManager);
    }

}
