/*
 * Shows the personal-center screen: a title plus six buttons, where five open another activity and
 * the exit button starts a confirmed logout. The views are looked up in onActivityCreated, after
 * onCreateView has inflated the layout, and init must run before setListener, which uses the
 * fields init fills. Logout shows a cancelable progress dialog while the UserController sends the
 * request with the session user's id. LogoutView receives the outcome: on success it clears stored
 * state, saved login info and the session user, then opens LoginActivity and finishes the host
 * activity.
 */
package com.valtenex.rmdconsultant.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lib.state.StateStore;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.activity.AboutUsActivity;
import com.valtenex.rmdconsultant.activity.CodeActivity;
import com.valtenex.rmdconsultant.otherpart.activity.LoginActivity;
import com.valtenex.rmdconsultant.activity.ModifyPassWordActivity;
import com.valtenex.rmdconsultant.activity.PatientOrderActivity;
import com.valtenex.rmdconsultant.activity.PersonalInformationActivity;
import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.dialog.ConfirmDialog;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorLogout;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 用户中心Fragment
 */
public class AccountFragment extends BaseFragment implements OnClickListener {
    private TextView tv_title;
    private Button btn_patient_order, btn_person_info, btn_about, btn_code, btn_mod_password, btn_exit;

    /**
     * Created in onCreate and shared by the logout request and the progress-dialog cancel
     * listener, so cancelling acts on the same controller that started the request.
     */
    UserController mUserController;

    /**
     * Factory that attaches an empty arguments bundle; the fragment takes no input values.
     */
    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserController = new UserController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView returns the layout inflated in onCreateView, so the lookups in init can only
        // work from this point on.
        init();
        setListener();
    }

    /**
     * None of these fields are checked for null later, so each id must exist in fragment_account
     * or setListener fails.
     */
    private void init() {
        View view = getView();
        tv_title = (TextView) view.findViewById(R.id.title_txt); // 标题
        tv_title.setText(R.string.person_center);
        btn_patient_order = (Button) view.findViewById(R.id.btn_patient_order); // 患者订单
        btn_person_info = (Button) view.findViewById(R.id.btn_person_info); // 个人信息
        btn_about = (Button) view.findViewById(R.id.btn_about); // 关于我们
        btn_code = (Button) view.findViewById(R.id.btn_code); // 生成邀请码
        btn_mod_password =  (Button) view.findViewById(R.id.btn_mod_password); // 修改密码
        btn_exit = (Button) view.findViewById(R.id.btn_exit); // 退出登录
    }

    private void setListener() {
        btn_patient_order.setOnClickListener(this);
        btn_person_info.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_mod_password.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all six buttons and the clicked view's id picks the action; an id
        // not listed here does nothing.
        switch (v.getId()) {
            case R.id.btn_patient_order: // 患者订单
                Intent intent_patient_order = new Intent(getActivity(), PatientOrderActivity.class);
                startActivity(intent_patient_order);
                break;
            case R.id.btn_person_info: // 个人信息
                Intent intent_person_info = new Intent(getActivity(), PersonalInformationActivity.class);
                startActivity(intent_person_info);
                break;
            case R.id.btn_code: // 邀请患者
                startActivity(new Intent(getActivity(), CodeActivity.class));
                break;
            case R.id.btn_mod_password: // 修改密码
                Intent intent_modify_password = new Intent(getActivity(), ModifyPassWordActivity.class);
                startActivity(intent_modify_password);
                break;
            case R.id.btn_about: //关于我们
                Intent intent_about = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent_about);
                break;
            case R.id.btn_exit: // 退出登录
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("是否退出登录？");
                // Choosing no runs an empty listener, so no request is sent and nothing in this
                // fragment changes.
                dialog.setNegativeButton("否", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton("是", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown before the request starts; if the user cancels it, cancel is
                        // called on the controller that runs the logout request.
                        showProgressDialogCancel("退出登录中...", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mUserController.cancel();
                            }
                        });
                        // Requires a logged-in user in the session, because getUser's result is
                        // used without a null check.
                        String id = SessionManager.getInstance().getUser().getId();
                        mUserController.doctorlogout(new LogoutView(), id);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Inner, non-static class, so it can call the fragment's dialog and toast helpers and
     * getActivity.
     */
    class LogoutView extends CommonUpdateViewAsyncCallback<DoctorLogout> {
        @Override
        public void onException(IException exception) {
            // On failure the dialog is closed and the error shown, and the session is left as it
            // was, so the user is still logged in.
            dismissProgressDialog();
            exception.printStackTrace();
            showErrorToast(exception);
        }

        @Override
        public void onPostExecute(DoctorLogout data) {
            dismissProgressDialog();
            // Login state is cleared in three places before navigating, so LoginActivity starts
            // with no stored or in-memory user.
            StateStore.reset();
            AppPrefs.saveLoginInfo(null);
            SessionManager.getInstance().setUser(null);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in
            // the task, and finish then closes the host activity as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
