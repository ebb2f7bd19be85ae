/*
 * Runs a timed splash screen that counts down and then opens HomeActivity, with a banner of guide
 * images on top of it. onInitView asks HomePagePresenter for the guide banner data. The data comes
 * back through the event bus as the "guide" subscriber, which fills the banner. onInitData starts
 * a countdown on a main-thread Handler, and the skip label, banner clicks and banner scrolls all
 * act on that same countdownRunnable. The shared count and num fields let a scroll restart the
 * countdown or end the screen at once. onDestroy clears the Handler's queue so no pending tick
 * opens HomeActivity after the screen is gone.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.Interface.OnBannerPageChangeListener;
import com.bannerlayout.bannerenum.BANNER_ROUND_POSITION;
import com.bannerlayout.util.ImageLoaderManage;
import com.bannerlayout.widget.BannerLayout;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.HomePageAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.SignBean;
import com.valtenex.rmdconsultant.bean.MyBannerModel;
import com.valtenex.rmdconsultant.presenter.HomePagePresenter;
import com.valtenex.rmdconsultant.view.HomePageView;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class GuideAcitiviy extends BaseActivity implements HomePageView {
    private Handler handler;
    private Runnable countdownRunnable;
    private Runnable skipRunnable;
    /**
     * Seconds shown first by the countdown; the runnable leaves the screen once it drops below
     * zero.
     */
    private int count = 5;
    /**
     * Number of scroll callbacks seen while the last banner page is showing; once it is above
     * zero, a further scroll there ends the countdown.
     */
    private int num = 0;

    @BindView(R.id.banner_guide)
    BannerLayout bannerGuide;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onInitView() {
        HomePagePresenter homePagePresenter = new HomePagePresenter(this);
        // Resets the base class's _isVisible flag before requesting the banner data.
        _isVisible = false;
        homePagePresenter.getBannerDataGuide();
    }

    @Override
    protected void onInitData() {
        // Each tick shows the label with the current count, decrements it and re-posts itself one
        // second later. Starting from 5, it shows 5, 4, 3, 2, 1 and 0. The seventh run sees -1 and
        // opens HomeActivity, about six seconds after the first tick.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (count < 0) {
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                } else {
                    tvTime.setText("跳过广告 " + count);
                    count--;
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // Opens HomeActivity and finishes in one step, with no countdown.
        skipRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        };
        handler = new Handler();
        // A delay of 0 shows the first value right away instead of after one second.
        handler.postDelayed(countdownRunnable, 0);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending tick must be removed first, or it could start HomeActivity a second
                // time after this screen has already opened it.
                handler.removeCallbacks(countdownRunnable);
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        });
    }

    /**
     * The guide screen binds only the banner and the countdown label, so these HomePageView
     * getters return null and signDialog does nothing.
     */
    @Override
    public ViewPager getViewPager() {
        return null;
    }

    @Override
    public TextView getTvMessage() {
        return null;
    }

    @Override
    public TextView getTvMedicineApplyNews() {
        return null;
    }

    @Override
    public LinearLayout getDian() {
        return null;
    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public HomePageAdapter getHomePageAdapter() {
        return null;
    }

    @Override
    public void signDialog(SignBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including a countdown tick that
        // is still queued.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "guide")
    private void bannerWithMode(final List<MyBannerModel> listADbeans) {
        // An empty list leaves the banner unset, and the countdown still runs to the end on its
        // own.
        if (listADbeans.size() > 0) {
            bannerGuide.initImageListResources(listADbeans)
                    .setImageLoaderManage(new ImageLoaderManage() {
                        @Override
                        public void display(Context context, ImageView imageview, Object path, Object model) {
                            // The path object is converted with toString, so each model must give
                            // a loadable image address that way.
                            ImageUtils.loadImageGuide2(context, path.toString(), imageview);
                        }
                    })
                    .initAdapter()
                    .setVisibleTitle(false)
                    .setTitleSetting(getResources().getColor(R.color.white), 18)
                    .initRound(false, true, false, null, BANNER_ROUND_POSITION.CENTERED, null)
                    .start(true)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(int position, Object model) {
                            MyBannerModel shareEntity = (MyBannerModel) model;
                            Intent intent = new Intent(mContext, BannerWebActivity.class);
                            intent.putExtra("shareEntity", shareEntity);
                            intent.putExtra("tag", 1);
                            startActivity(intent);
                            // Stops the countdown so it cannot open HomeActivity on top of the web
                            // page.
                            handler.removeCallbacks(countdownRunnable);
                            finish();
                        }
                    }).addOnBannerPageChangeListener(new OnBannerPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Scroll callbacks come many times per swipe. Each one removes the
                            // pending tick and then posts a fresh one, so only one tick chain
                            // stays alive.
                            handler.removeCallbacks(countdownRunnable);
                            Log.e("===", "position--" + position + "positionOffset--" + positionOffset + "positionOffsetPixels--" + positionOffsetPixels);
                            // restart the countdown on every page; leave once the last page is scrolled again
                            if (position < listADbeans.size()) {
                                // For any valid page index this condition holds, so every scroll
                                // shows 5 again.
                                count = 5;
                            }
                            if (position == listADbeans.size() - 1) {
                                // With 3 pages, the first callback on page 2 keeps count at 5 and
                                // raises num to 1. The next callback there sets count to -1, so
                                // the immediate tick opens HomeActivity.
                                if (num > 0) {
                                    count = -1;
                                }
                            }
                            if (position == listADbeans.size() - 1) {
                                num++;
                            }
                            // Runs the tick at once: it shows 5 and leaves count at 4, or it
                            // leaves the screen if count is -1.
                            handler.postDelayed(countdownRunnable, 0);

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
        }
    }
}
