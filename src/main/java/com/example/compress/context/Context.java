/*
 * Holds preference keys for first-run hints and request codes for choosing files.
 */
package com.example.compress.context;

public class Context {
    public static final String FRIST_LEFT_MOVE ="frist_left_move";//进入主页时是否推荐左滑
    public static final String FRIST_CREAT_LIT ="frist_creat_lit";//进入创建压缩包时 是否弹出tip
    public static final int REQUEST_CODE_CHOOSE = 1001;
    public static final int REQUEST_CODE_CHOOSE_COMPRESS = 1002;
}
