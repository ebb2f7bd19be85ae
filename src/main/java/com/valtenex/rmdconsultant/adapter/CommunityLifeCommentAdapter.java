/*
 * Shows a list of reply entries as rows whose text is built as HTML with the sender name, and the
 * target name if there is one, in a link-style colour. Tapping or long-pressing a row's container
 * passes that row's entity to the registered OnItemListener. The row count follows the size of the
 * list given to the constructor, which is stored as the same reference.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.SocialCirclesReplyEntity;

import java.util.List;

public class CommunityLifeCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<SocialCirclesReplyEntity> comment;
    private CommunityLifeCommentAdapter.OnItemListener onItemListener;

    public CommunityLifeCommentAdapter(Context context, List<SocialCirclesReplyEntity> comment) {
        mContext = context;
        this.comment = comment;
    }

    public void setOnItemListener(CommunityLifeCommentAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getCount() {
        return comment.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no text or
        // listeners from an earlier row can carry over.
        View contentview = LayoutInflater.from(mContext).inflate(R.layout.item_community_life_comment, parent, false);
        final SocialCirclesReplyEntity socialCirclesReplyEntity = comment.get(position);
        TextView tvComment = (TextView) contentview.findViewById(R.id.tv_comment);
        LinearLayout rv_comment = (LinearLayout) contentview.findViewById(R.id.ll_comment);
        // A to_doctor_id of 0 selects the plain form "From: content". Any other id adds the
        // target, so sender A answering B with "ok" renders as "A 回复 B:ok" with both names
        // coloured.
        if (socialCirclesReplyEntity.getTo_doctor_id() == 0) {
            tvComment.setText(Html.fromHtml("<html><font color='#576b95'>" + socialCirclesReplyEntity.getFrom_doctor_name() + "</font>:" + socialCirclesReplyEntity.getContent() + "</html>"));
        } else {
            tvComment.setText(Html.fromHtml("<html><font  color='#576b95'>" + socialCirclesReplyEntity.getFrom_doctor_name() + "</font> 回复 <font  color='#576b95'>" + socialCirclesReplyEntity.getTo_doctor_name() + "</font>:" + socialCirclesReplyEntity.getContent() + "</html>"));
        }

        rv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemListener must have been called before a row is tapped, because the
                // listener is used here without a null check.
                onItemListener.itemListener(socialCirclesReplyEntity);
            }
        });
        rv_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemListener.itemListenerLong(socialCirclesReplyEntity);
                // Returning true consumes the long press, so the click listener on the same row
                // does not also fire for that gesture.
                return true;
            }
        });
        return contentview;
    }

    /**
     * Both callbacks receive the entity captured for the row, not a position.
     */
    public interface OnItemListener {
        void itemListener(SocialCirclesReplyEntity socialCirclesReplyEntity);

        void itemListenerLong(SocialCirclesReplyEntity socialCirclesReplyEntity);
    }
}
