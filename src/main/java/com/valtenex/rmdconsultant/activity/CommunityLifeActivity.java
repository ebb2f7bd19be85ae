/*
 * Shows the community feed of posts in a pull-to-refresh, load-more list, and lets the user
 * publish, comment, reply, like and delete their own replies. Adapter callbacks record which post,
 * which reply author and which list position were touched in shared fields, and then open the
 * bottom input box or call the presenter. Sending a reply reads those fields, so the callback that
 * opens the box must run before the send. Paging uses a cursor: "0" restarts the list, and later
 * pages use the last sort id delivered by an event-bus message. One-time highlight hints point at
 * the publish button and at the like and comment controls of a list row.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.CommunityLifeAdapter;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.SocialCirclesEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesReplyEntity;
import com.valtenex.rmdconsultant.hightlight.HighlightManager;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.CommunityLifePresenter;
import com.valtenex.rmdconsultant.view.CommunityLifeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 圈子界面
 */

public class CommunityLifeActivity extends BaseActivity implements CommunityLifeView {

    /**
     * Title-bar text that acts as the publish button; it opens the release screen.
     */
    @BindView(R.id.right_title)
    TextView right;
    @BindView(R.id.edit_send)
    EditText editSend;
    @BindView(R.id.btn_send)
    TextView btnSend;
    /**
     * Container for the reply input; its visibility decides whether touches, the back key and
     * sends close the input.
     */
    @BindView(R.id.edit_layout)
    FrameLayout editLayout;
    /**
     * Feed list; it supplies the refresh and load-more callbacks that drive paging.
     */
    @BindView(R.id.recyclerview_community_life)
    XRecyclerView mRecyclerView;
    /**
     * Touch area that only closes the input while it is open.
     */
    @BindView(R.id.fl_temp)
    FrameLayout flTemp;
    private CommunityLifeAdapter communityLifeAdapter;
    /**
     * Passed to the adapter at construction, so the adapter and this activity hold the same list;
     * addHint reads its size.
     */
    private List<SocialCirclesEntity> list;
    /**
     * Id of the post that the next reply, delete or like refresh targets; adapter callbacks set it
     * before showEditText or the delete dialog.
     */
    private String social_circles_id;
    /**
     * Null when the comment is on the post itself; otherwise the id of the doctor whose reply is
     * being answered.
     */
    private String to_doctor_id;
    private CommunityLifePresenter communityLifePresenter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging cursor; "0" asks for the first page, and upDefaultWithMode replaces it after each
     * load.
     */
    private String last_sort_id = "0";
    /**
     * List index of the last clicked item, passed with the post id when a like event asks for that
     * post again.
     */
    private int position = 1;
    private AlertDialog dialog;
    HighlightManager highlightManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_life;
    }

    @Override
    protected void onInitView() {
        right.setText("发表");
        // Each guide is guarded by a stored flag that defaults to true and is set to false before
        // the view is added, so the hint appears on the first visit only.
        highlightManager = new HighlightManager(mContext);
        highlightManager.reshowAllHighlights();
        if (SP_AppStatus.getBoolean("CommunityLifeActivity1", true)) {
            SP_AppStatus.setBoolean("CommunityLifeActivity1", false);
            //传递id，设置type
            highlightManager.addView(R.id.right_title).setType(4);
        }
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // Turns on load-more so scrolling to the end calls onLoadMore.
        mRecyclerView.setLoadingMoreEnabled(true);
        communityLifePresenter = new CommunityLifePresenter(this);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommunityLifeReleaseActivity.class);
                // Opens the release screen with the extra "tag" set to 0.
                intent.putExtra("tag", 0);
                startActivity(intent);
            }
        });
        list = new ArrayList<>();
        communityLifeAdapter = new CommunityLifeAdapter(mContext, list);
        mRecyclerView.setAdapter(communityLifeAdapter);
        communityLifeAdapter.setOnItemClickListener(new CommunityLifeAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(SocialCirclesEntity socialCirclesEntity, int tag, int position) {
                // Records the position for every tag, so a later "like" event refreshes the right
                // row.
                CommunityLifeActivity.this.position = position;
                if (socialCirclesEntity != null) {
                    social_circles_id = socialCirclesEntity.getSocial_circles_id() + "";
                }
                // Cleared again by refresh and load-more, so it stays true only between an item
                // click and the next list request.
                CommunityLifeActivity.this._isVisible = true;
                //点击评论
                if (tag == 1) {
                    // Nulling the reply target makes the send go to the post rather than to a
                    // previous replier.
                    to_doctor_id = null;
                    showEditText();
                    social_circles_id = socialCirclesEntity.getSocial_circles_id() + "";
                } else if (tag == 2) {
                    //点击动态
                    Intent intent = new Intent(mContext, CommunityWebActivity.class);
                    intent.putExtra("shareEntity", socialCirclesEntity.getShare_entity());
                    startActivity(intent);
                } else if (tag == 3) {
                    //点击消息
                    Intent intent = new Intent(mContext, NewMessageActivity.class);
                    startActivity(intent);
                } else if (tag == 4) {
                    //点赞和取消赞
                    if (socialCirclesEntity.getLike_flag() == 1) {
                        //取消赞
                        communityLifePresenter.communityLifeLike(socialCirclesEntity.getSocial_circles_id() + "", 2);
                    } else if (socialCirclesEntity.getLike_flag() == 0 || socialCirclesEntity.getLike_flag() == 2) {
                        //点赞
                        communityLifePresenter.communityLifeLike(socialCirclesEntity.getSocial_circles_id() + "", 1);
                    }
                } else if (tag == 5) {
                    Intent intent = new Intent(mContext, CommunityLifeDetailActivity.class);
                    intent.putExtra("id", socialCirclesEntity.getSocial_circles_id());
                    startActivity(intent);
                }
            }

            @Override
            public void itemClickListenerReply(SocialCirclesReplyEntity socialCirclesReplyEntity, String social_circles_id, int position) {
                // Replying to a reply: the post id comes from the adapter and the target is the
                // author of the pressed reply.
                CommunityLifeActivity.this.position = position;
                //点击回复
                CommunityLifeActivity.this.social_circles_id = social_circles_id;
                to_doctor_id = socialCirclesReplyEntity.getFrom_doctor_id() + "";
                showEditText();
            }

            @Override
            public void itemClickListenerLong(SocialCirclesReplyEntity socialCirclesReplyEntity, String tag, int position) {
                CommunityLifeActivity.this.position = position;
                social_circles_id = tag;
                // Delete is allowed only when the logged-in doctor's id string equals the reply
                // author's id turned into a string, for example "12" and 12 + "".
                if (MyApp.getInstance().getDoctorEntity().getId().equals(socialCirclesReplyEntity.getFrom_doctor_id() + "")) {
                    //删除对话框
                    showDialogss(tag, socialCirclesReplyEntity.getReply_id());
                } else {
                    ToastUtil.showShort(mContext, "您没有权限删除别人的评论!");
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                CommunityLifeActivity.this._isVisible = false;
                // Refresh always restarts from cursor "0" and ignores the stored cursor.
                communityLifePresenter.getCommunityLifeList("0");
            }

            @Override
            public void onLoadMore() {
                CommunityLifeActivity.this._isVisible = false;
                // Continues from the cursor set by the last "SocialCirclesEntity" event.
                communityLifePresenter.getCommunityLifeList(last_sort_id);
            }
        });
        /** 让软键盘的回车键变成发送键 */
        editSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when a reply is sent, so the keyboard consumes the send
                // action. Empty or whitespace-only text shows a toast and is not consumed.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String keytag = editSend.getText().toString().trim();
                    if (TextUtils.isEmpty(keytag)) {
                        Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends with the post id and reply target stored by the last adapter
                        // callback, then closes and clears the input.
                        communityLifePresenter.communityLifeReply(social_circles_id, to_doctor_id, keytag);
                        hiteEditText();
                        flag = true;
                    }
                }
                return flag;
            }
        });
        // Same check and send as the keyboard send action.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keytag = editSend.getText().toString().trim();
                if (TextUtils.isEmpty(keytag)) {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    communityLifePresenter.communityLifeReply(social_circles_id, to_doctor_id, keytag);
                    hiteEditText();
                }
            }
        });
        editSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so spaces alone mark the button selected, but sending
                // still rejects them after trimming.
                if (s.length() > 0) {
                    btnSend.setSelected(true);
                } else {
                    btnSend.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While the input is open, the first touch here only closes it and is consumed; when it is
        // closed, the touch passes on.
        flTemp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                if (editLayout.getVisibility() == View.VISIBLE) {
                    consumed = true;
                    hiteEditText();
                }
                return consumed;
            }
        });
        // Same rule on the list, so scrolling while typing closes the input and keeps the list
        // from handling that touch.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                if (editLayout.getVisibility() == View.VISIBLE) {
                    consumed = true;
                    hiteEditText();
                }
                return consumed;
            }
        });

    }

    /**
     * Builds the delete confirmation in a custom layout. The "yes" view is Cancel and the "no"
     * view is Delete, and only Delete calls the presenter with the post id and reply id.
     */
    public void showDialogss(String social_circles_id, String getReply_id) {
        // The dialog must be shown before getWindow().setContentView, or the custom layout would
        // be replaced when it first shows.
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.agreed_dialog);
        final TextView yes = (TextView) window.findViewById(R.id.yes); //取消
        final TextView no = (TextView) window.findViewById(R.id.no); //删除
        final TextView title = (TextView) window.findViewById(R.id.title);//内容
        final LinearLayout layout = (LinearLayout) window.findViewById(R.id.ll_temp);
        layout.setBackgroundResource(R.drawable.btn_sss);
        //设置高亮显示
        no.setBackgroundResource(R.drawable.btn_sss_left);
        no.setTextColor(getResources().getColor(R.color.white));
        yes.setTextColor(getResources().getColor(R.color.btnEnd));
        title.setTextColor(getResources().getColor(R.color.text_3));
        title.setText("确定删除吗？");
        yes.setText("取消");
        no.setText("删除");
        // A transparent window background lets the layout's own drawable shape show at the dialog
        // edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes.setBackgroundColor(mContext.getResources().getColor(R.color.btnEnd));
                yes.setTextColor(mContext.getResources().getColor(R.color.white));
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.setBackgroundColor(mContext.getResources().getColor(R.color.btnEnd));
                no.setTextColor(mContext.getResources().getColor(R.color.white));
                communityLifePresenter.delcommunityLifeReply(social_circles_id, getReply_id);
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Runs on each return to the screen, for example after publishing, so the unread count and the
     * first page reload and paging starts again from "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取所有未读消息
        communityLifePresenter.getCommunityLifeNewCount("0");
        communityLifePresenter.getCommunityLifeList("0");
    }

    /**
     * Opens the reply input, focuses it and forces the soft keyboard open.
     */
    private void showEditText() {
        editLayout.setVisibility(View.VISIBLE);
        //获取焦点
        editSend.requestFocus();
        //调用系统输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editSend, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard, hides the input and clears the text; clearing fires the text watcher,
     * which deselects the send button.
     */
    private void hiteEditText() {
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(editSend.getWindowToken(), 0);
        editLayout.setVisibility(View.GONE);
        editSend.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back first closes an open input and is consumed; otherwise the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && editLayout.getVisibility() == View.VISIBLE) {
            flag = true;
            hiteEditText();

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Gives the presenter access to the adapter.
     */
    @Override
    public CommunityLifeAdapter getCommunityLifeAdapter() {
        return communityLifeAdapter;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void finshActivity() {

    }
    /**
     * Created at field initialisation on the main thread, so delayed hint tasks run on the UI
     * thread.
     */
    Handler mHandler = new Handler();
    /**
     * After a 200 ms delay so the rows are laid out, adds the like-count and comment guides on the
     * third child of the list. It does nothing with fewer than three children. A flag is cleared
     * only when its view is visible, so a hidden view gets another try on a later call.
     */
    @Override
    public void addHint() {
        if (list.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView.getChildCount() < 3) {
                        return;
                    }
                    if (SP_AppStatus.getBoolean("CommunityLifeActivity2", true)) {
                        View view1 = mRecyclerView.getChildAt(2).findViewById(R.id.tv_zan_count);
                        if(view1.getVisibility() == View.VISIBLE){
                            if (SP_AppStatus.getBoolean("CommunityLifeActivity2", true)) {
                                SP_AppStatus.setBoolean("CommunityLifeActivity2", false);
                                highlightManager.addView(view1, 5);
                            }
                        }
                    }
                    if (SP_AppStatus.getBoolean("CommunityLifeActivity3", true)) {
                        View view1 = mRecyclerView.getChildAt(2).findViewById(R.id.iv_comment);
                        if(view1.getVisibility() == View.VISIBLE){
                            SP_AppStatus.setBoolean("CommunityLifeActivity3", false);
                            highlightManager.addView(view1, 6);
                        }
                    }
                }
            },200);
        }
    }

    @Subscriber(mode = ThreadMode.POST, tag = "SocialCirclesEntity")
    private void upDefaultWithMode(SocialCirclesEntity socialCirclesEntity) {
        // Saves the cursor that the next load-more sends.
        last_sort_id = socialCirclesEntity.getLast_sort_id() + "";
    }

    @Subscriber(mode = ThreadMode.POST, tag = "like")
    private void likeWithMode(String like) {
        communityLifePresenter.getCommunityLifeDetail(social_circles_id, position);
    }
}
