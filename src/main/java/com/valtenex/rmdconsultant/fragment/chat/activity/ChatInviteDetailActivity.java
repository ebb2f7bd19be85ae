/*
 * Shows another doctor's avatar and name, then picks which action buttons to show based on the int
 * extra "from". onInitView reads one of three parcelable sources and stores the other doctor's
 * plain ID in friend_doctor_id_true, which every click handler later reads. chanageBtnStatus
 * switches between four button layouts. Accept, add and delete each DES-encrypt the logged-in
 * doctor's ID, sign the request with VKey of the current time, and parse the reply into a
 * BaseBean, where code 0 means success. Tag editing goes through AddTagActivity, and the new name
 * comes back in onActivityResult.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.bean.FriendApplicationEntity;
import com.valtenex.rmdconsultant.service.ChatService;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.bean.Friend;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 邀请详情，通过申请
 */
public class ChatInviteDetailActivity extends BaseActivity {
    /**
     * Request code for AddTagActivity, checked again in onActivityResult to tell its result apart
     * from others.
     */
    private final static int ADDTAGACTIVITY = 1;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.pass_button)
    Button passButton;
    @BindView(R.id.add_to_contacts)
    Button addToContacts;
    @BindView(R.id.add_tag)
    TextView addTag;

    /**
     * Filled only when tag is 1; it is the object sent back to the caller after a successful
     * accept.
     */
    FriendApplicationEntity friendApplicationEntity;

    /**
     * Filled only when tag is 2.
     */
    DoctorEntity entity;

    /**
     * Filled only when tag is 3.
     */
    Friend friend;

    /**
     * Holds the DES-encrypted form of friend_doctor_id_true; only deleteFriends writes it.
     */
    String friend_doctor_id;
    /**
     * Plain ID of the other doctor, set by every branch of onInitView; it stays null if "from" is
     * not 1, 2 or 3.
     */
    String friend_doctor_id_true;

    /**
     * Source of the screen's data: 1 is a FriendApplicationEntity under "bean", 2 a DoctorEntity
     * under "bean", 3 a Friend under "friend". It defaults to 1 when the extra is missing.
     */
    int tag = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_invite_detail;
    }

    @Override
    protected void onInitView() {
        tag = getIntent().getIntExtra("from", 1);
        if (tag == 1) {
            friendApplicationEntity = getIntent().getParcelableExtra("bean");
            // Statuses "1" and "3" show only the accept button; "2" shows send and delete. Any
            // other status leaves the layout's default visibilities.
            switch (friendApplicationEntity.getStatus()) {
                case "1":
                    chanageBtnStatus(1);
                    break;
                case "2":
                    chanageBtnStatus(2);
                    break;
                case "3":
                    chanageBtnStatus(1);
                    break;
            }
            friend_doctor_id_true = friendApplicationEntity.getFrom_id();
            // Sex "2" uses the women header loader; any other value, null included, uses the men
            // loader.
            if ("2".equals(friendApplicationEntity.getFrom_doctor_sex())) {
                ImageUtils.loadImageHeaderWomen(mContext, friendApplicationEntity.getFrom_doctor_headpic(), avatar);
            } else {
                ImageUtils.loadImageHeaderMan(mContext, friendApplicationEntity.getFrom_doctor_headpic(), avatar);
            }
            name.setText(friendApplicationEntity.getFrom_doctor_name());
        } else if (tag == 2) {
            entity = getIntent().getParcelableExtra("bean");
            // is_friend 0 shows only add-to-contacts (state 3); any other value shows send and
            // delete (state 4).
            if (entity.getIs_friend() == 0) {
                chanageBtnStatus(3);
            } else {
                chanageBtnStatus(4);
            }

            if ("2".equals(entity.getSex())) {
                ImageUtils.loadImageHeaderWomen(mContext, entity.getHead_img_path(), avatar);
            } else {
                ImageUtils.loadImageHeaderMan(mContext, entity.getHead_img_path(), avatar);
            }
            name.setText(entity.getName());

            friend_doctor_id_true = entity.getId();
        } else if (tag == 3) {
            friend = getIntent().getParcelableExtra("friend");
            // An existing friend always gets the send/delete layout.
            chanageBtnStatus(4);
            if ("2".equals(friend.getSex())) {
                ImageUtils.loadImageHeaderWomen(mContext, friend.getHeadpath(), avatar);
            } else {
                ImageUtils.loadImageHeaderMan(mContext, friend.getHeadpath(), avatar);
            }
            // A non-empty remark is shown instead of the friend's own name, matching what the tag
            // editor later returns.
            if (!StringUtils.isEmpty(friend.getRemark())) {
                name.setText(friend.getRemark());
            } else {
                name.setText(friend.getFriend_name());
            }
            friend_doctor_id_true = friend.getFriend_doctor_id();
        }
    }

    @Override
    protected void onInitData() {

    }

    /**
     * The four states map as follows: 1 is accept only, 2 and 4 are send plus delete, and 3 is
     * add-to-contacts only. Only state 3 hides addTag; the other states leave it as it was. An
     * unknown value changes nothing.
     */
    private void chanageBtnStatus(int status) {
        switch (status) {
            case 1:
                passButton.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.GONE);
                btnDel.setVisibility(View.GONE);
                addToContacts.setVisibility(View.GONE);
                break;
            case 2:
                passButton.setVisibility(View.GONE);
                btnSend.setVisibility(View.VISIBLE);
                btnDel.setVisibility(View.VISIBLE);
                addToContacts.setVisibility(View.GONE);
                break;
            case 3:
                passButton.setVisibility(View.GONE);
                btnSend.setVisibility(View.GONE);
                btnDel.setVisibility(View.GONE);
                addToContacts.setVisibility(View.VISIBLE);
                addTag.setVisibility(View.GONE);
                break;
            case 4:
                passButton.setVisibility(View.GONE);
                btnSend.setVisibility(View.VISIBLE);
                btnDel.setVisibility(View.VISIBLE);
                addToContacts.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.btn_send, R.id.detail, R.id.add_tag, R.id.btn_del, R.id.pass_button, R.id.add_to_contacts})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the chat with this doctor's plain ID as "userId" and closes this screen, so
            // going back skips it.
            case R.id.btn_send:
                Intent intent = new Intent(mContext, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", friend_doctor_id_true);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.detail:
                intent = new Intent(mContext, InformationActivity.class)
                        .putExtra("doctor_id", friend_doctor_id_true);
                startActivity(intent);
                break;
            // Passes the currently shown name and the plain ID; the edited name comes back through
            // ADDTAGACTIVITY.
            case R.id.add_tag:
                intent = new Intent(mContext, AddTagActivity.class);
                bundle = new Bundle();
                bundle.putString("name", name.getText().toString());
                bundle.putString("friend_doctor_id", friend_doctor_id_true);
                intent.putExtras(bundle);
                startActivityForResult(intent, ADDTAGACTIVITY);
                break;
            // Deletion runs only from the dialog's confirm callback; cancelling does nothing.
            case R.id.btn_del:
                DialogUtils.showDialog(mContext, "确定删除好友吗？", "确定", "取消", new DialogUtils.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        deleteFriends();
                    }

                    @Override
                    public void noListener() {


                    }
                });
                break;
            case R.id.pass_button:
                // The accept request is sent only when the screen was opened from an application
                // (tag 1) and the entity is present.
                switch (tag) {
                    case 1:
                        if (friendApplicationEntity != null) {

                            // nowtime feeds both the timestamp parameter and VKey, so both must
                            // come from this one value.
                            String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "DES_KEY_PLACEHOLDER"); // 医生ID
                            String nowtime = Time.getNowtime();
                            RetrofitSingleton.getInstance();
                            // Unlike the other requests, this one sends the application's own ID
                            // unencrypted, with "1" and three nulls as the remaining arguments.
                            Http(RetrofitSingleton.getApiService()
                                    .processingFriendApplication("APP_KEY_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, friendApplicationEntity.getId(), "1", null, null, null)
                                    .map(s -> GsonUtils.fromJson(s, Object.class)), new Subscriber<BaseBean<Object>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort(MyApp.getInstance(), "添加失败");
                                }

                                @Override
                                public void onNext(BaseBean<Object> objectBaseBean) {
                                    // On success the local entity is marked status "2" and
                                    // returned under "bean" with RESULT_OK, so the opener can
                                    // update its copy. ChatService is started before the screen
                                    // finishes.
                                    if (objectBaseBean.getCode() == 0) {
                                        ToastUtil.showShort(MyApp.getInstance(), "添加成功");
                                        Intent intent=new Intent(mContext, ChatService.class);
                                        startService(intent);
                                        friendApplicationEntity.setStatus("2");
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("bean", friendApplicationEntity);
                                        setResult(RESULT_OK, intent1);
                                        finish();
                                    } else {
                                        ToastUtil.showShort(MyApp.getInstance(), objectBaseBean.getMessage());
                                    }

                                }
                            });
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                }
                break;
            case R.id.add_to_contacts:
                String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),  "DES_KEY_PLACEHOLDER"); // 医生ID
                String nowtime = Time.getNowtime();
                RetrofitSingleton.getInstance();
                // Both the own ID and the target ID are DES-encrypted here. On success only a
                // toast appears; the screen stays open and the buttons are not changed.
                Http(RetrofitSingleton.getApiService()
                        .addFriend("APP_KEY_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, EncryptUtil.encryptDES(friend_doctor_id_true,  "DES_KEY_PLACEHOLDER"), null, null)
                        .map(s -> GsonUtils.fromJson(s, Object.class)), new Subscriber<BaseBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(mContext, "添加失败");
                    }

                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        if (objectBaseBean.getCode() == 0) {
                            ToastUtil.showShort(mContext, R.string.send_success);
                        } else {
                            ToastUtil.showShort(mContext, objectBaseBean.getMessage());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Called only from the delete dialog's confirm. It encrypts the target ID into
     * friend_doctor_id, and on code 0 it starts ChatService and closes the screen.
     */
    private void deleteFriends() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),  "DES_KEY_PLACEHOLDER"); // 医生ID

        friend_doctor_id = EncryptUtil.encryptDES(friend_doctor_id_true,  "DES_KEY_PLACEHOLDER"); // 删除好友ID
        String nowtime = Time.getNowtime();
        RetrofitSingleton.getInstance();
        Http(RetrofitSingleton.getApiService()
                .deleteFriend("APP_KEY_PLACEHOLDER", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, friend_doctor_id)
                .map(s -> GsonUtils.fromJson(s, Object.class)), new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mContext, "删除失败");
            }

            @Override
            public void onNext(BaseBean<Object> o) {
                if (o.getCode() == 0) {
                    ToastUtil.showShort(mContext, R.string.delete_success);
                    Intent intent=new Intent(mContext, ChatService.class);
                    startService(intent);
                    finish();
                } else {
                    ToastUtil.showShort(mContext, o.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so a cancelled tag edit keeps the current name; the
        // AddTagActivity result replaces it with its "name" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDTAGACTIVITY:
                    name.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

}
