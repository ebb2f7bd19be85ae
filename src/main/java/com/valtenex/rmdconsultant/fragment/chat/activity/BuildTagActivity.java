/*
 * Lets the user create a friend tag or edit an existing one. The tag name is typed into a text
 * field, and the tagged friends are shown in a vertical list. When the "tag" extra is 1,
 * onInitData fills in the name from the "tagName" extra, fetches that tag's current friends, and
 * copies them into both list and cannotTouchList. The add button opens SelectContectActivity with
 * the current list, and setData replaces list with the selected contacts from a CONTECTLIST event.
 * The save button joins list's ids, sends them with the name to setFriendTag, and closes the
 * screen on success.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.ContectInformation;
import com.valtenex.rmdconsultant.bean.DoctorListByTagBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class BuildTagActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.ev_tagname)
    EditText evTagname;
    @BindView(R.id.tv_addnumber)
    TextView tvAddNumber;
    @BindView(R.id.xrv_list)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Built over list in onInitView; every change to list in this class is followed by
     * notifyDataSetChanged so the rows match.
     */
    CommonAdapter adapter;
    /**
     * Friends currently in the tag; it is filled by the load in onInitData and rebuilt by setData,
     * and its ids are what save sends.
     */
    ArrayList<ContectInformation> list = new ArrayList<>();
    /**
     * Snapshot of the friends loaded for an existing tag, taken once after the load; it goes to
     * the picker only when the name field is disabled.
     */
    ArrayList<ContectInformation> cannotTouchList = new ArrayList<>();
    /**
     * Name the screen was opened with; it stays null for a new tag, which makes save show the
     * creation message and send no previous name.
     */
    String tagName;
    /**
     * Comma-joined friend ids, rebuilt just before each save request.
     */
    String ids = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_tag;
    }

    @Override
    protected void onInitView() {
        // Sets the text of the right-hand title view, which acts as the save button.
        right.setText("保存");
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // Each row shows the contact's name, read through getVillageName, and loads its head image
        // into image_head.
        adapter = new CommonAdapter<ContectInformation>(mContext, R.layout.item_contants, list) {
            @Override
            public void convert(ViewHolder holder, ContectInformation friend) {
                ImageView imageView = (ImageView) holder.getView(R.id.image_head);
                TextView textView = (TextView) holder.getView(R.id.tv_name);
                textView.setText(friend.getVillageName());
                ImageUtils.loadImageHeaderMan(mContext,friend.getImageHead(),imageView);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitData() {
     // Defaults to 2 when the extra is absent, so only an explicit 1 loads an existing tag; any
     // other value leaves an empty form for a new tag.
     int type =   getIntent().getIntExtra("tag",2);
      tagName =  getIntent().getStringExtra("tagName");
        if(type==1){
            evTagname.setText(tagName);
            // Puts the cursor after the prefilled name; tagName must be non-null here because
            // length() is called on it.
            evTagname.setSelection(tagName.length());
            // The doctor id is sent DES-encrypted, and one timestamp from Time.getNowtime feeds
            // both VKey.getVkey and the request, so the two match.
            String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
            String nowtime = Time.getNowtime();
            Http(RetrofitSingleton.getInstance().getApiService()
                    .getDoctorListByTag("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION,drid,"","100",tagName)
                    .map(json -> GsonUtils.fromJson(json, DoctorListByTagBean.class)), new Subscriber<BaseBean<DoctorListByTagBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed load also disables save, so a tag whose members were not loaded
                    // cannot be saved.
                    ToastUtil.showShort(MyApp.getInstance(), "加载失败");
                    right.setEnabled(false);
                }

                @Override
                public void onNext(BaseBean<DoctorListByTagBean> friendListBaseBean) {
                    // Code 0 marks success; any other code shows the server's message and leaves
                    // list unchanged.
                    if (friendListBaseBean.getCode() == 0) {

                        List<ContectInformation> conList = new ArrayList<>();
                        if(!(friendListBaseBean.getData().getFriend_list().size()==0)){
                            for (int i = 0; i < friendListBaseBean.getData().getFriend_list().size(); i++) {
                                // Each friend becomes a ContectInformation marked selected, with
                                // null as its second value, its numeric doctor id turned into a
                                // string, plus head image and sex.
                                conList.add(new ContectInformation(friendListBaseBean.getData().getFriend_list().get(i).getFriend_name(), null, friendListBaseBean.getData().getFriend_list().get(i).getHead_img_path(), true,"" + friendListBaseBean.getData().getFriend_list().get(i).getFriend_doctor_id(), friendListBaseBean.getData().getFriend_list().get(i).getSex()));
                            }
                        }

                        list.addAll(conList);
                        // Taken right after addAll, so it records the members as loaded, before
                        // any later picking changes list.
                        cannotTouchList.addAll(BuildTagActivity.this.list);
                        adapter.notifyDataSetChanged();
                    }  else {
                        ToastUtil.showShort(MyApp.getInstance(), friendListBaseBean.getMessage());
                    }


                }
            });
        }

    }

    @OnClick({R.id.tv_addnumber, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addnumber:
                Intent intent = new Intent(mContext,SelectContectActivity.class);
                Bundle bundle = new Bundle();

                // The picker receives the current members as its preselected set.
                bundle.putParcelableArrayList("select",list);
                if(!evTagname.isEnabled()){
                    //标签不可编辑 好友也不能删除
                    bundle.putParcelableArrayList("cannotTouchList",cannotTouchList);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.right_title:
                // Saving needs a non-blank name and at least one friend; if either check fails, a
                // toast is shown and nothing is sent.
                if(TextUtils.isEmpty(evTagname.getText().toString().trim())){
                    ToastUtil.showShort(mContext,"请输入标签名字");
                    return;
                }
                if(list.size()==0){
                    ToastUtil.showShort(mContext,"请选择好友");
                    return;
                }

                // Joins ids in list order, so ids 7, 12 and 30 give "7,12,30". The i == 0 branch
                // overwrites any value left from a previous save, and the size check above
                // guarantees that branch runs.
                for (int i = 0; i < list.size() ; i++) {
                 if(i==0){
                     ids = list.get(i).getId();
                 }else{
                     ids=ids+","+list.get(i).getId();
                 }
                }
                String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
                String nowtime = Time.getNowtime();
                // The last argument is the old name only when renaming. With tagName "A" and the
                // field reading "B" it sends "A"; with the field reading "A", or for a new tag
                // where tagName is null, it sends null.
                Http(RetrofitSingleton.getInstance().getApiService()
                        .setFriendTag("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION,drid,ids,evTagname.getText().toString().trim(),tagName!=null&&!evTagname.getText().toString().trim().equals(tagName)?tagName:null)
                        .map(json -> GsonUtils.fromJson(json, Object.class)), new Subscriber<BaseBean<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(mContext, "保存失败");
                    }

                    @Override
                    public void onNext(BaseBean<Object> s) {
                        if (s.getCode() == 0) {
                            // A null tagName means the screen was opened for a new tag, which
                            // selects the creation message instead of the modified one; the screen
                            // then closes.
                            ToastUtil.showShort(mContext,tagName==null?"新建成功":"修改成功");
                            finish();
                        }  else {
                            ToastUtil.showShort(mContext, s.getMessage());
                        }


                    }
                });



                break;
        }
    }

    /**
     * Takes the contact list posted under the CONTECTLIST tag and rebuilds list from only the
     * entries marked selected, dropping the previous members. An incoming list with nothing
     * selected leaves list empty, which then blocks save.
     */
    @org.simple.eventbus.Subscriber(tag="CONTECTLIST")
    public void setData(List<ContectInformation> contectList){
         list.clear();
        for (int i = 0; i <contectList.size() ; i++) {
            if(contectList.get(i).isSelect()){
             list.add(contectList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

}
