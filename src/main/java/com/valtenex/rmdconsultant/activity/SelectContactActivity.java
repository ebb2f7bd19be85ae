/*
 * Lists the phone's contacts and lets the user add one as a friend if the number belongs to a
 * registered doctor. Once READ_CONTACTS is granted, every phone row is read into list, rows
 * matching a stored chat friend are flagged, the list is sorted, and a snapshot goes into copy.
 * The search box then filters from copy back into list, which the adapter shows. Tapping a
 * contact's button looks the number up on the server; when a doctor is found, it sends a friend
 * request with the contact name as the remark.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.TitleLayout;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ContactBean;
import com.valtenex.rmdconsultant.bean.DoctorInforBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.fragment.chat.adapter.SelectLocalContectAdapter;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.bean.ChatBean;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SelectContactActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.query)
    EditText query;

    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.title_bar)
    TitleLayout titleBar;
    /**
     * Chat users from the local database, loaded in onInitView; duiBi reads this list, so it must
     * be filled before the contacts are read.
     */
    List<ChatBean> contectList;
    /**
     * list is what the adapter displays, and the search filter rewrites it in place; copy holds
     * the full sorted set that filtering starts from, so clearing list never loses contacts.
     */
    List<ContactBean> list = new ArrayList<>();
    List<ContactBean> copy = new ArrayList<>();
    SelectLocalContectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_contact;
    }

    @Override
    protected void onInitView() {
        contectList = ChatDBManager.getInstance().getAllChatUser();
        adapter = new SelectLocalContectAdapter(mContext, list);
        lv.setAdapter(adapter);

        /**
         * 添加搜索框的监听
         */
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-sensitive substring test of the display name against the
                // box's current text; for example, typing "an" keeps "Zhang" and drops "Anna". An
                // empty box restores the full copy.
                if (s.length() > 0) {
                    list.clear();
                    for (ContactBean b : copy) {
                        if (b.getName().contains(query.getText().toString()))
                            list.add(b);
                    }
                } else {
                    list.clear();
                    list.addAll(copy);
                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnButtonClickListener(new SelectLocalContectAdapter.OnButtonClickListener() {
            @Override
            public void onItemClick(final String number, final String name) {
                // 查看此手机号是否是医生
                String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
                String nowtime = Time.getNowtime();
                Http(RetrofitSingleton.getInstance()
                        .getApiService()
                        .getDoctorListByMobileList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, number)
                        .map(new Func1<String, BaseBean<DoctorInforBean>>() {
                            @Override
                            public BaseBean<DoctorInforBean> call(String s) {
                                return GsonUtils.fromJson(s, DoctorInforBean.class);
                            }
                        }), new Subscriber<BaseBean<DoctorInforBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("根据手机号获取医生详情异常", e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<DoctorInforBean> doctorInforBean) {
                        Log.e("根据手机号获取医生详情", doctorInforBean.toString());
                        // Code 0 means the lookup succeeded. An empty doctor_list then means the
                        // number is not a doctor; otherwise only the first doctor returned is
                        // used. Any other code shows the server's message.
                        if (doctorInforBean.getCode() == 0) {
                            if (doctorInforBean.getData().getDoctor_list().size() == 0) {
                                ToastUtil.showShort(mContext, "此联系人不是医生！");
                            } else {
                                // 是医生，添加好友
                                addFriend(doctorInforBean.getData().getDoctor_list().get(0).getId(), name);

                            }
                        } else {
                            //错误信息
                            ToastUtil.showShort(MyApp.getInstance(), doctorInforBean.getMessage());
                        }
                    }
                });


            }
        });


    }

    @Override
    protected void onInitData() {
        // 获取权限
        getNumber();
    }

    /**
     * 获取权限
     */
    public void getNumber() {
        // The permission result decides the path: if granted, the contacts are read; if denied,
        // only a toast is shown and the list stays empty.
        RxPermissions.getInstance(mContext).request("android.permission.READ_CONTACTS")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean)
                            getPhoneNumberFromMobile();
                        else
                            ToastUtil.showShort(mContext, "缺少权限");
                    }
                });
    }

    public void getPhoneNumberFromMobile() {
        // Queries the phone-number table, so a contact with two numbers yields two entries with
        // the same name.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);
        // A null cursor is treated like a missing permission: the user is told and the screen
        // closes.
        if (cursor == null) {
            ToastUtil.showShort(mContext, "缺少权限");
            finish();
        } else {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                Long pid = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                ContactBean contactBean = new ContactBean(name, number);
                contactBean.setPhotoid(pid);
                // Only a positive PHOTO_ID gets a photo URI, built by appending that id to the
                // contacts content URI.
                if (pid != null && pid > 0) {
                    contactBean.setPhoto(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, pid));
                }
                list.add(contactBean);
            }
            cursor.close();
            // After all rows are read and the cursor is closed, friend flags are set and then
            // sorting runs, so the sort and the snapshot both see the flags.
            duiBi();
        }
    }

    /**
     * Marks each contact whose number equals a chat friend's stored phone number and copies that
     * friend's name onto it. The comparison is exact string equality, so "12 34" and "1234" do not
     * match. The work is contacts times chat users.
     */
    public void duiBi() {
        for (int i = 0; i < contectList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (contectList.get(i).getFriend_phoneNum().equals(list.get(j).getNumber())) {
                    list.get(j).setFriend(true);
                    list.get(j).setFriendName(contectList.get(i).getFriend_name());
                }
            }
        }
        compare();

    }

    public void compare() {
        // Sorts by first letter, with "#" after every letter, then by name within a letter; for
        // example, first letters "B", "#", "A" come out as "A", "B", "#".
        Collections.sort(list, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean lhs, ContactBean rhs) {
                if (lhs.getFirstLetter().equals(rhs.getFirstLetter())) {
                    return lhs.getName().compareTo(rhs.getName());

                } else {
                    // "#" 排在最后
                    if ("#".equals(lhs.getFirstLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getFirstLetter())) {
                        return -1;
                    } else {
                        return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
                    }
                }
            }
        });
        // copy is replaced only when contacts were found, so an empty read leaves any earlier
        // snapshot in place.
        if (list.size() != 0) {
            copy.clear();
            copy.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加好友
     */
    public void addFriend(String friend_doctor_id, final String remark) {
        // Both the caller's and the friend's doctor ids are encrypted the same way; the contact
        // name is sent as the remark and the last field is sent empty.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance()
                .getApiService()
                .addFriend("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, EncryptUtil.encryptDES(friend_doctor_id, "YOUR_KEY"), remark, "")
                .map(new Func1<String, BaseBean<Object>>() {
                    @Override
                    public BaseBean<Object> call(String s) {
                        return GsonUtils.fromJson(s, Object.class);
                    }
                }), new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("添加好友异常", e.toString());
                ToastUtil.showShort(mContext, "添加好友失败，请稍后重试");
            }

            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // Code 0 confirms the request was sent; other codes show the server message, and
                // transport failures show a retry toast from onError.
                if (objectBaseBean.getCode() == 0) {
                    ToastUtil.showShort(mContext, R.string.send_success);
                } else {
                    //错误信息
                    ToastUtil.showShort(mContext, objectBaseBean.getMessage());
                }
            }
        });
    }
}
