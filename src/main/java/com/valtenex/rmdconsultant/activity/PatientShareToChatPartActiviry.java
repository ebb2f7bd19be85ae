/*
 * Lets the user pick doctor contacts and share a patient record with them, either with one person,
 * with a new group of several, or with an existing group. The presenter supplies the contacts:
 * datas is what the list shows, while copy keeps every contact so that search can rebuild datas
 * from it. Selecting a row toggles its isSelect flag and adds or removes that contact's avatar in
 * the flow layout xfclay, whose last child is the search box. The title button hands the send
 * action to a PatientShareDialog, and the group-chat button opens ChooseGroupActivity, whose
 * chosen group id comes back through onActivityResult.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Handler;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.PatientShareDialog;
import com.valtenex.rmdconsultant.bean.ChatSortBean;
import com.valtenex.rmdconsultant.layout.FlowLayout;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.presenter.PatientShareToChatPartPresenter;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class PatientShareToChatPartActiviry extends BaseActivity{
    /**
     * Request code for ChooseGroupActivity, matched in onActivityResult.
     */
    private static final int CHOOSE_GROUP = 1;
    @BindView(R.id.list)
    ListView list;
    /**
     * Rows the list shows and the adapter's backing list. onInitView replaces it with the
     * presenter's list, and search then clears and refills it in place.
     */
    List<ChatSortBean> datas = new ArrayList<>();
    /**
     * Every contact, unfiltered. The selection is read from here, so contacts hidden by the
     * current search still count as chosen.
     */
    List<ChatSortBean> copy = new ArrayList<>();
    CommonAdapter<ChatSortBean> adapter;
    Handler handler = new Handler();
    PatientShareToChatPartPresenter presenter;
    EditText etSearch;
    private PatientEntity mPatientEntity;  //需要分享的病历
    @OnClick({R.id.right_title, R.id.group_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            // Collects the selected beans and a comma-joined id string. For example, selected ids
            // 12 and 34 give "12,34," before the trim below.
            case R.id.right_title: {
                List<ChatSortBean> list = new ArrayList<>();
                String target_id_list = "";
                for (ChatSortBean bean : copy) {
                    if (bean.isSelect()) {
                        list.add(bean);
                        target_id_list += bean.getBean().getFriend_doctor_id() + ",";
                    }
                }
                if (list.size() == 0) {
                    ToastUtil.showShort(mContext, "请选择分享的人");
                    return;
                }
                // A single choice sends straight to that person under the id prefixed with "rd",
                // e.g. "rd12", and no group is created.
                if (list.size() == 1) {
                    new PatientShareDialog(mContext, mPatientEntity , list, ()->presenter.sendMessageToPerson("rd" + list.get(0).getBean().getFriend_doctor_id(),mPatientEntity));
                    return;
                }
                // At least two ids were appended here, so the string ends with a comma that this
                // drops: "12,34," becomes "12,34".
                String ids = target_id_list.substring(0, target_id_list.length() - 1);
                new PatientShareDialog(mContext, mPatientEntity , list, ()->presenter.createGroup(ids, mPatientEntity));
                break;
            }
            case R.id.group_chat:
                Intent intent = new Intent(mContext, ChooseGroupActivity.class);
                // The record is passed on under the key "mPatientEntity", while this activity
                // itself reads it under "patient_entity".
                intent.putExtra("mPatientEntity",mPatientEntity);
                startActivityForResult(intent, CHOOSE_GROUP);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint_share_to_chat_part;
    }

    @Override
    protected void onInitView() {
        mPatientEntity=(PatientEntity)getIntent().getSerializableExtra("patient_entity");
        presenter = new PatientShareToChatPartPresenter(this);
        // copy gets its own list holding the same beans, so clearing datas during search leaves
        // copy whole, and isSelect changes are seen through both lists.
        datas = presenter.initDatas();
        copy.addAll(datas);
        adapter = new CommonAdapter<ChatSortBean>(mContext, R.layout.item_add_group, datas) {
            @Override
            public void convert(ViewHolder holder, ChatSortBean chatBean, int position) {
                CheckBox checkBox = holder.getView(R.id.checkbox);
                ImageView imageview = holder.getView(R.id.imageview);
                TextView textview = holder.getView(R.id.textview);
                LinearLayout lin = (LinearLayout) holder.getView(R.id.lin);
                TextView tv_frist = (TextView) holder.getView(R.id.tv_frist);
                // Header rows: a row shows its initial only if it is the first row whose
                // uppercased initial matches. For example, with names starting A, A, B, rows 0 and
                // 2 show a header.
                int ascii = chatBean.getSelectName().charAt(0);
                if (position == getPositionForSection(ascii)) {
                    lin.setVisibility(View.VISIBLE);
                    tv_frist.setText(chatBean.getSelectName());
                } else {
                    lin.setVisibility(View.GONE);
                }
                // The old listener is removed before setChecked, so binding a recycled row does
                // not fire the previous row's listener and add or remove avatars in xfclay.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(chatBean.isSelect());
                ImageUtils.loadImageHeader(mContext,chatBean.getBean().getHead_img_path(),imageview);
                // Checking the box adds the avatar to xfclay and unchecking removes it. isSelect
                // itself is changed only by the row click below, which updates xfclay itself.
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
                // Display name is the remark when set, otherwise the friend name. The search
                // filter uses the same rule.
                textview.setText(StringUtils.isEmpty(chatBean.getBean().getRemark())?chatBean.getBean().getFriend_name():chatBean.getBean().getRemark());
            }
            /**
             * 返回首字母与 section 相同的第一条数据的位置，没有则返回 -1
             */
            public int getPositionForSection(int section) {
                // Scans the adapter's current list, so the positions found refer to the filtered
                // rows and match the position passed to convert.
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
                // position indexes datas, the filtered list the adapter shows, so the bean found
                // is the row that was tapped.
                ChatSortBean bean = datas.get(position);
                bean.setSelect(!bean.isSelect());
                if (bean.isSelect()) {
                    showCheckImage(bean);
                } else {
                    deleteImage(bean);
                }
                // Rebinding resets the checkbox from isSelect with its listener removed, so the
                // avatar is not added a second time.
                adapter.notifyDataSetChanged();
            }
        });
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
                    for (ChatSortBean b : copy) {
                        String name =StringUtils.isEmpty(b.getBean().getRemark())?b.getBean().getFriend_name():b.getBean().getRemark();
                        // Case-sensitive substring match on the display name: "Li" matches "Li
                        // Wei" but not "li wei".
                        if (name.contains(s.toString())) {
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the group picker sends nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_GROUP:
                    String group_id = data.getStringExtra("group_id");
                    presenter.sendMessageToGroup(group_id,mPatientEntity);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 删除选中的图片
     * @param chatBean
     */
    private void deleteImage(ChatSortBean chatBean) {
        // Avatars are tagged with their bean in showCheckImage, so the lookup finds the avatar
        // that belongs to this contact.
        View view = xfclay.findViewWithTag(chatBean);
        if (view != null) {
            xfclay.removeView(view);
        }
    }

    @BindView(R.id.xfclay)
    FlowLayout xfclay;

    /**
     * 添加选中的图片到流式布局
     * @param chatBean
     */
    private void showCheckImage(ChatSortBean chatBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.group_add_header_item, null);
        ImageView images = (ImageView) view.findViewById(R.id.iv_avatar);
        view.setTag(chatBean);
        if ("2".equals(chatBean.getBean().getSex())){
            ImageUtils.loadImageHeaderWomen(mContext,chatBean.getBean().getHead_img_path(),images);
        }else {
            ImageUtils.loadImageHeaderMan(mContext,chatBean.getBean().getHead_img_path(),images);
        }
        // Inserts before the last child, so the search box added by AddEditText stays at the end
        // of the flow layout.
        xfclay.addView(view, xfclay.getChildCount() - 1);
    }

    /**
     * 添加搜索的EditText
     */
    private void AddEditText() {
        // Reuses the avatar item layout with its image hidden and its EditText shown. Added during
        // onInitView, this becomes the last child of xfclay.
        View view = LayoutInflater.from(this).inflate(R.layout.group_add_header_item, null);
        ImageView images = (ImageView) view.findViewById(R.id.iv_avatar);
        images.setVisibility(View.GONE);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        etSearch.setVisibility(View.VISIBLE);
        xfclay.addView(view);
    }

    public Handler getHandler() {
        return handler;
    }
}
