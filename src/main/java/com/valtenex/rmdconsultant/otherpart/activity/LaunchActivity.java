/*
 * Runs the splash screen: it starts a version check, a remote query for resource update times and
 * a 1.5-second delay together, then waits until every started task has reported before leaving.
 * Each finished task, whether it succeeded or failed, increments taskCount and calls
 * checkAllTaskDone, which acts only when taskCount equals TOTAL_TASK_COUNT. The update-time
 * callback raises TOTAL_TASK_COUNT once for each resource type it decides to refetch and then
 * starts those fetches, so the wait grows with the work found. Once everything is counted, new
 * remote update times are saved, and either an upgrade dialog appears or the user moves on to
 * login or the guide screen.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.GuideAcitiviy;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.otherpart.dialog.UpgradeDialog;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetResourceLastTime;
import com.valtenex.rmdconsultant.otherpart.entity.GetVersion;
import com.valtenex.rmdconsultant.otherpart.entity.MedicineCategoryEntity;
import com.valtenex.rmdconsultant.entity.ResourceVerEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;
import com.valtenex.rmdconsultant.otherpart.util.ClickUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LaunchActivity extends BaseActivity {
    private ResourceController mResourceController;
    private GetVersion version;
    /**
     * Starts at 3, one each for the version check, the update-time query and the launch delay.
     * UpdateView adds one per resource type it refetches; for example, two stale types make it 5.
     */
    private int TOTAL_TASK_COUNT = 3;// 加载初始化过程的任务总数
    private static final int MSG_LAUNCH_FINISHED = 100;
    /**
     * Incremented by every task callback and by the delayed message. It is compared for equality,
     * so each task must count exactly once.
     */
    private int taskCount = 0;// 记录加载完成的任务数量
    /**
     * A failed resource fetch clears this, so the old local times stay and the fetch is tried
     * again on the next launch.
     */
    private GetResourceLastTime mResourceLastTime = null;// 待资源全部下载成功后保存的远程资源更新时间
    private boolean isNeedUpdate = false;//是否需要更新，true 提示用户有最新版本，false 前往下一Activity
    private boolean isMustUpdate = false;//是否需要强制更新，true 必须更新，false 非强制更新而是检测到有更新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        ClickUtil.lastClickTime = System.currentTimeMillis();
        mResourceController = new ResourceController();
        UserController userController = new UserController();
        // Both requests run at the same time. Their callbacks and the delayed message below may
        // arrive in any order, and only the count decides when to proceed.
        userController.getVersion(new VersionUpdateView());
        mResourceController.getResourceLastUpdateTimeFromRemote(new UpdateView());

        // The delayed message is the third of the initial tasks, so the splash stays up at least
        // 1.5 seconds even when both requests return sooner.
        mHandler.sendEmptyMessageDelayed(MSG_LAUNCH_FINISHED, 1500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽回退键，加载页不响应返回
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed message is handled on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LAUNCH_FINISHED) {
                taskCount++;
                checkAllTaskDone();
            }
        }
    };

    /**
     * 所有任务完成，跳转至下一Activity（登录Activity或主页）
     */
    private void checkAllTaskDone() {
        // Calls made before the last task has counted return without doing anything.
        if (taskCount == TOTAL_TASK_COUNT) {
            // The remote update times are saved before any dialog or navigation. They are only
            // present here if every resource fetch succeeded.
            if (mResourceLastTime != null) {
                mResourceController.setResourceLastUpdateTimeToLocal(mResourceLastTime);
                mResourceLastTime = null;
            }
            // Today's date as yyyyMMdd is compared with the date stored the last time a prompt was
            // shown. An optional update is offered only when the two differ, so at most once a
            // day, while a forced update is offered on every launch.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            String now=sdf.format(new Date());
            if (isMustUpdate||( isNeedUpdate&&!now.equals(SP_AppStatus.getNewVersionDate()))) {
                // 如果有强制更新或者不强制更新但是有更新提示一天一次并且不是今天
                SP_AppStatus.setNewVersionDate(now);
                final UpgradeDialog dialog = new UpgradeDialog(LaunchActivity.this);
                dialog.setVersion(version);
                dialog.setLeftbtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a forced update the left button does not move on to the next screen.
                        if (!isMustUpdate) {
                            toNextActivity();
                        }
                    }
                });
                // The download URL is read from version only after the storage-write permission
                // check passes, inside the callback.
                dialog.setRightbtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 申请权限
                        perssionCheckAndDo(new MyCallBack() {
                            @Override
                            public void callback() {
                                // 在回调中执行
                                dialog.downloadApk(version.getVersionEntity().getUpdate_url());
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
                dialog.show();
            } else {
                // 没有新版本或者有更新但是已经在之前提示过
                toNextActivity();
            }
        }
    }

    /**
     * An empty stored user id means nobody is signed in and leads to LoginActivity. Otherwise the
     * user's chat database and push alias are prepared before the guide screen opens. finish()
     * takes the splash off the back stack.
     */
    private void toNextActivity() {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(SP_AppStatus.getUserId())) {
            // 未登录
            intent.setClass(LaunchActivity.this, LoginActivity.class);
        } else {
            // 已登录
            /**
             * 创建数据库
             */
            ChatDBManager.setDBName(SP_AppStatus.getUserId());
            // setDBName must run before getInstance so the database instance is opened under this
            // user's id.
            ChatDBManager.getInstance();
            // 设置用户别名为用户ID
            JPushInterface.setAlias(getApplicationContext(), SP_AppStatus.getUserId(), null);
            intent.setClass(LaunchActivity.this, GuideAcitiviy.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Sets isNeedUpdate and isMustUpdate from the server's minimum and latest versions. A missing
     * response or version entity, or an exception, leaves both false, so launch simply continues.
     */
    private class VersionUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetVersion> {

        @Override
        public void onPostExecute(GetVersion getVersion) {
            taskCount++;
            version = getVersion;
            // Both flags are reset first so each response is judged on its own.
            isMustUpdate = false;
            isNeedUpdate = false;
            if (version != null && version.getVersionEntity() != null) {
                String last_version = version.getVersionEntity().getLast_version();
                String min_version = version.getVersionEntity().getMin_version();
                // A result of -1 from versionCmp against min_version marks a forced update. This
                // is checked before last_version, so a forced case is never treated as optional.
                // Any other result falls through to the latest-version test.
                if (Version.versionCmp(min_version) == -1) {//必须更新
                    isNeedUpdate = true;
                    isMustUpdate = true;
                } else if (Version.versionCmp(last_version) == -1) {//可更新
                    isNeedUpdate = true;
                    isMustUpdate = false;
                } else {
                    isNeedUpdate = false;
                    isMustUpdate = false;
                }
                checkAllTaskDone();
                return;
            }
            checkAllTaskDone();
        }

        @Override
        public void onException(IException ie) {
            taskCount++;
            isMustUpdate = false;
            isNeedUpdate = false;
            checkAllTaskDone();
        }
    }

    /**
     * Four types start a remote fetch, and that fetch's ResourceUpdateView counts the task later.
     * Every other type, listed or not, is counted here at once, so the increment UpdateView made
     * for it is still matched.
     */
    private void getResourceByType(int type) {
        // 提前查看后续是否新添加了资源，若有添加，在这里添加调用
        switch (type) {
            case Constants.RESOURCE_TYPE_MEDICINE:
                mResourceController.getMedicineResourceFromRemote(new ResourceUpdateView());
                break;
            case Constants.RESOURCE_TYPE_UNTOWARDEFFECT:
                taskCount++;
                break;
            case Constants.RESOURCE_TYPE_CHECK_KPI:
                mResourceController.getCheckNormFromRemote(new ResourceUpdateView());
                break;
            case Constants.RESOURCE_TYPE_DISEASE:
                mResourceController.getDiseaseResourceFromRemote(new ResourceUpdateView());
                break;
            case Constants.RESOURCE_TYPE_EVALUATE_RESULT:
                // 暂不拉取的资源类型直接计为完成
                taskCount++;
                break;
            case Constants.RESOURCE_TYPE_ADVISE:
                taskCount++;
                break;
            case Constants.RESOURCE_TYPE_DATA_DICTIONARY:
                taskCount++;
                break;
            case Constants.RESOURCE_TYPE_CHECK_KPI_CATEGORY://症候鉴别
                mResourceController.getCheckCategoryResourceFromRemote(new ResourceUpdateView());
                break;
            default:
                taskCount++;
                break;
        }
    }

    /**
     * 检测资源存不存在
     */
    private boolean checkResourceByType(int type) {
        // Starts true, so types with no local check here count as present and are refetched only
        // when their update time changes.
        boolean bExist = true;
        switch (type) {
            case Constants.RESOURCE_TYPE_MEDICINE:// 药典
                ArrayList<MedicineCategoryEntity> medicineCategoryEntities = mResourceController.getMedicineResourceFromLocal();
                if (medicineCategoryEntities == null || medicineCategoryEntities.isEmpty()) {
                    bExist = false;
                }
                break;
            case Constants.RESOURCE_TYPE_CHECK_KPI:// 常模
                ArrayList<CheckNormDetailEntity> checkNormDetailEntities = mResourceController.getCheckNormFromLocal();
                if (checkNormDetailEntities == null || checkNormDetailEntities.isEmpty()) {
                    bExist = false;
                }
                break;
            case Constants.RESOURCE_TYPE_DISEASE:// 疾病分类
                ArrayList<DiseaseEntity> diseaseEntities = mResourceController.getDiseaseResourceFromLocal();
                if (diseaseEntities == null || diseaseEntities.isEmpty()) {
                    bExist = false;
                }
                break;
            case Constants.RESOURCE_TYPE_CHECK_KPI_CATEGORY://症候鉴别
                ArrayList<CheckCategoryEntity> checkCategoryEntities = mResourceController.getCheckCategoryResourceFromLocal();
                if (checkCategoryEntities == null || checkCategoryEntities.isEmpty()) {
                    bExist = false;
                }
                break;
            default:
                break;
        }
        return bExist;
    }

    /**
     * Chooses which resource types to refetch by comparing each remote update time with the one
     * saved locally.
     */
    private class UpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetResourceLastTime> {

        @Override
        public void onPostExecute(GetResourceLastTime result) {
            // Counts the update-time query itself. An empty or missing list ends here with
            // TOTAL_TASK_COUNT unchanged.
            taskCount++;
            if (result == null || result.getResourceverlist() == null || result.getResourceverlist().isEmpty()) {
                checkAllTaskDone();
                return;
            }
            boolean sendRefreshFlag = false;// 是否有资源需要更新的标志
            GetResourceLastTime local = mResourceController.getResourceLastUpdateTimeFromLocal();
            ArrayList<Integer> needUpdateArr=new ArrayList<>();//记录需要更新的type
            // 遍历远程服务器返回的各个资源更新时间
            for (ResourceVerEntity remoteEntity :
                    result.getResourceverlist()) {
                // 检查本地存的资源更新时间本地是否有保存相同type的资源更新时间，
                // 如果没有直接认为不相等，直接去取，执行结束后保存操作；
                // 如果本地时间的对应项更新时间与远程不同，直接认为不相等，跳转取资源，
                // 执行结束后保存操作
                if (local!=null&&local.getResourceverlist()!=null&&!local.getResourceverlist().isEmpty()) {
                    // 如果本地保存有数据，则比较是否相同
                    int indexLocal=local.getResourceverlist().indexOf(remoteEntity);
                    // indexOf uses ResourceVerEntity's equals to find the local entry for this
                    // remote one. A type is refetched when no entry matches, when
                    // checkResourceByType finds its local data empty, or when the saved time
                    // differs. For example, a matching entry with a different time adds one to
                    // TOTAL_TASK_COUNT and queues that type.
                    if (indexLocal < 0 || !checkResourceByType(remoteEntity.getType())) {
                        // 本地没有该type的更新时间或本地资源不存在，按照不相等处理
                        sendRefreshFlag=true;
                        TOTAL_TASK_COUNT++;
                        needUpdateArr.add(remoteEntity.getType());
                    }else if (!remoteEntity.getLast_update_time().equals(local.getResourceverlist().get(indexLocal).getLast_update_time())) {
                        sendRefreshFlag=true;
                        TOTAL_TASK_COUNT++;
                        needUpdateArr.add(remoteEntity.getType());
                    }

                } else {
                    // 本地没有保存数据，按照不相等处理
                    sendRefreshFlag=true;
                    TOTAL_TASK_COUNT++;
                    needUpdateArr.add(remoteEntity.getType());
                }
            }
            // 有资源需要更新时，待资源全部下载成功后再保存远程资源更新时间
            if (sendRefreshFlag) {
                // The whole remote list is kept, not just the changed entries, and it is written
                // locally in checkAllTaskDone.
                mResourceLastTime = result;
            }
            // The loop above raises TOTAL_TASK_COUNT for all queued types before any fetch starts,
            // and checkAllTaskDone runs only after this loop. This keeps the count from reaching
            // the total while work is still being queued.
            for (Integer integer :
                    needUpdateArr) {
                getResourceByType(integer);
            }
            checkAllTaskDone();

        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            // A failed query still counts one task, so launch goes on with the local resources and
            // no extra tasks.
            taskCount++;
            // 继续后续执行
            checkAllTaskDone();
        }
    }

    /**
     * Completion callback for a single resource fetch. Success and failure each count exactly one
     * task.
     */
    private class ResourceUpdateView extends BaseController.CommonUpdateViewAsyncCallback<Void> {
        @Override
        public void onPostExecute(Void aVoid) {
            taskCount++;
            checkAllTaskDone();
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            // 资源下载失败时不保存更新时间，下次启动重新下载
            mResourceLastTime = null;
            taskCount++;
            checkAllTaskDone();
        }
    }

}
