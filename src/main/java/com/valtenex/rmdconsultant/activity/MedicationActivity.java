/*
 * Shows a patient's medication records in a pull-to-refresh list that loads ten records at a time.
 * onCreate takes the patient from the launch extras or the saved bundle, init wires the views,
 * adapter and refresh listener, and then the first page is requested with the cursor "0".
 * getAdverseList asks PatientController for records after a given id, and UserMedicationUpdateView
 * handles the reply. On each reply it updates the list, moves the last_id/request_last_id cursor
 * forward and turns pull-up paging on or off. Pulling down resets the cursor to "0", while pulling
 * up requests the page after the last loaded record.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.util.DateUtils;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.entity.GetUserMedicationDeffectList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserMedicineEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;

public class MedicationActivity extends BasePatientActivity {

    public static final String KEY_PATIENT_ENTITY = "patient_entity";
    
	/**
	 * Created lazily by getAdverseList on its first call.
	 */
	private PatientController mPatientController;
	/**
	 * Taken from SessionManager on first use; its id goes with every request.
	 */
	private DoctorEntity mDoctorEntity;
	/**
	 * Must be set in onCreate before the first request, since getAdverseList reads its patient id.
	 */
	private PatientEntity mPatientEntity;
    PullToRefreshListView list_view ;
    /**
     * Backing list of mAdverseAgapter, so records added through the adapter land here and can be
     * read back by index.
     */
    ArrayList<UserMedicineEntity> mAdverseList ;
    AdverseAdapter mAdverseAgapter ;
    /**
     * Cursor sent with the pending request. "0" means the first page and makes the next reply
     * replace the list instead of appending to it.
     */
    String request_last_id = "0" ;
    /**
     * Id of the last loaded record, which becomes the next request's cursor.
     */
    String last_id = "0" ;
    
    LinearLayout ll_no_data ;
    TextView txt_no_data_content ;

    
    /**
     * 获取用药记录列表
     */
    final void getAdverseList(String last_id) {
    	// Page size is fixed at "10"; the reply arrives on UserMedicationUpdateView.
    	if (mPatientController == null) {
    		mPatientController = new PatientController();
    	}
    	if (mDoctorEntity == null) {
    		mDoctorEntity = SessionManager.getInstance().getDoctor();
    	}
    	mPatientController.getUserMedicine(new UserMedicationUpdateView(),
                mDoctorEntity.getId(), mPatientEntity.getPatientId(), last_id, "10");
    }
    
    
    /**
     * 用药记录
     */
    class UserMedicationUpdateView extends
            CommonUpdateViewAsyncCallback<GetUserMedicationDeffectList> {

        @Override
        public void onException(IException exception) {
            exception.printStackTrace();
            showErrorToast(exception);
            // The refresh indicator is stopped on failure too, so the list can be pulled again.
            list_view.onRefreshComplete();
            
            // Records already on screen stay visible after a failed load; only an empty list
            // switches to the empty-state panel.
            if(mAdverseList.isEmpty()){
	        	mAdverseAgapter.notifyDataSetChanged();
	            list_view.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START) ;
	            ll_no_data.setVisibility(View.VISIBLE) ;
	        	txt_no_data_content.setText(getString(R.string.no_medication)) ;
	        	
	        	
	        	// A missing network gets its own message instead of the generic no-medication
	        	// text.
	        	if(exception instanceof NoNetworkException){
	        		txt_no_data_content.setText("您尚未连接网络，请连接后查看患者用药记录") ;
	        	} else {
	        		txt_no_data_content.setText(getString(R.string.no_medication)) ;
	        	}
            }
        }

        @Override
        public void onPostExecute(GetUserMedicationDeffectList getUserMedicationDeffectList) {
        	// A null result ends the refresh. When nothing is listed yet, the list falls back to
        	// pull-down only and shows the empty state.
        	if (getUserMedicationDeffectList == null) {
        		list_view.onRefreshComplete();
        		if (mAdverseList.isEmpty()) {
        		list_view.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START) ;
	            ll_no_data.setVisibility(View.VISIBLE) ;
	        	txt_no_data_content.setText(getString(R.string.no_medication)) ;
        		}
        	} else {
        		list_view.onRefreshComplete();
                if (getUserMedicationDeffectList.getUserMedicineDeffectList() != null) {
                    // The list is cleared only here, after the reply arrives, so a pull-down keeps
                    // the old rows visible until new ones replace them.
                    if( "0".equals(request_last_id) ){
                        mAdverseList.clear() ;
                    }
                    mAdverseAgapter.addAll(getUserMedicationDeffectList.getUserMedicineDeffectList()) ;
                }
                
        		// Non-empty list: keep paging enabled unless everything is loaded; empty list:
        		// show the empty state with pull-down only.
        		if(!mAdverseAgapter.isEmpty()){
		        	last_id = mAdverseList.get(mAdverseList.size()-1).getId() ;
		        	list_view.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH) ;
		            ll_no_data.setVisibility(View.GONE) ;
		            // Pull-up is switched off when the loaded count reaches the server total or a
		            // page added nothing new. Example: with a total of 23, pages of 10, 10 and 3
		            // give 23 rows and pull-up stops. A reply whose last id equals the cursor that
		            // was sent also stops it.
		            if( mAdverseList.size() == getUserMedicationDeffectList.getCount() || request_last_id.equals(last_id) ){
		            	list_view.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START) ;
		            }
		            // The cursor advances only when the list has rows, so the next pull-up
		            // continues after the last one.
		            request_last_id = last_id ;
	        	} else {
	        		list_view.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START) ;
		            ll_no_data.setVisibility(View.VISIBLE) ;
		        	txt_no_data_content.setText(getString(R.string.no_medication)) ;
	        	}
	            mAdverseAgapter.notifyDataSetChanged(); 
        	}
            
        }
    }
    
    private void init(){
    	setTitle(getString(R.string.medication));
    	setPatientInfo(mPatientEntity);
    	
    	 ll_no_data = (LinearLayout)findViewById(R.id.ll_no_data) ;
    	 txt_no_data_content = (TextView)findViewById(R.id.txt_no_data_content) ;
    	 ll_no_data.setVisibility(View.GONE) ;
    	 
        list_view = (PullToRefreshListView) findViewById(R.id.list_view);
        mAdverseList = new ArrayList<UserMedicineEntity>() ;
        mAdverseAgapter = new AdverseAdapter(this, mAdverseList);
        list_view.setAdapter(mAdverseAgapter);
        list_view
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Resetting both ids makes the reply replace the list, and pull-up stays
                        // off until that reply decides whether more pages exist.
                        last_id= "0" ;
                        request_last_id = "0" ;
                        list_view.setMode(Mode.PULL_FROM_START);
                        getAdverseList(request_last_id);

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        // Uses the cursor left by the previous reply.
                        getAdverseList(request_last_id);
                    }
                });
        // Handled by onClick below, which forwards other ids to the base class first.
        this.findViewById(R.id.btn_refresh).setOnClickListener(this);
    }
    class AdverseAdapter extends ArrayAdapter<UserMedicineEntity> {
        public AdverseAdapter(Context context, List<UserMedicineEntity> objects) {
            super(context, 0, objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	Holder holder;
            // View-holder pattern: lookups run once per inflated row, and recycled rows reuse the
            // cached TextViews from their tag.
            if (convertView == null) {
            	convertView = LayoutInflater.from(getContext()).inflate(R.layout.medicate_item, null);
            	holder = new Holder();             
            	holder.medicate_current_name = (TextView) convertView.findViewById(R.id.medicate_current_name);
                holder.medicate_name = (TextView) convertView.findViewById(R.id.medicate_name);
                holder.medicate_time = (TextView) convertView.findViewById(R.id.medicate_time);
                holder.medicate_norm = (TextView) convertView.findViewById(R.id.medicate_norm);
                holder.medicate_rate = (TextView) convertView.findViewById(R.id.medicate_rate);
                holder.medicate_mode = (TextView) convertView.findViewById(R.id.medicate_mode);
                holder.medicate_dose = (TextView) convertView.findViewById(R.id.medicate_dose);
                holder.medicate_batches = (TextView) convertView.findViewById(R.id.medicate_batches);
                convertView.setTag(holder);
            } else {
            	holder = (Holder) convertView.getTag();
            }
            
            UserMedicineEntity item = getItem(position);
            holder.medicate_current_name.setText(item.getCommonname());
            holder.medicate_name.setText(item.getName());
            // Begin and end dates arrive as yyyyMMddHHmmss strings and are cut down to yyyy-MM-dd
            // before they fill the R.string.to_date template.
            holder.medicate_time.setText(getString(R.string.to_date, DateUtils.formatDate(item.getBegindate(),"yyyyMMddHHmmss", "yyyy-MM-dd"),DateUtils.formatDate(item.getEnddate(),"yyyyMMddHHmmss", "yyyy-MM-dd")));
            holder.medicate_norm.setText(item.getSpecificationsname());
            // An id of "0" means no preset rate was chosen, so the free-text value is shown; any
            // other id shows the preset's name. Dose follows the same rule below.
            if(item.getUserate_id().toString().equals("0")){
            	holder.medicate_rate.setText(item.getUserate_others());
            } else {
            	holder.medicate_rate.setText(item.getUseratename());
            }
            if(item.getUserateonce_id().toString().equals("0")){
            	holder.medicate_dose.setText(item.getUserateonce_others());
            } else {
            	holder.medicate_dose.setText(item.getUserateoncename());
            }            
            holder.medicate_mode.setText(item.getTakewayname());
            holder.medicate_batches.setText(item.getDrugBatches());    
            
            return convertView;
        }
        
        class Holder {
        	TextView medicate_current_name;
            TextView medicate_name;
            TextView medicate_time;
            TextView medicate_norm;
            TextView medicate_rate;
            TextView medicate_mode;
            TextView medicate_dose;
            TextView medicate_batches;
        }
    }
    
    @Override
    public void onClick(View v) {
    	super.onClick(v) ;

        switch (v.getId()) {
        case R.id.btn_refresh:
            // Starts the list's refreshing state rather than calling getAdverseList directly.
            list_view.setRefreshing();
            break;
        default:
            break;
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untowar_deffect);

        // A fresh launch needs the patient in the intent extras; a recreated activity reads it
        // from the saved bundle under the same key.
        if (savedInstanceState == null) {
        	mPatientEntity = (PatientEntity) getIntent()
        			.getExtras().getSerializable(KEY_PATIENT_ENTITY);
        } else {
        	mPatientEntity = (PatientEntity) savedInstanceState
                    .getSerializable(KEY_PATIENT_ENTITY);
        }
        
        // init must run first because the request's callback uses list_view, mAdverseList and the
        // adapter that it creates.
        init();
        getAdverseList(request_last_id);
    }
}
