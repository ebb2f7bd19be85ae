/*
 * Callback for a reply sent to a patient consultation. On failure it prints the stack trace and
 * shows the fragment's error toast. On success it ignores the returned ReplyPatientConsult and
 * reloads the fragment's list, so the answered consultation is shown as the server now reports it.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import com.valtenex.rmdconsultant.entity.ConsultEntity;
import com.valtenex.rmdconsultant.otherpart.entity.ReplyPatientConsult;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

class ConsultWaitReplyFragment$ReplyPatientConsultUpdateView extends CommonUpdateViewAsyncCallback<ReplyPatientConsult> {
   final ConsultWaitReplyFragment fragment;
   private ConsultEntity mConsultEntity;

   public ConsultWaitReplyFragment$ReplyPatientConsultUpdateView(ConsultWaitReplyFragment fragment, ConsultEntity consult) {
      this.fragment = fragment;
      this.mConsultEntity = consult;
   }

   @Override
   public void onException(IException exception) {
      exception.printStackTrace();
      fragment.showErrorToast(exception);
   }

   @Override
   public void onPostExecute(ReplyPatientConsult t) {
      fragment.refresh();
   }
}
