/*
 * Shows a body and two hands, each in its own container, with marker images placed at fixed points
 * scaled to the available space, and colors each marker by an evaluation type. init starts a
 * java.util.Timer that runs a LayoutTask after 10 ms and then every 100 ms; each resize method
 * sizes its container to the largest base-proportioned box that fits its width and height fields
 * and places the markers inside. The three set...Selected methods swap marker images by index. The
 * timer is cancelled on detach and restarted on attach while bodyWidth is still 0.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.EvaluateViewEntity;

import java.util.List;
import java.util.Timer;

public class EvaluateView extends LinearLayout {
    /**
     * Available sizes for the three figures; each resize method reads its own pair, and a
     * bodyWidth of 0 makes onAttachedToWindow restart the timer.
     */
    float bodyWidth;
    float bodyHeight;
    float leftHandWidth;
    float leftHandHeight;
    float rightHandWidth;
    float rightHandHeight;
    /**
     * Shared by all three resize methods and overwritten by each call, so it holds the factor of
     * whichever ran last.
     */
    private float scale;
    FrameLayout bodyContainer;
    FrameLayout leftHandContainer;
    FrameLayout rightHandContainer;
    SizeChangeListener sizeListener;
    Timer timer;


    public EvaluateView(Context context) {
        super(context);
        init();
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_evaluate, this, true);

        sizeListener = new SizeChangeListener(this);
        bodyContainer = (FrameLayout) this.findViewById(R.id.container_body);
        leftHandContainer = (FrameLayout) this.findViewById(R.id.container_lefthand);
        rightHandContainer = (FrameLayout) this.findViewById(R.id.container_righthand);

        // The Timer runs its tasks on its own background thread, not the UI thread.
        timer = new Timer();
        timer.schedule(new LayoutTask(this), 10, 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer cannot schedule again, so a new one is made; this restarts polling
        // after a detach while bodyWidth is still 0 and skips it once a width has been recorded.
        if (bodyWidth == 0) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new LayoutTask(this), 10, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer thread so it does not keep running for a detached view.
        timer.cancel();
        super.onDetachedFromWindow();
    }

    final void resizeBody() {
        float wRatio = bodyWidth / EvaluateLayoutData.baseSize[0];
        float hRatio = bodyHeight / EvaluateLayoutData.baseSize[1];
        // Taking the smaller ratio makes the scaled base box fit both dimensions while keeping its
        // proportions. Example: if bodyWidth is twice the base width and bodyHeight three times
        // the base height, scale is 2.
        scale = hRatio > wRatio ? wRatio : hRatio;

        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) bodyContainer.getLayoutParams();
        // The container becomes the base size times scale, truncated to whole pixels.
        containerParams.width = (int) (EvaluateLayoutData.baseSize[0] * scale);
        containerParams.height = (int) (EvaluateLayoutData.baseSize[1] * scale);

        int iconWidth = (int) (EvaluateLayoutData.iconSize[0] * scale);
        int iconHeight = (int) (EvaluateLayoutData.iconSize[1] * scale);
        // Points and icon ids are parallel arrays; the loop runs over the points, so the id array
        // needs at least as many entries.
        int length = EvaluateLayoutData.bodyPoints.length;
        for (int i = 0; i < length; i++) {
            ImageView iv = (ImageView) findViewById(EvaluateLayoutData.bodyIconIds[i]);
            // Each point is an icon center in base units, and subtracting half the icon size turns
            // it into a top-left margin. Example: x 50, scale 2 and iconWidth 21 give 100 - 10 =
            // 90, since iconWidth / 2 is integer division.
            int left = (int) (EvaluateLayoutData.bodyPoints[i][0] * scale - iconWidth / 2);
            int top = (int) (EvaluateLayoutData.bodyPoints[i][1] * scale - iconHeight / 2);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.width = iconWidth;
            params.height = iconHeight;
            iv.setLayoutParams(params);
        }
    }

    final void resizeLeftHand() {
        float wRatio = leftHandWidth / EvaluateLayoutData.baseSize[0];
        float hRatio = leftHandHeight / EvaluateLayoutData.baseSize[1];
        // Same fit rule as resizeBody, applied to the left-hand size and reusing the shared
        // baseSize and iconSize, so all three figures scale from one base box.
        scale = hRatio > wRatio ? wRatio : hRatio;

        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) leftHandContainer.getLayoutParams();
        containerParams.width = (int) (EvaluateLayoutData.baseSize[0] * scale);
        containerParams.height = (int) (EvaluateLayoutData.baseSize[1] * scale);

        int iconWidth = (int) (EvaluateLayoutData.iconSize[0] * scale);
        int iconHeight = (int) (EvaluateLayoutData.iconSize[1] * scale);
        int length = EvaluateLayoutData.leftHandPoints.length;
        for (int i = 0; i < length; i++) {
            ImageView iv = (ImageView) findViewById(EvaluateLayoutData.leftHandIconIds[i]);
            int left = (int) (EvaluateLayoutData.leftHandPoints[i][0] * scale - iconWidth / 2);
            int top = (int) (EvaluateLayoutData.leftHandPoints[i][1] * scale - iconHeight / 2);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.width = iconWidth;
            params.height = iconHeight;
            iv.setLayoutParams(params);
        }
    }

    final void resizeRightHand() {
        float wRatio = rightHandWidth / EvaluateLayoutData.baseSize[0];
        float hRatio = rightHandHeight / EvaluateLayoutData.baseSize[1];
        // Same rule again for the right hand; the three resize methods give the same layout in any
        // order, and only scale differs afterwards.
        scale = hRatio > wRatio ? wRatio : hRatio;

        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) rightHandContainer.getLayoutParams();
        containerParams.width = (int) (EvaluateLayoutData.baseSize[0] * scale);
        containerParams.height = (int) (EvaluateLayoutData.baseSize[1] * scale);

        int iconWidth = (int) (EvaluateLayoutData.iconSize[0] * scale);
        int iconHeight = (int) (EvaluateLayoutData.iconSize[1] * scale);
        int length = EvaluateLayoutData.rightHandPoints.length;
        for (int i = 0; i < length; i++) {
            ImageView iv = (ImageView) findViewById(EvaluateLayoutData.rightHandIconIds[i]);
            int left = (int) (EvaluateLayoutData.rightHandPoints[i][0] * scale - iconWidth / 2);
            int top = (int) (EvaluateLayoutData.rightHandPoints[i][1] * scale - iconHeight / 2);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.width = iconWidth;
            params.height = iconHeight;
            iv.setLayoutParams(params);
        }
    }


    /**
     * 设置躯干
     */
    public void setBodySelected(List<EvaluateViewEntity> bodes) {
        // Eva_type 0 to 3 picks circle icons 01 to 04, and any other type leaves the marker's
        // current image. getIndex must be a valid position in bodyIconIds, a null list throws, and
        // since views change here it belongs on the UI thread.
        for (EvaluateViewEntity bd : bodes) {
            if (bd.getEva_type() == 0) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.bodyIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle01);
            } else if (bd.getEva_type() == 1) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.bodyIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle02);
            } else if (bd.getEva_type() == 2) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.bodyIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle03);
            } else if (bd.getEva_type() == 3) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.bodyIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle04);
            }
        }
    }

    /**
     * 设置左手
     */
    public void setLeftHandSelected(List<EvaluateViewEntity> bodes) {
        // Same mapping as setBodySelected, indexing leftHandIconIds; markers not in the list keep
        // their image, so earlier selections are not cleared.
        for (EvaluateViewEntity bd : bodes) {
            if (bd.getEva_type() == 0) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.leftHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle01);
            } else if (bd.getEva_type() == 1) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.leftHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle02);
            } else if (bd.getEva_type() == 2) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.leftHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle03);
            } else if (bd.getEva_type() == 3) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.leftHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle04);
            }
        }
    }


    /**
     * 设置右手
     */
    public void setRightHandSelected(List<EvaluateViewEntity> bodes) {
        // Same mapping again for rightHandIconIds; nothing resets markers, so calling it twice
        // with different lists adds up the changes.
        for (EvaluateViewEntity bd : bodes) {
            if (bd.getEva_type() == 0) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.rightHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle01);
            } else if (bd.getEva_type() == 1) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.rightHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle02);
            } else if (bd.getEva_type() == 2) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.rightHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle03);
            } else if (bd.getEva_type() == 3) {
                ImageView iv = (ImageView) findViewById(EvaluateLayoutData.rightHandIconIds[bd.getIndex()]);
                iv.setImageResource(R.mipmap.icon_ass_circle04);
            }
        }
    }
}
