/*
 * Shows a full-screen guide overlay above the current screen for one HighlightItem, which the
 * caller passes to setHighlightItem before the dialog is created. onCreateDialog reads the item's
 * type to choose a layout: type 0 places a hint above or below the target, types 1, 2 and 4 to 12
 * pair a HighlightView with a hint image, and type 3 shows an image alone. A tap on the hint
 * dismisses the overlay and, for every type except 1, then calls the optional
 * HighlightDismissedListener. onCreate makes the dialog non-cancelable, so these taps are the only
 * way the overlay closes.
 */
package com.valtenex.rmdconsultant.hightlight;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valtenex.rmdconsultant.R;

public class HighlightDialogFragment extends DialogFragment {
    /**
     * Read only in onCreateDialog, so it must be set before the fragment is shown; while it is
     * null the dialog dismisses itself at once.
     */
    private HighlightItem item;
    /**
     * May stay null; every tap handler checks it before calling it.
     */
    private HighlightDismissedListener listener;


    public void setHighlightItem(HighlightItem item) {
        this.item = item;
    }

    public void setListener(HighlightDismissedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // 无标题主题
        Dialog overlayInfo = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);

        // A transparent window background lets the layout draw over the activity instead of the
        // theme's black fill.
        overlayInfo.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        // 背景不变暗
        overlayInfo.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // onCreateDialog must still return a Dialog, so with no item the fragment dismisses itself
        // and the empty dialog is returned at the end; dismissAllowingStateLoss avoids an
        // exception if the activity state is already saved.
        if (item == null) {
            dismissAllowingStateLoss();
        } else {
            // 这个对话框始终会全屏显示
            WindowManager wm = getActivity().getWindowManager();
            // The screen size is used only by type 0, to compare the target's vertical center with
            // half the screen height.
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Types are matched one by one; a type outside 0 to 12 sets no content view, so the
            // dialog shows only its transparent window.
            if (item.getType() == 0) {


                // cy is the vertical midpoint of the target, so the layout choice depends on where
                // its center lies and not on its edges.
                int cy = item.screenTop + ((item.screenBottom - item.screenTop) / 2);


                // 根据需要显示的点的位置来选择显示的布局
                overlayInfo.setContentView(
                        size.y / 2 > cy ? R.layout.highlight_top
                                : R.layout.highlight_bottom);

                // Both type 0 layouts must contain a HighlightView with id highlight_view, or this
                // cast or the next call fails.
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);
                // In type 0 the whole HighlightView takes the tap, so a touch anywhere on the
                // overlay closes it.
                highlightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes first, so the listener runs after the overlay has been
                        // asked to close.
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onHighlightDismissed();
                        }
                    }
                });

            } else if (item.getType() == 1) {

                // Type 1 keeps whatever image highlight_custom1 declares, because setImageResource
                // is not called here.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);

                // Unlike every other branch, this tap uses plain dismiss() and does not call the
                // listener.
                imageView.setOnClickListener(view -> dismiss());

            } else if (item.getType() == 2) {

                // Types 2 and 4 to 12 share highlight_custom1 and the same tap handling; only the
                // hint image set on the ImageView differs.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.history_zhuanzheng_reduse);
                // Only a tap on the hint image closes the overlay here; the HighlightView has no
                // click listener in this branch.
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 3) {

                // Type 3 uses highlight_custom2 and never looks up a HighlightView, so the item's
                // position is not passed to any view in this branch.
                overlayInfo.setContentView(R.layout.highlight_custom2);
                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                // The image replaces whatever source the custom2 layout gives the ImageView.
                imageView.setImageResource(R.mipmap.patient_detail);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 4) {

                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.socity_send);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 5) {

                // Same structure as the type 4 branch, with a different hint image.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.socity_zhan);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 6) {

                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.socity_ping);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 7) {

                // Same structure as the type 4 branch, with a different hint image.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.zhuanzheng_reson);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 8) {

                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.deal_mange_reply);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 9) {

                // Same structure as the type 4 branch, with a different hint image.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.green_road);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 10) {

                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.help_reply);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 11) {

                // Same structure as the type 4 branch, with a different hint image.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.chongxinzhuanhzen);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            } else if (item.getType() == 12) {

                // The last branch handled; any higher type falls through without content.
                overlayInfo.setContentView(R.layout.highlight_custom1);

                /**
                 * 高亮绘制区域
                 */
                final HighlightView highlightView = (HighlightView) overlayInfo.findViewById(R.id.highlight_view);
                highlightView.setHighlightItem(item);

                /**
                 * 图片提示
                 */
                ImageView imageView = (ImageView) overlayInfo.findViewById(R.id.imageview);
                imageView.setImageResource(R.mipmap.add_friend_hit);
                imageView.setOnClickListener(view -> {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onHighlightDismissed();
                    }
                });
            }
        }

        // The same Dialog is returned on every path, including the null-item path, which has
        // already asked the fragment to dismiss.
        return overlayInfo;
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the dialog's dismissal
        // during view teardown from reaching the fragment's onDismiss, which would otherwise
        // remove the fragment when only its view is rebuilt.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the overlay, so only the tap handlers set
        // in onCreateDialog can dismiss it.
        setCancelable(false);

        // The overlay adds no items to the activity's options menu.
        setHasOptionsMenu(false);
    }


    /**
     * Called from the tap handlers after dismissal is requested, for every type except 1; it is
     * not called when the item is null.
     */
    public interface HighlightDismissedListener {
        void onHighlightDismissed();
    }
}
