/*
 * Shows a two-tab screen in which each tab header, made of a title and an underline, selects one
 * of two paged fragments. onInitView wires the header clicks, builds the fragment list with
 * indices 0 and 1, and hands it to the pager through the adapter. It then selects the first tab.
 * Header clicks and pager swipes both go through setBarStatus, which marks the header views as
 * selected and moves the pager, so the header and the page stay in step.
 */
package com.valtenex.rmdconsultant.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.fragment.MedicineBuyApplyAuditingFragment;
import com.valtenex.rmdconsultant.view.CustomPagerView;

import java.util.ArrayList;

/**
 * 药品采购申请审批界面
 */
@SuppressLint("InflateParams")
public class MedicineBuyApplyAuditingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The seven view fields are package-private rather than private because the binding class in
     * the same package assigns them directly. They are null before binding and after unbind.
     */
    @BindView(R.id.layout_bar_1)
    RelativeLayout rllBar1;
    @BindView(R.id.layout_bar_2)
    RelativeLayout rllBar2;
    @BindView(R.id.txt_title_1)
    TextView mTextTitle1;
    @BindView(R.id.txt_title_2)
    TextView mTextTitle2;
    @BindView(R.id.img_line_1)
    ImageView mImgLine1;
    @BindView(R.id.img_line_2)
    ImageView mImgLine2;
    @BindView(R.id.pagerview_custom)
    CustomPagerView mCustomPagerView;

    /**
     * Holds the pages in tab order, so a list index equals both the pager position and the value
     * passed to setBarStatus. The adapter reads this same list object, so the list must be filled
     * before initCustomPagerView runs.
     */
    private ArrayList<BaseFragment> mArrayFragmentPages=new ArrayList<>();
    private MyPageAdapter mPageAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_buy_apply_auditing;
    }

    @Override
    protected void onInitView() {
        // The order matters: the list is filled before the adapter is built, and setBarStatus(0)
        // runs last because it calls setCurrentItem on the pager that has just received its
        // adapter.
        initView();
        initAddFragment();
        initCustomPagerView();
        setBarStatus(0);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The first bar maps to page 0 and the second to page 1. Any other id is ignored.
        switch (v.getId()){
            case R.id.layout_bar_1:
                setBarStatus(0);
                break;
            case R.id.layout_bar_2:
                setBarStatus(1);
                break;
        }
    }
    /**
     * 初始化布局
     */
    protected void initView(){
        rllBar1.setOnClickListener(this);
        rllBar2.setOnClickListener(this);
        mCustomPagerView.setCanScroll(true);
    }
    private void initAddFragment(){
        // The post-increment passes 0 and then 1, so each fragment receives its own page position
        // as its index.
        int index=0;
        mArrayFragmentPages.add(MedicineBuyApplyAuditingFragment.newInstance(index++));
        mArrayFragmentPages.add(MedicineBuyApplyAuditingFragment.newInstance(index++));
    }
    private void initCustomPagerView(){
        mPageAdapter=new MyPageAdapter(getSupportFragmentManager(),mArrayFragmentPages);
        mCustomPagerView.setAdapter(mPageAdapter);
        // A swipe reaches onPageSelected, which updates the header to the new page. The other two
        // callbacks do nothing.
        mCustomPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                setBarStatus(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Only 0 and 1 change the header selection; any other value leaves the header unchanged but is
     * still passed to setCurrentItem. Example: tapping the second bar gives 1, which selects
     * mTextTitle2 and mImgLine2, clears the first pair, and shows page 1.
     */
    private void setBarStatus(int indwx){
        switch (indwx){
            case 0:
                mTextTitle1.setSelected(true);
                mTextTitle2.setSelected(false);
                mImgLine1.setSelected(true);
                mImgLine2.setSelected(false);
                break;
            case 1:
                mTextTitle1.setSelected(false);
                mTextTitle2.setSelected(true);
                mImgLine1.setSelected(false);
                mImgLine2.setSelected(true);
                break;
        }
        // Passing false switches pages without the slide animation. When this is called from
        // onPageSelected, the pager is already on this page.
        mCustomPagerView.setCurrentItem(indwx,false);
    }
    /**
     * getItem returns the instances created in initAddFragment by position, and getCount reports
     * the list size, which is 2 here.
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseFragment> mList;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyPageAdapter(FragmentManager fm, ArrayList<BaseFragment> aList) {
            super(fm);
            mList = aList;
        }

        @Override
        public Fragment getItem(int index) {
            return mList.get(index);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }
}
