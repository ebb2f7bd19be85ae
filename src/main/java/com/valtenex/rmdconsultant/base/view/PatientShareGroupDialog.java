/*
 * Shows a centered confirmation dialog before a patient is shared to a group chat. It displays the
 * patient's name, the group image, and the group name with its member count. It is shown and sized
 * like the single-chat share dialog, at 90% of the display width. Cancel only closes it. Confirm
 * closes it and runs the callback.
 */
package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class PatientShareGroupDialog {
    private AlertDialog dialog;
    private Context mContext;

    TextView name;
    TextView tvgroupName;
    TextView cancel;
    ImageView iamge;
    GridView gridview;

    TextView sure;

    PatientEntity mPatientEntity;

    public PatientShareGroupDialog(Context context,
                                   PatientEntity entity, String groupName, String images, int mCount,
                              MyCallBack callBack
    ) {
        mContext = context;
        mPatientEntity = entity;
        //获取dialog实例
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        //获取当前Activity所在的窗体
        Window window;
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);// 获取屏幕的宽和高
        Display display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        wmParams.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(wmParams);

        window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);

        //设置自定义布局
        window.setContentView(R.layout.dailog_share_to_group_chat);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        name  = (TextView) window.findViewById(R.id.name);
        cancel  = (TextView) window.findViewById(R.id.cancel);
        sure  = (TextView) window.findViewById(R.id.sure);
        iamge = (ImageView) window.findViewById(R.id.iv_group_image);
        tvgroupName = (TextView) window.findViewById(R.id.tv_group_name);
        ImageUtils.loadImageGuide(mContext, images, iamge);
        // The member count goes in parentheses after the name, for example "Team" with 5 gives
        // "Team(5人)".
        tvgroupName.setText(groupName+"("+mCount+"人)");

        // The patient name is shown after the fixed prefix "姓名：".
        name.setText("姓名："+entity.getPatientName());


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is dismissed first, then the callback runs.
        sure.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.callback();
        });
    }

}
