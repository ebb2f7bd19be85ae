/*
 * Lets the user type a new quick reply and save it. Tapping the right-hand title, labelled 保存
 * during data setup, checks that the trimmed text is not empty and then asks for confirmation.
 * Only the confirm button passes the text to BuildReplayPresenter.setPhrase. The presenter is
 * created during view setup and receives this screen as its BuildReplayView.
 */
package com.valtenex.rmdconsultant.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * 新建回复界面
 */
public class BuildRepalyActivity extends BaseActivity implements BuildReplayView {
    @BindView(R.id.right_title)
    TextView rightText;
    @BindView(R.id.tv_build)
    EditText tvBuild;
    /**
     * Package-private; it is set in onInitView and used only from click handlers.
     */
    BuildReplayPresenter buildReplayPresenter;
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_repaly;
    }

    @Override
    protected void onInitView() {
        buildReplayPresenter = new BuildReplayPresenter(this);
    }

    @Override
    protected void onInitData() {
        rightText.setText("保存");
    }

    @OnClick(R.id.right_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                // Text made only of whitespace counts as empty: for example, "  " trims to "", so
                // the prompt is shown instead of the dialog.
                if (tvBuild.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入常用回复！");
                } else {
                    DialogUtils.showDialog(mContext, "保存本次编辑？","保存", "不保存",
                            new DialogUtils.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    // The text is read again and trimmed when the user confirms.
                                    // The first argument is an empty string, the title is always
                                    // "标题", and the last argument is 1.
                                    buildReplayPresenter.setPhrase("", "标题", tvBuild.getText().toString().trim(), 1);
                                }

                                // Choosing 不保存 does nothing here; the typed text stays and the
                                // screen remains open.
                                @Override
                                public void noListener() {

                                }
                            });
                }
                break;
        }
    }

    /**
     * 弹出框方法
     */
    private void showDialog() {
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        final TextView yes = (TextView) window.findViewById(R.id.yes);
        final TextView no = (TextView) window.findViewById(R.id.no);
        TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout ll_temp = (LinearLayout) window.findViewById(R.id.ll_temp);
        ll_temp.setBackgroundResource(R.drawable.btn_sss);
        yes.setBackgroundResource(R.drawable.btn_sss_right);
        yes.setTextColor(getResources().getColor(R.color.white));
        no.setTextColor(getResources().getColor(R.color.btnEnd));
        title.setTextColor(getResources().getColor(R.color.text_3));
        title.setText("保存本次编辑？");
        yes.setText("保存");
        no.setText("不保存");
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildReplayPresenter.setPhrase("", "标题", tvBuild.getText().toString().trim(), 2);
                ToastUtil.showShort(mContext, "保存成功");
                dialog.dismiss();
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.setBackgroundColor(mContext.getResources().
                        getColor(R.color.btnEnd));
                no.setTextColor(mContext.getResources().getColor(R.color.white));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
