/*
 * Holds three tab fragments in one container. All three are created in onInitView, but each is
 * added to tab_content only when its tab is first checked, and after that it is just hidden or
 * shown. The radio group's checked change drives showTab, which maps the checked button to its
 * child index. onInitData checks the button for the requested position, so the listener set in
 * onInitView must already be in place, or no tab is shown. currentTab records the shown index.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.fragment.CenterFragment;
import com.valtenex.rmdconsultant.fragment.ContactsFragment;
import com.valtenex.rmdconsultant.fragment.HomePageFragment;
import com.valtenex.rmdconsultant.service.ChatService;
import com.valtenex.rmdconsultant.utils.MyJPushUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、消息、我的三个tab
 * The "position" extra (0 home, 1 contacts, 2 personal center) chooses the first tab; the push
 * receivers send 2. isForeground is set while the screen is resumed. Opening it starts ChatService,
 * which brings the stored friends in step with the server.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Static so it can be read without a reference to this activity; it is set in onResume and
     * cleared in onPause together with MyJPushUtil.isForeground.
     */
    public static boolean isForeground = false;

    @BindView(R.id.tab_content)
    FrameLayout tabContent;
    @BindView(R.id.v1)
    RadioButton v1;
    @BindView(R.id.v2)
    RadioButton v2;
    @BindView(R.id.v3)
    RadioButton v3;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;

    private List<Fragment> fragments;
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onInitView() {
        fragments = new ArrayList<>();
        fragments.add(new HomePageFragment());
        fragments.add(new ContactsFragment());
        fragments.add(new CenterFragment());
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked button's id into 0, 1 or 2, the order in which
                // the fragments were added. The radio buttons must stay the group's only children,
                // in that order.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    @Override
    protected void onInitData() {
        // The position must be 0 to 2 to match a child of the radio group.
        int position = getIntent().getIntExtra("position", 0);
        ((RadioButton) tabsRg.getChildAt(position)).setChecked(true);
        startService(new Intent(this, ChatService.class));
    }

    /**
     * 显示目标tab：第一次选中时加入tab_content，之后只隐藏当前的、显示目标的
     */
    private void showTab(int index) {
        // Asking for the tab already shown returns before a transaction is started.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            ft.hide(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        // Example: the first pick of tab 1 adds it; going back to 0 hides 1 and shows 0; picking 1
        // again only shows it, so the fragment and its state are kept.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.tab_content, fragment);
        }
        ft.commit();
        // Updated only after commit, so the next call hides the fragment shown now.
        currentTab = index;
    }

    @Override
    protected void onResume() {
        isForeground = true;
        MyJPushUtil.isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        MyJPushUtil.isForeground = false;
        super.onPause();
    }
}
