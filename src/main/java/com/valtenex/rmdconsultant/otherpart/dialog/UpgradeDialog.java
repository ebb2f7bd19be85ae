/*
 * Offers an app upgrade in a dialog and, on request, downloads the new APK through DownloadManager
 * and installs it. setVersion must be called before the dialog is shown, since onCreate and
 * getSubpath read the latest version from it, and it also decides whether the update is mandatory.
 * The constructor registers a DownloadReceiver on the application context, and downloadApk
 * enqueues the file and records its id. On the matching completion broadcast, the receiver calls
 * installAPK, which checks the package name and signatures against the installed app before
 * starting the installer.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.CkApplication;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.GetVersion;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.framework.util.PhoneStateUtil;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;

import java.io.File;
import java.util.Arrays;

public class UpgradeDialog extends Dialog {
    private android.view.View.OnClickListener leftbtnClickListener = null;
    private android.view.View.OnClickListener rightbtnClickListener = null;
    /**
     * Registered in the constructor and unregistered only by recycle, which runs on the left
     * button and inside installAPK.
     */
    private DownloadReceiver receiver;
    /**
     * Id returned by enqueue; the receiver ignores completions for any other id, and -1 means
     * nothing has been enqueued.
     */
    private long downloadId = -1;
    /**
     * Set only by setVersion. When true, the left button exits the app and the right button sends
     * the user home before calling its listener.
     */
    private boolean isMustUpdate = false;
    private Context context;
    private GetVersion version;

    public UpgradeDialog(Context context) {
        super(context, R.style.out_dialog);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //注册接收下载完成的广播
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receiver sits on the application context, so it keeps receiving after the dialog is
        // dismissed; ACTION_NOTIFICATION_CLICKED is registered, but onReceive acts only on
        // completion.
        BaseApplication.getContext().registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_simple);
        /**
         * 获得屏幕尺寸
         */
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        /**
         * 获得窗口属性
         */
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        /**
         * 设置窗口宽度
         */
        lp.width = (int) (dm.widthPixels * 0.8);
        // The width is 80% of the screen, for example 864 px on a display 1080 px wide; the
        // changed attributes take effect only once they are set back on the window.
        this.getWindow().setAttributes(lp);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        TextView txtContent = (TextView) findViewById(R.id.txt_content);
        Button btnLeft = (Button) findViewById(R.id.btn_left);
        Button btnRight = (Button) findViewById(R.id.btn_right);
        txtTitle.setVisibility(View.GONE);
        // Needs setVersion to have been called with a non-null version entity before the dialog is
        // shown.
        txtContent.setText("发现新版本：v" + version.getVersionEntity().getLast_version());
        if (isMustUpdate) {
            btnLeft.setText("退出应用");
        } else {
            btnLeft.setText("取消");
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left button: the dialog closes, the receiver is unregistered, and a mandatory
                // update also exits the app.
                dismiss();
                recycle();
                if (isMustUpdate) {
                    CkApplication.exitApp();
                }
                if (leftbtnClickListener != null) {
                    leftbtnClickListener.onClick(v);
                }
            }
        });
        btnRight.setText("立即更新");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver is not unregistered here, because a download started afterwards
                // still needs its completion broadcast to trigger installation.
                dismiss();
                if (isMustUpdate) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    context.startActivity(intent);
                }
                if (rightbtnClickListener != null) {
                    rightbtnClickListener.onClick(v);
                }
            }
        });
    }

    public UpgradeDialog setVersion(GetVersion version) {
        this.version = version;
        if (version != null && version.getVersionEntity() != null) {
            String latest = version.getVersionEntity().getLast_version();
            String min = version.getVersionEntity().getMin_version();
            // isMustUpdate becomes true only when Version.versionCmp on the minimum version
            // returns -1. Both other branches leave it false, so a newer latest version alone
            // still gives an optional update. If version or its entity is null, the flag keeps its
            // previous value.
            if (Version.versionCmp(min) == -1) {
                isMustUpdate = true;
            } else if (Version.versionCmp(latest) == -1) {
                isMustUpdate = false;
            } else {
                isMustUpdate = false;
            }
        }
        return this;
    }

    public UpgradeDialog setLeftbtnClick(android.view.View.OnClickListener leftbtnClickListener) {
        this.leftbtnClickListener = leftbtnClickListener;
        return this;
    }

    public UpgradeDialog setRightbtnClick(android.view.View.OnClickListener rightbtnClickListener) {
        this.rightbtnClickListener = rightbtnClickListener;
        return this;
    }

    /**
     * 下载新版本
     */
    public void downloadApk(String apkUrl) {
        Context context = BaseApplication.getContext();
        // Without ready external storage nothing is enqueued, and a mandatory update exits the app
        // because it cannot proceed.
        if (!PhoneStateUtil.extStorageReady()) {
            showMsgToast(context.getString(R.string.no_sd_card));
            Toast.makeText(context, context.getString(R.string.no_sd_card),
                    Toast.LENGTH_SHORT).show();
            if (isMustUpdate) {
                CkApplication.exitApp();
            }
            return;
        }
        // The SP_AppStatus flag stops a second download from being enqueued while one is marked as
        // in progress.
        if (!SP_AppStatus.isDownloading()) {
            //设置状态为正在下载
            SP_AppStatus.setDownloading(true);
            DownloadManager mgr = (DownloadManager) BaseApplication.getContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            //构造下载请求
            DownloadManager.Request down = new DownloadManager.Request(
                    Uri.parse(apkUrl));
            //设置允许使用的网络类型，这里是移动网络和wifi都可以
            down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);
            // getSubpath gives the same file name here and in installAPK, so the request and the
            // installer refer to the same file under the public "rmdconsultant" directory.
            String subPath = getSubpath();
            down.setTitle("风湿专家");
            //设置下载到外部的公用目录中
            down.setDestinationInExternalPublicDir("rmdconsultant", subPath);
            //下载的目标文件
            File desFile = new File(Environment.getExternalStoragePublicDirectory("rmdconsultant"),
                    subPath);
            Loger.i(desFile.toString());
            // A file left under the same name by an earlier download is deleted before the new
            // request is enqueued.
            if (desFile.exists()) {//删除旧文件
                desFile.delete();
            }
            //加入下载队列
            downloadId = mgr.enqueue(down);

            showMsgToast("正在下载,请稍候...");
        }
        SP_AppStatus.setDownloading(false);
    }

    /**
     * 显示提示内容
     */
    private void showMsgToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 安装APP
     */
    private void installAPK() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        //下载好的安装包文件
        String subPath = getSubpath();
        File desFile = new File(Environment.getExternalStoragePublicDirectory("rmdconsultant"),
                subPath);
        // If the downloaded archive fails the signature check, installation is skipped and the
        // receiver is released.
        if (!hasMatchingSignature(desFile)) {
            recycle();
            return;
        }
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.fromFile(desFile),
                "application/vnd.android.package-archive");
        BaseApplication.getContext().startActivity(installIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        recycle();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and has at least
     * one signature, and its signature array equals the installed app's array element by element
     * and in order.
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        String packageName = BaseApplication.getContext().getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String getSubpath() {
        // For example, last version "2.3.1" gives "风湿专家2.3.1.apk".
        return "风湿专家" + version.getVersionEntity().getLast_version() + ".apk";
    }

    private void recycle() {
        BaseApplication.getContext().unregisterReceiver(receiver);
    }

    /**
     * 接收下载完成后的intent
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // 判断下载完成的广播
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Broadcasts that carry no id, or that belong to another download, are ignored.
                if (id == -1 || id != downloadId) {
                    return;
                }
                //设置状态为下载完成
                SP_AppStatus.setDownloading(false);
                installAPK();
            }
        }
    }

}
