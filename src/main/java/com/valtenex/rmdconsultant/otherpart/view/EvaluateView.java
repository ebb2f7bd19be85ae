/*
 * Shows three frames (body, left hand and right hand) that hold joint ImageViews, scales each
 * frame to fit its measured space and places every joint at a scaled reference position, and lets
 * callers change joint icons by type. Layout cannot run until the frames have a size, so a Timer
 * ticks on a background thread and posts a message to MyHandler. On the thread that built the
 * view, MyHandler reads the six frame sizes, stops the timer and calls the three init methods in
 * turn. Detaching stops the polling and a later attach may restart it. The three set...Selected
 * methods do not depend on layout and work any time after construction.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.EvaluateViewEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EvaluateView extends LinearLayout {

    /**
     * Drives the size polling; onAttachedToWindow replaces it with a new Timer, because a
     * cancelled Timer cannot schedule again.
     */
    private Timer mTimer;

    private FrameLayout body_frame, left_frame, right_frame;

    /**
     * Frame sizes in pixels, captured once by MyHandler; they stay zero until all three frames are
     * measured, which onAttachedToWindow uses to tell whether layout is still pending.
     */
    private float bodyWidth, bodyHeight, leftHandWidth, leftHandHeight, rightHandWidth, rightHandHeight;

    /**
     * Scale from reference units to pixels, shared by the three init methods; each overwrites it,
     * so after layout it holds the right-hand value.
     */
    private float mSelectJointScaling;

    /**
     * Created in initView with Handler's no-argument constructor, so it delivers on the Looper of
     * the thread constructing the view.
     */
    private MyHandler myHandler;

    public EvaluateView(Context context) {
        super(context);
        initView();
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        setOrientation(HORIZONTAL);

        // Attaching to this layout lets findViewById below find the frames and every joint
        // ImageView.
        LayoutInflater.from(getContext()).inflate(R.layout.view_evaluate, this, true);

        // Assigned before the timer starts, since the task reads myHandler on its first tick 10 ms
        // later.
        myHandler = new MyHandler(this);
        body_frame = findViewById(R.id.container_body);
        left_frame = findViewById(R.id.container_lefthand);
        right_frame = findViewById(R.id.container_righthand);

        mTimer = new Timer();

        // Polls until the containers have been measured, then lays out the joints
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, where views must not be touched; the message
                // moves the work to MyHandler's thread.
                Message msg = new Message();
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        };

        // First check after 10 ms, then every 100 ms, until all three containers report a nonzero
        // size. If one never does, polling continues while the view stays attached.
        mTimer.schedule(task, 10, 100);

    }

    /**
     * Set only on detach; tells onAttachedToWindow that the current timer can no longer run.
     */
    private boolean mTimerCancelled;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts polling only after a detach and only if no size was captured; on the first
        // attach the constructor's timer is still running, and once bodyWidth is set the joints
        // are already placed.
        if (mTimerCancelled && bodyWidth == 0) {
            mTimerCancelled = false;
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    myHandler.sendMessage(msg);
                }
            }, 10, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops future ticks; a message already queued is still delivered.
        mTimer.cancel();
        mTimerCancelled = true;
    }

    private void initBodyJoint() {

        float tempWidthScaling = bodyWidth / ConstDas28Joint.BODYSIZE[0];
        float tempHeightScaling = bodyHeight / ConstDas28Joint.BODYSIZE[1];

        // Takes the smaller ratio so the reference shape fits the frame both ways. For example,
        // with a reference of 300x600 and a frame of 600x900 the ratios are 2.0 and 1.5, 1.5 wins
        // and the frame becomes 450x900.
        if (tempHeightScaling > tempWidthScaling) {
            mSelectJointScaling = tempWidthScaling;
        } else {
            mSelectJointScaling = tempHeightScaling;
        }

        // Edits the frame's existing params object in place to the scaled reference shape.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) body_frame.getLayoutParams();
        params.width = (int) (ConstDas28Joint.BODYSIZE[0] * mSelectJointScaling);
        params.height = (int) (ConstDas28Joint.BODYSIZE[1] * mSelectJointScaling);

        int mJointWidth = (int) (ConstDas28Joint.JOINTSIZE[0] * mSelectJointScaling);
        int mJointHeight = (int) (ConstDas28Joint.JOINTSIZE[1] * mSelectJointScaling);

        // The coordinate table sets how many joints are placed, so mBtnIdBody needs at least that
        // many ids.
        int count = ConstDas28Joint.mBodyDefaultXY.length;

        for (int i = 0;i< count;i++){
            ImageView btnBodyJoint = findViewById(ConstDas28Joint.mBtnIdBody[i]);

            // Each table entry is a joint centre in reference units; subtracting half the scaled
            // joint size turns it into a top-left margin. With scale 1.5, centre (100, 200) and a
            // 30x30 joint, the margins are 150-15=135 and 300-15=285; the halving is integer
            // division, so an odd size drops half a pixel.
            int mMarginLeft = (int) (ConstDas28Joint.mBodyDefaultXY[i][0] * mSelectJointScaling - mJointWidth / 2);
            int mMarginTop = (int) (ConstDas28Joint.mBodyDefaultXY[i][1] * mSelectJointScaling - mJointHeight / 2);


            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) btnBodyJoint.getLayoutParams();
            mParams.leftMargin = mMarginLeft;
            mParams.topMargin = mMarginTop;
            mParams.width = mJointWidth;
            mParams.height = mJointHeight;
            // Requesting layout here also makes the parent frame re-measure with the size set
            // above.
            btnBodyJoint.setLayoutParams(mParams);
        }

    }

    /**
     * Same steps as initBodyJoint for the left frame, using mLeftHandDefaultXY and mBtnIdLeftHand;
     * the ratios still divide by BODYSIZE.
     */
    private void initLeftHandJoint() {

        float tempWidthScaling = leftHandWidth / ConstDas28Joint.BODYSIZE[0];
        float tempHeightScaling = leftHandHeight / ConstDas28Joint.BODYSIZE[1];

        if (tempHeightScaling > tempWidthScaling) {
            mSelectJointScaling = tempWidthScaling;
        } else {
            mSelectJointScaling = tempHeightScaling;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) left_frame.getLayoutParams();
        params.width = (int) (ConstDas28Joint.BODYSIZE[0] * mSelectJointScaling);
        params.height = (int) (ConstDas28Joint.BODYSIZE[1] * mSelectJointScaling);

        int mJointWidth = (int) (ConstDas28Joint.JOINTSIZE[0] * mSelectJointScaling);
        int mJointHeight = (int) (ConstDas28Joint.JOINTSIZE[1] * mSelectJointScaling);

        int count = ConstDas28Joint.mLeftHandDefaultXY.length;

        for (int i = 0;i< count;i++){
            ImageView btnBodyJoint = findViewById(ConstDas28Joint.mBtnIdLeftHand[i]);

            int mMarginLeft = (int) (ConstDas28Joint.mLeftHandDefaultXY[i][0] * mSelectJointScaling - mJointWidth / 2);
            int mMarginTop = (int) (ConstDas28Joint.mLeftHandDefaultXY[i][1] * mSelectJointScaling - mJointHeight / 2);


            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) btnBodyJoint.getLayoutParams();
            mParams.leftMargin = mMarginLeft;
            mParams.topMargin = mMarginTop;
            mParams.width = mJointWidth;
            mParams.height = mJointHeight;
            btnBodyJoint.setLayoutParams(mParams);
        }

    }

    /**
     * Same steps as initBodyJoint for the right frame, using mRightHandDefaultXY and
     * mBtnIdRightHand; the ratios still divide by BODYSIZE.
     */
    private void initRightHandJoint() {

        float tempWidthScaling = rightHandWidth / ConstDas28Joint.BODYSIZE[0];
        float tempHeightScaling = rightHandHeight / ConstDas28Joint.BODYSIZE[1];

        if (tempHeightScaling > tempWidthScaling) {
            mSelectJointScaling = tempWidthScaling;
        } else {
            mSelectJointScaling = tempHeightScaling;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) right_frame.getLayoutParams();
        params.width = (int) (ConstDas28Joint.BODYSIZE[0] * mSelectJointScaling);
        params.height = (int) (ConstDas28Joint.BODYSIZE[1] * mSelectJointScaling);

        int mJointWidth = (int) (ConstDas28Joint.JOINTSIZE[0] * mSelectJointScaling);
        int mJointHeight = (int) (ConstDas28Joint.JOINTSIZE[1] * mSelectJointScaling);

        int count = ConstDas28Joint.mRightHandDefaultXY.length;

        for (int i = 0;i< count;i++){
            ImageView btnBodyJoint = findViewById(ConstDas28Joint.mBtnIdRightHand[i]);

            int mMarginLeft = (int) (ConstDas28Joint.mRightHandDefaultXY[i][0] * mSelectJointScaling - mJointWidth / 2);
            int mMarginTop = (int) (ConstDas28Joint.mRightHandDefaultXY[i][1] * mSelectJointScaling - mJointHeight / 2);


            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) btnBodyJoint.getLayoutParams();
            mParams.leftMargin = mMarginLeft;
            mParams.topMargin = mMarginTop;
            mParams.width = mJointWidth;
            mParams.height = mJointHeight;
            btnBodyJoint.setLayoutParams(mParams);
        }

    }

    /**
     * Sets each listed body joint's icon by eva_type: 0 to 3 pick icon_ass_circle01 to 04, and any
     * other value leaves the joint as it is. getIndex() indexes mBtnIdBody, so it must lie within
     * that array. Joints not listed keep their icon, and an empty list changes nothing.
     */
    public void setBodySelected(List<EvaluateViewEntity> selectedList) {

        for (EvaluateViewEntity entity : selectedList) {

            if (entity.getEva_type() == 0) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle01);
            } else if (entity.getEva_type() == 1) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle02);
            } else if (entity.getEva_type() == 2) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle03);
            } else if (entity.getEva_type() == 3) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle04);
            }

        }

    }

    /**
     * Same type-to-icon mapping as setBodySelected, applied to the left-hand joint ids.
     */
    public void setLeftHandSelected(List<EvaluateViewEntity> selectedList) {

        for (EvaluateViewEntity entity : selectedList) {

            if (entity.getEva_type() == 0) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle01);
            } else if (entity.getEva_type() == 1) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle02);
            } else if (entity.getEva_type() == 2) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle03);
            } else if (entity.getEva_type() == 3) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle04);
            }

        }

    }

    /**
     * Same type-to-icon mapping as setBodySelected, applied to the right-hand joint ids.
     */
    public void setRightHandSelected(List<EvaluateViewEntity> selectedList) {

        for (EvaluateViewEntity entity : selectedList) {
            if (entity.getEva_type() == 0) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle01);
            } else if (entity.getEva_type() == 1) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle02);
            } else if (entity.getEva_type() == 2) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle03);
            } else if (entity.getEva_type() == 3) {
                ImageView imageView = findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
                imageView.setImageResource(R.mipmap.icon_ass_circle04);
            }
        }

    }

    /**
     * Receives the timer ticks on the creating thread and performs the one-time layout.
     */
    private static class MyHandler extends Handler {

        /**
         * Weak, so queued ticks do not keep the view reachable; a message arriving after
         * collection is ignored.
         */
        protected WeakReference<EvaluateView> mOuter;

        public MyHandler(EvaluateView view) {
            mOuter = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {

            EvaluateView outer = mOuter.get();

            if (outer != null) {
                // 1 is the only code the timer tasks send.
                if (msg.what == 1) {
                    // Waits for all six sizes, because a zero size gives a zero scale that would
                    // shrink a frame and its joints to nothing.
                    if (mOuter.get().body_frame.getWidth() != 0 && mOuter.get().body_frame.getHeight() != 0
                            && mOuter.get().left_frame.getWidth() != 0 && mOuter.get().left_frame.getHeight() != 0
                            && mOuter.get().right_frame.getWidth() != 0 && mOuter.get().right_frame.getHeight() != 0)
                    {
                        // Stored before the init methods run, since they read these fields rather
                        // than the frames.
                        mOuter.get().bodyWidth = mOuter.get().body_frame.getWidth();
                        mOuter.get().bodyHeight = mOuter.get().body_frame.getHeight();
                        mOuter.get().leftHandWidth = mOuter.get().left_frame.getWidth();
                        mOuter.get().leftHandHeight = mOuter.get().left_frame.getHeight();
                        mOuter.get().rightHandWidth = mOuter.get().right_frame.getWidth();
                        mOuter.get().rightHandHeight = mOuter.get().right_frame.getHeight();

                        // Cancelled so that later ticks do not repeat the layout.
                        mOuter.get().mTimer.cancel();
                        mOuter.get().initBodyJoint();
                        mOuter.get().initLeftHandJoint();
                        mOuter.get().initRightHandJoint();
                    }
                }
            }
        }
    }
}
