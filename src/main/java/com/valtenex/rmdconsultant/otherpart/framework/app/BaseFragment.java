/*
 * Fragment base whose helpers send toasts and progress dialogs through the hosting activity, and
 * do nothing when there is no suitable host.
 */
package com.valtenex.rmdconsultant.otherpart.framework.app;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

/**
 * Fragment 基类：提示与进度框交给所在的 BaseActivity_v3
 */
public abstract class BaseFragment extends Fragment {

	protected void showMsgToast(String message) {
		// Uses the application Context, so the toast still shows after the fragment is detached.
		Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	public void showErrorToast(IException e) {
		if (getActivity() != null) {
			new ExceptionHelper(getActivity()).showErrorToast(e);
		}
	}

	protected void showProgressDialogCancel(String title, DialogInterface.OnCancelListener listener) {
		// False when the fragment is detached (getActivity() returns null) or hosted by another
		// activity type, and the dialog is then skipped.
		if (getActivity() instanceof BaseActivity_v3) {
			((BaseActivity_v3) getActivity()).showProgressDialogCancel(title, listener);
		}
	}

	protected void dismissProgressDialog() {
		if (getActivity() instanceof BaseActivity_v3) {
			((BaseActivity_v3) getActivity()).dismissProgressDialog();
		}
	}
}
