/*
 * Keeps one list, mMedicinePackageList, which the list adapter holds by reference. Loading
 * replaces its contents, a name pick appends a row, a package pick overwrites the row stored in
 * mReplacePosition, and a delete tap removes a row by position; each change is followed by
 * notifyDataSetChanged. The patient and consult ids come from the arguments or from the saved
 * state. Sending turns each row into a prescription entry, serialises the entries with Gson and
 * posts them with the trimmed remark. The JSON reply then decides whether the host activity
 * closes.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.MedicineAdviseActivity;
import com.valtenex.rmdconsultant.activity.MedicineSelectNameActivity;
import com.valtenex.rmdconsultant.activity.MedicineSelectPackageActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.UserMedicinePackageBean;
import com.valtenex.rmdconsultant.otherpart.entity.MedicinePrescriptionEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 用药建议：患者的用药记录，其上是医生本次问诊给出的药品清单。清单先取医生给该患者的上一张处方；
 * “添加其他药品”打开药品名称选择（结果经所在的 MedicineAdviseActivity 转回本页），每行可更换包装或删除，
 * “发送”把清单和备注作为处方提交，成功后所在页面以结果 1 关闭。
 */
public class MedicationRecordFragment2 extends MedicationRecordFragment {

    /**
     * 跳转到选择药包（本页自己发起，结果直接回到本页）
     */
    public static final int INTO_MEDI_SELECT_PACKAGE = 1005;

    /**
     * These four fields are filled by MedicationRecordFragment2_ViewBinding, which assigns them
     * directly. For that they must not be private, and they are null until binding has run.
     */
    @BindView(R.id.lv_drug)
    MyListView lvDrug;
    @BindView(R.id.tv_add_other)
    TextView tvAddOther;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * mPatientId starts as "" but is replaced in onCreate. If user_id is absent it becomes null,
     * and String.valueOf then sends the text "null".
     */
    protected String mPatientId = "";
    /**
     * mConsultId is read with a default of "", so a missing consult_id gives an empty string, not
     * null.
     */
    private String mConsultId = "";

    /**
     * 本次的药品清单；适配器持有同一个列表对象
     */
    protected List<UserMedicinePackageEntity> mMedicinePackageList = new ArrayList<>();
    /**
     * The adapter is created in setDrugListInfo. Every notifyDataSetChanged in this class goes
     * through this field.
     */
    private CommonAdapter<UserMedicinePackageEntity> mMedicineListAdapter;
    /**
     * 正在更换包装的行
     */
    private int mReplacePosition = -1;

    /**
     * The patient id is written with putSerializable and the consult id with putString. onCreate
     * reads them back the same way under the same two keys.
     */
    public static MedicationRecordFragment2 newInstance(String patientId, String consultId) {
        MedicationRecordFragment2 fragment = new MedicationRecordFragment2();
        Bundle args = new Bundle();
        args.putSerializable("user_id", patientId);
        args.putString("consult_id", consultId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medication_record2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved bundle replaces the arguments. Both carry user_id and
        // consult_id, written by newInstance or onSaveInstanceState.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        mPatientId = (String) args.getSerializable("user_id");
        mConsultId = args.getString("consult_id", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user_id", mPatientId);
        outState.putString("consult_id", mConsultId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reply handler in loadMedicineList calls the adapter. So the reply must be delivered
        // after setDrugListInfo, on the next line, has created it.
        loadMedicineList();
        setDrugListInfo();
        tvAddOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //药品选名称，结果回到所在页面，再转给本页
                Intent intent = new Intent(getActivity(), MedicineSelectNameActivity.class);
                // It is started from the activity, not the fragment, so the request code reaches
                // the activity unchanged as INTO_MEDI_SELECT_NAME. onActivityResult below matches
                // that plain value once the activity forwards the result.
                getActivity().startActivityForResult(intent, MedicineAdviseActivity.INTO_MEDI_SELECT_NAME);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_no_move);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMedicineList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pick screens return the chosen package under medicine_package_info. A cancelled
        // pick, with no Intent or no extra, ends here without touching the list.
        UserMedicinePackageEntity picked = data == null ? null
                : (UserMedicinePackageEntity) data.getSerializableExtra("medicine_package_info");
        if (picked == null) {
            return;
        }
        if (requestCode == MedicineAdviseActivity.INTO_MEDI_SELECT_NAME
                && resultCode == MedicineSelectNameActivity.RESULT_BACK_BUY_CONSULT) {
            // A name pick adds a row at the end: a list of 2 becomes 3.
            mMedicinePackageList.add(picked);
            mMedicineListAdapter.notifyDataSetChanged();
        } else if (requestCode == INTO_MEDI_SELECT_PACKAGE
                && resultCode == MedicineSelectPackageActivity.RESULT_BACK_SELECT_OK
                && mReplacePosition >= 0 && mReplacePosition < mMedicinePackageList.size()) {
            // This is reached only when mReplacePosition is within 0..size-1. With 3 rows and
            // index 2, row 2 is overwritten. If rows were deleted so that size dropped to 2, the
            // result is ignored.
            mMedicinePackageList.set(mReplacePosition, picked);
            mMedicineListAdapter.notifyDataSetChanged();
        }
    }

    private void setDrugListInfo() {
        // The adapter gets mMedicinePackageList itself, so clearing, adding, setting or removing
        // on that list shows up after notifyDataSetChanged.
        mMedicineListAdapter = new CommonAdapter<UserMedicinePackageEntity>(getActivity(), R.layout.item_drug_buy, mMedicinePackageList) {
            @Override
            public void convert(ViewHolder holder, final UserMedicinePackageEntity bean, final int postion) {
                super.convert(holder, bean, postion);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_spec = holder.getView(R.id.tv_spec);
                TextView tv_replace = holder.getView(R.id.tv_replace);
                TextView tv_delete = holder.getView(R.id.tv_delete);
                tv_name.setText(bean.getMedicineName());
                // With a package chosen, the row reads the package name, " x" and the amount; for
                // example "box" with amount "2" shows "box x2". Without a package, only the spec
                // name is shown.
                if (!TextUtils.isEmpty(bean.getMedicinePackageName())) {
                    tv_spec.setText(bean.getMedicinePackageName() + " x" + bean.getAmount());
                } else {
                    tv_spec.setText(bean.getMedicineSpecName());
                }
                tv_replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index is stored because the result arrives later in
                        // onActivityResult, which needs it to know which row to overwrite.
                        mReplacePosition = postion;
                        Intent intent = new Intent(getActivity(), MedicineSelectPackageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("medicine_package_info", bean);
                        intent.putExtras(bundle);
                        // This one starts from the fragment itself, so the result with
                        // INTO_MEDI_SELECT_PACKAGE comes straight back to this fragment.
                        startActivityForResult(intent, INTO_MEDI_SELECT_PACKAGE);
                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // postion is the index captured when this row view was last bound.
                        // Removing shifts the later rows up, and notifyDataSetChanged rebinds them
                        // so their listeners capture the new indexes.
                        mMedicinePackageList.remove(postion);
                        mMedicineListAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lvDrug.setAdapter(mMedicineListAdapter);
    }

    /**
     * 药品清单的初始内容：医生给该患者的上一张处方
     */
    protected void loadMedicineList() {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService()
                        .getUserPrescriptionListByMedicine("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                                String.valueOf(drid), String.valueOf(mPatientId))
                        .map(s -> GsonUtils.fromJson(s, UserMedicinePackageBean.class)),
                new Subscriber<BaseBean<UserMedicinePackageBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request only a toast is shown, and the list keeps whatever
                        // it held.
                        ToastUtil.showShort(mContext, R.string.oper_error_request);
                    }

                    @Override
                    public void onNext(BaseBean<UserMedicinePackageBean> bean) {
                        // Only a reply with code 0 and a non-null list replaces the rows, and an
                        // empty list from the server clears them. Any other reply leaves the
                        // current rows as they are.
                        if (bean.getCode() == 0 && bean.getData().getUsermedicinepackagelist() != null) {
                            mMedicinePackageList.clear();
                            mMedicinePackageList.addAll(bean.getData().getUsermedicinepackagelist());
                            mMedicineListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 发送本次的药品清单和备注
     */
    protected void sendMedicineList() {
        // An empty list is never posted; the user is asked to add medicines first.
        if (mMedicinePackageList.isEmpty()) {
            ToastUtil.showShort(mContext, "请先添加药物清单！");
            return;
        }
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        // The remark is trimmed, so one made only of spaces is sent as an empty string. The
        // medicine list goes as the JSON text built by prescriptionJson.
        Http(RetrofitSingleton.getInstance().getApiService()
                        .setUserPrescriptionByConsult("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                                String.valueOf(drid), String.valueOf(mPatientId), mConsultId,
                                etMessage.getText().toString().trim(), prescriptionJson()),
                submitSubscriber());
    }

    /** 提交的回复：请求失败提示操作失败，否则交给 finishOnSuccess。 */
    protected Subscriber<String> submitSubscriber() {
        // onNext gets the raw reply text and passes it on unparsed. Both this method and
        // finishOnSuccess are protected, so each can be overridden on its own.
        return new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mContext, "操作失败");
            }

            @Override
            public void onNext(String s) {
                finishOnSuccess(s);
            }
        };
    }

    /**
     * 提示服务器回复里的信息（解析不了时提示操作失败）；成功时所在页面以结果 1 关闭，打开它的页面据此刷新。
     */
    protected void finishOnSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The server's message is shown for any reply that parses, success or not. A reply
            // without message or code throws JSONException and ends in the generic failure toast.
            ToastUtil.showShort(mContext, jsonObject.getString("message"));
            if (jsonObject.getInt("code") == 0) {
                // The result is set before finish so that it is delivered when the activity
                // closes.
                getActivity().setResult(1);
                getActivity().finish();
            }
        } catch (JSONException e) {
            ToastUtil.showShort(mContext, "操作失败");
        }
    }

    /**
     * 药品清单按处方药品（MedicinePrescriptionEntity）的字段转成 JSON
     */
    protected String prescriptionJson() {
        List<MedicinePrescriptionEntity> list = new ArrayList<>();
        for (UserMedicinePackageEntity item : mMedicinePackageList) {
            MedicinePrescriptionEntity entity = new MedicinePrescriptionEntity();
            // Every entry gets an empty id and IsSelect 1, whatever the row held.
            entity.setId("");
            entity.setMedicineId(item.getMedicineId());
            entity.setMedicineName(item.getMedicineName());
            entity.setMedicineCommonId(item.getMedicineCommonId());
            entity.setMedicineCommonName(item.getMedicineCommonName());
            entity.setMedicineSpecId(item.getMedicineSpecId());
            entity.setMedicineSpecName(item.getMedicineSpecName());
            entity.setMedicinePackageId(item.getMedicinePackageId());
            entity.setMedicinePackageName(item.getMedicinePackageName());
            entity.setIsSelect(1);
            // The amount is copied only when it is non-empty; otherwise it is left unset on the
            // entry.
            if (!TextUtils.isEmpty(item.getAmount())) {
                entity.setMedicineAmount(item.getAmount());
            }
            list.add(entity);
        }
        // A new Gson writes the list as a JSON array, one object per row, in the list's order.
        return new Gson().toJson(list);
    }
}
