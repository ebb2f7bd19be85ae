/*
 * Shows one message's text, taken from the content intent extra, under a fixed details heading; a
 * missing or empty extra shows an empty body.
 */
package com.valtenex.rmdconsultant.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;

public class TextActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void onInitView() {

        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        String content = getIntent().getStringExtra("content");
        // Null or empty content is replaced with an empty string, so setText always gets a real
        // string.
        if (TextUtils.isEmpty(content))
            content = "";
        tv_content.setText(content);
        title.setText("消息详情");

    }

    @Override
    protected void onInitData() {

    }
}
