/*
 * Connects a PatientInfoActivity to its views. The constructor looks up each view by id in source
 * and stores it into the activity's fields. For 15 clickable views it also installs a debouncing
 * listener that calls the activity's onClick. Every lookup is required, so a missing id or a wrong
 * view type throws and leaves later fields unset. The clickable views are kept here so unbind can
 * remove their listeners. unbind then nulls the activity fields and drops target, and any second
 * unbind throws.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;

/**
 * The type parameter lets a subclass of PatientInfoActivity reuse this binding. Fields are
 * assigned directly on target, so none of them can be private in the activity.
 */
public class PatientInfoActivity_ViewBinding<T extends PatientInfoActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is how unbind detects that it has already run.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listeners. There is one per setOnClickListener call in the
   * constructor, 15 in all, and three of these views have no matching field in target.
   */
  private View tvAllDiseaseView, rllSendHuanZhuanView, rllSendMessageView, rllTagMangerView,
          rllMedicationManageView, rllExaminationReportView, rllQushituView, rllAdverseEventView,
          rllAssessmentReportView, rllReferralConsultationView, rllCaseSharingView,
          rllGreenChannelView, rllPatientHistoryView, rllSleReportView, layoutConsultRecordView;

  /**
   * Lookups run in this order. The first missing view throws, and every field and listener set
   * before it stays on target, because no binding object is returned that could unbind them.
   */
  public PatientInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Bound as a plain View with no listener here, so any click handling for it is done by the
    // activity itself.
    target.mViewBack = finder.findRequiredView(source, R.id.back, "field 'mViewBack'");
    target.textviewNameHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_name_huan_zhuan, "field 'textviewNameHuanZhuan'", TextView.class);
    target.textviewSexHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_sex_huan_zhuan, "field 'textviewSexHuanZhuan'", TextView.class);
    target.textviewAgeHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_age_huan_zhuan, "field 'textviewAgeHuanZhuan'", TextView.class);
    target.textviewAddressHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_address_huan_zhuan, "field 'textviewAddressHuanZhuan'", TextView.class);
    target.textviewJibingHuanZhuan = finder.findRequiredViewAsType(source, R.id.textview_jibing_huan_zhuan, "field 'textviewJibingHuanZhuan'", TextView.class);
    target.tvDiseaseCourse = finder.findRequiredViewAsType(source, R.id.tv_disease_course, "field 'tvDiseaseCourse'", TextView.class);
    // The description string is used only in the error message when the id is missing; it names
    // this field and both handler methods.
    View view = finder.findRequiredView(source, R.id.tv_all_disease, "field 'tvAllDisease', method 'onClick', and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the field description
    // otherwise.
    target.tvAllDisease = finder.castView(view, R.id.tv_all_disease, "field 'tvAllDisease'", TextView.class);
    tvAllDiseaseView = view;
    // DebouncingOnClickListener ignores further clicks until the earlier one has been handled, so
    // a quick double tap runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click on this view runs both onClick overloads, the View one first, so the two must
        // work correctly when called together.
        target.onClick(p0);
        target.onClick();
      }
    });
    // This row and the rows after it share onClick(View), which can tell them apart only by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.rll_send_huan_zhuan, "field 'rllSendHuanZhuan' and method 'onClick'");
    target.rllSendHuanZhuan = finder.castView(view, R.id.rll_send_huan_zhuan, "field 'rllSendHuanZhuan'", RelativeLayout.class);
    rllSendHuanZhuanView = view;
    // doClick passes the clicked view straight through, so p0 is this row's layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icons beside the rows are bound as fields only and get no listener.
    target.imageSendMessage = finder.findRequiredViewAsType(source, R.id.image_send_message, "field 'imageSendMessage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_send_message, "field 'rllSendMessage' and method 'onClick'");
    target.rllSendMessage = finder.castView(view, R.id.rll_send_message, "field 'rllSendMessage'", RelativeLayout.class);
    rllSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageTagManger = finder.findRequiredViewAsType(source, R.id.image_tag_manger, "field 'imageTagManger'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_tag_manger, "field 'rllTagManger' and method 'onClick'");
    target.rllTagManger = finder.castView(view, R.id.rll_tag_manger, "field 'rllTagManger'", RelativeLayout.class);
    rllTagMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageMedicationManage = finder.findRequiredViewAsType(source, R.id.image_medication_manage, "field 'imageMedicationManage'", ImageView.class);
    // Bound as an ImageView field with no listener.
    target.next = finder.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_medication_manage, "field 'rllMedicationManage' and method 'onClick'");
    target.rllMedicationManage = finder.castView(view, R.id.rll_medication_manage, "field 'rllMedicationManage'", RelativeLayout.class);
    rllMedicationManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageExaminationReport = finder.findRequiredViewAsType(source, R.id.image_examination_report, "field 'imageExaminationReport'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_examination_report, "field 'rllExaminationReport' and method 'onClick'");
    target.rllExaminationReport = finder.castView(view, R.id.rll_examination_report, "field 'rllExaminationReport'", RelativeLayout.class);
    rllExaminationReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike most rows, this one has no icon field bound with it; only the row and its listener
    // are set.
    view = finder.findRequiredView(source, R.id.rll_qushitu, "field 'rllQushitu' and method 'onClick'");
    target.rllQushitu = finder.castView(view, R.id.rll_qushitu, "field 'rllQushitu'", RelativeLayout.class);
    rllQushituView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageAdverseEvent = finder.findRequiredViewAsType(source, R.id.image_adverse_event, "field 'imageAdverseEvent'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_adverse_event, "field 'rllAdverseEvent' and method 'onClick'");
    target.rllAdverseEvent = finder.castView(view, R.id.rll_adverse_event, "field 'rllAdverseEvent'", RelativeLayout.class);
    rllAdverseEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageAssessmentReport = finder.findRequiredViewAsType(source, R.id.image_assessment_report, "field 'imageAssessmentReport'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_assessment_report, "field 'rllAssessmentReport' and method 'onClick'");
    target.rllAssessmentReport = finder.castView(view, R.id.rll_assessment_report, "field 'rllAssessmentReport'", RelativeLayout.class);
    rllAssessmentReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageReferralConsultation = finder.findRequiredViewAsType(source, R.id.image_referral_consultation, "field 'imageReferralConsultation'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_referral_consultation, "field 'rllReferralConsultation' and method 'onClick'");
    target.rllReferralConsultation = finder.castView(view, R.id.rll_referral_consultation, "field 'rllReferralConsultation'", RelativeLayout.class);
    rllReferralConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageCaseSharing = finder.findRequiredViewAsType(source, R.id.image_case_sharing, "field 'imageCaseSharing'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_case_sharing, "field 'rllCaseSharing' and method 'onClick'");
    target.rllCaseSharing = finder.castView(view, R.id.rll_case_sharing, "field 'rllCaseSharing'", RelativeLayout.class);
    rllCaseSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageGreenChannel = finder.findRequiredViewAsType(source, R.id.image_green_channel, "field 'imageGreenChannel'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rll_green_channel, "field 'rllGreenChannel' and method 'onClick'");
    target.rllGreenChannel = finder.castView(view, R.id.rll_green_channel, "field 'rllGreenChannel'", RelativeLayout.class);
    rllGreenChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageIconHuanZhuan = finder.findRequiredViewAsType(source, R.id.image_icon_huan_zhuan, "field 'imageIconHuanZhuan'", ImageView.class);
    // The scroll container is bound as a ScrollView, so castView fails if the layout uses another
    // type under this id.
    target.sllPatientInfo = finder.findRequiredViewAsType(source, R.id.sll_patient_info, "field 'sllPatientInfo'", ScrollView.class);
    // Bound as a plain View, so any view type in the layout is accepted.
    target.lineZhuan = finder.findRequiredView(source, R.id.line_zhuan, "field 'lineZhuan'");
    // These status texts and the layout below are fields only, with no listeners, so unbind just
    // nulls them.
    target.txt_medicine_update = finder.findRequiredViewAsType(source, R.id.txt_medicine_update, "field 'txt_medicine_update'", TextView.class);
    target.txt_test_report_update = finder.findRequiredViewAsType(source, R.id.txt_test_report_update, "field 'txt_test_report_update'", TextView.class);
    target.txt_test_report_abnormal = finder.findRequiredViewAsType(source, R.id.txt_test_report_abnormal, "field 'txt_test_report_abnormal'", TextView.class);
    target.txt_untowardeffect_update = finder.findRequiredViewAsType(source, R.id.txt_untowardeffect_update, "field 'txt_untowardeffect_update'", TextView.class);
    target.txt_questionnaire_update = finder.findRequiredViewAsType(source, R.id.txt_questionnaire_update, "field 'txt_questionnaire_update'", TextView.class);
    target.txt_questionnaire_standard = finder.findRequiredViewAsType(source, R.id.txt_questionnaire_standard, "field 'txt_questionnaire_standard'", TextView.class);
    target.llSleRenshen = finder.findRequiredViewAsType(source, R.id.ll_sle_renshen, "field 'llSleRenshen'", LinearLayout.class);
    // This row, the SLE report row and the consult record row have no field in target. They are
    // bound only to route clicks into onClick(View), which must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.rll_patient_history, "method 'onClick'");
    rllPatientHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_sle_report, "method 'onClick'");
    rllSleReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. If it throws, the views above already have listeners that call into target, but
    // the caller never receives this binding.
    view = finder.findRequiredView(source, R.id.layout_consult_record, "method 'onClick'");
    layoutConsultRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to run once: it throws IllegalStateException when called after the bindings were
   * cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor assigned, so the activity stops holding views after unbind.
    target.mViewBack = null;
    target.textviewNameHuanZhuan = null;
    target.textviewSexHuanZhuan = null;
    target.textviewAgeHuanZhuan = null;
    target.textviewAddressHuanZhuan = null;
    target.textviewJibingHuanZhuan = null;
    target.tvDiseaseCourse = null;
    target.tvAllDisease = null;
    target.rllSendHuanZhuan = null;
    target.imageSendMessage = null;
    target.rllSendMessage = null;
    target.imageTagManger = null;
    target.rllTagManger = null;
    target.imageMedicationManage = null;
    target.next = null;
    target.rllMedicationManage = null;
    target.imageExaminationReport = null;
    target.rllExaminationReport = null;
    target.rllQushitu = null;
    target.imageAdverseEvent = null;
    target.rllAdverseEvent = null;
    target.imageAssessmentReport = null;
    target.rllAssessmentReport = null;
    target.imageReferralConsultation = null;
    target.rllReferralConsultation = null;
    target.imageCaseSharing = null;
    target.rllCaseSharing = null;
    target.imageGreenChannel = null;
    target.rllGreenChannel = null;
    target.imageIconHuanZhuan = null;
    target.sllPatientInfo = null;
    target.lineZhuan = null;
    target.txt_medicine_update = null;
    target.txt_test_report_update = null;
    target.txt_test_report_abnormal = null;
    target.txt_untowardeffect_update = null;
    target.txt_questionnaire_update = null;
    target.txt_questionnaire_standard = null;
    target.llSleRenshen = null;

    // Each listener is an anonymous class that captures target, so removing it makes the view drop
    // its reference to the activity; nulling the field makes this binding drop the view.
    tvAllDiseaseView.setOnClickListener(null);
    tvAllDiseaseView = null;
    rllSendHuanZhuanView.setOnClickListener(null);
    rllSendHuanZhuanView = null;
    rllSendMessageView.setOnClickListener(null);
    rllSendMessageView = null;
    rllTagMangerView.setOnClickListener(null);
    rllTagMangerView = null;
    rllMedicationManageView.setOnClickListener(null);
    rllMedicationManageView = null;
    rllExaminationReportView.setOnClickListener(null);
    rllExaminationReportView = null;
    rllQushituView.setOnClickListener(null);
    rllQushituView = null;
    rllAdverseEventView.setOnClickListener(null);
    rllAdverseEventView = null;
    rllAssessmentReportView.setOnClickListener(null);
    rllAssessmentReportView = null;
    rllReferralConsultationView.setOnClickListener(null);
    rllReferralConsultationView = null;
    rllCaseSharingView.setOnClickListener(null);
    rllCaseSharingView = null;
    rllGreenChannelView.setOnClickListener(null);
    rllGreenChannelView = null;
    rllPatientHistoryView.setOnClickListener(null);
    rllPatientHistoryView = null;
    rllSleReportView.setOnClickListener(null);
    rllSleReportView = null;
    layoutConsultRecordView.setOnClickListener(null);
    layoutConsultRecordView = null;

    // Done last; the null check at the start of unbind sees this on any later call.
    this.target = null;
  }
}
