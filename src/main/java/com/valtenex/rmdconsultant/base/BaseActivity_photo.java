package com.valtenex.rmdconsultant.base;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Base of the screens that upload the pictures they picked before they submit: when an upload
 * fails, dismissProgressDialogFile closes the progress dialog and says so.
 */
public abstract class BaseActivity_photo extends BaseActivity {

    /**
     * Closes the progress dialog after a picture upload failed; the toast shows only while the
     * dialog was still open.
     */
    public void dismissProgressDialogFile() {
        if (mProgressDialog != null) {
            ToastUtil.showShort(this, "图片上传失败");
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
