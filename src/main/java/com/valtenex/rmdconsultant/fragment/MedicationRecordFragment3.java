/*
 * Shows a patient's medication record beneath a medicine application under review, reusing the
 * inherited list, message box and send button. newInstance stores the patient id and the
 * application in the arguments. onCreate reads the application back from the saved state or the
 * arguments, and onSaveInstanceState writes it out again. onActivityCreated then picks review mode
 * (send becomes "agree" and a "disagree" button appears) or read-only mode. loadMedicineList seeds
 * the inherited package list from the application, and both decisions end in
 * reviewUserApplyMedicine, which posts the result through the inherited submitSubscriber.
 */
package com.valtenex.rmdconsultant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.UserApplyMedicineEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 用药申请审核：患者的用药记录，其上是申请的药品。待审核的申请可添加药品（药品名称选择的结果经所在的
 * MedicineApplyAuditActivity 转回本页）、更换包装或删除，再同意（按清单开处方）或不同意；审核成功后所在页面
 * 以结果 1 关闭，列表据此刷新。
 */
public class MedicationRecordFragment3 extends MedicationRecordFragment2 {

    /**
     * The application being reviewed. When it is null the page stays read-only and the medicine
     * list starts empty.
     */
    private UserApplyMedicineEntity mUserApplyMedicineInfo;

    /**
     * Stores the patient id under "user_id" and the application under "user_apply_medicine_info",
     * the key that onCreate and onSaveInstanceState also use.
     */
    public static MedicationRecordFragment3 newInstance(String patientId, UserApplyMedicineEntity userApplyMedicineInfo) {
        MedicationRecordFragment3 fragment = new MedicationRecordFragment3();
        Bundle args = new Bundle();
        args.putSerializable("user_id", patientId);
        args.putSerializable("user_apply_medicine_info", userApplyMedicineInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the application comes from the bundle that onSaveInstanceState filled,
        // not from the original arguments. Both use the same key.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        mUserApplyMedicineInfo = (UserApplyMedicineEntity) args.getSerializable("user_apply_medicine_info");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user_apply_medicine_info", mUserApplyMedicineInfo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is only available here because onActivityCreated runs after onCreateView has
        // returned the layout.
        Button btnNotUse = (Button) getView().findViewById(R.id.btn_not_use);
        // Only review status "1" allows a decision. Any other status, or a missing application,
        // falls through to the read-only branch.
        if (mUserApplyMedicineInfo != null && "1".equals(mUserApplyMedicineInfo.getReview_stauts())) {
            btnSend.setText("同意");
            btnNotUse.setVisibility(View.VISIBLE);
            btnNotUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showDialog(mContext, "确认不同意延续用药申请？", "确认", "再想想", new DialogUtils.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            // Status 2 rejects the application, and reviewUserApplyMedicine then
                            // sends "[]" in place of a prescription.
                            reviewUserApplyMedicine(2);//拒绝
                        }

                        @Override
                        public void noListener() {
                        }
                    });
                }
            });
        } else {
            //已审核的申请只能查看
            tvAddOther.setVisibility(View.GONE);
            etMessage.setVisibility(View.GONE);
            btnSend.setVisibility(View.GONE);
        }
    }

    /**
     * 药品清单的初始内容：申请的药品
     */
    @Override
    protected void loadMedicineList() {
        // Clearing first means a repeated load does not double the list. A null application or a
        // null medicine list leaves the list empty.
        mMedicinePackageList.clear();
        if (mUserApplyMedicineInfo != null && mUserApplyMedicineInfo.getUserapplymedicinelist() != null) {
            mMedicinePackageList.addAll(mUserApplyMedicineInfo.getUserapplymedicinelist());
        }
    }

    /**
     * 同意：按本次的药品清单开处方
     */
    @Override
    protected void sendMedicineList() {
        // Agreeing needs at least one medicine, since the current list becomes the prescription.
        if (mMedicinePackageList.isEmpty()) {
            ToastUtil.showShort(mContext, "请先添加药物清单！");
            return;
        }
        DialogUtils.showDialog(mContext, "确认同意延续用药申请？", "同意", "取消", new DialogUtils.OnClickYesListener() {
            @Override
            public void yesListener() {
                reviewUserApplyMedicine(1);//同意
            }

            @Override
            public void noListener() {
            }
        });
    }

    /**
     * Posts the doctor id, the application id, the status (1 agree, 2 reject), the trimmed message
     * and, only when agreeing, prescriptionJson() built from the current list. The key is computed
     * from the same timestamp that is sent with it, so both must come from this single
     * Time.getNowtime() call.
     */
    private void reviewUserApplyMedicine(int review_status) {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService()
                        .reviewuserapplymedicine("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION,
                                String.valueOf(drid), String.valueOf(mUserApplyMedicineInfo.getId()),
                                String.valueOf(review_status), etMessage.getText().toString().trim(),
                                review_status == 1 ? prescriptionJson() : "[]"),
                submitSubscriber());
    }
}
