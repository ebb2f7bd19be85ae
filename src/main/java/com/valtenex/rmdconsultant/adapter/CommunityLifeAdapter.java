/*
 * Feeds a RecyclerView with one header row followed by one row per SocialCirclesEntity post, so
 * adapter position p shows list element p-1. The header shows an unread-message count only when
 * setTotal_count has supplied a non-null value other than "0", and otherwise collapses to zero
 * size. Each post row shows author, text, time, a photo grid, an optional shared-link card, likes
 * with liker names and a comment list, and it routes every tap to the single OnItemClickListener
 * with a type code. setData and addData replace or extend the shared list, refresh all rows and
 * post the last entity on EventBus under the tag "SocialCirclesEntity"; setDataCal patches one
 * post in place.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.bean.LikeDoctorEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesPicEntity;
import com.valtenex.rmdconsultant.bean.SocialCirclesReplyEntity;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * 功能:社区—生活adapter
 */

public class CommunityLifeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Source of the layout inflater, strings, colors, drawables and image loads for every row.
     */
    private Context mContext;

    /**
     * The caller's list object itself is stored and later cleared and appended to by setData and
     * addData, so the caller sees those changes.
     */
    private List<SocialCirclesEntity> list;

    /**
     * An initially empty list handed to each row's ImageAdapterCommunityLife before that adapter's
     * setData receives the post's pictures.
     */
    private List<SocialCirclesPicEntity> photo;

    /**
     * View type codes: position 0 is always NEWMESSAGE (the header) and every later position is
     * CONTNET (a post).
     */
    private static final int NEWMESSAGE = 0;
    private static final int CONTNET = 1;


    /**
     * Must be called before any row is tapped, because every click and reply handler below calls
     * this listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The header row exists even when list is empty, since getItemCount adds one.
     */
    public CommunityLifeAdapter(Context context, List<SocialCirclesEntity> list) {
        this.mContext = context;
        this.list = list;
        photo = new ArrayList<>();

    }

    /**
     * Example: with three posts, positions 0 to 3 give types 0, 1, 1, 1, and position 2 shows
     * list.get(1).
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? NEWMESSAGE : CONTNET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two known view types get a holder; each row is inflated with attachToRoot false
        // because RecyclerView attaches the row itself.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NEWMESSAGE:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_new_message, parent, false);
                holder = new NewMessageHolder(view1);
                break;
            case CONTNET:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_life, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is picked from position rather than from the holder, so the casts below rely
        // on onCreateViewHolder having built the matching holder for that type.
        int type = getItemViewType(position);
        switch (type) {
            case NEWMESSAGE:
                ((NewMessageHolder) holder).llNewMessage.setVisibility(View.GONE);
                // The header is shown only for a non-null total other than "0": for example "5"
                // fills the new_message_count format and restores full size, while null or "0"
                // collapses the row to zero width and height so it takes no space.
                if (!"0".equals(total_count) && total_count != null) {
                    ((NewMessageHolder) holder).llNewMessage.setVisibility(View.VISIBLE);
                    ((NewMessageHolder) holder).setVisibility(true);
                    ((NewMessageHolder) holder).tvNewMessageCount.setText(String.format(mContext.getResources().getString(R.string.new_message_count), total_count));

                    ((NewMessageHolder) holder).tvNewMessageCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 3 means the count was tapped; position is 0 here, so it passes
                            // the first post, or null when there are no posts.
                            onItemClickListener.itemClickListener(list.isEmpty() ? null : list.get(position), 3, position);
                        }
                    });
                } else {
                    ((NewMessageHolder) holder).setVisibility(false);
                    ((NewMessageHolder) holder).llNewMessage.setVisibility(View.GONE);
                }

                break;
            case CONTNET:
                // Posts are offset by one for the header: position 1 reads list.get(0).
                final SocialCirclesEntity socialCirclesEntity = list.get(position - 1);

                //赞+评论权限
                ((ViewHolder) holder).tvZanCount.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).ivComment.setVisibility(View.VISIBLE);
                // Both icons are first reset to visible because holders are recycled; can_like and
                // can_reply then hide them only for value 2, and any value other than 1 or 2
                // leaves them visible.
                if (socialCirclesEntity.getCan_like() == 1) {//有赞权限
                    ((ViewHolder) holder).tvZanCount.setVisibility(View.VISIBLE);
                } else if (socialCirclesEntity.getCan_like() == 2) {
                    ((ViewHolder) holder).tvZanCount.setVisibility(View.GONE);
                }
                if (socialCirclesEntity.getCan_reply() == 1) {//有评论权限
                    ((ViewHolder) holder).ivComment.setVisibility(View.VISIBLE);
                } else if (socialCirclesEntity.getCan_reply() == 2) {
                    ((ViewHolder) holder).ivComment.setVisibility(View.GONE);
                }
                ((ViewHolder) holder).llLikeBg.setVisibility(View.GONE);
                ((ViewHolder) holder).line.setVisibility(View.GONE);
                ((ViewHolder) holder).tvZanName.setVisibility(View.GONE);
                ((ViewHolder) holder).listviewComment.setVisibility(View.GONE);

                //点赞
                if (socialCirclesEntity.getLike_count() == 0) {
                    ((ViewHolder) holder).tvZanCount.setText("");
                    ((ViewHolder) holder).tvZanName.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).tvZanCount.setText(socialCirclesEntity.getLike_count() + "");
                    ((ViewHolder) holder).tvZanName.setVisibility(View.VISIBLE);
                }
                //点赞的人名
                ((ViewHolder) holder).tvZanName.setText(getLikeNameList(socialCirclesEntity.getLike_doctor_list()));

                //设置是否显示点赞和评论的区域
                if (socialCirclesEntity.getLike_doctor_list().size() == 0 && socialCirclesEntity.getReply_list().size() == 0) {
                    ((ViewHolder) holder).llLikeBg.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).llLikeBg.setVisibility(View.VISIBLE);
                }
                // The divider appears only when the post has both likers and replies; for example
                // 2 likers and 0 replies shows the like area without the line, while the area
                // itself, set just above, shows if either list is non-empty.
                if (socialCirclesEntity.getLike_doctor_list().size() != 0 && socialCirclesEntity.getReply_list().size() != 0) {
                    ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).line.setVisibility(View.GONE);
                }
                // The comment list shows only when reply_list is non-empty; these size calls
                // expect the entity to supply non-null like and reply lists.
                if (socialCirclesEntity.getReply_list().size() == 0) {
                    ((ViewHolder) holder).listviewComment.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).listviewComment.setVisibility(View.VISIBLE);
                }
                //点赞
                Drawable img2 = mContext.getResources().getDrawable(R.mipmap.dianzanhui2x);
                // A drawable set with setCompoundDrawables draws nothing until it has bounds, so
                // each icon is sized to its minimum size first; this grey look is the default that
                // like_flag may override.
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                ((ViewHolder) holder).tvZanCount.setCompoundDrawables(img2, null, null, null);
                ((ViewHolder) holder).tvZanCount.setTextColor(mContext.getResources().getColor(R.color.text_9));

                // like_flag 1 switches to the highlighted icon and btn_juse color, 2 re-applies
                // the grey default, and any other value keeps the default set above.
                if (socialCirclesEntity.getLike_flag() == 1) {
//            已赞
                    Drawable img = mContext.getResources().getDrawable(R.mipmap.dianzanliang2x);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    ((ViewHolder) holder).tvZanCount.setCompoundDrawables(img, null, null, null);
                    ((ViewHolder) holder).tvZanCount.setTextColor(mContext.getResources().getColor(R.color.btn_juse));
                } else if (socialCirclesEntity.getLike_flag() == 2) {
//            未赞
                    Drawable img = mContext.getResources().getDrawable(R.mipmap.dianzanhui2x);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    ((ViewHolder) holder).tvZanCount.setCompoundDrawables(img, null, null, null);
                    ((ViewHolder) holder).tvZanCount.setTextColor(mContext.getResources().getColor(R.color.text_9));
                }

                ((ViewHolder) holder).gridviewPhotos.setVisibility(View.GONE);
                // The photo grid shows only for a non-empty picture list.
                if (socialCirclesEntity.getSocial_circles_pic_list().size() > 0) {
                    ((ViewHolder) holder).gridviewPhotos.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).gridviewPhotos.setVisibility(View.GONE);
                }
                ((ViewHolder) holder).rllH5.setVisibility(View.GONE);

                // The shared-link card shows when a share entity exists and has an image URL or a
                // title; it stays hidden if both are null.
                if (socialCirclesEntity.getShare_entity() != null) {
                    if (socialCirclesEntity.getShare_entity().getShare_img_url() == null && socialCirclesEntity.getShare_entity().getShare_title() == null) {
                        //不显示分享的
                        ((ViewHolder) holder).rllH5.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder) holder).rllH5.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ViewHolder) holder).rllH5.setVisibility(View.GONE);
                }

                List<SocialCirclesPicEntity> list = new ArrayList<>();
                // Fresh image and comment adapters are built on every bind, so a recycled row
                // never keeps the previous post's pictures or replies.
                final ImageAdapterCommunityLife adapter = new ImageAdapterCommunityLife(mContext, photo);
                ((ViewHolder) holder).gridviewPhotos.setAdapter(adapter);
                adapter.setData(socialCirclesEntity.getSocial_circles_pic_list());


                //评论
                final CommunityLifeCommentAdapter communityLifeCommentAdapter = new CommunityLifeCommentAdapter(mContext, socialCirclesEntity.getReply_list());
                ((ViewHolder) holder).listviewComment.setAdapter(communityLifeCommentAdapter);

                // Reply taps and long presses are forwarded with the post id as a string and the
                // adapter position, not the list index.
                communityLifeCommentAdapter.setOnItemListener(new CommunityLifeCommentAdapter.OnItemListener() {
                    @Override
                    public void itemListener(SocialCirclesReplyEntity socialCirclesReplyEntity) {
                        onItemClickListener.itemClickListenerReply(socialCirclesReplyEntity, socialCirclesEntity.getSocial_circles_id() + "", position);
                    }

                    @Override
                    public void itemListenerLong(SocialCirclesReplyEntity socialCirclesReplyEntity) {
                        onItemClickListener.itemClickListenerLong(socialCirclesReplyEntity, socialCirclesEntity.getSocial_circles_id() + "", position);
                    }
                });
                //讨论
                ((ViewHolder) holder).ivComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Click type codes sent to the listener: 1 comment icon, 2 shared-link
                        // card, 4 like count, 5 post body; 3 is used only by the header.
                        onItemClickListener.itemClickListener(socialCirclesEntity, 1, position);
                    }
                });
                //H5
                ((ViewHolder) holder).rllH5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.itemClickListener(socialCirclesEntity, 2, position);
                    }
                });

                //赞
                ((ViewHolder) holder).tvZanCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.itemClickListener(socialCirclesEntity, 4, position);
                    }
                });

                //整条文章
                ((ViewHolder) holder).llCommentDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.itemClickListener(socialCirclesEntity, 5, position);
                    }
                });

                // Avatar loading depends on sex: 1 uses the male loader, 2 the female loader, and
                // any other value skips loading.
                if (socialCirclesEntity.getSex() == 1) {//1男，2女
                    ImageUtils.loadImageHeaderMan(mContext, socialCirclesEntity.getDoctor_pic(), ((ViewHolder) holder).imageIcon);
                } else if (socialCirclesEntity.getSex() == 2) {//1男，2女
                    ImageUtils.loadImageHeaderWomen(mContext, socialCirclesEntity.getDoctor_pic(), ((ViewHolder) holder).imageIcon);
                }
                ((ViewHolder) holder).textviewName.setText(socialCirclesEntity.getDoctor_name());
                ((ViewHolder) holder).textviewHospital.setText(socialCirclesEntity.getDoctor_place());
                ((ViewHolder) holder).tvContent.setText(socialCirclesEntity.getContent());
                ((ViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                // Empty or null content hides the text view so it takes no space.
                if (TextUtils.isEmpty(socialCirclesEntity.getContent())) {
                    ((ViewHolder) holder).tvContent.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
                }
                ((ViewHolder) holder).tvTime.setText(TimeHelper.getTimeNew(socialCirclesEntity.getCreate_datetime()));
                ((ViewHolder) holder).tvTime.setTextColor(mContext.getResources().getColor(R.color.text_9));
                //分享
                if (socialCirclesEntity.getShare_entity() != null) {
                    // Image and title are filled whenever a share entity exists, even when the
                    // card was hidden above because both values are null.
                    ImageUtils.loadImageGuide(mContext, socialCirclesEntity.getShare_entity().getShare_img_url(), ((ViewHolder) holder).imageIconH5);
                    ((ViewHolder) holder).tvTitleH5.setText(socialCirclesEntity.getShare_entity().getShare_title());
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the header row, so an empty list still yields a count of 1.
        return list.size() + 1;
    }


    /**
     * 设置数据：以刷新的方式
     *
     * @param lists 列表
     */
    public void setData(List<SocialCirclesEntity> lists) {
        // Replaces contents in place on the shared list, redraws everything, then posts the last
        // post, if any, on EventBus; for example 20 posts sends list.get(19).
        this.list.clear();
        this.list.addAll(lists);
        notifyDataSetChanged();
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "SocialCirclesEntity");
        }

    }

    public void setDataCal(SocialCirclesEntity socialCirclesEntity, int position) {
        // position is an adapter position, so position 3 updates list.get(2); only the permission,
        // like and reply fields are copied from the given entity before every row is redrawn.
        SocialCirclesEntity socialCirclesEntity1 = list.get(position - 1);
        socialCirclesEntity1.setCan_like(socialCirclesEntity.getCan_like());
        socialCirclesEntity1.setCan_reply(socialCirclesEntity.getCan_reply());
        socialCirclesEntity1.setLike_doctor_list(socialCirclesEntity.getLike_doctor_list());
        socialCirclesEntity1.setLike_count(socialCirclesEntity.getLike_count());
        socialCirclesEntity1.setReply_list(socialCirclesEntity.getReply_list());
        socialCirclesEntity1.setLike_flag(socialCirclesEntity.getLike_flag());
        notifyDataSetChanged();
    }


    /**
     * Holds the most recent page passed to addData.
     */
    List<SocialCirclesEntity> lists;

    /**
     * 加载更多的方式
     *
     * @param lists 列表
     */
    public void addData(List<SocialCirclesEntity> lists) {
        // Appends a page after the existing posts and posts the new last post with the same
        // EventBus tag as setData, so subscribers get the current tail.
        this.list.addAll(lists);
        notifyDataSetChanged();
        this.lists = lists;
        if (list.size() > 0) {
            EventBus.getDefault().post(list.get(list.size() - 1), "SocialCirclesEntity");
        }
    }


    private String total_count;

    /**
     * Stores the header's count and redraws all rows so the header re-evaluates its visibility.
     */
    public void setTotal_count(String total_count) {
        this.total_count = total_count;
        notifyDataSetChanged();
    }

    /**
     * 点赞的人名
     *
     * @param like_doctor_list 列表
     * @return 点赞的人名
     */
    public String getLikeNameList(List<LikeDoctorEntity> like_doctor_list) {
        // Joins liker names with the 、 separator, e.g. names A, B, C give "A、B、C"; an empty list
        // gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < like_doctor_list.size(); i++) {
            if (i == 0) {
                builder.append(like_doctor_list.get(i).getDoctor_name());
            } else {
                builder.append("、" + like_doctor_list.get(i).getDoctor_name());
            }
        }
        return builder.toString();
    }


    /**
     * Holder for a post row; ButterKnife.bind in the constructor fills the annotated fields from
     * the row view and throws if a required id is missing from it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gridview_photos)
        MyGridView gridviewPhotos;
        @BindView(R.id.textview_hospital)
        TextView textviewHospital;
        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.textview_name)
        TextView textviewName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.image_icon_h5)
        ImageView imageIconH5;
        @BindView(R.id.tv_title_h5)
        TextView tvTitleH5;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_zan_count)
        TextView tvZanCount;
        @BindView(R.id.tv_zan_name)
        TextView tvZanName;
        @BindView(R.id.listview_comment)
        ListView listviewComment;

        @BindView(R.id.rll_h5)
        RelativeLayout rllH5;
        @BindView(R.id.line)
        View line;
        /**
         * Bound to ll_like_comment, the container for likes and comments whose visibility the bind
         * code toggles.
         */
        @BindView(R.id.ll_like_comment)
        LinearLayout llLikeBg;

        @BindView(R.id.ll_comment_des)
        LinearLayout llCommentDes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the header row, inflated from item_new_message.
     */
    static class NewMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_new_message_count)
        TextView tvNewMessageCount;
        @BindView(R.id.ll_new_message)
        LinearLayout llNewMessage;

        //设置item是否显示，隐藏时宽高置为0
        public void setVisibility(boolean isVisible) {
            // The params are RecyclerView.LayoutParams because the row was inflated against the
            // RecyclerView parent; hiding sets width and height to 0 so the header leaves no gap,
            // and showing restores wrap-content height and match-parent width.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Reapplying the params makes the size change take effect on the next layout.
            itemView.setLayoutParams(param);
        }

        NewMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Single callback for all row interactions; position is always the adapter position, which for
     * posts is the list index plus one.
     */
    public interface OnItemClickListener {
        /**
         * 整个item事件监听
         *
         * @param type:1--讨论,2--H5,3点击新消息的条数，4-->赞,5全文
         * @param position:
         */
        void itemClickListener(SocialCirclesEntity socialCirclesEntity, int type, int position);

        //评论
        void itemClickListenerReply(SocialCirclesReplyEntity socialCirclesReplyEntity, String id, int position);

        //长按评论
        void itemClickListenerLong(SocialCirclesReplyEntity socialCirclesReplyEntity, String id, int position);

    }
}
