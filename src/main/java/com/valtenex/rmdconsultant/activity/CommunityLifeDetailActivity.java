/*
 * Shows one social-circle post in detail and lets the doctor like it, reply to it or to a comment,
 * and delete the post or their own comments. onInitView reads the post id from the intent and asks
 * CommunityLifePresenter for the detail. The post then arrives through the "social_circles"
 * EventBus event, whose handler caches it in social_circles and fills the views. Actions read that
 * cached entity, so before it arrives the only click that does anything is the comment icon, which
 * just opens the input box. A like goes to the presenter, and the "like" event then triggers a
 * fresh detail fetch that repaints the screen. A reply uses social_circles_id and to_doctor_id,
 * which the comment icon or a comment row set around opening the input box.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.CommunityLifeAdapter;
import com.valtenex.rmdconsultant.adapter.CommunityLifeCommentAdapter;
import com.valtenex.rmdconsultant.adapter.ImageAdapterCommunityLife;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.base.view.MyListView;
import com.valtenex.rmdconsultant.bean.LikeDoctorEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesPicEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesReplyEntity;
import com.valtenex.rmdconsultant.presenter.CommunityLifePresenter;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.valtenex.rmdconsultant.view.CommunityLifeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class CommunityLifeDetailActivity extends BaseActivity implements CommunityLifeView {

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_hospital)
    TextView textviewHospital;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gridview_photos)
    MyGridView gridviewPhotos;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_zan_name)
    TextView tvZanName;
    @BindView(R.id.listview_comment)
    MyListView listviewComment;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_like_comment)
    LinearLayout llLikeBg;


    /**
     * Starts empty in onInitData and is only the initial list handed to the photo grid adapter.
     * The real pictures come from setData on each refresh.
     */
    private List<SocialCirclesPicEntity> photo;
    /**
     * Post id used for every detail fetch, including the refetch after a like. It is also the post
     * id sent when deleting a comment.
     */
    private String id;
    private CommunityLifePresenter communityLifePresenter;
    //评论开始
    @BindView(R.id.ff)
    LinearLayout ff;
    @BindView(R.id.edit_send)
    EditText editSend;
    @BindView(R.id.btn_send)

    TextView btnSend;
    @BindView(R.id.edit_layout)
    FrameLayout editLayout;
    @BindView(R.id.fl_temp)
    FrameLayout flTemp;


    /**
     * Doctor a reply is addressed to: null for a reply to the post itself, or the author of the
     * tapped comment.
     */
    private String to_doctor_id;
    /**
     * Post that the next reply belongs to. It is set together with to_doctor_id when the input box
     * opens, and read when the reply is sent.
     */
    private String social_circles_id;
    /**
     * Holds whichever delete dialog was opened last. The button handlers dismiss the dialog
     * through this field.
     */
    private AlertDialog dialog;
    private int position = 1;

    @BindView(R.id.rll_h5)
    RelativeLayout rllH5;
    @BindView(R.id.image_icon_h5)
    ImageView imageIconH5;
    @BindView(R.id.tv_title_h5)
    TextView tvTitleH5;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_life_detail;

    }

    @Override
    protected void onInitView() {
        id = getIntent().getStringExtra("id");
        String jump_id = getIntent().getStringExtra("jump_id");
        // A non-null "jump_id" extra wins over "id", so a caller that passes both opens the
        // jump_id post.
        if (jump_id != null) {
            id = jump_id;
        }
        communityLifePresenter = new CommunityLifePresenter(this);
        // The result does not come back here. It is delivered to social_circlesWithMode through
        // the "social_circles" event.
        communityLifePresenter.getCommunityLifeDetailY(id);

        editSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only after a reply is sent. Any other action, or an empty message,
                // is left to the default editor handling.
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The trimmed text is checked, so a message of only spaces shows the toast and
                    // is not sent.
                    String keytag = editSend.getText().toString().trim();
                    if (TextUtils.isEmpty(keytag)) {
                        Toast.makeText(mContext, "说点什么吧", Toast.LENGTH_SHORT).show();
                    } else {
                        communityLifePresenter.communityLifeReply(social_circles_id, to_doctor_id, keytag);
                        // Hiding the box also clears the text, so one input cannot send the same
                        // reply twice.
                        hiteEditText();
                        isHandled = true;
                    }
                }
                return isHandled;
            }
        });

        // Same send path as the keyboard send action, for taps on the send button.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keytag = editSend.getText().toString().trim();
                if (TextUtils.isEmpty(keytag)) {
                    Toast.makeText(mContext, "说点什么吧", Toast.LENGTH_SHORT).show();
                } else {
                    communityLifePresenter.communityLifeReply(social_circles_id, to_doctor_id, keytag);
                    hiteEditText();
                }
            }
        });

        editSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The button looks selected whenever the raw text is non-empty. Whitespace-only
                // text still selects it, even though sending rejects it.
                if (s.length() > 0) {
                    btnSend.setSelected(true);
                } else {
                    btnSend.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // While the reply box is open, a touch on flTemp closes the box and is consumed by
        // returning true. Otherwise the touch is passed on.
        flTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (editLayout.getVisibility() == View.VISIBLE) {
                    hiteEditText();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onInitData() {
        // Gives the grid adapter a non-null empty list to start from.
        photo = new ArrayList<>();
    }

    /**
     * Every action except the comment icon needs the cached social_circles from the last
     * "social_circles" event. If the event has not arrived yet, the comment icon opens the box
     * without setting a post id.
     */
    @OnClick({R.id.rll_h5, R.id.tv_delete, R.id.iv_comment, R.id.tv_zan_count})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rll_h5:
                if (social_circles != null) {
                    Intent intent = new Intent(mContext, CommunityWebActivity.class);
                    intent.putExtra("shareEntity", social_circles.getShare_entity());
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete:
                if (social_circles != null && social_circles.getSocial_circles_id() != null) {
                    // The post id is held as a string. Integer.parseInt throws
                    // NumberFormatException if it is not a whole number.
                    int id = Integer.parseInt(social_circles.getSocial_circles_id());
                    showDialogss(id);
                }
                break;
            case R.id.iv_comment:
                showEditText();
                // Clearing to_doctor_id sends the next reply to the post itself, not to a comment
                // author left over from an earlier comment tap.
                to_doctor_id = null;
                if (social_circles != null) {
                    social_circles_id = social_circles.getSocial_circles_id() + "";
                }
                break;
            case R.id.tv_zan_count:
                if (social_circles != null) {
                    // like_flag 1 sends 2 and like_flag 0 or 2 sends 1. Any other flag sends nothing.
                    // The refreshed state comes back through the "like" event.
                    if (social_circles.getLike_flag() == 1) {
                        communityLifePresenter.communityLifeLike(social_circles.getSocial_circles_id() + "", 2);
                    } else if (social_circles.getLike_flag() == 0 || social_circles.getLike_flag() == 2) {
                        communityLifePresenter.communityLifeLike(social_circles.getSocial_circles_id() + "", 1);
                    }
                }
                break;
        }
    }

    /**
     * 删除朋友圈提示框
     */
    public void showDialogss(final int social_circles_id) {
        // The custom agreed_dialog layout is installed on the window after show(), and the buttons
        // are then looked up in that window.
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); // 加入 Gravity 属性
        window.setContentView(R.layout.agreed_dialog); // 加入布局
        final TextView yes = (TextView) window.findViewById(R.id.yes);
        final TextView no = (TextView) window.findViewById(R.id.no);
        final TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout llTemp = (LinearLayout) window.findViewById(R.id.ll_temp);
        title.setTextColor(getResources().getColor(R.color.text_3));
        llTemp.setBackgroundResource(R.drawable.btn_sss);
        no.setBackgroundResource(R.drawable.btn_sss_left);

        no.setTextColor(getResources().getColor(R.color.white));
        yes.setTextColor(getResources().getColor(R.color.btnEnd));
        title.setText("确定删除吗？");
        // In this layout the view with id yes is labelled cancel and the view with id no is
        // labelled delete, so no carries the delete action below.
        yes.setText("取消");
        no.setText("删除");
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
                // Deletion goes through the presenter with the numeric post id. The dialog closes
                // right after the call, without waiting for a result.
                communityLifePresenter.delcommunityLife(social_circles_id);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public CommunityLifeAdapter getCommunityLifeAdapter() {
        // Returns null: the detail screen shows a single post and holds no feed adapter or list.
        return null;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return null;
    }

    @Override
    public void finshActivity() {
        // Asks ActivityManager to finish NewMessageActivity as well, then finishes this screen.
        ActivityManager.getAppManager().finishActivity(NewMessageActivity.class);
        this.finish();
    }


    @Override
    public void addHint() {

    }

    /**
     * Any "like" event, whatever its payload, refetches the detail for id. The new like state then
     * arrives through the "social_circles" event.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "like")
    private void likeWithMode(String like) {

        communityLifePresenter.getCommunityLifeDetailY(id);


    }

    /** 评论 */
    private void showEditText() {
        // Shows the reply box, focuses it and forces the soft keyboard open. Callers set
        // social_circles_id and to_doctor_id around this call.
        editLayout.setVisibility(View.VISIBLE);
        editSend.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editSend, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Reverses showEditText: it hides the keyboard, hides the box and clears the draft, so an
     * unsent reply is discarded.
     */
    private void hiteEditText() {
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editSend.getWindowToken(), 0);
        editLayout.setVisibility(View.GONE);
        editSend.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open reply box and is consumed. The default back handling runs only
        // when the box is already hidden.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (editLayout.getVisibility() == View.VISIBLE)) {
            hiteEditText();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Last post received from the "social_circles" event. It is null until the first event arrives
     * and is replaced on each refresh.
     */
    private SocialCirclesEntity social_circles;

    @Subscriber(mode = ThreadMode.POST, tag = "social_circles")
    private void social_circlesWithMode(final SocialCirclesEntity socialCirclesEntity) {
        // Each delivery repaints the screen from this entity, so a refresh after a like rebuilds
        // each section.
        social_circles = socialCirclesEntity;
        // The delete text appears only when the logged-in doctor's id equals the post author's id.
        if (MyApp.getInstance().getDrId().equals(social_circles.getDoctor_id())) {
            tvDelete.setText("删除");
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        if (social_circles != null) {
            llBg.setBackgroundColor(getResources().getColor(R.color.white));
            tvZanCount.setVisibility(View.VISIBLE);
            ivComment.setVisibility(View.VISIBLE);
            // A can_like or can_reply value of 2 hides the like count or the comment icon. Value 1
            // or any other value leaves them visible, as set just above.
            if (social_circles.getCan_like() == 1) {
                tvZanCount.setVisibility(View.VISIBLE);
            } else if (social_circles.getCan_like() == 2) {
                tvZanCount.setVisibility(View.GONE);
            }
            if (social_circles.getCan_reply() == 1) {
                ivComment.setVisibility(View.VISIBLE);
            } else if (social_circles.getCan_reply() == 2) {
                ivComment.setVisibility(View.GONE);
            }
            // These sections are hidden first and shown again below from the lists, so nothing
            // stays visible from a previous entity.
            llLikeBg.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvZanName.setVisibility(View.GONE);
            listviewComment.setVisibility(View.GONE);

            // A zero count shows no number and hides the liker names. For example, a count of 3
            // shows "3" and the names line.
            if (social_circles.getLike_count() == 0) {
                tvZanCount.setText("");
                tvZanName.setVisibility(View.GONE);
            } else {
                tvZanCount.setText(social_circles.getLike_count() + "");
                tvZanName.setVisibility(View.VISIBLE);
            }
            tvZanName.setText(getLikeNameList(social_circles.getLike_doctor_list()));

            // The like/comment box shows if either list has entries, but the divider shows only
            // when both do. For example, 2 likers and 0 replies show the box without the line.
            if (social_circles.getLike_doctor_list().size() == 0 && social_circles.getReply_list().size() == 0) {
                llLikeBg.setVisibility(View.GONE);
            } else {
                llLikeBg.setVisibility(View.VISIBLE);
            }
            if (social_circles.getLike_doctor_list().size() == 0 || social_circles.getReply_list().size() == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            if (social_circles.getReply_list().size() == 0) {
                listviewComment.setVisibility(View.GONE);
            } else {
                listviewComment.setVisibility(View.VISIBLE);
            }

            // The grey icon and text colour are set first as the default. Flag 1 switches to the
            // lit icon, flag 2 keeps grey, and any other flag keeps the default.
            Drawable img2 = mContext.getResources().getDrawable(R.mipmap.dianzanhui2x);
            img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
            tvZanCount.setCompoundDrawables(img2, null, null, null); //设置左图标
            tvZanCount.setTextColor(mContext.getResources().getColor(R.color.text_9));

            if (social_circles.getLike_flag() == 1) {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.dianzanliang2x);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvZanCount.setCompoundDrawables(img, null, null, null); //设置左图标
                tvZanCount.setTextColor(mContext.getResources().getColor(R.color.btn_juse));
            } else if (social_circles.getLike_flag() == 2) {
                Drawable img = mContext.getResources().getDrawable(R.mipmap.dianzanhui2x);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvZanCount.setCompoundDrawables(img, null, null, null); //设置左图标
                tvZanCount.setTextColor(mContext.getResources().getColor(R.color.text_9));
            }

            //圖片
            gridviewPhotos.setVisibility(View.GONE);
            // The grid shows only when the post has at least one picture.
            if (social_circles.getSocial_circles_pic_list().size() > 0) {
                gridviewPhotos.setVisibility(View.VISIBLE);
            } else {
                gridviewPhotos.setVisibility(View.GONE);
            }

            rllH5.setVisibility(View.GONE);
            // The share card shows when the share entity has an image URL or a title. A share
            // entity with both null stays hidden.
            if (social_circles.getShare_entity() != null) {
                if ((social_circles.getShare_entity().getShare_img_url() != null || social_circles.getShare_entity().getShare_title() != null)) {
                    rllH5.setVisibility(View.VISIBLE);
                } else {
                    rllH5.setVisibility(View.GONE);
                }
            } else {
                rllH5.setVisibility(View.GONE);
            }

            // A new adapter is built on each refresh from the empty photo list, and setData then
            // loads this post's pictures.
            ImageAdapterCommunityLife adapter = new ImageAdapterCommunityLife(mContext, photo);
            gridviewPhotos.setAdapter(adapter);
            adapter.setData(social_circles.getSocial_circles_pic_list());
            //圖片

            final CommunityLifeCommentAdapter communityLifeCommentAdapter = new CommunityLifeCommentAdapter(mContext, social_circles.getReply_list());
            // The comment list gets a new adapter over this post's replies on each refresh. Its
            // row listeners are attached further down.
            listviewComment.setAdapter(communityLifeCommentAdapter);
            // The avatar loads with a male or female default for sex 1 or 2. Any other value loads
            // nothing and leaves the view as it was.
            if (socialCirclesEntity.getSex() == 1) {
                ImageUtils.loadImageHeaderMan(mContext, socialCirclesEntity.getDoctor_pic(), imageIcon);
            } else if (socialCirclesEntity.getSex() == 2) {
                ImageUtils.loadImageHeaderWomen(mContext, socialCirclesEntity.getDoctor_pic(), imageIcon);
            }


            textviewName.setText(socialCirclesEntity.getDoctor_name());
            textviewHospital.setText(socialCirclesEntity.getDoctor_place());
            tvContent.setText(socialCirclesEntity.getContent());
            tvContent.setVisibility(View.VISIBLE);
            // A post with no text hides the content line.
            if (TextUtils.isEmpty(socialCirclesEntity.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }
            tvTime.setText(TimeHelper.getTimeNew(socialCirclesEntity.getCreate_datetime()));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.text_9));

            if (socialCirclesEntity.getShare_entity() != null) {
                ImageUtils.loadImageGuide(mContext, socialCirclesEntity.getShare_entity().getShare_img_url(), imageIconH5);
                tvTitleH5.setText(socialCirclesEntity.getShare_entity().getShare_title());
            }

            // Row taps address the next reply to that comment's author, and long presses offer to
            // delete the comment.
            communityLifeCommentAdapter.setOnItemListener(new CommunityLifeCommentAdapter.OnItemListener() {
                @Override
                public void itemListener(SocialCirclesReplyEntity socialCirclesReplyEntity) {

                    // The reply targets that comment's author on the same post, and then the box
                    // opens.
                    CommunityLifeDetailActivity.this.social_circles_id = socialCirclesEntity.getSocial_circles_id();
                    CommunityLifeDetailActivity.this.to_doctor_id = socialCirclesReplyEntity.getFrom_doctor_id() + "";
                    showEditText();
                }

                @Override
                public void itemListenerLong(final SocialCirclesReplyEntity socialCirclesReplyEntity) {
                    // Only the user's own comments can be deleted; the doctor ids are compared as
                    // strings. Anyone else gets a toast.
                    if (MyApp.getInstance().getDoctorEntity().getId().equals(socialCirclesReplyEntity.getFrom_doctor_id() + "")) {
                        // Here id is the activity's post id from the intent, passed along with the
                        // comment's reply id.
                        showDialogss(id, socialCirclesReplyEntity.getReply_id());
                    } else {
                        ToastUtil.showShort(mContext, "您没有权限删除别人的评论!");
                    }
                }
            });
        }
    }

    /**
     * 删除评论
     */
    public void showDialogss(final String social_circles_id, final String getReply_id) {
        // Same dialog as the post delete, but no deletes one reply through delcommunityLifeReply
        // with the post id and reply id.
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); // 加入 Gravity 属性
        window.setContentView(R.layout.agreed_dialog); // 加入布局
        final TextView yes = (TextView) window.findViewById(R.id.yes);
        final TextView no = (TextView) window.findViewById(R.id.no);
        final TextView title = (TextView) window.findViewById(R.id.title);
        LinearLayout llTemp = (LinearLayout) window.findViewById(R.id.ll_temp);
        title.setTextColor(getResources().getColor(R.color.text_3));
        llTemp.setBackgroundResource(R.drawable.btn_sss);
        no.setBackgroundResource(R.drawable.btn_sss_left);

        no.setTextColor(getResources().getColor(R.color.white));
        yes.setTextColor(getResources().getColor(R.color.btnEnd));
        title.setText("确定删除吗？");
        yes.setText("取消");
        no.setText("删除");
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
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 字符串處理
     */
    public String getLikeNameList(List<LikeDoctorEntity> like_doctor_list) {
        // Joins liker names with "、" and puts no separator before the first name. Names A, B, C
        // give "A、B、C", and an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < like_doctor_list.size(); i++) {
            if (i == 0) {
                stringBuilder.append(like_doctor_list.get(i).getDoctor_name());
            } else {
                stringBuilder.append("、" + like_doctor_list.get(i).getDoctor_name());
            }
        }
        return stringBuilder.toString();
    }
}
