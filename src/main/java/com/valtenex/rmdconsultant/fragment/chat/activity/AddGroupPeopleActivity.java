/*
 * Lets the user pick friends for a group chat, either to create a new group or to add members to
 * an existing one. The presenter supplies a friend list sorted by letter. The ListView shows it
 * with a checkbox on each row, and each selected friend also gets an avatar chip in a flow layout
 * whose last child is a search box. Selection is stored on the shared ChatSortBean objects, so it
 * survives the search filter, which rebuilds datas from the full copy list. The title-bar action
 * either returns the new member ids as a result or asks the presenter to create the group.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ChatSortBean;
import com.valtenex.rmdconsultant.layout.FlowLayout;
import com.valtenex.rmdconsultant.presenter.AddGroupPeoplePresenter;
import com.valtenex.rmdconsultant.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class AddGroupPeopleActivity extends BaseActivity {

    @BindView(R.id.xfclay)
    FlowLayout xfclay;
    /**
     * Not bound by annotation; AddEditText assigns it from the inflated search chip, so it is null
     * until that method runs.
     */
    EditText etSearch;
    @BindView(R.id.list)
    MyListView list;
    /**
     * Rows the adapter currently shows; this list shrinks while a search filter is active.
     */
    List<ChatSortBean> datas = new ArrayList<>();
    /**
     * Full friend list holding the same bean objects as datas, used to restore the list after a
     * search and to collect selections on submit.
     */
    List<ChatSortBean> copy = new ArrayList<>();
    CommonAdapter<ChatSortBean> adapter;
    AddGroupPeoplePresenter presenter;
    /**
     * Friend to preselect, taken from the "doctor_id" extra; -1 when the extra is absent.
     */
    private Long selectPerson_id;
    /**
     * Existing members as "$id," entries, e.g. "$12,$34,"; null when creating a new group.
     */
    private String ids;
    /**
     * Non-null means members are being added to an existing group, so the picked ids are handed
     * back as a result instead of creating a group.
     */
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_people;
    }

    @Override
    protected void onInitView() {
        selectPerson_id = getIntent().getLongExtra("doctor_id", -1);
        ids = getIntent().getStringExtra("ids");
        groupId = getIntent().getStringExtra("groupId");
        presenter = new AddGroupPeoplePresenter(this);
        datas = presenter.initDatas();
        for (final ChatSortBean bean : datas) {
            // Preselects the friend this screen was opened for; showCheckImage runs before the
            // search chip exists, so its insert index can be -1, which ViewGroup treats as append.
            if (bean.getBean().getFriend_doctor_id().equals(selectPerson_id)) {
                bean.setSelect(true);
                showCheckImage(bean);
            }
            // Members already in the group start checked; the "$" prefix and "," suffix stop id 3
            // from matching inside "$34,".
            if (groupId != null && !StringUtils.isEmpty(ids) && ids.contains("$" + bean.getBean().getFriend_doctor_id().toString() + ",")) {
                bean.setSelect(true);
                showCheckImage(bean);
            }
        }
        // Snapshot taken after preselection; later filtering only changes which of these beans
        // datas holds.
        copy.addAll(datas);
        adapter = new CommonAdapter<ChatSortBean>(mContext, R.layout.item_add_group, datas) {
            @Override
            public void convert(ViewHolder holder, final ChatSortBean chatBean, int position) {
                CheckBox checkBox = holder.getView(R.id.checkbox);
                ImageView imageview = holder.getView(R.id.imageview);
                TextView textview = holder.getView(R.id.textview);
                LinearLayout lin = holder.getView(R.id.lin);
                TextView tv_frist = (TextView) holder.getView(R.id.tv_frist);
                // 根据position获取首字母的Char ascii值

                int ascii = chatBean.getSelectName().charAt(0);

                // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                if (position == getPositionForSection(ascii)) {
                    // Only the first row of a letter group shows the letter header; with names A,
                    // A, B the header appears at positions 0 and 2.
                    lin.setVisibility(View.VISIBLE);
                    tv_frist.setText(chatBean.getSelectName());

                } else {
                    lin.setVisibility(View.GONE);
                }
                // Clearing the listener before setChecked keeps a recycled row's old listener from
                // firing for this bean and adding or removing a chip.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(chatBean.isSelect());
                if (chatBean.getBean().getSex() == 2) {
                    ImageUtils.loadImageHeaderWomen(mContext, chatBean.getBean().getHead_img_path(), imageview);
                } else {
                    ImageUtils.loadImageHeaderMan(mContext, chatBean.getBean().getHead_img_path(), imageview);
                }
                // Checking adds an avatar chip and unchecking removes the chip tagged with this
                // bean.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            showCheckImage(chatBean);
                        } else {
                            deleteImage(chatBean);
                        }
                    }
                });
                // The display name is the remark when one is set, otherwise the friend name; the
                // search filter matches on the same value.
                textview.setText(StringUtils.isEmpty(chatBean.getBean().getRemark()) ?
                        chatBean.getBean().getFriend_name() : chatBean.getBean().getRemark());
            }

            // Linear scan that returns the first index whose uppercased initial equals section, or
            // -1 if none matches.
            public int getPositionForSection(int section) {
                for (int i = 0; i < mDatas.size(); i++) {
                    String sortStr = mDatas.get(i).getSelectName();
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
                return -1;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the possibly filtered datas, which is the list the adapter is
                // showing.
                ChatSortBean bean = datas.get(position);
                // Existing members are neither toggled nor given a chip here.
                if (!StringUtils.isEmpty(ids) && ids.contains("$" + bean.getBean().getFriend_doctor_id().toString() + ",")) {
                    ToastUtil.showShort(mContext, "该成员已经是群组成员");
                } else {
                    bean.setSelect(!bean.isSelect());
                    if (bean.isSelect()) {
                        showCheckImage(bean);
                    } else {
                        deleteImage(bean);
                    }
                    // Redraws the rows so each checkbox shows the new flag; convert detaches the
                    // listener before setting it, so no second chip is added.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Must run before the watcher below is attached, because it creates etSearch.
        AddEditText();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full list from copy.
                if (s.length() == 0) {
                    datas.clear();
                    datas.addAll(copy);
                    adapter.notifyDataSetChanged();
                } else {
                    datas.clear();
                    // Case-sensitive substring match on the display name; "Li" keeps "Li Ming" but
                    // not "lin".
                    for (ChatSortBean b : copy) {
                        if ((StringUtils.isEmpty(b.getBean().getRemark()) ?
                                b.getBean().getFriend_name() : b.getBean().getRemark()).contains(s.toString())) {
                            datas.add(b);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.right_title})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.right_title:
                String target_id_list = "";
                // New-group path: every selected friend counts, and at least two are required.
                if (ids == null) {
                    List<ChatSortBean> list = new ArrayList<>();
                    for (ChatSortBean bean : copy) {
                        if (bean.isSelect()) {
                            list.add(bean);
                            target_id_list = target_id_list + bean.getBean().getFriend_doctor_id() + ",";
                        }
                    }
                    if (list.size() < 2) {
                        ToastUtil.showShort(mContext, "至少选择两位好友");
                        break;
                    }
                } else {
                    // Adding path: anyone already in ids is skipped so only new members are sent.
                    for (ChatSortBean bean : copy) {
                        if (bean.isSelect() && !ids.contains("$" + bean.getBean().getFriend_doctor_id() + ",")) {
                            target_id_list = target_id_list + bean.getBean().getFriend_doctor_id() + ",";
                        }
                    }
                }

                // Reached when nothing new was chosen, for example when only existing members
                // remain checked.
                if (StringUtils.isEmpty(target_id_list)) {
                    ToastUtil.showShort(mContext, "未选择任何人");
                    break;
                }
                if (groupId != null) {
                    // Drops the trailing comma before splitting: "12,34," becomes ["12","34"].
                    String[] strings = target_id_list.substring(0, target_id_list.length() - 1).split(",");
                    setResult(RESULT_OK, new Intent().putExtra("newmembers", strings));
                    finish();
                } else {
                    // The presenter receives the comma-joined ids, e.g. "12,34".
                    presenter.createGroup(target_id_list.substring(0, target_id_list.length() - 1));
                }
                break;
        }
    }

    private void deleteImage(ChatSortBean chatBean) {
        // Chips are tagged with their bean, so this lookup finds the chip for this friend; nothing
        // happens if there is none.
        View view = xfclay.findViewWithTag(chatBean);
        if (view != null) {
            xfclay.removeView(view);
        }
    }

    private void showCheckImage(ChatSortBean chatBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.group_add_header_item, null);
        ImageView images = (ImageView) view.findViewById(R.id.iv_avatar);
        view.setTag(chatBean);
        if (chatBean.getBean().getSex() == 2) {
            ImageUtils.loadImageHeaderWomen(mContext, chatBean.getBean().getHead_img_path(), images);
        } else {
            ImageUtils.loadImageHeaderMan(mContext, chatBean.getBean().getHead_img_path(), images);
        }
        // Inserts before the last child so the search box stays at the end; on an empty layout the
        // index is -1, which appends.
        xfclay.addView(view, xfclay.getChildCount() - 1);
    }

    /**
     * Reuses the chip layout with the avatar hidden and the search field shown, and appends it as
     * the last child of the flow layout.
     */
    private void AddEditText() {
        View view = LayoutInflater.from(this).inflate(R.layout.group_add_header_item, null);
        ImageView images = (ImageView) view.findViewById(R.id.iv_avatar);
        images.setVisibility(View.GONE);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        etSearch.setVisibility(View.VISIBLE);
        xfclay.addView(view);
    }
}
