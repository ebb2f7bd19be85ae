/*
 * Lets the signed-in doctor change their password. onClick checks the old, new and confirmation
 * fields in that order, and stops at the first failure with a toast. When all three pass, it sends
 * the doctor's session id with the old and new passwords to UserController. ModifyPwdUpdateView
 * shows the outcome and closes the screen on success, and onDestroy cancels the controller's work.
 */
package com.valtenex.rmdconsultant.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.otherpart.entity.ModifyPassword;

import java.util.regex.Pattern;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * 修改密码
 */
public class ModifyPassWordActivity extends BaseActivity implements android.view.View.OnClickListener{
	private UserController mUserController;
	private EditText edit_old_pwd,edit_new_pwd,edit_again_pwd;
	private Button btn_pwd;
	private TextView title_txt;
	private ImageButton title_back;
	/**
	 * Allows letters, digits and underscore, at least six of them, with no upper limit in the
	 * pattern.
	 */
	private String MATCHES = "^[0-9a-zA-Z_]{6,}$";

	private void init(){
		title_txt = (TextView)findViewById(R.id.title_txt);
		title_back = (ImageButton)findViewById(R.id.title_back);
		title_txt.setText(R.string.pwd);
		title_back.setVisibility(View.VISIBLE);
		edit_old_pwd = (EditText)findViewById(R.id.edit_old_pwd);
		edit_new_pwd = (EditText)findViewById(R.id.edit_new_pwd);
		edit_again_pwd = (EditText)findViewById(R.id.edit_again_pwd);
		btn_pwd = (Button)findViewById(R.id.btn_pwd);
	}
	private void setListener(){
		btn_pwd.setOnClickListener(this);
		title_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_pwd:
			// Input is trimmed before the checks, so leading or trailing spaces are neither
			// counted nor sent.
			String old_pwd = edit_old_pwd.getText().toString().trim();
			if(TextUtils.isEmpty(old_pwd)){
				showMsgToast("请填写原密码");
				return;
			}else if(!Pattern.matches(MATCHES, old_pwd)){
				showMsgToast("请输入6至24位的新密码");
				return;
			}
			String new_pwd = edit_new_pwd.getText().toString().trim();
			if(TextUtils.isEmpty(new_pwd)){
				showMsgToast("请填写新密码");
				return;
			}else if(!Pattern.matches(MATCHES, new_pwd)){
				showMsgToast("请输入6至24位的新密码");
				return;
			}
			String again_pwd = edit_again_pwd.getText().toString().trim();
			if(TextUtils.isEmpty(again_pwd)){
				showMsgToast("请确认新密码");
				return;
			}else if(!Pattern.matches(MATCHES, again_pwd)){
				showMsgToast("请输入6至24位的新密码");
				return;
			}
			
			// The two new entries are compared only after each has passed the pattern check.
			if(!again_pwd.equals(new_pwd)){
				showMsgToast("两次密码输入不一致");
				return;
			}
			// The account id comes from the session doctor, so a doctor must be signed in when
			// this runs.
			String userid = SessionManager.getInstance().getDoctor().getId() ;
			mUserController.modifyPassword(new ModifyPwdUpdateView(),userid,old_pwd, new_pwd);
			break;
		case R.id.title_back:
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		init();
		setListener();
		// Created after the listeners are attached; only a button press uses it, so it is ready
		// before any click.
		mUserController = new UserController();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling on destroy stops pending work from running its callback after the screen is
		// gone.
		mUserController.cancel();
	}

	class ModifyPwdUpdateView extends CommonUpdateViewAsyncCallback<ModifyPassword> {
	    
	    @Override
	    public void onException(IException exception) {
	        ModifyPassWordActivity.this.dismissProgressDialog();
	        exception.printStackTrace();
	        ModifyPassWordActivity.this.showErrorToast(exception);
	    }

	    @Override
	    public void onPostExecute(ModifyPassword update) {
	        // Success shows a toast and closes the screen; a failure leaves the fields in place so
	        // the user can correct them and retry.
	        ModifyPassWordActivity.this.dismissProgressDialog();
	        ModifyPassWordActivity.this.showMsgToast("修改密码成功");
	        ModifyPassWordActivity.this.finish();
	    }
	}
}
