/*
 * Edits a friend's remark name and tag list. On start it reads friend_doctor_id from the extras
 * and prefills the name from the local chat database (remark first, then friend name), or from the
 * "name" extra. It then asks the presenter for the friend's tags. The tags arrive through the
 * "tagList" EventBus subscriber, which stores them in copyList and draws one chip per tag in the
 * flow layout, or a placeholder when there are none. Save joins the tags and sends them with the
 * name through the presenter.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.FriendTagBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.layout.FlowLayout;
import com.valtenex.rmdconsultant.presenter.AddTagPresenter;
import com.hyphenate.easeui.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class AddTagActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.ev_tagname)
    EditText evTagname;
    @BindView(R.id.tv_addtag)
    TextView tvAddtag;
    @BindView(R.id.xrv_list)
    FlowLayout xrv_list;
    /**
     * Created during field initialisation, so it already exists when onInitView calls it.
     */
    AddTagPresenter addTagPresenter = new AddTagPresenter(this);
    /**
     * Latest tags received from the subscriber; save reads the tags from here, not from the views.
     */
    List<FriendTagBean.FriendTagListBean> copyList = new ArrayList<>();
    /**
     * Tags joined by "$" on save; stays null when every tag is empty.
     */
    String tag_list;
    String friend_doctor_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tag;
    }

    @Override
    protected void onInitView() {
        right.setText("保存");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friend_doctor_id = bundle.getString("friend_doctor_id");
            ChatBean bean = ChatDBManager.getInstance().getChatBeanByDoctor_id(friend_doctor_id);
            if (bean != null) {
                if (StringUtils.isEmpty(bean.getRemark())) {
                    evTagname.setText(bean.getFriend_name());
                } else {
                    evTagname.setText(bean.getRemark());
                }
            } else {
                evTagname.setText(bundle.getString("name"));
            }
            addTagPresenter.getFriendTagList(friend_doctor_id);
        }
        // Placeholder shown until tags arrive; it hides the text and shows the view element
        // instead.
        if (xrv_list.getChildCount() == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setVisibility(View.GONE);
            view.findViewById(R.id.view).setVisibility(View.VISIBLE);
            xrv_list.addView(view);
        }
        // Moves the cursor to the end of the prefilled name.
        evTagname.setSelection(evTagname.length());
    }

    @Override
    protected void onInitData() {

    }


    @OnClick({R.id.right_title, R.id.tv_addtag, R.id.xrv_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addtag:
                // Opens tag selection without passing a friend id.
                startActivity(new Intent(mContext, SelectTagActivity.class));
                break;
            case R.id.xrv_list:
                // Tapping the tag area passes the friend id on to the tag selector.
                Bundle bundle = new Bundle();
                bundle.putString("friend_doctor_id", friend_doctor_id);
                Intent intent = new Intent(mContext, SelectTagActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.right_title:
                // An empty name stops the save with a toast; text made only of spaces still
                // passes.
                if (evTagname.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入备注名！");
                    break;
                } else {
                    tag_list = null;
                    for (int i = 0; i < copyList.size(); i++) {
                        // Empty tags are skipped, so ["a", "", "b"] gives "a$b".
                        if (!"".equals(copyList.get(i).getTag())) {
                            if (tag_list == null) {
                                tag_list = copyList.get(i).getTag();
                            } else {
                                tag_list += "$" + copyList.get(i).getTag();
                            }
                        }
                    }
                }
                addTagPresenter.setFriendInfo(friend_doctor_id, evTagname.getText().toString(), tag_list);
                break;
        }
    }

    /**
     * Rebuilds all chips from scratch so repeated events do not duplicate them, then adds the
     * placeholder when the list is empty.
     */
    public void initChildViews(List<FriendTagBean.FriendTagListBean> listBeen) {
        xrv_list.removeAllViews();
        for (int i = 0; i < listBeen.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(listBeen.get(i).getTag());
            xrv_list.addView(view);
        }
        if (xrv_list.getChildCount() == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setVisibility(View.GONE);
            view.findViewById(R.id.view).setVisibility(View.VISIBLE);
            xrv_list.addView(view);
        }
    }

    @Subscriber(tag = "tagList")
    public void tagList(List<FriendTagBean.FriendTagListBean> tagList) {
        copyList.clear();
        copyList.addAll(tagList);
        initChildViews(tagList);

    }
}
