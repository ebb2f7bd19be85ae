/*
 * A horizontal layout with three containers for the body, left hand and right hand, each holding
 * joint icons whose positions come from reference tables in ConstDas28Joint. Laying out the icons
 * needs real container sizes, so a Timer posts a message every 100 ms to MyHandler. The handler
 * does nothing until all six container dimensions are non-zero. It then stores the sizes, cancels
 * the timer and runs the three init methods, which scale each container and its icons. The
 * set…Selected methods are separate from that flow and only swap icon images by evaluation type.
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

public class EvaluateView2 extends LinearLayout{

    // body,left_hand,right_hand
    private FrameLayout body_frame;
	/**
	 * The three containers and the size fields below are read by MyHandler through its weak
	 * reference, which is why they are plain instance fields rather than locals.
	 */
	private FrameLayout left_frame;
	private FrameLayout right_frame;

	/**
	 * This timer is replaced in onAttachedToWindow, because a cancelled java.util.Timer cannot
	 * schedule again. It is cancelled by the handler once sizes are known, and by
	 * onDetachedFromWindow.
	 */
	private Timer mTimer;
	/**
	 * The handler is created in initView, so it binds to the Looper of the thread that constructs
	 * the view. Every layout change it makes therefore runs on that thread.
	 */
	private MyHandler myHandler;
	/** 缩放比例*/
	private float mSelectJointScaling;//关节图标缩放比例
	// 包裹层的宽高
	private float bodyWidth,bodyHeight;
	/**
	 * All six sizes stay 0 until the handler captures them. onAttachedToWindow treats bodyWidth ==
	 * 0 as meaning "not measured yet".
	 */
	private float leftHandWidth,leftHandHeight;
	private float rightHandWidth,rightHandHeight;

	public EvaluateView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public EvaluateView2(Context context) {
		super(context);
		initView();
	}

	/**
	 * Inflating the layout must come before the findViewById calls. The containers have to exist
	 * in view_evaluate2 with these ids, or later size checks will fail on null.
	 */
	private void initView() {
		this.setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_evaluate2, this, true);
		// The handler must exist before the timer is scheduled, since the task dereferences it on
		// the timer thread.
		myHandler = new MyHandler(EvaluateView2.this);
		body_frame = (FrameLayout) findViewById(R.id.container_body);
		left_frame = (FrameLayout) findViewById(R.id.container_lefthand);
		right_frame = (FrameLayout) findViewById(R.id.container_righthand);

		//监听各view的宽高
		mTimer = new Timer();
		// A TimerTask runs on the timer's own thread, so it only posts a message. The handler does
		// the view work on the thread that created it. Polling starts 10 ms after construction and
		// repeats every 100 ms. If any container stays at zero size, it keeps firing while attached.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// The value 1 in what is the only message code MyHandler acts on.
				Message m = new Message();
				m.what = 1;
				myHandler.sendMessage(m);

			}
		};
		//延迟多久执行，每次间隔时间
		mTimer.schedule(task, 10, 100);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Polling is restarted only while the sizes are still unmeasured, for example after a
		// detach cancelled the timer early. The old timer is cancelled first so that two timers
		// never post at once.
		if (bodyWidth == 0) {
			mTimer.cancel();
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					myHandler.sendEmptyMessage(1);
				}
			}, 10, 100);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling stops new posts, but a message already in the queue can still reach the
		// handler.
		mTimer.cancel();
		super.onDetachedFromWindow();
	}

	//初始化关节位置
	private void initBodyJoint() {

		// Taking the smaller of the two ratios keeps the reference aspect ratio and fits inside
		// the container. For example, with reference 300×400 in a 600×1000 container, the ratios
		// are 2.0 and 2.5, so 2.0 is chosen and the figure becomes 600×800.
		float tempWidthScaling = bodyWidth / ConstDas28Joint.BODYSIZE[0];// 宽的缩放比例
		float tempHeightScaling = bodyHeight / ConstDas28Joint.BODYSIZE[1];// 高的缩放比例
		// 用较小的比例来缩放
		if (tempHeightScaling > tempWidthScaling) {
			mSelectJointScaling = tempWidthScaling;
		} else {
			mSelectJointScaling = tempHeightScaling;
		}


		// The scaled reference size is written into the container's LinearLayout params, so that
		// icon margins are measured against the same scaled figure.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) body_frame.getLayoutParams();
		params.width = (int) (ConstDas28Joint.BODYSIZE[0] * mSelectJointScaling);
		params.height = (int) (ConstDas28Joint.BODYSIZE[1] * mSelectJointScaling);

		// 设置图标位置及大小
		int w = (int) (ConstDas28Joint.JOINTSIZE[0] * mSelectJointScaling);
		// Icons scale by the same factor as the figure, so they keep their size relative to it.
		int h = (int) (ConstDas28Joint.JOINTSIZE[1] * mSelectJointScaling);

		// 图标位置
		int x, y;

		// The coordinate table sets the loop count. mBtnIdBody is indexed in parallel, so it needs
		// at least as many entries.
		int allCount = ConstDas28Joint.mBodyDefaultXY.length;
		// 取得按钮对象并设置位置大小
		for (int i = 0; i < allCount; i++) {
			ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[i]);
			// Half the icon size is subtracted so the icon's centre lands on the scaled point.
			// With x = 100, scale 2.0 and w = 40, leftMargin is 200 − 20 = 180. Note that w / 2 is
			// integer division.
			x = (int) (ConstDas28Joint.mBodyDefaultXY[i][0] * mSelectJointScaling - w / 2);
			y = (int) (ConstDas28Joint.mBodyDefaultXY[i][1] * mSelectJointScaling - h / 2);

			// The cast requires each icon to sit directly inside a FrameLayout.
			FrameLayout.LayoutParams paramsObject = (FrameLayout.LayoutParams) btnBodyJoint.getLayoutParams();
			paramsObject.leftMargin = x;
			paramsObject.topMargin = y;
			paramsObject.width = w;
			paramsObject.height = h;

			btnBodyJoint.setLayoutParams(paramsObject);
		}
	}

	//初始化left hand joint
	private void initLeftHandJoint() {

		// The hand containers are also scaled against BODYSIZE. This call overwrites the shared
		// mSelectJointScaling, so after the handler's three calls the field holds the right hand's
		// factor.
		float tempWidthScaling = leftHandWidth / ConstDas28Joint.BODYSIZE[0];// 宽的缩放比例
		float tempHeightScaling = leftHandHeight / ConstDas28Joint.BODYSIZE[1];// 高的缩放比例
		// 用较小的比例来缩放
		if (tempHeightScaling > tempWidthScaling) {
			mSelectJointScaling = tempWidthScaling;
		} else {
			mSelectJointScaling = tempHeightScaling;
		}


		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) left_frame.getLayoutParams();
		params.width = (int) (ConstDas28Joint.BODYSIZE[0] * mSelectJointScaling);
		params.height = (int) (ConstDas28Joint.BODYSIZE[1] * mSelectJointScaling);

		// 设置图标位置及大小
		int w = (int) (ConstDas28Joint.JOINTSIZE[0] * mSelectJointScaling);
		int h = (int) (ConstDas28Joint.JOINTSIZE[1] * mSelectJointScaling);

		// 图标位置
		int x, y;

		// mLeftHandDefaultXY and mBtnIdLeftHand are indexed together, one entry per left-hand
		// icon.
		int allCount = ConstDas28Joint.mLeftHandDefaultXY.length;
		// 取得按钮对象并设置位置大小
		for (int i = 0; i < allCount; i++) {
			ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdLeftHand[i]);
			x = (int) (ConstDas28Joint.mLeftHandDefaultXY[i][0] * mSelectJointScaling - w / 2);
			y = (int) (ConstDas28Joint.mLeftHandDefaultXY[i][1] * mSelectJointScaling - h / 2);

			FrameLayout.LayoutParams paramsObject = (FrameLayout.LayoutParams) btnBodyJoint.getLayoutParams();
			paramsObject.leftMargin = x;
			paramsObject.topMargin = y;
			paramsObject.width = w;
			paramsObject.height = h;
			btnBodyJoint.setLayoutParams(paramsObject);
		}
	}
	//初始化right hand joint
	private void initRightHandJoint() {

		float tempWidthScaling = rightHandWidth / ConstDas28Joint.BODYSIZE[0];// 宽的缩放比例
		float tempHeightScaling = rightHandHeight / ConstDas28Joint.BODYSIZE[1];// 高的缩放比例
		// 用较小的比例来缩放
		if (tempHeightScaling > tempWidthScaling) {
			mSelectJointScaling = tempWidthScaling;
		} else {
			mSelectJointScaling = tempHeightScaling;
		}


		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) right_frame.getLayoutParams();
		params.width = (int) (ConstDas28Joint.BODYSIZE[0] * mSelectJointScaling);
		params.height = (int) (ConstDas28Joint.BODYSIZE[1] * mSelectJointScaling);

		// 设置图标位置及大小
		int w = (int) (ConstDas28Joint.JOINTSIZE[0] * mSelectJointScaling);
		int h = (int) (ConstDas28Joint.JOINTSIZE[1] * mSelectJointScaling);

		// 图标位置
		int x, y;

		// The same parallel indexing applies to mRightHandDefaultXY and mBtnIdRightHand.
		int allCount = ConstDas28Joint.mRightHandDefaultXY.length;
		// 取得按钮对象并设置位置大小
		for (int i = 0; i < allCount; i++) {
			ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdRightHand[i]);
			x = (int) (ConstDas28Joint.mRightHandDefaultXY[i][0] * mSelectJointScaling - w / 2);
			y = (int) (ConstDas28Joint.mRightHandDefaultXY[i][1] * mSelectJointScaling - h / 2);

			FrameLayout.LayoutParams paramsObject = (FrameLayout.LayoutParams) btnBodyJoint.getLayoutParams();
			paramsObject.leftMargin = x;
			paramsObject.topMargin = y;
			paramsObject.width = w;
			paramsObject.height = h;

			btnBodyJoint.setLayoutParams(paramsObject);
		}
	}

	/**
	 * Each entity's index picks an icon from mBtnIdBody, and eva_type 0 to 7 picks circle01 to
	 * circle08. Other types are skipped, and icons not in the list keep their current image. An
	 * index past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public void setBodySelected(List<EvaluateViewEntity> selectedList){
		for (EvaluateViewEntity entity : selectedList){
			if (entity.getEva_type() == 0){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle01);
			}else if (entity.getEva_type() == 1){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle02);
			}else if (entity.getEva_type() == 2){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle03);
			}else if (entity.getEva_type() == 3){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle04);
			}else if (entity.getEva_type() == 4){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle05);
			}else if (entity.getEva_type() == 5){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle06);
			}else if (entity.getEva_type() == 6){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle07);
			}else if (entity.getEva_type() == 7){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdBody[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle08);
			}
		}
	}

	/**
	 * Only eva_type 0 to 3 change a left-hand icon; any other type leaves it unchanged.
	 */
	public void setLeftHandSelected(List<EvaluateViewEntity> selectedList){
		for (EvaluateViewEntity entity : selectedList){
			if (entity.getEva_type() == 0){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle01);
			}else if (entity.getEva_type() == 1){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle02);
			}else if (entity.getEva_type() == 2){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle03);
			}else if (entity.getEva_type() == 3){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdLeftHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle04);
			}
		}
	}

	/**
	 * Works like setLeftHandSelected, but looks up icons in mBtnIdRightHand.
	 */
	public void setRightHandSelected(List<EvaluateViewEntity> selectedList){
		for (EvaluateViewEntity entity : selectedList){
			if (entity.getEva_type() == 0){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle01);
			}else if (entity.getEva_type() == 1){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle02);
			}else if (entity.getEva_type() == 2){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle03);
			}else if (entity.getEva_type() == 3){
				ImageView btnBodyJoint = (ImageView) findViewById(ConstDas28Joint.mBtnIdRightHand[entity.getIndex()]);
				btnBodyJoint.setImageResource(R.mipmap.icon_ass_circle04);
			}
		}
	}
	/**
	 * =============================================================================
	 * 
	 * 监听布局宽高的Handler
	 * 
	 * =============================================================================
	 */
	private static class MyHandler extends Handler{

		/**
		 * The weak reference lets the view be collected while timer messages are still queued.
		 * Each message re-reads it.
		 */
		protected WeakReference<EvaluateView2> mOuter;
		public MyHandler(EvaluateView2 view) {
			mOuter = new WeakReference<EvaluateView2>(view);
		}

		@Override
		public void handleMessage(Message msg) {

			// If the view has been collected, the message is dropped.
			EvaluateView2 outer = mOuter.get();
			if (outer != null) {
				switch (msg.what) {
					case 1:
						// Until every container has both dimensions non-zero, the message does
						// nothing and the timer keeps polling.
						if (mOuter.get().body_frame.getWidth() != 0
										&& mOuter.get().body_frame.getHeight() != 0
										&& mOuter.get().left_frame.getWidth() != 0
										&& mOuter.get().left_frame.getHeight() != 0
										&& mOuter.get().right_frame.getWidth() != 0
										&& mOuter.get().right_frame.getHeight() != 0) {

							// The sizes must be stored before the init calls, because the init
							// methods read these fields.
							mOuter.get().bodyWidth = mOuter.get().body_frame.getWidth();
							mOuter.get().bodyHeight = mOuter.get().body_frame.getHeight();
							mOuter.get().leftHandWidth = mOuter.get().left_frame.getWidth();
							mOuter.get().leftHandHeight = mOuter.get().left_frame.getHeight();
							mOuter.get().rightHandWidth = mOuter.get().right_frame.getWidth();
							mOuter.get().rightHandHeight = mOuter.get().right_frame.getHeight();
							//--------防止再次执行
							mOuter.get().mTimer.cancel();
							//--------防止再次执行
							
							mOuter.get().initBodyJoint();
							// The init methods run in a fixed order: body, left hand, right hand.
							mOuter.get().initLeftHandJoint();
							mOuter.get().initRightHandJoint();
						}

					break;

				}
			}
		}
	}
}
