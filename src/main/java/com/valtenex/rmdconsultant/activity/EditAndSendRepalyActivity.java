/*
 * Shows a saved reply in an editable field and sends the edited text as a reply to one patient
 * consultation through ChatDetilManagerPersenter. onInitView reads the reply bean and the
 * patient_id, consult_id and type strings from the intent extras, fills the field, and hooks up
 * the keyboard's editor action. The title-bar button and that editor action run the same send call
 * with the same five arguments. The reply's id is passed when a bean is present and null
 * otherwise.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.AlwaysRepalyBean;
import com.valtenex.rmdconsultant.presenter.ChatDetilManagerPersenter;
import com.valtenex.rmdconsultant.view.ChatDetilManagerView;

/**
 * 这个类是编辑发送常用回复
 */

public class EditAndSendRepalyActivity extends BaseActivity implements ChatDetilManagerView {

    @BindView(R.id.tv_build)
    EditText tvBuild;
    @BindView(R.id.right_title)
    TextView rightText;
    /**
     * The presenter is given this activity as its ChatDetilManagerView, so its results come back
     * through that interface.
     */
    ChatDetilManagerPersenter chatDetilManagerPersenter = new ChatDetilManagerPersenter(this);

    private AlwaysRepalyBean alwaysRepalyBean;

    private String patient_id;
    private String consult_id;
    private String type;


    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_repaly;
    }

    @Override
    protected void onInitView() {
        rightText.setText("发送");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras are read only when a bundle exists, so without one all three ids and the
            // bean stay null.
            alwaysRepalyBean = (AlwaysRepalyBean) bundle.getSerializable("alwaysRepalyBean");
            patient_id = bundle.getString("patient_id");
            consult_id = bundle.getString("consult_id");
            type = bundle.getString("type");
            tvBuild.setText(alwaysRepalyBean.getContect());
            // The cursor is placed after the last character so editing continues at the end of the
            // pre-filled text.
            if (alwaysRepalyBean.getContect() != null)
                tvBuild.setSelection(alwaysRepalyBean.getContect().length());
        }

        tvBuild.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The check does not trim, so a field holding only spaces is still sent.
                if(!tvBuild.getText().toString().isEmpty()){
                    chatDetilManagerPersenter.replypatientconsult(patient_id, consult_id, tvBuild.getText().toString(), type, alwaysRepalyBean == null ? null : alwaysRepalyBean.getId());
                }
                // Returning false leaves the editor action unconsumed, so the keyboard still
                // applies its default handling after the send.
                return false;
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    @OnClick(R.id.right_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                if(!tvBuild.getText().toString().isEmpty()){
                    chatDetilManagerPersenter.replypatientconsult(patient_id, consult_id, tvBuild.getText().toString(), type, alwaysRepalyBean == null ? null : alwaysRepalyBean.getId());
                }
                break;
        }
    }
}
