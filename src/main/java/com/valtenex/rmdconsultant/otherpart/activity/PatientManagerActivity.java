/*
 * Shows the current user's patients in a paged pull-to-refresh list and lets the list be narrowed
 * by name, disease, tag and consultation status. Filter controls and dialogs only write the search
 * fields, and each list request reads those fields at the moment it is sent. Before every request,
 * replaceAllSearchTag rebuilds the '$'-joined tag form. PatientController delivers each page to a
 * PatientUpdateView, which either replaces or extends patientList and then sets the list's pull
 * modes by comparing loaded rows with the server's count. PatientAdapter draws rows from
 * patientList, and onActivityResult either patches a row returned from its detail screen or
 * applies conditions picked on a separate search screen.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.MassMessageActivity2;
import com.valtenex.rmdconsultant.activity.PaitentSearchWebView;
import com.valtenex.rmdconsultant.bean.ConditionBean;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.otherpart.app.Constants;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.dialog.SelectDiseaseDialog;
import com.valtenex.rmdconsultant.otherpart.dialog.SelectTagDialog;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientList;
import com.valtenex.rmdconsultant.otherpart.entity.GetSearchPatientList;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseActivity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.util.AgeUtil;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 患者管理---患者列表页面
 *
 */
public class PatientManagerActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Both search buttons and the filter inputs are disabled while a list request runs and
     * re-enabled by the callback, whether it succeeds or fails.
     */
    private Button btn_search, btn_search_all;
    private EditText edit_patient_name;
    private CheckBox chk_consult;
    private TextView txt_diseases, txt_tag;
    private View layout_no_data;
    private TextView txt_no_data_content;
    private PullToRefreshListView patient_list;
    private PatientAdapter patientAdapter;
    /**
     * Backing list for PatientAdapter. The callbacks clear or append to it, and onPullUpToRefresh
     * reads its last element to find where the next page starts.
     */
    private ArrayList<PatientEntity> patientList;
    private ArrayList<DiseaseEntity> selectedDisease;// 已经选中的疾病
    private ArrayList<PatientTagEntity> selectedTag;// 已经选中的标签
    private TextView txt_patient_count;
    // 搜索layout
    private View layout_search;

    /**
     * Comma-joined disease ids from the disease dialog, for example "3,7". onActivityResult can
     * instead store a JSON condition list here. It is sent as the disease argument of every list
     * request.
     */
    private String searchDiseases = "";
    /**
     * Comma-joined tag names from the tag dialog. The same text is shown in txt_tag. It is never
     * sent as is; its '$' form is sent instead.
     */
    private String searchTag = "";
    /**
     * Request form of searchTag, with commas replaced by '$'. It is rebuilt by replaceAllSearchTag
     * right before each request.
     */
    private String searchTagReplace = "";
    /**
     * "1" while the consult checkbox is ticked and empty otherwise. Changing the checkbox does not
     * reload the list; the value is used by the next request.
     */
    private String patientConsumptionStatus = "";

    private PatientController mPatientController;
    private ImageFetcher imgFetcherMale = null;
    private ImageFetcher imgFetcherFemale = null;

    /**
     * Snapshot of the filters taken when search or search-all is clicked, passed on to the
     * mass-message screen. Pull-to-refresh and results from the search screen do not update it, so
     * it can differ from the filters currently on screen.
     */
    private String patient_name_like = "";
    private String patient_disease = "";
    private String patient_tag_list = "";
    private String patient_consumption_status = "";
    /**
     * Request code for the patient detail screen. Its result patches the matching row in place.
     */
    private static final int REQ_PATIENT_INFO = 10;

    private View search;
    /**
     * Conditions and keyword returned by the search screen. They are kept so they can be handed
     * back when that screen is opened again.
     */
    ConditionBean param;
    String key;
    /**
     * JSON form of the last condition list from the search screen.
     */
    String tag;
    /**
     * Request code for the search screen. It must differ from REQ_PATIENT_INFO so onActivityResult
     * can tell the two results apart.
     */
    public static final int TAG = 32;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_patient);
        // The image fetchers must exist before the adapter binds any row, because getView loads
        // head images through them.
        initImgCache();
        layout_no_data = (View) findViewById(R.id.layout_no_data);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        Button btn_refresh = (Button) findViewById(R.id.btn_refresh);
        txt_patient_count = (TextView) findViewById(R.id.txt_patient_count);

        layout_search = (View) findViewById(R.id.layout_search);
        txt_diseases = (TextView) findViewById(R.id.txt_diseases);
        txt_tag = (TextView) findViewById(R.id.txt_tag);
        chk_consult = (CheckBox) findViewById(R.id.chk_consult);
        edit_patient_name = (EditText) findViewById(R.id.edit_patient_name);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search_all = (Button) findViewById(R.id.btn_search_all);
        patient_list = (PullToRefreshListView) findViewById(R.id.patient_list);
        search = (View) findViewById(R.id.ll_search1);
        search.setOnClickListener(this);
        // The count shows 0 until the first page reports its total.
        txt_patient_count.setText(getString(R.string.patient_count, "0"));
        patient_list.setVisibility(View.VISIBLE);
        btn_refresh.setOnClickListener(this);
        txt_diseases.setOnClickListener(this);
        txt_tag.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_search_all.setOnClickListener(this);
        mPatientController = new PatientController();

        patientList = new ArrayList<PatientEntity>();
        patientAdapter = new PatientAdapter();
        patient_list.setAdapter(patientAdapter);
        // Only pull-down is allowed until a page with rows arrives; the callback turns pull-up on
        // when more rows remain.
        patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // At start searchTag is empty, so the first request carries no tag filter.
        replaceAllSearchTag();
        // First-page request. The empty last-sort-id asks for the start of the list, and the true
        // flag makes the callback clear patientList before adding rows.
        mPatientController.getPatientList(
                new PatientUpdateView(true), SP_AppStatus.getUserId(),
                edit_patient_name.getText().toString().trim(), searchDiseases,
                searchTagReplace, patientConsumptionStatus, "", Constants.PAGESIZE);

        patient_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-up is enabled straight away; the callback narrows it back to
                        // pull-down only if this page turns out empty or complete.
                        patient_list.setMode(PullToRefreshBase.Mode.BOTH);
                        btn_search.setEnabled(false);
                        btn_search_all.setEnabled(false);
                        // The tag selection may have changed since the last request, so its '$'
                        // form is rebuilt first.
                        replaceAllSearchTag();
                        mPatientController.getPatientList(
                                new PatientUpdateView(true),
                                SP_AppStatus.getUserId(), edit_patient_name
                                        .getText().toString().trim(),
                                searchDiseases, searchTagReplace,
                                patientConsumptionStatus, "", Constants.PAGESIZE);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        // The next page starts after the last loaded patient's sort id. The page size
                        // passed with it is Constants.PAGESIZE, the same as for the first page.
                        PatientEntity entity = patientList.get(patientList
                                .size() - 1);
                        // The false flag makes the callback append this page to patientList
                        // instead of replacing it.
                        replaceAllSearchTag();
                        mPatientController.getPatientList(
                                new PatientUpdateView(false),
                                SP_AppStatus.getUserId(), edit_patient_name
                                        .getText().toString().trim(),
                                searchDiseases, searchTagReplace,
                                patientConsumptionStatus,
                                entity.getLast_sort_id(), Constants.PAGESIZE);
                    }
                });
        // Puts the list into its refreshing state so the loading header shows during the first
        // load.
        patient_list.setRefreshing();
        // The listener only records the status; ticking the box does not start a request.
        chk_consult
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            patientConsumptionStatus = "1";
                        } else {
                            patientConsumptionStatus = "";
                        }
                    }
                });

        // The mass-message entry is handled in onClick like the other controls.
        findViewById(R.id.layout_mass).setOnClickListener(this);

    }


    /**
     * Derives searchTagReplace from searchTag, for example "a,b" becomes "a$b", while an empty
     * searchTag leaves it empty. It must run before every request so any tag choice made since the
     * last request is sent.
     */
    private void replaceAllSearchTag() {
        searchTagReplace = "";
        if (!TextUtils.isEmpty(searchTag)) {
            searchTagReplace = searchTag.replace(",", "$");
        }
    }

    /**
     * Builds two fetchers from one cache setup named "head", whose memory cache is limited to 10%
     * of the app's memory. The two differ only in the placeholder, male or female, shown while a
     * head image loads.
     */
    private void initImgCache() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
                this, "head");
        cacheParams.setMemCacheSizePercent(this, 0.1f);
        imgFetcherMale = new ImageFetcher(this, 500);
        imgFetcherMale.addImageCache(cacheParams);
        imgFetcherMale.setImageFadeIn(false);
        imgFetcherMale
                .setLoadingImage(R.mipmap.icon_patienthead_male_circle);

        imgFetcherFemale = new ImageFetcher(this, 500);
        imgFetcherFemale.addImageCache(cacheParams);
        imgFetcherFemale.setImageFadeIn(false);
        imgFetcherFemale
                .setLoadingImage(R.mipmap.icon_patienthead_female_circle);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Retry from the no-data panel: the list is shown again and a pull-down refresh is
            // started.
            case R.id.btn_refresh:
                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                patient_list.setRefreshing();
                break;
            // Opens the search screen with the conditions and keyword it returned last time, so
            // they can be edited there. Its result arrives in onActivityResult under the TAG
            // request code.
            case R.id.ll_search1:
                Intent intent1 = new Intent(PatientManagerActivity.this,
                        PaitentSearchWebView.class);
                intent1.putExtra("param", param);
                intent1.putExtra("key", key);
                startActivityForResult(intent1, TAG);
                break;
            case R.id.txt_diseases: {
                SelectDiseaseDialog dialog = new SelectDiseaseDialog(this);

                // Passes the current selection so the dialog can show it; this is null before the
                // first choice.
                dialog.setSelectedDisease(selectedDisease);

                dialog.setOnOkListener(new SelectDiseaseDialog.OnOkListener() {

                    @Override
                    public void onOk(ArrayList<DiseaseEntity> arrDisease) {

                        selectedDisease = arrDisease;

                        // A null result clears the disease filter. An empty list gives the same
                        // empty strings, because nothing is appended to either builder.
                        if (selectedDisease == null) {
                            searchDiseases = "";
                            txt_diseases.setText("");
                        } else {
                            // Ids and names are joined in the same order and the trailing comma is
                            // then cut. For example, ids 3 and 7 give "3,7," and then "3,7".
                            StringBuilder sbID = new StringBuilder();
                            StringBuilder sbName = new StringBuilder();
                            for (DiseaseEntity entity : selectedDisease) {
                                sbID.append(entity.getDisease_id());
                                sbID.append(",");
                                sbName.append(entity.getName());
                                sbName.append(",");
                            }
                            searchDiseases = sbID.toString();
                            String names = sbName.toString();
                            if (searchDiseases.endsWith(",")) {
                                searchDiseases = searchDiseases.substring(0,
                                        searchDiseases.length() - 1);
                            }
                            if (names.endsWith(",")) {
                                names = names
                                        .substring(0, names.length() - 1);
                            }
                            txt_diseases.setText(names);
                        }

                    }
                });
                dialog.show();
                break;
            }
            case R.id.txt_tag: {
                SelectTagDialog dialogTag = new SelectTagDialog(this);
                dialogTag.setSelectedTag(selectedTag);
                dialogTag.setOnOkListener(new SelectTagDialog.OnOkListener() {

                    @Override
                    public void onOk(ArrayList<PatientTagEntity> arrTag) {

                        selectedTag = arrTag;
                        // A null result clears the tag filter. Otherwise the tag names are joined
                        // with commas and the trailing comma is cut; the result is both shown and
                        // used as the filter.
                        if (selectedTag == null) {
                            searchTag = "";
                            txt_tag.setText("");
                        } else {
                            StringBuilder sbTag = new StringBuilder();
                            for (PatientTagEntity entity : selectedTag) {
                                sbTag.append(entity.getTag());
                                sbTag.append(",");
                            }
                            searchTag = sbTag.toString();
                            if (searchTag.endsWith(",")) {
                                searchTag = searchTag.substring(0,
                                        searchTag.length() - 1);
                            }
                            txt_tag.setText(searchTag);
                        }
                    }
                });
                dialogTag.show();
                break;
            }
            // This branch sends no request itself. The reload relies on the refreshing state
            // reaching onPullDownToRefresh, which reads the filter fields as they stand.
            case R.id.btn_search:
                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                patient_list.setRefreshing();
                replaceAllSearchTag();

                // Takes the snapshot for the mass-message screen; only this branch and search-all
                // update it.
                patient_name_like = edit_patient_name.getText().toString()
                        .trim();
                patient_disease = searchDiseases;
                patient_tag_list = searchTagReplace;
                patient_consumption_status = patientConsumptionStatus;
                break;
            // Resets every filter, including the checkbox, both dialog selections and the name
            // box, and then reloads the unfiltered list.
            case R.id.btn_search_all:
                chk_consult.setChecked(false);
                patientConsumptionStatus = "";
                searchDiseases = "";
                searchTag = "";
                txt_diseases.setText("");
                txt_tag.setText("");
                edit_patient_name.setText("");
                // The selection lists are emptied in place rather than set to null, so the dialogs
                // next open with nothing selected.
                if (selectedDisease != null && selectedDisease.size() != 0) {
                    selectedDisease.clear();
                }
                if (selectedTag != null && selectedTag.size() != 0) {
                    selectedTag.clear();
                }
                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                patient_list.setRefreshing();
                // With searchTag now empty, this leaves searchTagReplace empty, so the snapshot
                // below records an unfiltered search.
                replaceAllSearchTag();

                patient_name_like = edit_patient_name.getText().toString()
                        .trim();
                patient_disease = searchDiseases;
                patient_tag_list = searchTagReplace;
                patient_consumption_status = patientConsumptionStatus;
                break;
            case R.id.layout_mass:
                intoMassMessageActivityEvent();
                break;
        }
    }

    /**
     * 进入群发消息界面
     */
    private void intoMassMessageActivityEvent() {
        Intent intent = new Intent(this, MassMessageActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("patient_name_like", patient_name_like);
        bundle.putString("patient_disease", patient_disease);
        bundle.putString("patient_tag_list", patient_tag_list);
        bundle.putString("patient_consumption_status",
                patient_consumption_status);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Closes both image caches and cancels the controller's outstanding tasks along with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        imgFetcherMale.closeCache();
        imgFetcherFemale.closeCache();

        if (mPatientController != null) {
            mPatientController.cancelAllTasks();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        imgFetcherMale.setExitTasksEarly(false);
        imgFetcherFemale.setExitTasksEarly(false);
    }

    /**
     * While the screen is hidden, both fetchers are told to stop pending work early and their
     * caches are flushed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        imgFetcherMale.setExitTasksEarly(true);
        imgFetcherMale.flushCache();

        imgFetcherFemale.setExitTasksEarly(true);
        imgFetcherFemale.flushCache();
    }

    /**
     * Callback for a search-result page. It follows the same steps as PatientUpdateView but reads
     * the rows and total from the nested getPatientListData. The firstpage flag chooses between
     * replacing and appending rows.
     */
    private class SearchPatientUpdateView extends
            BaseController.CommonUpdateViewAsyncCallback<GetSearchPatientList> {

        private boolean firstpage;

        public SearchPatientUpdateView(boolean firstpage) {
            this.firstpage = firstpage;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            btn_search.setEnabled(false);
            btn_search_all.setEnabled(false);
            edit_patient_name.setEnabled(false);
            txt_diseases.setEnabled(false);
            txt_tag.setEnabled(false);
        }

        @Override
        public void onPostExecute(GetSearchPatientList getPatientList) {
            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);
            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);

            if (firstpage) {
                patientList.clear();
            }

            // Rows are added only when the nested data and its list are both present and
            // non-empty; any other response falls to the empty-page branch.
            if (getPatientList.getPatientListData() != null
                    && getPatientList.getPatientListData().getPatient_list() != null
                    && !getPatientList.getPatientListData().getPatient_list()
                    .isEmpty()) {
                layout_search.setVisibility(View.VISIBLE);
                patientList.addAll(getPatientList.getPatientListData()
                        .getPatient_list());
                patientAdapter.notifyDataSetChanged();
                patient_list.onRefreshComplete();
                patient_list.setMode(PullToRefreshBase.Mode.BOTH);
                txt_patient_count.setText(getString(R.string.patient_count, ""
                        + getPatientList.getPatientListData().getTotal_count()));
                // Once every total_count row is loaded, pull-up is turned off.
                if (patientList.size() >= getPatientList.getPatientListData()
                        .getTotal_count()) {
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                patient_list.onRefreshComplete();
                // An empty page shows the no-data panel only when nothing is loaded; otherwise
                // existing rows stay and only pull-up is disabled.
                if (patientList.isEmpty()) {
                    patient_list.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                    txt_no_data_content.setText("您暂时没有患者");
                    txt_patient_count.setText(getString(R.string.patient_count, "0"));
                } else {
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                patientAdapter.notifyDataSetChanged();
            }
        }

        /**
         * A failure keeps any rows already shown. The no-data panel replaces the list only when
         * nothing is loaded, with a network-specific message for NoNetworkException.
         */
        @Override
        public void onException(IException ie) {
            ie.printStackTrace();

            showErrorToast(ie);

            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);
            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);

            patient_list.onRefreshComplete();
            if (patientList.isEmpty()) {
                patient_list.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                if (ie instanceof NoNetworkException) {
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看患者");
                } else {
                    txt_no_data_content.setText("您暂时没有患者");
                }
                txt_patient_count.setText(getString(R.string.patient_count, "0"));
            }
        }
    }

    /**
     * Callback for one page of the patient list. firstpage is true for the initial load and for
     * pull-down, where old rows are dropped, and false for pull-up, where the page is appended.
     */
    private class PatientUpdateView extends
            BaseController.CommonUpdateViewAsyncCallback<GetPatientList> {

        private boolean firstpage;

        public PatientUpdateView(boolean firstpage) {
            this.firstpage = firstpage;
        }

        /**
         * Locks the search buttons and filter inputs while the request runs; onPostExecute and
         * onException both unlock them.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            btn_search.setEnabled(false);
            btn_search_all.setEnabled(false);
            edit_patient_name.setEnabled(false);
            txt_diseases.setEnabled(false);
            txt_tag.setEnabled(false);
        }

        @Override
        public void onPostExecute(GetPatientList getPatientList) {
            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);
            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);

            // The list is cleared before the result is checked, so an empty first page leaves
            // patientList empty and brings up the no-data panel below.
            if (firstpage) {
                patientList.clear();
            }

            // A null response, a null list and an empty list are all treated as an empty page.
            if (getPatientList != null
                    && getPatientList.getPatientlist() != null
                    && !getPatientList.getPatientlist().isEmpty()) {
                layout_search.setVisibility(View.VISIBLE);
                patientList.addAll(getPatientList.getPatientlist());
                patientAdapter.notifyDataSetChanged();
                patient_list.onRefreshComplete();
                // Pull-up is on after any page with rows, and the check below turns it off when
                // nothing remains. For example, with a count of 45, 40 loaded rows keep BOTH, and
                // the page that brings the total to 45 switches back to pull-down only.
                patient_list.setMode(PullToRefreshBase.Mode.BOTH);
                txt_patient_count.setText(getString(R.string.patient_count, ""
                        + getPatientList.getCount()));
                if (patientList.size() >= getPatientList.getCount()) {
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                patient_list.onRefreshComplete();
                // An empty page arriving after rows are already shown marks the end of the list:
                // the rows stay and only pull-up is disabled.
                if (patientList.isEmpty()) {
                    patient_list.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                    txt_no_data_content.setText("您暂时没有患者");
                    txt_patient_count.setText(getString(R.string.patient_count, "0"));
                } else {
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                patientAdapter.notifyDataSetChanged();
            }
        }

        /**
         * A failure keeps any rows already shown. The no-data panel replaces the list only when
         * nothing is loaded, with a network-specific message when the exception is a
         * NoNetworkException.
         */
        @Override
        public void onException(IException ie) {
            ie.printStackTrace();

            showErrorToast(ie);

            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);
            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);

            patient_list.onRefreshComplete();
            if (patientList.isEmpty()) {
                patient_list.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                if (ie instanceof NoNetworkException) {
                    txt_no_data_content.setText("您尚未连接网络，请连接后查看患者");
                } else {
                    txt_no_data_content.setText("您暂时没有患者");
                }
                txt_patient_count.setText(getString(R.string.patient_count, "0"));
            }
        }
    }

    /**
     * Binds patientList rows to patient_item views, caching each view's child lookups in a Holder
     * stored in the view's tag.
     */
    private class PatientAdapter
            extends
            BaseAdapter {

        private LayoutInflater inflater;

        private class Holder {
            private ImageView img_head;
            private TextView txt_name;
            private ImageView img_star;
            private TextView txt_consult;
            private TextView txt_updated;
            private TextView txt_abnormal;
            private TextView txt_standard;

            private TextView txt_sex;
            private TextView txt_age;
            private TextView txt_location;

            private TextView txt_diseases;
            private TextView txt_diseases_course;
            private TextView txt_tag;
            private TextView txt_tag_total;
        }

        public PatientAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return patientList.size();
        }

        /**
         * Returns the position, not the patient; code that needs the entity must index
         * patientList.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A view is inflated and its children looked up only once; a recycled view reuses the
            // holder from its tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.patient_item, parent,
                        false);
                holder.img_head = (ImageView) convertView
                        .findViewById(R.id.img_head);
                holder.txt_name = (TextView) convertView
                        .findViewById(R.id.txt_name);
                holder.img_star = (ImageView) convertView
                        .findViewById(R.id.img_star);
                holder.txt_consult = (TextView) convertView
                        .findViewById(R.id.txt_consult);
                holder.txt_updated = (TextView) convertView
                        .findViewById(R.id.txt_updated);
                holder.txt_abnormal = (TextView) convertView
                        .findViewById(R.id.txt_abnormal);
                holder.txt_standard = (TextView) convertView
                        .findViewById(R.id.txt_standard);
                holder.txt_sex = (TextView) convertView
                        .findViewById(R.id.txt_sex);
                holder.txt_age = (TextView) convertView
                        .findViewById(R.id.txt_age);
                holder.txt_location = (TextView) convertView
                        .findViewById(R.id.txt_location);
                holder.txt_diseases = (TextView) convertView
                        .findViewById(R.id.txt_diseases);
                holder.txt_diseases_course = (TextView) convertView
                        .findViewById(R.id.txt_diseases_course);
                holder.txt_tag = (TextView) convertView
                        .findViewById(R.id.txt_tag);
                holder.txt_tag_total = (TextView) convertView
                        .findViewById(R.id.txt_tag_total);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final PatientEntity patient = patientList.get(position);

            // Any sex value other than SEX_MALE uses the female fetcher and its placeholder.
            if (patient.getSex() == Constants.SEX_MALE) {
                imgFetcherMale.loadImage(patient.getHeadImg(),
                        holder.img_head, true);
            } else {
                imgFetcherFemale.loadImage(patient.getHeadImg(),
                        holder.img_head, true);
            }

            holder.txt_name.setText(patient.getPatientName());
            holder.img_star
                    .setVisibility(patient.getStar() == 1 ? View.VISIBLE
                            : View.GONE);
            // As with the head image, any value other than SEX_MALE is labelled "女".
            holder.txt_sex.setText(patient.getSex() == Constants.SEX_MALE ? "男" : "女");

            // A consumption status of "1" shows the consult badge; this is the same value the
            // consult checkbox filter sends.
            boolean consult = patient.getConsumption_status().equals("1");
            holder.txt_consult.setVisibility(consult ? View.VISIBLE
                    : View.GONE);

            // Any one of the four remind flags equal to 1 counts as an update.
            boolean updated = patient.getCheckreport_remind_status() == 1
                    || patient.getMedicine_remind_status() == 1
                    || patient.getQuestionnaire_remind_status() == 1
                    || patient.getUntowardeffect_remind_status() == 1;

            // The abnormal and standard badges take precedence: when either is 1, the update badge
            // is hidden even if a remind flag is set.
            if (patient.getHas_abnormal() == 1 || patient.getHas_standard() == 1) {
                holder.txt_updated.setVisibility(View.GONE);
            } else {
                holder.txt_updated.setVisibility(updated ? View.VISIBLE
                        : View.GONE);
            }
            holder.txt_abnormal.setVisibility(patient.getHas_abnormal() == 1 ? View.VISIBLE : View.GONE);
            holder.txt_standard.setVisibility(patient.getHas_standard() == 1 ? View.VISIBLE : View.GONE);
            holder.txt_age.setText(AgeUtil.getAge(patient.getBirthday()) + "岁");
            holder.txt_location.setText(patient.getLocation());

            // Normal-type diseases show their name and every other type shows "其他", each followed
            // by ",  ". Trim drops the trailing spaces and the final comma is then cut. For
            // example, A then B gives "A,  B,  ", then "A,  B,", then "A,  B".
            StringBuilder sb = new StringBuilder();
            if (patient.getDisease_simple_list() != null) {
                for (UserDiseaseEntity entity : patient
                        .getDisease_simple_list()) {
                    if (entity.getDisease_type() == Constants.DISEASE_TYPE_NORMAL) {
                        sb.append(entity.getDisease_name());
                        sb.append(",  ");
                    } else {// 其他疾病
                        sb.append("其他");
                        sb.append(",  ");
                    }
                }
            }
            String disease = sb.toString().trim();
            if (disease.endsWith(",")) {
                disease = disease.substring(0, disease.length() - 1);
            }
            holder.txt_diseases.setText(disease);
            holder.txt_diseases_course.setText(patient.getDisease_course());
            // Only the first tag is read, because the loop breaks at index 0.
            String tag = "";
            if (patient.getPatient_tag_list() != null) {
                for (int i = 0; i < patient.getPatient_tag_list().size(); i++) {
                    if (i == 0) {
                        com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity entity = patient.getPatient_tag_list()
                                .get(i);
                        tag = entity.getTag();
                        String S = "等" + patient.getPatient_tag_list().size()
                                + "个";
                        break;
                    }
                }
            }
            if (tag.endsWith(",")) {
                tag = tag.substring(0, tag.length() - 1);
            }

            // Both tag views are hidden for every row, whatever the patient's tags are.
            holder.txt_tag.setVisibility(View.GONE);
            holder.txt_tag_total.setVisibility(View.GONE);

            // The listener is set on every bind, so a recycled view opens the patient it currently
            // shows. REQ_PATIENT_INFO routes any edits back to onActivityResult.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PatientManagerActivity.this,
                            com.valtenex.rmdconsultant.activity.PatientInfoActivity.class);
                    intent.putExtra("patient_entity", patient);
                    startActivityForResult(intent, REQ_PATIENT_INFO);
                }
            });
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Loger.i("onActivityResult requestCode: " + requestCode + " resultCode:" + resultCode);

        if (requestCode == REQ_PATIENT_INFO && resultCode == RESULT_OK) {

            // The returned patient is matched with indexOf, which relies on PatientEntity.equals;
            // when no row matches, nothing changes.
            PatientEntity patient = (PatientEntity) data.getSerializableExtra("patient_entity");

            int index = patientList.indexOf(patient);
            if (index >= 0) {
                PatientEntity entity = patientList.get(index);
                // Only the four remind flags, the two badge flags and the tags are copied back;
                // every other field keeps its list value.
                entity.setCheckreport_remind_status(patient.getCheckreport_remind_status());
                entity.setMedicine_remind_status(patient.getMedicine_remind_status());
                entity.setQuestionnaire_remind_status(patient.getQuestionnaire_remind_status());
                entity.setUntowardeffect_remind_status(patient.getUntowardeffect_remind_status());
                entity.setHas_standard(patient.getHas_standard());
                entity.setHas_abnormal(patient.getHas_abnormal());
                // A null tag list is replaced with an empty one before clearing. After the refill
                // the entity is pointed at the returned list itself, so it ends up holding that
                // list, or null if the returned list was null.
                if (entity.getPatient_tag_list() == null) {
                    entity.setPatient_tag_list(new ArrayList<>());
                }
                entity.getPatient_tag_list().clear();
                if (patient.getPatient_tag_list() != null) {
                    entity.getPatient_tag_list().addAll(patient.getPatient_tag_list());
                }
                entity.setPatient_tag_list(patient.getPatient_tag_list());

                // Redraws the rows so the badges reflect the copied flags.
                patientAdapter.notifyDataSetChanged();
            }
        }
        // Result from the search screen. The returned conditions and keyword are also stored in
        // param and key, so the next visit to that screen starts from them.
        if (requestCode == TAG && resultCode == RESULT_OK && data != null) {
            param = (ConditionBean) data.getSerializableExtra("param");
            key = data.getStringExtra("key");
            int all = data.getIntExtra("tag", 0);

            if (param != null) {
                // A "tag" extra of 11 applies only the keyword and clears the disease filter. Any
                // other value, with non-null conditions, serializes the condition list into
                // searchDiseases.
                if (all == 11) {
                    edit_patient_name.setText(key);
                    searchDiseases="";

                } else {
                    // Gson writes the condition list with field names in
                    // lower_case_with_underscores form, so a field named conditionType becomes
                    // condition_type. This JSON is then sent as the disease argument of the next
                    // request.
                    Gson gson2 = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                    tag = gson2.toJson(param.getCondition_list());
                    Log.e("===", "tag--" + tag);
                    edit_patient_name.setText(key);
                    searchDiseases = tag;

                }
            } else {
                // Without conditions, only the keyword is applied, and both branches clear the
                // disease filter.
                if ("".equals(key)) {
                    edit_patient_name.setText("");
                    searchDiseases="";
                } else {
                    edit_patient_name.setText(key);
                    searchDiseases="";

                }

            }
            // Consultation status and the disease dialog's selection are reset, while searchTag
            // and txt_tag are left as they are, so an earlier tag filter still applies.
            chk_consult.setChecked(false);
            patientConsumptionStatus = "";
            txt_diseases.setText("");

            if (selectedDisease != null && selectedDisease.size() != 0) {
                selectedDisease.clear();
            }
            // Shows the list and starts a pull-down refresh so the new filters take effect. The
            // mass-message snapshot is not updated here.
            patient_list.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            patient_list.setRefreshing();
        }
    }
}
