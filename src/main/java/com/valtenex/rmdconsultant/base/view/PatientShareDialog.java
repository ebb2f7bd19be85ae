/*
 * Shows a centered confirmation dialog before a patient is shared to chat. It displays the
 * patient's name and a grid of avatars for the given friends. The dialog is shown as soon as the
 * constructor runs; it is then widened and given a custom layout. Cancel only closes it. Confirm
 * closes it and then runs the supplied callback.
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
import com.valtenex.rmdconsultant.bean.ChatSortBean;
import com.valtenex.rmdconsultant.entity.PatientEntity;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class PatientShareDialog {
    private AlertDialog dialog;
    private Context mContext;

    TextView name;

    TextView cancel;
    GridView gridview;

    TextView sure;

    PatientEntity mPatientEntity;

    public PatientShareDialog(Context context,
                              PatientEntity entity, List<ChatSortBean> mFriends,
                              MyCallBack callBack
                              ) {
        mContext = context;
        mPatientEntity = entity;
        //获取dialog实例
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is changed, so the custom content set below
        // replaces the default AlertDialog view.
        dialog.show();

        //获取当前Activity所在的窗体
        Window window;
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);// 获取屏幕的宽和高
        Display display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        // The width is 90% of the display width, for example 1080 px gives (int) 972.0 = 972 px.
        wmParams.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(wmParams);

        window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.CENTER);

        //设置自定义布局
        window.setContentView(R.layout.dailog_share_to_chat);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        gridview  = (GridView) window.findViewById(R.id.people_gridview);
        name  = (TextView) window.findViewById(R.id.name);
        cancel  = (TextView) window.findViewById(R.id.cancel);
        sure  = (TextView) window.findViewById(R.id.sure);

        CommonAdapter<ChatSortBean> mAdapter = new CommonAdapter<ChatSortBean>(context,R.layout.group_add_header_item,mFriends) {
            @Override
            public void convert(ViewHolder holder, ChatSortBean chatBean) {
                super.convert(holder, chatBean);
                ImageView images = holder.getView(R.id.iv_avatar);
                // A sex value of "2" loads the avatar through the women's header loader. Any other
                // value, including null, uses the men's loader.
                if("2".equals(chatBean.getBean().getSex())){
                    ImageUtils.loadImageHeaderWomen(mContext, chatBean.getBean().getHead_img_path(), images);
                }else{
                    ImageUtils.loadImageHeaderMan(mContext, chatBean.getBean().getHead_img_path(), images);
                }
            }
        };
        gridview.setAdapter(mAdapter);
        name.setText("姓名："+entity.getPatientName());


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is dismissed before the callback runs, so the callback is free to open other
        // screens.
        sure.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.callback();
        });
    }

}
