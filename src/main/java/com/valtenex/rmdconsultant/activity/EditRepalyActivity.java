/*
 * Edits one saved reply from the personal centre and saves it through BuildReplayPresenter after
 * the user confirms. onInitView loads the text from the "contect" extra into the field and keeps
 * the "id" extra for the save call. The title-bar button rejects blank input with a toast, and
 * otherwise asks in a dialog before saving the trimmed text.
 */
package com.valtenex.rmdconsultant.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.presenter.BuildReplayPresenter;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.view.BuildReplayView;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 这个类是个人中心——常用回复编辑
 */

public class EditRepalyActivity extends BaseActivity implements BuildReplayView {

    @BindView(R.id.tv_build)
    EditText tvBuild;
    @BindView(R.id.right_title)
    TextView rightText;

    String id;

    private AlertDialog dialog;

    BuildReplayPresenter buildReplayPresenter = new BuildReplayPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_repaly;
    }

    @Override
    protected void onInitView() {
        rightText.setText("保存");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra key is spelled "contect", so the sender must use the same spelling.
            String content = bundle.getString("contect");
            if (content != null) {
                tvBuild.setText(content);
                tvBuild.setSelection(content.length());
            }
            // id stays null when the extra is missing, and the null is passed on unchanged to
            // setPhrase.
            id=bundle.getString("id");
        }
    }

    @Override
    protected void onInitData() {

    }

    @OnClick(R.id.right_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // Trimming here means input made only of whitespace counts as empty and is never
                // saved.
                if (tvBuild.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort(mContext,"请输入常用回复！");
                } else {
                    DialogUtils.showDialog(mContext, "保存本次编辑？", "保存", "不保存", new DialogUtils.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            // The saved text is trimmed again, so leading and trailing spaces are
                            // never stored. The title argument is always the fixed string "标题".
                            buildReplayPresenter.setPhrase(id,"标题",tvBuild.getText().toString().trim(),2);
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }
                break;
        }
    }
}
