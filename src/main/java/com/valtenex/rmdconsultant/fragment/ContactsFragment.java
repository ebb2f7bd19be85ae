/*
 * Hosts two pages in a ViewPager, a conversation list and a contacts list, and keeps two radio
 * buttons' selected state in step with the current page. It shows a one-time highlight on the
 * add-contact button. Tapping contact_yingji starts a background thread that reloads groups and
 * conversations through the EMClient chat SDK and updates the current user's nick, avatar and sex,
 * then switches to page 1 without waiting for that thread. Three event-bus handlers refresh the
 * child lists that onInitView creates.
 */
package com.valtenex.rmdconsultant.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.fragment.chat.activity.AddContactActivity;
import com.valtenex.rmdconsultant.adapter.ContactTabFragmentPagerAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseFragment;
import com.valtenex.rmdconsultant.base.view.TitleLayoutV1;
import com.valtenex.rmdconsultant.fragment.chat.ConversationListFragment;
import com.valtenex.rmdconsultant.fragment.chat.utils.DemoHelper;
import com.valtenex.rmdconsultant.hightlight.HighlightManager;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ContactsFragment extends BaseFragment {
    @BindView(R.id.title)
    TitleLayoutV1 title;
    @BindView(R.id.contact_yingji)
    RadioButton contactYingji;
    @BindView(R.id.contact_zhengfu)
    RadioButton contactZhengfu;
    @BindView(R.id.contact_group)
    RadioGroup contactGroup;
    @BindView(R.id.query_viewpager)
    ViewPager queryViewpager;
    @BindView(R.id.right_text)
    ImageView rightText;
    /**
     * Stays null until onInitView runs, which is why the event handlers check it before
     * refreshing.
     */
    private ConversationListFragment messageFragment;
    private ContactsFragment_v1 friendFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    ContactTabFragmentPagerAdapter fragmentPagerAdapter;

    HighlightManager highlightManager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void onInitView(View rootView) {
        messageFragment = new ConversationListFragment();
        friendFragment = new ContactsFragment_v1();

        // The order of these adds sets the page index: conversations are page 0 and contacts are
        // page 1, which the position switch and the setCurrentItem calls rely on.
        mFragmentList.add(messageFragment);
        mFragmentList.add(friendFragment);

        fragmentPagerAdapter = new ContactTabFragmentPagerAdapter(getFragmentManager(), mFragmentList);
        queryViewpager.setAdapter(fragmentPagerAdapter);

        // Sets the starting selection for page 0, because onPageSelected is not called for the
        // first page.
        contactYingji.setSelected(true);

        // The buttons are marked with setSelected rather than RadioGroup checking, so each case
        // sets both buttons and only one of them shows as selected.
        queryViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                contactGroup.setVerticalScrollbarPosition(position);
                switch (position) {
                    case 0:
                        contactZhengfu.setSelected(false);
                        contactYingji.setSelected(true);
                        break;
                    case 1:
                        contactZhengfu.setSelected(true);
                        contactYingji.setSelected(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        highlightManager = new HighlightManager(getActivity());
        highlightManager.reshowAllHighlights();

        // The flag defaults to true and is cleared before the highlight is added, so the highlight
        // appears only the first time this view is built.
        if (SP_AppStatus.getBoolean("ContactsFragment12", true)) {
            SP_AppStatus.setBoolean("ContactsFragment12", false);
            highlightManager.addView(rightText)
                    .setType(12);
        }



    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.contact_zhengfu, R.id.contact_yingji, R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                Intent intent = new Intent(mContext, AddContactActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_zhengfu:
                queryViewpager.setCurrentItem(0);

                break;
            case R.id.contact_yingji:

                // The SDK group, server and conversation calls run on a new thread, off the main
                // thread. The page switch below does not wait for them.
                new Thread(() -> {
                    EMClient.getInstance().groupManager().loadAllGroups();

                    List<EMGroup> groups   = EMClient.getInstance().groupManager().getAllGroups();

                    // 从服务器获取所有群组信息
                    for (EMGroup group : groups) {
                      // Each group is fetched in its own try, so a HyphenateException on one group
                      // is printed and the loop goes on to the next.
                      try {
                        EMClient.getInstance().groupManager().getGroupFromServer(group.getGroupId());
                      }catch (HyphenateException e){
                            e.printStackTrace();
                      }
                    }

                    //加载环信的会话
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // The nick, avatar and sex all come from the same cached DoctorEntity that
                    // CenterFragment displays.
                    EMClient.getInstance().updateCurrentUserNick(MyApp.getInstance().getDoctorEntity().getName());

                    DoctorEntity mDoctorInforBean = MyApp.getInstance().getDoctorEntity();

                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(mDoctorInforBean.getHead_img_path());
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserSex(mDoctorInforBean.getSex());


                }).start();


                queryViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * The tag and the Integer parameter type must both match the poster for this method to be
     * called. The value itself is unused, and any message event simply refreshes the conversation
     * list.
     */
    @Subscriber(tag = "onMessageReceived")
    public void messageChage(Integer number) {
        if (null != messageFragment) {
            messageFragment.refresh();
        }
    }

    /**
     * A contact change can affect both lists, so both children are refreshed. Each refresh is
     * guarded for events that arrive before onInitView.
     */
    @Subscriber(tag = "action_contact_changed")
    public void contactChanged(String username) {
        if (null != messageFragment) {
            messageFragment.refresh();
        }
        if (null != friendFragment) {
            friendFragment.refresh();
        }
    }

    @Subscriber(tag = "action_group_changed")
    public void groupChange(String groupName) {
        if (null != messageFragment) {
            messageFragment.refresh();
        }
        if (null != friendFragment) {
            friendFragment.refresh();
        }

    }

}
