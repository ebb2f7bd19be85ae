/*
 * Binds each consultation in the fragment's shared list to a row that shows the patient's name and
 * avatar, the question and reply times, the question text, pictures, an optional voice clip and
 * the doctor's reply. getView reuses row views through an ItemView holder kept in the view tag and
 * rebinds every field on each call. Click and check listeners are created on each bind and capture
 * the current entity, patient or holder. They call back into the fragment to play audio, open
 * patient details or fold the reply.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class ConsultAlreadyReplyFragment$ReplyAdapter extends ArrayAdapter<ConsultEntity> {

    /**
     * Display format; together with sdf_original it turns a 14-digit server timestamp into minute
     * precision and drops the seconds.
     */
    SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat sdf_original = new SimpleDateFormat("yyyyMMddHHmmss");
    final ConsultAlreadyReplyFragment fragment;

    public ConsultAlreadyReplyFragment$ReplyAdapter(ConsultAlreadyReplyFragment consultalreadyreplyfragment, Context context, List<ConsultEntity> objects)
    {
        super(context, 0, objects);
        fragment = consultalreadyreplyfragment;
    }

    /**
     * Returns the input unchanged when it does not parse as yyyyMMddHHmmss, so an unexpected value
     * is still shown rather than blanked.
     */
    private String formatDate(String time)
    {
        try
        {
            Date date = sdf_original.parse(time);
            return sdf_data.format(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return time;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConsultAlreadyReplyFragment$ReplyAdapter$ItemView itemView;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in a new holder stored as the tag; otherwise the tag holds the holder from that
        // first inflation.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.consult_already_reply_list_item, null);
            itemView = new ConsultAlreadyReplyFragment$ReplyAdapter$ItemView(this);

            itemView.img_head = (ImageView)convertView.findViewById(R.id.img_head);
            itemView.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            itemView.tv_time_question = (TextView)convertView.findViewById(R.id.tv_time_question);
            itemView.tv_time_reply = (TextView)convertView.findViewById(R.id.tv_time_reply);
            itemView.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
            itemView.rpv_imgs = (ReplyPicView)convertView.findViewById(R.id.rpv_imgs);
            itemView.ll_voice = (LinearLayout)convertView.findViewById(R.id.ll_voice);
            itemView.tv_voice_play = (TextView)convertView.findViewById(R.id.tv_voice_play);
            itemView.btn_patient_info = (Button)convertView.findViewById(R.id.btn_patient_info);
            itemView.tv_reply_content = (TextView)convertView.findViewById(R.id.tv_reply_content);
            itemView.chk_unfold = (CheckBox)convertView.findViewById(R.id.chk_unfold);
            itemView.layout_reply = convertView.findViewById(R.id.layout_reply);
            convertView.setTag(itemView);

        }
        else
            itemView = (ConsultAlreadyReplyFragment$ReplyAdapter$ItemView)convertView.getTag();
        ConsultEntity consultEntity = getItem(position);
        PatientEntity patient = consultEntity.getPatientInfo();

        // A sex value of 1 uses the male fetcher and any other value the female one; the two
        // differ only in their placeholder image.
        if (patient.getSex() == 1)
            fragment.imgFetcherMale.loadImage(patient.getHeadImg(), itemView.img_head, true);
        else
            fragment.imgFetcherFemale.loadImage(patient.getHeadImg(), itemView.img_head, true);
        itemView.tv_name.setText(fragment.getString(R.string.consult_reply_name, patient.getPatientName()));
        itemView.tv_time_question.setText(fragment.getString(R.string.consult_reply_time_question, formatDate(consultEntity.getCreateDate())));
        itemView.tv_content.setText(consultEntity.getContent());

        List<PicEntity> mPicList = consultEntity.getPicList();
        // Pictures load through the fragment's general fetcher, whose placeholder is the loading
        // background.
        itemView.rpv_imgs.setPics(mPicList, fragment.imgFetcher);

        // An empty or null voice name hides the voice row; its click listener is replaced only
        // when a clip exists.
        if (TextUtils.isEmpty(consultEntity.getVoiceName()))
        {
            itemView.ll_voice.setVisibility(View.GONE);
        }
        else
        {
            itemView.ll_voice.setVisibility(View.VISIBLE);
            itemView.tv_voice_play.setOnClickListener(new PlayVoiceListener(this, consultEntity));
        }

        itemView.tv_time_reply.setText(fragment.getString(R.string.consult_reply_time_reply, formatDate(consultEntity.getAnswerDate())));
        itemView.tv_reply_content.setText(consultEntity.getDranswer());
        // Listeners are created anew on each bind, so a recycled row acts on its current entity
        // and not the one it showed before.
        itemView.btn_patient_info.setOnClickListener(new OpenPatientInfoListener(this, patient));
        // The listener is set before the reset below so that, if a recycled row was folded,
        // unchecking runs through it and shows the reply again with the matching label.
        itemView.chk_unfold.setOnCheckedChangeListener(new FoldReplyListener(this, itemView));
        // Each bind starts unchecked (reply shown), as a new row does, so a recycled view does not
        // keep the previous row's fold state.
        itemView.chk_unfold.setChecked(false);
        return convertView;
    }

    /**
     * Captures the row's entity, so a click plays that consultation's voice clip through the
     * fragment's dialog.
     */
    static class PlayVoiceListener implements android.view.View.OnClickListener {
        final ConsultAlreadyReplyFragment$ReplyAdapter adapter;
        final ConsultEntity entity;

        PlayVoiceListener(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter, ConsultEntity consultEntity)
        {
            adapter = replyadapter;
            entity = consultEntity;
        }

        @Override
        public void onClick(View v)
        {
            adapter.fragment.showPlayDialog(entity.getVoiceName());
        }

    }

    static class OpenPatientInfoListener implements android.view.View.OnClickListener {
        final ConsultAlreadyReplyFragment$ReplyAdapter adapter;
        final PatientEntity patient;

        OpenPatientInfoListener(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter, PatientEntity patientEntity)
        {
            adapter = replyadapter;
            patient = patientEntity;
        }

        @Override
        public void onClick(View v)
        {
            // The whole patient object is sent under the "patient_entity" key, not just an id.
            Intent intent = new Intent(adapter.getContext(), PatientInfoActivity.class);
            intent.putExtra("patient_entity", patient);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.fragment.startActivity(intent);
        }


    }

    /**
     * Checked means folded: the reply block is hidden and the checkbox label switches to the
     * folded-state string. Unchecked shows the block and restores the other label.
     */
    static class FoldReplyListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        final ConsultAlreadyReplyFragment$ReplyAdapter adapter;
        final ConsultAlreadyReplyFragment$ReplyAdapter$ItemView itemView;

        FoldReplyListener(ConsultAlreadyReplyFragment$ReplyAdapter replyadapter,
                ConsultAlreadyReplyFragment$ReplyAdapter$ItemView itemview)
        {
            adapter = replyadapter;
            itemView = itemview;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
        {
            if (isChecked)
            {
                itemView.layout_reply.setVisibility(View.GONE);
                itemView.chk_unfold.setText(adapter.fragment.getString(R.string.consult_apply_unfold_already));
            }
            else
            {
                itemView.layout_reply.setVisibility(View.VISIBLE);
                itemView.chk_unfold.setText(adapter.fragment.getString(R.string.consult_apply_unfold_no));
            }
        }


    }
}
