/*
 * Builds the home screen: a title bar with a message icon, a banner carousel, a grid of feature
 * entries and two shortcut panels, each of which opens another activity. onInitData sizes the
 * banner, creates the HomePagePresenter with this fragment as its view, and asks it for banner
 * data, sign-in info and the grid menu. onResume then refreshes login and reminder state through
 * the same presenter, so onInitData must have run first. Results come back through the
 * HomePageView getters, signDialog and the event-bus method bannerWithMode. Most entries first
 * call DefinitionIdentification.validateIdentification with a feature key and open
 * AuthenticationTransferActivity instead when it returns false.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.bannerenum.BANNER_ROUND_POSITION;
import com.bannerlayout.util.ImageLoaderManage;
import com.bannerlayout.widget.BannerLayout;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.AuthenticationTransferActivity;
import com.valtenex.rmdconsultant.activity.BannerWebActivity;
import com.valtenex.rmdconsultant.activity.ChartActivity;
import com.valtenex.rmdconsultant.activity.CommunityLifeActivity;
import com.valtenex.rmdconsultant.activity.DetailManagerActivity;
import com.valtenex.rmdconsultant.activity.FamousDoctorFaceToFaceActivity;
import com.valtenex.rmdconsultant.activity.MedicineBuyApplyAuditWaitingActivity;
import com.valtenex.rmdconsultant.activity.MyMessageActivity;
import com.valtenex.rmdconsultant.activity.OutWebActivity;
import com.valtenex.rmdconsultant.activity.ReferralActivity;
import com.valtenex.rmdconsultant.activity.WebActivity;
import com.valtenex.rmdconsultant.adapter.HomePageAdapter;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.SignBean;
import com.valtenex.rmdconsultant.base.view.TitleLayoutV4;
import com.valtenex.rmdconsultant.bean.MyBannerModel;
import com.valtenex.rmdconsultant.globals.DefinitionIdentification;
import com.valtenex.rmdconsultant.otherpart.activity.PatientManagerActivity;
import com.valtenex.rmdconsultant.presenter.HomePagePresenter;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.view.HomePageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class HomePageFragment extends BaseFragment implements HomePageView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_title)
    LinearLayout linearLayout;
    @BindView(R.id.status)
    View view;
    @BindView(R.id.right_text)
    ImageView rightText;
    @BindView(R.id.tv_xi)
    TextView tvMessage;
    @BindView(R.id.tv_medicine_apply_news)
    TextView tv_medicine_apply_news;

    @BindView(R.id.gridview_home)
    GridView gridviewHome;
    @BindView(R.id.banner_layout)
    BannerLayout bannerLayout;
    @BindView(R.id.tl_temp)
    TitleLayoutV4 tlTemp;
    @BindView(R.id.rl_home_medi_apply)
    RelativeLayout rl_home_medi_apply;
    @BindView(R.id.ll_home_statistical_report)
    LinearLayout ll_home_statistical_report;

    List<MyBannerModel> listADbeans;
    private HomePageAdapter homePageAdapter;

    /**
     * Created in onInitData. Both onResume and the grid adapter depend on it, so it is null until
     * that method has run.
     */
    private HomePagePresenter homePagePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void onInitView(View rootView) {
        title.setText(R.string.home_page_title);
        rightText.setVisibility(View.VISIBLE);
        rightText.setImageResource(R.mipmap.xiaoxi);
        tlTemp.setBackgroundColor(getResources().getColor(R.color.theme_color));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyMessageActivity.class);
                startActivity(intent);
            }
        });
        // Both shortcut panels use the same gate: a false result from validateIdentification for
        // the panel's key opens AuthenticationTransferActivity in place of the target screen.
        rl_home_medi_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DefinitionIdentification.validateIdentification("medicine")) {
                    startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                } else {
                    startActivity(new Intent(mContext, MedicineBuyApplyAuditWaitingActivity.class));
                }
            }
        });
        ll_home_statistical_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DefinitionIdentification.validateIdentification("statistics")) {
                    startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                } else {
                    startActivity(new Intent(mContext, ChartActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        _isVisible = false;
        // Requires homePagePresenter from onInitData. Because it sits in onResume, login is
        // repeated every time the fragment returns to the foreground.
        homePagePresenter.login();
        /*避免未读消息标识滞留*/
        tv_medicine_apply_news.setVisibility(View.GONE);
        // getRemindStatus runs only after the badge has been cleared. The presenter can reach the
        // badge again through getTvMedicineApplyNews.
        homePagePresenter.getRemindStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*避免未读消息标识滞留*/
        tvMessage.setVisibility(View.GONE);
        tv_medicine_apply_news.setVisibility(View.GONE);
    }

    @Override
    protected void onInitData() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The banner height keeps a 1242:600 width-to-height ratio using integer division. For
        // example, a screen 1080 pixels wide gives 1080 * 600 / 1242 = 521 pixels.
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, (dm.widthPixels * 600 / 1242)));
        listADbeans = new ArrayList<>();
        // The presenter must exist before the calls below and before the adapter is built, because
        // the adapter's menu list comes from getHomePageMenus.
        homePagePresenter = new HomePagePresenter(this);
        _isVisible = false;
        homePagePresenter.getBannerData();
        homePagePresenter.doctorSign();
        homePageAdapter = new HomePageAdapter(mContext, homePagePresenter.getHomePageMenus(), gridviewHome);
        gridviewHome.setAdapter(homePageAdapter);


        gridviewHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow the order of the list returned by getHomePageMenus, so
                // reordering that list changes which screen each cell opens. Positions 0 to 5 are
                // gated by validateIdentification with a per-feature key. Positions 6, 7 and 8
                // open without a check, and any other position does nothing.
                switch (position) {
                    case 0:
                        if (!DefinitionIdentification.validateIdentification("patient_manage")) {
                            startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                        } else {
                            startActivity(new Intent(mContext, PatientManagerActivity.class));
                        }
                        break;
                    case 1:
                        if (!DefinitionIdentification.validateIdentification("consult_manage")) {
                            startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, DetailManagerActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (!DefinitionIdentification.validateIdentification("referral_consultation")) {
                            startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                        } else {
                            startActivity(new Intent(mContext, ReferralActivity.class));

                        }
                        break;
                    case 3:
                        if (!DefinitionIdentification.validateIdentification("doctor_case")) {
                            startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, WebActivity.class);
                            // WebActivity receives a relative page path under "url" and a display
                            // title under "title".
                            intent.putExtra("url", "page/case-discuss.html");
                            intent.putExtra("title", "病例讨论");
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (!DefinitionIdentification.validateIdentification("online_activity")) {
                            startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                        } else {
                            startActivity(new Intent(mContext, FamousDoctorFaceToFaceActivity.class));
                        }
                        break;
                    case 5:
                        if (!DefinitionIdentification.validateIdentification("library")) {
                            startActivity(new Intent(mContext, AuthenticationTransferActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, OutWebActivity.class);
                            intent.putExtra("title", "网络图书馆");
                            // OutWebActivity is told which page to show by the int extra "tag".
                            // This entry passes 1, and case 8 below passes 2.
                            intent.putExtra("tag", 1);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", "page/wiki-list.html");
                        intent.putExtra("title", "医学百科");
                        startActivity(intent);
                        break;
                    case 7:
                        startActivity(new Intent(mContext, CommunityLifeActivity.class));
                        break;
                    case 8:
                        // Named intent1 because the intent declared directly in case 6 stays in
                        // scope for the rest of the switch block.
                        Intent intent1 = new Intent(mContext, OutWebActivity.class);
                        intent1.putExtra("title", "商城");
                        intent1.putExtra("tag", 2);
                        startActivity(intent1);
                        break;


                }
            }
        });

    }


    /**
     * 轮播图的布局
     * @return null
     */
    @Override
    public ViewPager getViewPager() {
        return null;
    }

    /**
     * 未读消息TextView
     * @return tvMessage
     */
    @Override
    public TextView getTvMessage() {
        return tvMessage;
    }

    /**
     * 验证药物未读条数
     *
     * @return tv
     */
    @Override
    public TextView getTvMedicineApplyNews() {
        return tv_medicine_apply_news;
    }

    /**
     * 点的布局
     *
     * @return null
     */
    @Override
    public LinearLayout getDian() {
        return null;
    }

    /**
     * 内容的上下文
     *
     * @return mContext
     */
    @Override
    public Context getContext2() {
        return mContext;
    }

    /**
     * 首页的GridView的adapter
     *
     * @return homePageAdapter适配器
     */
    @Override
    public HomePageAdapter getHomePageAdapter() {
        return homePageAdapter;
    }


    /**
     * Receives banner lists posted to the event bus under the tag "banner". They are delivered on
     * the main thread, so the BannerLayout can be changed directly. An empty list leaves the
     * banner unconfigured.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "banner")
    private void bannerWithMode(final List<MyBannerModel> listADbeans) {
        if (listADbeans.size() > 0) {

            // The chain sets the image list and the loader before initAdapter. It then applies the
            // title, indicator and auto-play settings, and attaches the click listener last.
            bannerLayout.initImageListResources(listADbeans)
                    .setImageLoaderManage(new ImageLoaderManage() {
                        @Override
                        public void display(Context context, ImageView imageView, Object path, Object shareEntity) {
                            ImageUtils.loadImageBanner(context, path.toString(), imageView);
                            // 设置图片组件的缩放类型
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    })
                    .initAdapter()
                    .setVisibleTitle(false)
                    .setTitleSetting(getResources().getColor(R.color.white), 18)
                    .initRound(false, true, false, null, BANNER_ROUND_POSITION.CENTERED, null)
                    .start(true)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(int position, Object shareEntity) {
                            // The second callback argument is cast to MyBannerModel and put into
                            // the intent whole. Banner items must therefore stay MyBannerModel
                            // instances, and that type must remain acceptable to putExtra.
                            MyBannerModel model = (MyBannerModel)shareEntity;
                            Intent intent = new Intent(mContext, BannerWebActivity.class);
                            intent.putExtra("shareEntity", model);
                            intent.putExtra("tag", 2);
                            startActivity(intent);


                        }
                    });

        }
    }

    @Override
    public void signDialog(SignBean signBean) {

        // String concatenation turns the values from getSign_day and getAdd_integral into text for
        // the dialog.
        DialogUtils.qiandaoDialog(mContext, signBean.getSign_day() + "", signBean.getAdd_integral() + "");
    }

}
