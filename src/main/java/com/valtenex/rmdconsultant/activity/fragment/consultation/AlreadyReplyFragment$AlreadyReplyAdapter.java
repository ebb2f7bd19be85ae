/*
 * Binds each ConsultEntity in the fragment's list to an already_reply_list_item row: question time
 * and text, attached pictures, an optional voice button, and the reply time and text. Rows are
 * recycled through a holder stored as the view tag. Both timestamps pass through formatDate, which
 * reshapes the compact server form for display. The list it reads is the fragment's
 * mConsultEntityList, so whoever changes that list must call notifyDataSetChanged afterwards.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class AlreadyReplyFragment$AlreadyReplyAdapter extends ArrayAdapter<ConsultEntity> {

    /**
     * Parse and display patterns for formatDate: a 14-digit yyyyMMddHHmmss stamp is rewritten as
     * yyyy-MM-dd HH:mm, so the seconds are dropped.
     */
    SimpleDateFormat sdf_original = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final AlreadyReplyFragment fragment;

    public AlreadyReplyFragment$AlreadyReplyAdapter(AlreadyReplyFragment alreadyReplyFragment, Context context, List<ConsultEntity> objects) {
        super(context, 0, objects);
        fragment = alreadyReplyFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlreadyReplyFragment$AlreadyReplyAdapter$ItemView holder;

        // Only a freshly inflated row does the findViewById lookups; a recycled row reuses the
        // holder from its tag, so every bind below overwrites values left over from the previous
        // item.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.already_reply_list_item, null);

            holder = new AlreadyReplyFragment$AlreadyReplyAdapter$ItemView(this);

            holder.tv_time_question = (TextView) convertView
                    .findViewById(R.id.tv_time_question);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.tv_time_reply = (TextView) convertView
                    .findViewById(R.id.tv_time_reply);
            holder.tv_reply_content = (TextView) convertView
                    .findViewById(R.id.tv_reply_content);
            holder.rpv_imgs = (ReplyPicView) convertView.findViewById(R.id.rpv_imgs);

            holder.ll_voice = (LinearLayout) convertView.findViewById(R.id.ll_voice);
            holder.tv_voice_play = (TextView) convertView.findViewById(R.id.tv_voice_play);

            convertView.setTag(holder);
        } else {
            holder = (AlreadyReplyFragment$AlreadyReplyAdapter$ItemView) convertView.getTag();
        }

        final ConsultEntity item = getItem(position);

        holder.tv_time_question.setText(fragment.getString(R.string.consult_reply_time_question, formatDate(item.getCreateDate())));
        holder.tv_content.setText(item.getContent());
        // 图片列表处理
        List<PicEntity> paths = item.getPicList();
        // Every row gets the fragment's single ImageFetcher, so all rows share the cache built in
        // initImgCache.
        holder.rpv_imgs.setPics(paths, fragment.imgFetcher);
        // 语音
        if (TextUtils.isEmpty(item.getVoiceName())) {
            holder.ll_voice.setVisibility(View.GONE);
        } else {
            holder.ll_voice.setVisibility(View.VISIBLE);
            holder.tv_voice_play.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fragment.showPlayDialog(item.getVoiceName());
                }
            });
        }

        holder.tv_time_reply.setText(fragment.getString(R.string.consult_reply_time_reply, formatDate(item.getAnswerDate())));
        holder.tv_reply_content.setText(item.getDranswer());

        return convertView;
    }

    /**
     * Parses with sdf_original and formats with sdf_data; if parsing throws ParseException the raw
     * string is returned unchanged, so a badly formed date still shows as text instead of breaking
     * the row.
     */
    private String formatDate(String date) {
        try {
            Date dates = sdf_original.parse(date);
            return sdf_data.format(dates);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }
}
