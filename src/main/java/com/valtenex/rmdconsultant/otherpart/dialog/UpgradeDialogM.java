/*
 * Shows the same upgrade prompt as a dialog that cannot be cancelled, but without any download
 * logic, so what the update button does is left to the listener given to setRightbtnClick.
 * setVersion must run before the dialog is shown, because onCreate reads the latest version from
 * it. setVersion also decides whether the update is mandatory. For a mandatory update, the left
 * button exits the app and the right button sends the user to the home screen before calling its
 * listener.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.CkApplication;
import com.valtenex.rmdconsultant.otherpart.entity.GetVersion;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;

/**
 * Description: 升级窗口
 */
public class UpgradeDialogM extends Dialog {
    private android.view.View.OnClickListener leftbtnClickListener = null;
    private android.view.View.OnClickListener rightbtnClickListener = null;
    private boolean isMustUpdate = false;
    private Context context;
    private GetVersion version;

    /**
     * 构造方法
     */
    public UpgradeDialogM(Context context) {
        super(context, R.style.out_dialog);
        this.context = context;
        // Neither the back key nor an outside touch dismisses it, so only the two buttons close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_simple);

        // 获得屏幕尺寸
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 获得窗口属性
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // 设置窗口宽度
        lp.width = (int) (dm.widthPixels * 0.8);
        // The width is 80% of the screen, for example 864 px on a display 1080 px wide, and it is
        // applied by setting the attributes back on the window.
        this.getWindow().setAttributes(lp);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        TextView txtContent = (TextView) findViewById(R.id.txt_content);
        Button btnLeft = (Button) findViewById(R.id.btn_left);
        Button btnRight = (Button) findViewById(R.id.btn_right);
        txtTitle.setVisibility(View.GONE);
        // Needs setVersion to have been called with a non-null version entity before the dialog is
        // shown.
        txtContent.setText("发现新版本：v" + version.getVersionEntity().getLast_version());
        if (isMustUpdate) {
            btnLeft.setText("退出应用");
        }else{
            btnLeft.setText("取消");
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before exiting or calling the listener, so it does not
                // stay on screen afterwards.
                dismiss();
                if (isMustUpdate) {
                    CkApplication.exitApp();
                }
                if (leftbtnClickListener != null) {
                    leftbtnClickListener.onClick(v);
                }
            }
        });
        btnRight.setText("立即更新");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left button, this does not exit the app on a mandatory update; it
                // only moves the app to the background, and the listener decides how to update.
                dismiss();
                if (isMustUpdate) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    context.startActivity(intent);
                }
                if (rightbtnClickListener != null) {
                    rightbtnClickListener.onClick(v);
                }
            }
        });
    }

    public UpgradeDialogM setVersion(GetVersion version) {
        this.version = version;
        if (null != version && null != version.getVersionEntity()) {
            String latest = version.getVersionEntity().getLast_version();
            String min = version.getVersionEntity().getMin_version();
            // isMustUpdate becomes true only when Version.versionCmp on the minimum version
            // returns -1, and both other branches leave it false. A null version or entity leaves
            // the flag unchanged.
            if (Version.versionCmp(min) == -1) {
                isMustUpdate = true;
            } else if (Version.versionCmp(latest) == -1) {
                isMustUpdate = false;
            } else {
                isMustUpdate = false;
            }
        }
        return this;
    }

    public UpgradeDialogM setLeftbtnClick(android.view.View.OnClickListener leftbtnClickListener) {
        this.leftbtnClickListener = leftbtnClickListener;
        return this;
    }

    public UpgradeDialogM setRightbtnClick(
            android.view.View.OnClickListener rightbtnClickListener) {
        this.rightbtnClickListener = rightbtnClickListener;
        return this;
    }
}
