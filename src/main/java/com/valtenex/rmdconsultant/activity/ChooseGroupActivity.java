/*
 * Lists the chat groups returned by the Hyphenate EMClient group manager so a patient can be
 * shared into one. Tapping a group records its id in a result intent and opens
 * PatientShareGroupDialog with the patient and the group's name, description and member count.
 * When the dialog calls back, setData returns RESULT_OK with that intent and closes the screen.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.PatientShareGroupDialog;
import com.valtenex.rmdconsultant.fragment.chat.adapter.ChooseGroupAdapter;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

public class ChooseGroupActivity extends BaseActivity {
  @BindView(R.id.list)
  ListView  list;
  protected List<EMGroup> grouplist;
  ChooseGroupAdapter adapter;
  Intent intent;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_group;
  }

  @Override
  protected void onInitView() {
    final PatientEntity mPatientEntity = (PatientEntity) getIntent().getSerializableExtra("mPatientEntity");
    // The group list is read once when the view is set up. Groups that change later are not
    // reflected until the screen is reopened.
    grouplist = EMClient.getInstance().groupManager().getAllGroups();
    adapter = new ChooseGroupAdapter(mContext, 1, grouplist);
    list.setAdapter(adapter);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The intent is rebuilt on every tap, so the group returned is always the one tapped last
        // before the dialog's callback.
        intent = new Intent();
        intent.putExtra("group_id", grouplist.get(position).getGroupId());
        new PatientShareGroupDialog(mContext, mPatientEntity, grouplist.get(position).getGroupName(),
          grouplist.get(position).getDescription(), grouplist.get(position).getMemberCount(), new MyCallBack() {
          @Override
          public void callback() {
            setData();

          }
        });

      }
    });

  }

  /**
   * Reads the intent field at callback time, which is why the tap must have set it first.
   */
  final void setData() {
    setResult(RESULT_OK, intent);
    finish();
  }


  @Override
  protected void onInitData() {

  }
}
