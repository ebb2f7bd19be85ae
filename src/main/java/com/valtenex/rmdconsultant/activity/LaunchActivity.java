/*
 * Splash screen that waits for a set of startup tasks before moving on: a version check, a fetch
 * of the server's per-type resource update times, and a fixed 1.5 s delay, plus one extra task for
 * each resource type found stale. All of them share taskCount and TOTAL_TASK_COUNT; each finishing
 * task raises taskCount and calls checkAllTaskDone, which acts only when the two are equal. The
 * resource-time callback raises TOTAL_TASK_COUNT for every stale type before starting their loads.
 * Once all tasks are counted, the screen either shows an update dialog or opens login or the main
 * screen, depending on the stored user id.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.controller.UserController;
import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.dialog.UpdateDialog;
import com.valtenex.rmdconsultant.util.TimeRecorder;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.entity.GetResourceLastTime;
import com.valtenex.rmdconsultant.entity.GetVersion;
import com.valtenex.rmdconsultant.entity.ResourceVerEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.util.LogUtil;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

public class LaunchActivity extends BaseActivity {

    /**
     * Message code for the 1.5 s startup delay posted in onCreate.
     */
    private static final int MSG_LAUNCH_FINISHED = 100;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //延迟1500ms后计为一个已完成的任务
            if (msg.what == MSG_LAUNCH_FINISHED) {
                // The elapsed delay counts as one of the three initial tasks.
                taskCount++;
                checkAllTaskDone();
            }
        }
    };

    /**
     * 任务执行数据
     */
    int TOTAL_TASK_COUNT = 3;
    /**
     * Raised by every callback, by the delay and by loader-less resource types; compared for
     * equality with TOTAL_TASK_COUNT.
     */
    int taskCount = 0;

    /**
     * 是否需要更新，包括是否需要强制更新
     */
    boolean isNeedUpdate = false;
    boolean isMustUpdate = false;
    /**
     * Kept from the version check so the update dialog can display it.
     */
    GetVersion version;

    /**
     * 检查所有任务是否执行完毕
     */
    final void checkAllTaskDone() {
        LogUtil.debug("taskCount:" + taskCount);
        LogUtil.debug("TOTAL_TASK_COUNT:" + TOTAL_TASK_COUNT);
        // Equality test: nothing happens until every counted task, including stale resource loads
        // added later, has reported.
        if (taskCount == TOTAL_TASK_COUNT) {
            // Today's date as an eight-digit year-month-day string, compared with the date the
            // update prompt was last shown.
            String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            // A forced update is prompted on every launch, but an optional one at most once per
            // calendar day.
            if (isMustUpdate || (isNeedUpdate && !currentDate.equals(AppPrefs.getLastUpdateDate()))) {
                // Stored before showing so a later launch on the same day skips the optional
                // prompt.
                AppPrefs.setLastUpdateDate(currentDate);
                UpdateDialog dialog = new UpdateDialog(this);
                dialog.setVersion(version);
                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a forced update neither button leaves the splash screen, and Back is
                        // ignored, so the user cannot go past it.
                        if (!isMustUpdate) {
                            toNextActivity();
                        }
                    }
                });
                dialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isMustUpdate) {
                            toNextActivity();
                        }
                    }
                });
                dialog.show();
            } else {
                toNextActivity();
            }
        }
    }

    /**
     * 根据类型检测对应数据
     */
    final boolean checkResourceByType(int type) {
        // Types other than 3, 4 and 8 have no local check and always count as present.
        boolean hasResource = true;
        switch (type) {
            case 3:
                ArrayList<CheckNormDetailEntity> checks = mResourceController.getCheckNormDetails();
                if (checks == null || checks.isEmpty()) {
                    hasResource = false;
                }
                break;
            case 4:
                ArrayList<DiseaseEntity> diseases = mResourceController.getDiseases();
                if (diseases == null || diseases.isEmpty()) {
                    hasResource = false;
                }
                break;
            case 8:
                ArrayList<CheckCategoryEntity> categories = mResourceController.getCheckCategories();
                if (categories == null || categories.isEmpty()) {
                    hasResource = false;
                }
                break;
        }
        return hasResource;
    }

    /**
     * 根据类型更新数据
     */
    final void getResourceByType(int type) {
        switch (type) {
            // Types 1, 2, 5, 6 and 7 have no loader; they count themselves done at once so the
            // total added for them is still met.
            case 1:
                taskCount++;
                break;
            case 2:
                taskCount++;
                break;
            case 3:
                //检测指标详细信息
                mResourceController.loadCheckNormDetails(new ResourceUpdateView());
                break;
            case 4:
                //疾病信息
                mResourceController.loadDiseases(new ResourceUpdateView());
                break;
            case 5:
                taskCount++;
                break;
            case 6:
                taskCount++;
                break;
            case 7:
                taskCount++;
                break;
            case 8:
                //指标类别
                mResourceController.loadCheckCategories(new ResourceUpdateView());
                break;
        }
    }

    /**
     * 跳转到下一个界面
     */
    final void toNextActivity() {
        Intent intent = new Intent();
        // An empty stored user id means no one is logged in.
        if (TextUtils.isEmpty(AppPrefs.getUserId())) {//未登录跳转到登录
            intent.setClass(LaunchActivity.this, LoginActivity.class);
        } else {//登录跳转到主界面
            intent.setClass(LaunchActivity.this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    ResourceController mResourceController;

    /**
     * Left empty so Back cannot abandon startup while tasks are pending.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch);
        TimeRecorder.startTime = System.currentTimeMillis();
        // Must exist before the callbacks below, which all read it.
        mResourceController = new ResourceController();

        //2、版本更新
        new UserController().getVersion(new VersionUpdateView());

        //获取资源最后更新时间
        mResourceController.loadResourceLastTime(new UpdateView());

        //3、界面加载时延时1.5s
        mHandler.sendEmptyMessageDelayed(MSG_LAUNCH_FINISHED, 1500);
    }

    class VersionUpdateView extends CommonUpdateViewAsyncCallback<GetVersion> {

        @Override
        public void onException(IException e) {
            // A failed version check counts as done and is treated as "no update".
            taskCount++;
            isMustUpdate = false;
            isNeedUpdate = false;
            checkAllTaskDone();
        }

        @Override
        public void onPostExecute(GetVersion data) {
            taskCount++;
            version = data;
            isMustUpdate = false;
            isNeedUpdate = false;
            // With no version data the task still counts, and no prompt follows.
            if (version == null || version.getVersionEntity() == null) {
                checkAllTaskDone();
                return;
            }
            final String lastVersion = version.getVersionEntity().getLast_version();

            //检测更新
            if (Version.versionCmp(version.getVersionEntity().getMin_version()) == -1) {//强制更新
                isNeedUpdate = true;
                isMustUpdate = true;
            } else if (Version.versionCmp(lastVersion) == -1) {//提示更新
                isNeedUpdate = true;
                isMustUpdate = false;
            } else {//不更新
                isNeedUpdate = false;
                isMustUpdate = false;
            }
            checkAllTaskDone();
        }
    }

    class ResourceUpdateView extends CommonUpdateViewAsyncCallback<Void> {

        @Override
        public void onException(IException e) {
            e.printStackTrace();
            taskCount++;
            checkAllTaskDone();
        }

        @Override
        public void onPostExecute(Void entity) {
            taskCount++;
            checkAllTaskDone();
        }
    }

    class UpdateView extends CommonUpdateViewAsyncCallback<GetResourceLastTime> {

        @Override
        public void onException(IException e) {
            e.printStackTrace();
            taskCount++;
            checkAllTaskDone();
        }

        @Override
        public void onPostExecute(GetResourceLastTime data) {
            // The request itself counts as one task before any stale types are added.
            taskCount++;
            //如果服务器无资源更新
            if (data == null || data.getResourceverlist() == null || data.getResourceverlist().isEmpty()) {
                checkAllTaskDone();
                return;
            }
            //获取本地保存的资源最后更新时间
            GetResourceLastTime localTime = mResourceController.getLastResourceTime();
            //获取需要更新资源的类型列表
            ArrayList<Integer> updateTypeList = new ArrayList<Integer>();
            boolean needUpdate = false;
            for (ResourceVerEntity entityFromRequest : data.getResourceverlist()) {
                //本地无资源保存
                if (localTime == null || localTime.getResourceverlist() == null || localTime.getResourceverlist().isEmpty()) {
                    TOTAL_TASK_COUNT++;
                    updateTypeList.add(entityFromRequest.getType());
                    needUpdate = true;
                } else {
                    // The local entry is matched through indexOf, so it depends on
                    // ResourceVerEntity's equality.
                    int index = localTime.getResourceverlist().indexOf(entityFromRequest);
                    //如果本地保存了此类型数据，但是由于意外没有获取到资源
                    if (!checkResourceByType(entityFromRequest.getType())) {
                        TOTAL_TASK_COUNT++;
                        updateTypeList.add(entityFromRequest.getType());
                        needUpdate = true;
                    } else if (index < 0 || !entityFromRequest.getLast_update_time().equals(localTime.getResourceverlist().get(index).getLast_update_time())) {
                        TOTAL_TASK_COUNT++;
                        updateTypeList.add(entityFromRequest.getType());
                        needUpdate = true;
                    }
                }
            }
            // Loads start only after every TOTAL_TASK_COUNT increment, so a type that counts
            // itself done at once cannot satisfy the equality early.
            for (Integer integer : updateTypeList) {
                getResourceByType(integer);
            }
            // Needed because loader-less types raise taskCount without calling checkAllTaskDone;
            // e.g. if the server lists only types 1 and 2, the total becomes 5, the loop brings
            // taskCount to 5 once the other tasks are in, and this call proceeds.
            checkAllTaskDone();
            if (needUpdate) {
                // Saves the server times once loads are started, not after they finish, and only
                // when at least one type was queued.
                mResourceController.saveResourceLastTime(data);
            }
        }
    }
}
