/*
 * Static helpers that build and show dialogs: confirm prompts, a full-screen overlay, success and
 * sign-in notices, a text-entry box, a withdrawal dialog and a bottom choice sheet. Each method
 * sets a layout, sizes the window against the screen width, shows it and wires click handlers. The
 * handlers report through the listener interfaces nested here and then dismiss. Three static
 * fields hold the latest dialogs: dialog, dialogN and dialogNM. Each call replaces the field it
 * uses, so a handler that reads a field at click time acts on the newest dialog of that group.
 */
package com.valtenex.rmdconsultant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.AlawysRepalyActivity;
import com.valtenex.rmdconsultant.activity.PersonCountActivity;

public class DialogUtils {

    /**
     * Shared by dialog, showMengBanDialog, addSuccessDialog, qiandaoDialog and showbgdialog. Each
     * call replaces it. The buttons of dialog and the three rows of showbgdialog close the dialog
     * they were built with; the other click handlers read this field when clicked.
     */
    public static Dialog dialog;
    /**
     * Shared by showDialogSim and showDialogCash; each call replaces it, and the confirm handler
     * of showDialogSim dismisses whatever it holds when clicked.
     */
    public static Dialog dialogNM;

    /**
     * Last choice made in dialog(): 2 after the right button, 1 after the left; it starts at 1 and
     * is shared across all calls.
     */
    static int tag = 1;

    /**
     * Shows a centered two-button prompt from item_save_dialog with the given title and button
     * texts; the callback gets 2 for the right button and 1 for the left, and the dialog closes
     * either way.
     */
    public static void dialog(Context context, String head, String left, String right, final dialogBack dialogBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_save_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView no = (TextView) view.findViewById(R.id.no);
        TextView yes = (TextView) view.findViewById(R.id.yes);
        title.setText(head);
        no.setText(left);
        yes.setText(right);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog);
        dialog = builder.create();
        final Dialog current = dialog;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 60% of the screen, truncated: a 1080-pixel-wide screen gives 648.
        lp.width = (int) (dm.widthPixels * 0.6); //设置宽度
        dialog.getWindow().setAttributes(lp);


        // The view is set after show, because an AlertDialog installs its own layout when first
        // shown and would replace a view set earlier.
        dialog.setContentView(view);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field keeps this choice after the callback returns; the left button
                // below sets 1 the same way.
                tag = 2;
                dialogBack.back(tag);
                current.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 1;
                dialogBack.back(tag);
                current.dismiss();
            }
        });

    }


    /**
     * Private instance helper that shows an AlertDialog whose window content is
     * item_add_success_dialog, with the btn_sss background on the container with id ll. It stores
     * the dialog in the shared field but attaches no click handlers.
     */
    private void showDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.item_add_success_dialog);
        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.ll);
        linearLayout.setBackgroundResource(R.drawable.btn_sss);
    }

    /**
     * 全屏显示Dialog
     */
    public static void showMengBanDialog(Activity context, @LayoutRes int res) {

        // Full-screen overlay that uses the Dialog_Fullscreen style and the given layout.
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setContentView(res);
        dialog.show();
        // The layout must contain a LinearLayout with id layout; with none, findViewById returns
        // null and setting the listener throws. A tap on it closes the overlay.
        LinearLayout linearLayout = (LinearLayout) dialog.getWindow().findViewById(R.id.layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a centered notice at 80% of the screen width (1080 pixels gives 864): see opens
     * AlawysRepalyActivity before closing, and back just closes.
     */
    public static void addSuccessDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_success_dialog, null);
        TextView see = (TextView) view.findViewById(R.id.see);
        TextView back = (TextView) view.findViewById(R.id.back);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * 0.8); //设置宽度
        dialog.getWindow().setAttributes(lp);


        dialog.setContentView(view);
        see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AlawysRepalyActivity.class));
                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a full-width notice at the top of the screen. sian_day is inserted into the streak
     * text, and count gets a plus sign in front, so "5" shows as "+5". The notice closes on an
     * outside touch, or after see_detail opens PersonCountActivity.
     */
    public static void qiandaoDialog(final Context context, String sian_day, String count) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qiandao_dialog, null);
        TextView tv_sian_day = view.findViewById(R.id.tv_sian_day);
        TextView tv_count = view.findViewById(R.id.tv_count);
        TextView see_detail = view.findViewById(R.id.see_detail);
        tv_sian_day.setText("连续签到" + sian_day + "天");
        tv_count.setText("+" + count);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dm.widthPixels; //设置宽度
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(view);
        see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonCountActivity.class));
                dialog.dismiss();
            }
        });
    }


    /**
     * Dialog确定取消
     */
    public static void showDialog(final Context mContext, String titleName, String yesS, String noS, final OnClickYesListener onClickYesListener) {
        // Uses dialogN rather than the shared dialog field, so it does not replace dialogs made by
        // the other methods. The agreed_dialog layout is set on the window after show and then
        // recolored; yes gets the btn_sss_right background and white text. Either button first
        // calls the listener, if one was given, then closes the dialog; no closes it only while it
        // is still showing.
        dialogN = new AlertDialog.Builder(mContext).create();
        dialogN.show();
        Window window = dialogN.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);


        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.ll_temp);
        linearLayout.setBackgroundResource(R.drawable.btn_sss);
        yes.setBackgroundResource(R.drawable.btn_sss_right);
        yes.setTextColor(mContext.getResources().getColor(R.color.white));
        no.setTextColor(mContext.getResources().getColor(R.color.btnEnd));
        title.setTextColor(mContext.getResources().getColor(R.color.text_3));
        title.setText(titleName);
        yes.setText(yesS);
        no.setText(noS);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onClickYesListener != null) {
                    onClickYesListener.yesListener();
                }
                dialogN.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickYesListener != null) {
                    onClickYesListener.noListener();
                }
                if (dialogN.isShowing()) {
                    dialogN.dismiss();
                }
            }
        });
    }

    /**
     * Receives the two choices of the public showDialog: yesListener for the yes button,
     * noListener for the no button.
     */
    public interface OnClickYesListener {
        void yesListener();

        void noListener();
    }

    /**
     * Receives the trimmed text from showDialogSim, or an empty string when the box is blank.
     */
    public interface OnClickMyListener {
        void yesListener(String s);
    }

    /**
     * Held only by the public showDialog; each call replaces it.
     */
    private static AlertDialog dialogN;

    /**
     * Shows an edit box prefilled with content and reports its text when yes is pressed.
     */
    public static void showDialogSim(final Context mContext, String content, final OnClickMyListener onClickMyListener) {
        Display display;
        dialogNM = new Dialog(mContext);
        // The no-title feature is requested before show, because window features cannot be
        // requested once content has been added.
        dialogNM.requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        dialogNM.show();

        WindowManager windowmanager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = dialogNM.getWindow().getAttributes();
        // Width is 70% of the default display width: 1080 pixels gives 756.
        wmParams.width = (int) (display.getWidth() * 0.7);
        dialogNM.getWindow().setAttributes(wmParams);

        Window window = dialogNM.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.chuzhen_dialog);
        TextView yes = (TextView) window.findViewById(R.id.yes);
        final EditText etContent = window.findViewById(R.id.et_content);
        // TextUtils.isEmpty treats null as empty too, so null or "" content prefills the default
        // word instead.
        if (TextUtils.isEmpty(content)) {
            etContent.setText("出诊");
        } else {
            etContent.setText(content);
        }
        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.ll_temp);


        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickMyListener != null) {
                    // Text made only of spaces trims to empty, so the listener gets "" rather than
                    // the spaces.
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        onClickMyListener.yesListener("");
                    } else {
                        onClickMyListener.yesListener(etContent.getText().toString().trim());
                    }
                }
                // The keyboard is hidden before dismiss, using the edit box's window token while
                // the box is still attached.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                dialogNM.dismiss();
            }
        });
    }

    private void hiteEditText() {

    }


    /**
     * 提现
     */
    public static void showDialogCash(final Context mContext) {
        Display display;
        dialogNM = new Dialog(mContext);
        dialogNM.requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        dialogNM.show();

        WindowManager windowmanager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = dialogNM.getWindow().getAttributes();
        wmParams.width = (int) (display.getWidth() * 0.7);
        dialogNM.getWindow().setAttributes(wmParams);

        Window window = dialogNM.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.withdraw_cash_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

    }


    /**
     * Reports which row of showbgdialog was tapped: Title0 for the camera row, Title1 for the row
     * labeled title1, Title2 for the row labeled title2.
     */
    public interface OnClickSelectListener {
        void Title1Listener();

        void Title2LIstener();

        void Title0Listener();

    }

    /**
     * 底部Dialog
     */
    public static void showbgdialog(final Context mContext, String title1, String title2, final OnClickSelectListener onClickSelectListener) {
        dialog = new AlertDialog.Builder(mContext).create();
        final Dialog sheet = dialog;
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width divided by 1.05, truncated: 1080 pixels gives 1028.
        lp.width = (int) (dm.widthPixels / 1.05); //设置宽度
        dialog.getWindow().setAttributes(lp);
        window.setContentView(R.layout.dialog_select_image33);
        dialog.setCanceledOnTouchOutside(true);
        TextView takephoto = (TextView) window.findViewById(R.id.tv_teke_picture);
        TextView camera = (TextView) window.findViewById(R.id.tv_teke_picture_camera);
        TextView select = (TextView) window.findViewById(R.id.tv_select_photo);
        TextView no = (TextView) window.findViewById(R.id.tv_sendContentDialogFragment_cancel);
        takephoto.setText(title1);
        select.setText(title2);

        takephoto.setAlpha((float) 0.85);
        select.setAlpha((float) 0.85);
        no.setAlpha((float) 0.85);
        camera.setAlpha((float) 0.85);

        window.setBackgroundDrawableResource(R.drawable.transparent_bg);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSelectListener != null) {
                    onClickSelectListener.Title0Listener();
                }
                sheet.dismiss();

            }
        });
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSelectListener != null) {
                    onClickSelectListener.Title1Listener();
                }
                sheet.dismiss();

            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSelectListener != null) {
                    onClickSelectListener.Title2LIstener();
                }
                sheet.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Receives the choice from dialog(): 2 for the right button, 1 for the left.
     */
    public interface dialogBack {
        void back(int i);
    }
}
