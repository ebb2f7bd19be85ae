// Stand-in for the bannerlayout library (com.bannerlayout), written for this project from its callers:
// a ViewPager of banner images (loaded through the ImageLoaderManage), an optional title line and a
// row of page dots, turning to the next page every few seconds once started; taps and page changes
// go to the listeners. Each setup call returns the layout so the calls can be chained.
package com.bannerlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.Interface.OnBannerPageChangeListener;
import com.bannerlayout.bannerenum.BANNER_ROUND_POSITION;
import com.bannerlayout.model.BannerModel;
import com.bannerlayout.util.ImageLoaderManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the models passed to initImageListResources and appear only once initAdapter
 * sets the adapter. initRound makes one dot per model held at that moment, so calling it before
 * the models are given leaves no dots; showPage then recolours the dots and sets the title on each
 * page selection. The current dot gets the given drawable or a white oval, and the others get
 * translucent white ovals. start(true) advances a page every 3000 ms, for example from page 2 of 3
 * to (2+1)%3 = 0, and stops with fewer than two models. Detaching drops the pending step, and
 * attaching while playing posts it again. Page listeners are called over a copy of their list, so
 * one may add another during a callback.
 */
public class BannerLayout extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager pager;
    private final LinearLayout bottom;
    private final TextView title;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BannerModel> models = new ArrayList<>();
    private ImageLoaderManage imageLoader;
    private OnBannerClickListener clickListener;
    private final List<OnBannerPageChangeListener> pageListeners = new ArrayList<>();
    private Drawable dotSelected;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing || models.size() < 2) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(6);
        bottom.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setVisibility(GONE);
        bottom.addView(title);
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        bottom.addView(dots, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnBannerPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
                for (OnBannerPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnBannerPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public <T extends BannerModel> BannerLayout initImageListResources(List<T> list) {
        models.clear();
        if (list != null) models.addAll(list);
        return this;
    }

    public BannerLayout setImageLoaderManage(ImageLoaderManage loader) {
        this.imageLoader = loader;
        return this;
    }

    /** Builds the pages from the models given. */
    public BannerLayout initAdapter() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final BannerModel model = models.get(position);
                if (imageLoader != null) imageLoader.display(container.getContext(), image, model.getImage(), model);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onBannerClick(position, model);
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showPage(pager.getCurrentItem());
        return this;
    }

    public BannerLayout setVisibleTitle(boolean visible) {
        title.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** title colour and size (sp) */
    public BannerLayout setTitleSetting(int color, int sizeSp) {
        title.setTextColor(color);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /**
     * Sets up the page dots: background behind the bottom row, whether dots show, whether the title
     * stands beside them, the drawable of the current dot (null: a white dot), where the row stands
     * and the colour behind it (null: translucent black).
     */
    public BannerLayout initRound(boolean rowBackground, boolean visibleDots, boolean titleBesideDots,
                                  Drawable selectedDot, BANNER_ROUND_POSITION position, Integer rowColor) {
        bottom.setBackgroundColor(rowBackground ? (rowColor != null ? rowColor : Color.argb(80, 0, 0, 0)) : Color.TRANSPARENT);
        dots.setVisibility(visibleDots ? VISIBLE : GONE);
        bottom.setOrientation(titleBesideDots ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        dotSelected = selectedDot;
        dots.setGravity(position == BANNER_ROUND_POSITION.LEFT ? Gravity.START | Gravity.CENTER_VERTICAL
                : position == BANNER_ROUND_POSITION.RIGHT ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        dots.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
        showPage(pager.getCurrentItem());
        return this;
    }

    /** true: turns the pages every few seconds */
    public BannerLayout start(boolean autoPlay) {
        handler.removeCallbacks(next);
        playing = autoPlay;
        if (autoPlay) handler.postDelayed(next, DELAY_MILLIS);
        return this;
    }

    public BannerLayout setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public BannerLayout addOnBannerPageChangeListener(OnBannerPageChangeListener listener) {
        pageListeners.add(listener);
        return this;
    }

    private void showPage(int position) {
        if (position >= 0 && position < models.size()) title.setText(models.get(position).getTitle());
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);
            if (i == position && dotSelected != null) {
                dot.setBackground(dotSelected);
            } else {
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(i == position ? Color.WHITE : Color.argb(120, 255, 255, 255));
                dot.setBackground(d);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, DELAY_MILLIS);
        }
    }
}
