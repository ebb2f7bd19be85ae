/*
 * Shows the logged-in doctor's profile summary (avatar, name, hospital, department and title,
 * audit badge) from the app-wide DoctorEntity, and opens other screens when menu entries are
 * tapped. ButterKnife fills the view fields before onInitView writes the profile into them, and
 * onClick picks a screen by view id. When the personal-info screen returns RESULT_OK, onInitView
 * runs again so edited data appears. The quit entry asks for confirmation first; loginOut then
 * sends a logout request through RetrofitSingleton and, on a zero response code, hands control to
 * MyApp.token_error.
 */
package com.valtenex.rmdconsultant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.AboutUsActivity;
import com.valtenex.rmdconsultant.activity.AuthenticationActivity;
import com.valtenex.rmdconsultant.activity.MyWealthActivity2;
import com.valtenex.rmdconsultant.activity.PersonCountActivity;
import com.valtenex.rmdconsultant.activity.PersonalInforActivity;
import com.valtenex.rmdconsultant.activity.QRCodeActivity;
import com.valtenex.rmdconsultant.activity.QuxnXianActivity;
import com.valtenex.rmdconsultant.activity.SystemSettingActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.TitleLayout;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.MacUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class CenterFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleLayout titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;//用户名
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;//医院
    @BindView(R.id.tv_itro)
    TextView tvItro;//简介
    @BindView(R.id.img_head)
    ImageView imgHead;//头像
    @BindView(R.id.tv_person_infor)
    TextView tvPersonInfor;//个人资料
    @BindView(R.id.rl_person_infor)
    RelativeLayout rlPersonInfor;//个人资料
    @BindView(R.id.tv_auth)
    TextView tvAuth;//身份认证
    @BindView(R.id.iv_audit_state)
    ImageView ivAuditState;
    @BindView(R.id.tv_count)
    TextView tvCount;//预约统计
    @BindView(R.id.tv_order)
    TextView tvOrder;//预约订单
    @BindView(R.id.tv_quanxian)
    TextView tvQuanxian;//权限说明
    @BindView(R.id.tv_xitong)
    TextView tvXitong;//系统设置
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;//关于
    @BindView(R.id.tv_quit)
    TextView tvQuit;//退出应用
    @BindView(R.id.tv_my_wealth)
    TextView tvMyWealth;//我的财富
    @BindView(R.id.tv_qr_code)
    TextView tvQRcode;
    /**
     * Request code used by both profile entries and checked in onActivityResult (0xe1 = 225), so
     * changing it in only one of those places stops the profile from refreshing.
     */
    public static final int PHOTO_REQUEST_CAMERA5 = 0x00000e1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    protected void onInitView(View rootView) {

        // The cached doctor is dereferenced below without a null check, so MyApp must hold an
        // entity before this view is built.
        DoctorEntity mDoctorInforBean = MyApp.getInstance().getDoctorEntity();

        // Only the exact string "1" selects the male default header loader; any other value, null
        // included, selects the female one, and "1".equals never throws on null.
        if ("1".equals(mDoctorInforBean.getSex())) {
            ImageUtils.loadImageHeaderMan(mContext, mDoctorInforBean.getHead_img_path(), imgHead);
        } else {
            ImageUtils.loadImageHeaderWomen(mContext, mDoctorInforBean.getHead_img_path(), imgHead);
        }

       imgHead.setScaleType(ImageView.ScaleType.FIT_XY);

        tvName.setText(mDoctorInforBean.getName());

        tvHospitalName.setText(mDoctorInforBean.getPlace_name());

        // String concatenation prints "null" for a missing department or title, e.g. "科室：null
        // 职称：主任".
        tvItro.setText("科室：" + mDoctorInforBean.getDepartment_name() + "  职称：" + mDoctorInforBean.getTitle());

        // The badge is selected only when the stored value is exactly "3"; the empty default or
        // any other value clears it. Both branches set the state because this method reruns after
        // a profile edit and must overwrite the previous badge.
        String identification = SP_AppStatus.getString("identification", "");

        if (!TextUtils.isEmpty(identification) && identification.equals("3")) {
            ivAuditState.setSelected(true);
        } else {
            ivAuditState.setSelected(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onInitData() {

    }

    /**
     * Every id listed here gets a debounced listener in CenterFragment_ViewBinding that forwards
     * to this method, which then chooses the target screen from the view id.
     */
    @OnClick({R.id.tv_my_wealth, R.id.tv_person_infor, R.id.tv_auth, R.id.tv_qr_code, R.id.tv_count, R.id.tv_order, R.id.tv_quanxian, R.id.tv_xitong, R.id.tv_about_us, R.id.tv_quit, R.id.rl_person_infor})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both profile entries start PersonalInforActivity for a result, so that
            // onActivityResult can redraw the header after an edit.
            case R.id.rl_person_infor:
                Intent intent0 = new Intent(mContext, PersonalInforActivity.class);
                startActivityForResult(intent0, PHOTO_REQUEST_CAMERA5);
                break;
            case R.id.tv_my_wealth:
                Intent intent10 = new Intent(mContext, MyWealthActivity2.class);
                startActivity(intent10);
                break;
            case R.id.tv_person_infor:
                Intent intent = new Intent(mContext, PersonalInforActivity.class);
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA5);
                break;
            case R.id.tv_auth:
                Intent intent1 = new Intent(mContext, AuthenticationActivity.class);
               startActivity(intent1);
                break;
            case R.id.tv_qr_code:
                Intent intent6 = new Intent(mContext, QRCodeActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_count:
                Intent intent2 = new Intent(mContext, PersonCountActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_quanxian:
                Intent intent3 = new Intent(mContext, QuxnXianActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_xitong:
                Intent intent4 = new Intent(mContext, SystemSettingActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_about_us:
                Intent intent5 = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent5);
                break;
            case R.id.tv_quit:
                // Only the positive button calls loginOut; the negative callback does nothing.
                DialogUtils.showDialog(mContext, "退出该应用？", "好的", "暂时不要", new DialogUtils.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        loginOut();

                    }

                    @Override
                    public void noListener() {

                    }
                });
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves the header unchanged. Passing null is
        // harmless because onInitView never reads rootView.
        if (Activity.RESULT_OK == resultCode && requestCode == PHOTO_REQUEST_CAMERA5) {
            onInitView(null);
        }
    }
    /**
     * Builds the logout request from the DES-encrypted doctor id, the current time and a vkey
     * computed from that same time string, plus the device MAC address. The vkey and reqtime are
     * sent together, so they must come from the same call. The raw response string is mapped to a
     * BaseBean with GsonUtils.
     */
    private  void loginOut(){
        //请求参数
        String id = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String reqtime = Time.getNowtime();
        String vkey = VKey.getVkey(reqtime);
        Observable<BaseBean<Object>> observable3 = RetrofitSingleton.getInstance().getApiService()
                .doctorlogout("EXAMPLECORP", vkey, reqtime,
                        Constants.VERSION, id, "2", MacUtils.getMac(getActivity()))
                .<BaseBean<Object>>map(s -> GsonUtils.fromJson(s,Object.class));
         // Http subscribes this subscriber to the request. The app logs out only through onNext,
         // so the user stays logged in when the request fails.
         Http(observable3, new Subscriber<BaseBean<Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure only logs the error and shows a retry toast.
                Log.e("医生登出异常", e.toString());
                ToastUtil.showShort(getActivity(), "退出失败，请检查网络后重试");
            }

            @Override
            public void onNext(BaseBean<Object> doctorInforBean) {
                Log.e("医生登出", doctorInforBean.toString());
                // Code 0 means success and MyApp.token_error carries out the exit; for any other
                // code the server's message is shown and the session is kept.
                if (doctorInforBean.getCode() == 0) {//成功

                    MyApp.getInstance().token_error();
                } else {//失败
                    ToastUtil.showShort(getActivity(), doctorInforBean.getMessage().toString());

                }
            }
        });


    }

}
