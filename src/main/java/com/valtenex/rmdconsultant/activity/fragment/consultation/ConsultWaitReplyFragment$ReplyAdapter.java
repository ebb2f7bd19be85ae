/*
 * Binds each consultation awaiting a reply to a list row showing the patient's head image, name,
 * question time, text, pictures, an optional voice player, a patient-info button, a reply box and
 * an appointment view. Reply drafts live in the fragment's mTempReplyList, keyed by position and
 * created when a row is first bound. A per-row TextWatcher copies typed text into that draft, and
 * rebinding restores the text from it. Clicks go back to the fragment, which plays the voice,
 * opens patient details or sends the trimmed reply through replyConsult.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.PatientInfoActivity;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.entity.TempReply;
import com.valtenex.rmdconsultant.otherpart.view.AppointmentView;
import com.valtenex.rmdconsultant.otherpart.view.ReplyPicView;

import java.util.List;

class ConsultWaitReplyFragment$ReplyAdapter extends ArrayAdapter<ConsultEntity> {
   final ConsultWaitReplyFragment fragment;

   public ConsultWaitReplyFragment$ReplyAdapter(ConsultWaitReplyFragment fragment, Context context, List<ConsultEntity> consults) {
      // Passes 0 as the layout id because getView inflates its own row layout and never asks the
      // superclass to build views.
      super(context, 0, consults);
      this.fragment = fragment;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      ConsultWaitReplyFragment$ReplyAdapter$ItemView view;
      if(convertView == null) {
         // Inflated without a parent, so layout attributes on the row's root are not applied
         // against the list.
         convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.consult_wait_reply_list_item, (ViewGroup)null);
         // The holder's view lookups run only when a row is created; recycled rows get the same
         // holder back from the tag.
         view = new ConsultWaitReplyFragment$ReplyAdapter$ItemView(this);
         view.img_head = (ImageView)convertView.findViewById(R.id.img_head);
         view.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
         view.tv_time_question = (TextView)convertView.findViewById(R.id.tv_time_question);
         view.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
         view.rpv_imgs = (ReplyPicView)convertView.findViewById(R.id.rpv_imgs);
         view.ll_voice = (LinearLayout)convertView.findViewById(R.id.ll_voice);
         view.tv_voice_play = (TextView)convertView.findViewById(R.id.tv_voice_play);
         view.btn_patient_info = (Button)convertView.findViewById(R.id.btn_patient_info);
         view.et_reply_content = (EditText)convertView.findViewById(R.id.et_reply_content);
         view.av_appointment = (AppointmentView)convertView.findViewById(R.id.av_appointment);
         convertView.setTag(view);
      } else {
         view = (ConsultWaitReplyFragment$ReplyAdapter$ItemView)convertView.getTag();
      }

      // The first bind of a position, say 3, stores an empty draft under key 3; every later bind
      // of position 3 reuses that draft.
      if(fragment.mTempReplyList.get(position) == null) {
         fragment.mTempReplyList.put(position, new TempReply());
      }

      final TempReply temp = fragment.mTempReplyList.get(position);
      final ConsultEntity consult = this.getItem(position);
      final PatientEntity patient = consult.getPatientInfo();
      // Only sex code 1 uses the male fetcher; every other value falls through to the female
      // fetcher.
      if(patient.getSex() == 1) {
         fragment.imgFetcherMale.loadImage(patient.getHeadImg(), view.img_head, true);
      } else {
         fragment.imgFetcherFemale.loadImage(patient.getHeadImg(), view.img_head, true);
      }

      view.tv_name.setText(fragment.getString(R.string.consult_reply_name, new Object[]{patient.getPatientName()}));
      // The creation date is read with the pattern yyyyMMddHHmmss and shown with yyyy-MM-dd HH:mm,
      // so seconds are dropped.
      view.tv_time_question.setText(fragment.getString(R.string.consult_reply_time_question, new Object[]{DateUtils.dateConvert(consult.getCreateDate(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")}));
      view.tv_content.setText(consult.getContent());
      List<PicEntity> picList = consult.getPicList();
      // Pictures are set on every bind, so a recycled row shows this item's pictures and not those
      // of the previous one.
      view.rpv_imgs.setPics(picList, fragment.imgFetcher);
      if(TextUtils.isEmpty(consult.getVoiceName())) {
         // Rows without a voice name take no space for the player.
         view.ll_voice.setVisibility(View.GONE);
      } else {
         view.ll_voice.setVisibility(View.VISIBLE);
         // A new listener is set on each bind so the button plays this row's voice rather than
         // that of the item the row last held.
         view.tv_voice_play.setOnClickListener(new PlayVoiceListener(this, consult));
      }

      view.btn_patient_info.setOnClickListener(new OpenPatientInfoListener(this, patient));
      // A recycled row still carries the watcher of its previous item
      if(view.et_reply_content.getTag() != null) {
         // Without this removal the old watcher would keep writing this box's text into another
         // position's draft.
         view.et_reply_content.removeTextChangedListener((TextWatcher)view.et_reply_content.getTag());
      }

      TextWatcher watcher = new DraftReplyWatcher(this, temp);
      view.et_reply_content.addTextChangedListener(watcher);
      // Storing the watcher in the tag lets the next bind of this view find and remove it.
      view.et_reply_content.setTag(watcher);
      // The watcher is already attached, so this setText also runs afterTextChanged, which writes
      // the same text back into the draft.
      view.et_reply_content.setText(temp.getReply());
      view.av_appointment.setTempReply(fragment.mTempReplyList.get(position));
      // The listener keeps this holder, so it reads whatever the reply box holds at click time.
      view.av_appointment.setOnReplyClickListener(new SendReplyListener(this, view, consult));
      return convertView;
   }

   /**
    * Plays the voice of the consultation the row was bound with.
    */
   static class PlayVoiceListener implements View.OnClickListener {
      final ConsultWaitReplyFragment$ReplyAdapter adapter;
      final ConsultEntity entity;

      PlayVoiceListener(ConsultWaitReplyFragment$ReplyAdapter replyadapter, ConsultEntity consultEntity) {
         adapter = replyadapter;
         entity = consultEntity;
      }

      @Override
      public void onClick(View v) {
         adapter.fragment.showPlayDialog(entity.getVoiceName());
      }
   }

   /**
    * Opens the details of the patient who asked, under the "patient_entity" extra.
    */
   static class OpenPatientInfoListener implements View.OnClickListener {
      final ConsultWaitReplyFragment$ReplyAdapter adapter;
      final PatientEntity patient;

      OpenPatientInfoListener(ConsultWaitReplyFragment$ReplyAdapter replyadapter, PatientEntity patientEntity) {
         adapter = replyadapter;
         patient = patientEntity;
      }

      @Override
      public void onClick(View v) {
         // Built with the adapter's context; the NEW_TASK flag lets the activity start even when
         // that context is not an activity.
         Intent intent = new Intent(adapter.getContext(), PatientInfoActivity.class);
         // This putExtra overload needs PatientEntity to be Serializable or Parcelable.
         intent.putExtra("patient_entity", patient);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         adapter.fragment.startActivity(intent);
      }
   }

   /**
    * Keeps the typed reply in the row's draft, so it survives the row view being recycled.
    */
   static class DraftReplyWatcher implements TextWatcher {
      final ConsultWaitReplyFragment$ReplyAdapter adapter;
      final TempReply temp;

      DraftReplyWatcher(ConsultWaitReplyFragment$ReplyAdapter replyadapter, TempReply tempReply) {
         adapter = replyadapter;
         temp = tempReply;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
         // Stores the whole current text after every change, not just the edited part.
         temp.setReply(s.toString());
      }
   }

   /**
    * Sends the row's typed reply: a plain reply (visit_flag "2"), or one with a follow-up
    * appointment at the chosen date and start time (visit_flag "1").
    */
   static class SendReplyListener implements AppointmentView.OnReplyClickListener {
      final ConsultWaitReplyFragment$ReplyAdapter adapter;
      final ConsultWaitReplyFragment$ReplyAdapter$ItemView itemView;
      final ConsultEntity entity;

      SendReplyListener(ConsultWaitReplyFragment$ReplyAdapter replyadapter,
            ConsultWaitReplyFragment$ReplyAdapter$ItemView itemview, ConsultEntity consultEntity) {
         adapter = replyadapter;
         itemView = itemview;
         entity = consultEntity;
      }

      @Override
      public void reply() {
         // A plain reply sends no appointment, so both date and start time are null.
         adapter.fragment.replyConsult(entity, itemView.et_reply_content.getText().toString().trim(), "2", null, null);
      }

      @Override
      public void replyAppointment(String date, String startTime) {
         // The date and start time come from the appointment view.
         adapter.fragment.replyConsult(entity, itemView.et_reply_content.getText().toString().trim(), "1", date, startTime);
      }
   }
}
