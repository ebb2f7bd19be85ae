/*
 * Lets the user choose which of the doctor's tags apply to one patient, with a leading "无" row
 * that means no tags. The patient comes from the intent or saved state, and the presenter fetches
 * the tag list. setDatasList merges that list with the patient's current tags to mark selections.
 * Tapping rows toggles selection so that "无" and real tags exclude each other. Saving posts the
 * chosen names joined by "$", rebuilds the patient's tag list from the reply and returns the
 * patient to the caller; adding a tag goes through TagNewBuildActivity, and the list is fetched
 * again on return.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.PatientTagListEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.presenter.TagManagementPresent;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class TagManagementActivity extends BaseActivity {

    /** 跳转患者信息详细页面 */
    public static final String KEY_PATIENT_ENTITY="patient_entity";
    /** 新增标签返回码 */
    public static  final  int TAG_NEW_BUILD=1;

    /**
     * Result code sent back with the updated patient. It has the same value, 1, as
     * TagNewBuildActivity.RESULT_CODE_BACK, which onActivityResult compares against.
     */
    public static  final  int RESULT_CODE_BACK=1;

    @BindView(R.id.txt_tag_add)
    TextView mTxtTagAdd;
    @BindView(R.id.lv_tag)
    XRecyclerView mListViewTag;
    @BindView(R.id.right_title)
    TextView    mTxtRight;
    @BindView(R.id.back)
    View mViewBack;
    /**
     * Rows shown by the adapter. After setDatasList, index 0 is always the "无" row with tag_id 0,
     * and the tap handler relies on that position.
     */
    private List<com.valtenex.rmdconsultant.bean.PatientTagEntity> mList=new ArrayList<>();
    private CommonAdapter mAdapter;
    private LinearLayoutManager             mLayoutManager;
    /** 标签的presenter*/
    private TagManagementPresent mPresent;
    /** 患者信息*/
    private PatientEntity mPatientEntity;
    /** 患者标签信息 */
    private  ArrayList<PatientTagEntity> mArrayPatientTag;
    /** 是否点击保存，点击处理 */
    private boolean mIsBackCode=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated screen keeps the patient as
        // it was last replaced rather than as first passed in. Either way the extra must hold a
        // PatientEntity, because its tag list is read right after.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity)savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
        }else {
            mPatientEntity = (PatientEntity)getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
        }
        mArrayPatientTag=mPatientEntity.getPatient_tag_list();
        // Both fields are filled before super.onCreate, so they are ready for any setup the base
        // class runs during it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the patient here lets onCreate restore a patient that onActivityResult has
        // replaced.
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case TAG_NEW_BUILD:
                // Only the new-tag screen's success result is handled. It carries the patient with
                // the added tag, so the list is fetched again to show it. mIsBackCode is set so
                // that leaving by the back button also hands that patient to the caller.
                if (resultCode==RESULT_CODE_BACK){
                    mPatientEntity=(PatientEntity)data.getSerializableExtra(KEY_PATIENT_ENTITY);
                    mArrayPatientTag=mPatientEntity.getPatient_tag_list();
                    mPresent.getPatientTagListDatas();
                    mIsBackCode=true;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_management;
    }

    @Override
    protected void onInitView() {
        mTxtRight.setText("保存");
        mPresent=new TagManagementPresent(this);
        // The list shows only what setDatasList supplies: pull-to-refresh and load-more are both
        // off.
        mListViewTag.setHasFixedSize(false);
        mListViewTag.setPullRefreshEnabled(false);
        mListViewTag.setLoadingMoreEnabled(false);
        //设置RecyclerView 布局
        mLayoutManager = new LinearLayoutManager(mContext);
        mListViewTag.setLayoutManager(mLayoutManager);
        //设置Item增加、移除动画
        mListViewTag.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        mListViewTag.addItemDecoration(new SpaceItemDecoration(3));
        // The adapter is built over mList itself, so every change is made on mList and followed by
        // notifyDataSetChanged.
        mAdapter=new CommonAdapter<com.valtenex.rmdconsultant.bean.PatientTagEntity>(mContext,R.layout.item_tag_management,mList) {
            @Override
            public void convert(ViewHolder holder, final com.valtenex.rmdconsultant.bean.PatientTagEntity data) {
                View viewTag=holder.getView(R.id.layout_tag);
                TextView txtTag= (TextView) holder.getView(R.id.txt_tag);
                ImageView imgtag=(ImageView)holder.getView(R.id.img_tag);
                txtTag.setText(data.getTag());
                // Selection is stored on the bean as tag_select 1 or 0, and the icon's selected
                // state mirrors it.
                if (data.getTag_select()==1){
                    imgtag.setSelected(true);
                }else {
                    imgtag.setSelected(false);
                }
                viewTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a selected real tag clears it, while a selected "无" stays
                        // selected. Selecting "无" clears every row after index 0, and selecting a
                        // real tag clears index 0. E.g. with "无" selected, tapping A leaves only A
                        // selected; tapping "无" then leaves only "无".
                        if (data!=null){
                            if (data.getTag_select()==1){//如果选中了
                                if (data.getTag_id()!=0){//如果不是无，则取消选中，无保持选中
                                    data.setTag_select(0);
                                }
                            }else {//没有选中
                                if (data.getTag_id()==0){//如果是无，其他全部反选
                                    for (int i = 1; i < mList.size(); i++) {
                                        com.valtenex.rmdconsultant.bean.PatientTagEntity data = mList.get(i);
                                        data.setTag_select(0);
                                    }
                                }else {//如果不是 反选无
                                    mList.get(0).setTag_select(0);
                                }
                                data.setTag_select(1);
                            }
                        }
                        // All rows are refreshed, since one tap can change several of them.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        mListViewTag.setAdapter(mAdapter);

    }

    @Override
    protected void onInitData() {

        mPresent.getPatientTagListDatas();
    }

    /**
     * 外部控制刷新数据
     * @param tag_list
     */
    public void setDatasList(List<com.valtenex.rmdconsultant.bean.PatientTagEntity> tag_list) {

        // The rows are rebuilt from scratch: a fresh "无" entry at index 0, then tag_list in its
        // given order.
        mList.clear();
        com.valtenex.rmdconsultant.bean.PatientTagEntity patientTagInfo=new com.valtenex.rmdconsultant.bean.PatientTagEntity();
        //设置id
        patientTagInfo.setTag_id(0);
        patientTagInfo.setDoctor_id(0);
        patientTagInfo.setPatient_id(0);
        patientTagInfo.setTag_select(0);
        patientTagInfo.setTag("无");
        mList.add(patientTagInfo);
        mList.addAll(tag_list);
        // isFirst ends up true only when at least one real tag matched one of the patient's tags.
        boolean isFirst=false;
        if (mArrayPatientTag!=null){
            // Matching is by tag name, not id, and the "无" row is never matched. E.g. tag_list [A,
            // B] with patient tags [B] gives rows [无, A, B] with only B selected.
            for (com.valtenex.rmdconsultant.bean.PatientTagEntity data : mList) {
                data.setTag_select(0);
                for (PatientTagEntity entity : mArrayPatientTag) {
                    if (entity.getTag().equals(data.getTag())&&data.getTag_id()!=0){
                        data.setTag_select(1);
                        isFirst=true;
                        break;
                    }
                }
            }
        }
        // When mArrayPatientTag is null, or none of its names appear in tag_list, "无" is selected
        // instead.
        if (!isFirst){
            mList.get(0).setTag_select(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.txt_tag_add, R.id.right_title,R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The current patient goes along so the new-tag screen can append to its existing
            // tags; the reply arrives in onActivityResult.
            case R.id.txt_tag_add://新增标签
                Intent intent = new Intent(this, TagNewBuildActivity.class);
                intent.putExtra(TagNewBuildActivity.KEY_PATIENT_ENTITY,mPatientEntity);
                startActivityForResult(intent,TAG_NEW_BUILD);
                break;
            case R.id.back:
                // A result is set only after a new tag has changed the patient; otherwise the
                // caller gets the default result with no extra.
                if (mIsBackCode){
                    Intent intentBack = new Intent();
                    intentBack.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                    this.setResult(RESULT_CODE_BACK, intentBack);
                }
                super.finish();
                break;
            case R.id.right_title://保存
                // Both ids are DES-encrypted before they go into the request.
                String doctor_id= EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
                String patient_id=EncryptUtil.encryptDES(mPatientEntity.getPatientId(),"YOUR_DES_KEY");

                String tag_list="";
                // Only selected real tags are collected; the "无" row is never sent.
                List<com.valtenex.rmdconsultant.bean.PatientTagEntity> listTemp=new ArrayList<>();
                if (mList!=null){
                    for (com.valtenex.rmdconsultant.bean.PatientTagEntity entity : mList) {
                        if (entity.getTag_select()==1&&entity.getTag_id()!=0){
                            listTemp.add(entity);
                        }
                    }
                }
                // Names are joined with "$". E.g. A and C selected gives "A$C", and with only "无"
                // selected the string stays empty.
                if (listTemp!=null&&listTemp.size()>0){
                    for (int i = 0; i <listTemp.size() ; i++) {
                        com.valtenex.rmdconsultant.bean.PatientTagEntity entity=listTemp.get(i);
                        if (i==0){
                            tag_list=entity.getTag();
                        }else {
                            tag_list=tag_list+"$"+entity.getTag();
                        }
                    }
                }

                // One timestamp is read and passed both raw and through VKey.getVkey.
                String nowtime= Time.getNowtime();
                Http(RetrofitSingleton.getInstance().getApiService().setPatientTag("YOUR_APP_ID",VKey.getVkey(nowtime),nowtime,Constants.VERSION,
                        doctor_id,patient_id,tag_list).map(new Func1<String, BaseBean>() {
                    @Override
                    public BaseBean call(String json) {
                        return GsonUtils.fromJson(json,PatientTagListEntity.class);
                    }
                }), new Subscriber<BaseBean<PatientTagListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(MyApp.getInstance(), "保存失败，请重试");
                    }
                    @Override
                    public void onNext(BaseBean<PatientTagListEntity> patientBaseBean) {

                        // Code 0 counts as success. Any other code shows the server's message, and
                        // the screen stays open.
                        if (patientBaseBean.getCode() == 0) {

                            PatientTagListEntity listEntity = patientBaseBean.getData();
                            List<com.valtenex.rmdconsultant.bean.PatientTagEntity> listEntityTag = listEntity.getTag_list();
                            // When the patient had no tag list, a new one is attached to it, so
                            // the list filled below is the one the caller receives inside
                            // mPatientEntity.
                            if (mArrayPatientTag==null){
                                mArrayPatientTag=new ArrayList<PatientTagEntity>();
                                mPatientEntity.setPatient_tag_list(mArrayPatientTag);
                            }
                            mArrayPatientTag.clear();

                            // A missing or empty tag_list in the reply leaves the patient with no
                            // tags.
                            if (patientBaseBean.getData().getTag_list()==null||patientBaseBean.getData().getTag_list().size()<=0){
                                //删除了所有标签
                            }else {
                                // Numeric ids from the reply are converted to strings for the
                                // other PatientTagEntity type that the patient holds.
                                for (com.valtenex.rmdconsultant.bean.PatientTagEntity entity : patientBaseBean.getData().getTag_list()) {
                                    PatientTagEntity patientTagInfo = new PatientTagEntity();
                                    //设置id
                                    patientTagInfo.setTag_id(String.valueOf(entity.getTag_id()));
                                    patientTagInfo.setPatient_id(String.valueOf(entity.getPatient_id()));
                                    patientTagInfo.setDoctor_id(String.valueOf(entity.getDoctor_id()));
                                    patientTagInfo.setTag(entity.getTag());
                                    mArrayPatientTag.add(patientTagInfo);
                                }
                            }
                            mIsBackCode=true;
                            //数据返回到前面界面
                            Intent intentBack = new Intent();
                            intentBack.putExtra(KEY_PATIENT_ENTITY, mPatientEntity);
                            setResult(RESULT_CODE_BACK, intentBack);
                            finish();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), patientBaseBean.getMessage());
                        }

                    }
                });

                break;
        }
    }


}
