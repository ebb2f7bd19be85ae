/*
 * Shows two pages of FamousDoctorFaceToFaceFragment in a CustomPagerView with a two-tab bar above
 * it. The bar and the pager are kept in step both ways. Tapping a tab calls setBarStatus, which
 * marks that tab and moves the pager, and swiping fires onPageSelected, which calls setBarStatus
 * with the new page. onInitView must first build the page list, then attach the adapter, and only
 * then select tab 0, because the adapter reads the list.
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
import com.valtenex.rmdconsultant.fragment.FamousDoctorFaceToFaceFragment;
import com.valtenex.rmdconsultant.view.CustomPagerView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FamousDoctorFaceToFaceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.pagerview_custom)
    CustomPagerView mCustomPagerView;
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


    private MyPageAdapter mPageAdapter;
    private ArrayList<BaseFragment> mArrayFragmentPages = new ArrayList<BaseFragment>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_doctor_face_to_face;
    }

    @Override
    protected void onInitView() {
        initView();
        // This runs before initCustomPagerView because the adapter keeps a reference to this list
        // and reads it when counting and creating pages.
        initAddFragment();
        initCustomPagerView();
        // Tab 0 is selected only after the adapter is set, so setCurrentItem has pages to move to.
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
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.layout_bar_1:
                setBarStatus( 0 );
                break;
            case R.id.layout_bar_2:
                setBarStatus( 1 );
                break;
            default:
                break;
        }
    }


    protected void initView() {
        rllBar1.setOnClickListener( this );
        rllBar2.setOnClickListener( this );
        mCustomPagerView.setCanScroll( true );
    }

    private void initAddFragment() {
        // The post-increments pass 0 to the first fragment and 1 to the second, matching their
        // page positions.
        int index = 0;
        mArrayFragmentPages.add( FamousDoctorFaceToFaceFragment.newInstance( index++ ) );
        mArrayFragmentPages.add( FamousDoctorFaceToFaceFragment.newInstance( index++ ) );

    }

    private void initCustomPagerView() {
        mPageAdapter = new MyPageAdapter( getSupportFragmentManager(), mArrayFragmentPages );
        mCustomPagerView.setAdapter( mPageAdapter );
        // Only page selection is handled. Scroll offsets and scroll-state changes are ignored.
        mCustomPagerView.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {

            @Override
            public void  onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int position ) {
                // This also calls setCurrentItem on the page that is already current, which leaves
                // the pager where it is.
                setBarStatus( position );
            }

            @Override
            public void  onPageScrollStateChanged( int state ) {

            }
        } );
    }

    /**
     * Underlines tab indwx (0 or 1), selects its title and jumps the pager there without
     * animation. Any other index changes no indicator and is still passed to setCurrentItem, which
     * clamps it to the page range.
     */
    private void setBarStatus(int indwx) {
        switch ( indwx ) {
            case 0:
                mTextTitle1.setSelected( true );
                mTextTitle2.setSelected( false );

                mImgLine1.setSelected( true );
                mImgLine2.setSelected( false );

                break;
            case 1:
                mTextTitle1.setSelected( false );
                mTextTitle2.setSelected( true );

                mImgLine1.setSelected( false );
                mImgLine2.setSelected( true );

                break;

            default:
                break;
        }

        mCustomPagerView.setCurrentItem( indwx, false );

    }

    /**
     * Serves pages straight from the shared list, so its order fixes which tab matches which
     * fragment.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        private ArrayList<BaseFragment> mList;

        /**
         * This constructor sets no list, so getItem and getCount can only work after the
         * two-argument form. initCustomPagerView uses that form.
         */
        public MyPageAdapter(FragmentManager fm) {
            super( fm );
        }

        public MyPageAdapter(FragmentManager fm , ArrayList<BaseFragment> aList) {
            super( fm );
            mList = aList;
        }

        @Override
        public Fragment getItem( int index ) {
            // FragmentPagerAdapter calls getItem only when the fragment manager does not already
            // hold the fragment for that position.
            return mList.get( index );
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }
}
