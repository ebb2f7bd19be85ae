/*
 * Loads the doctor's patient tag list and passes it to TagManagementActivity.setDatasList. The
 * doctor id is DES-encrypted before sending. The vkey and timestamp come from a single
 * Time.getNowtime() call.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.activity.TagManagementActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.PatientTagListEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class TagManagementPresent extends BasePresenter {

    /**
     * Screen that runs the request through its Http helper and receives the tag list.
     */
    private TagManagementActivity mActivity;

    public TagManagementPresent(TagManagementActivity activity) {
        mActivity = activity;
    }

    public void getPatientTagListDatas() {
        String drId = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");

        String ts = Time.getNowtime();
        mActivity.Http(api.getPatientTagList("ACMEAPP",
                        VKey.getVkey(ts),
                        ts,
                        Constants.VERSION,
                        drId)
                        .map(json -> GsonUtils.fromJson(json, PatientTagListEntity.class)),
                new Subscriber<BaseBean<PatientTagListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows a fixed "failed to get tags" toast and
                        // leaves the screen's list as it was.
                        ToastUtil.showShort(MyApp.getInstance(), "获取标签失败");
                    }

                    @Override
                    public void onNext(BaseBean<PatientTagListEntity> baseBean) {
                        if (baseBean.getCode() == 0) {
                            // getData() is used without a null check, so a code-0 reply must carry
                            // a data object, or a NullPointerException follows.
                            mActivity.setDatasList(baseBean.getData().getTag_list());

                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), baseBean.getMessage());
                        }
                    }
                });
    }
}
