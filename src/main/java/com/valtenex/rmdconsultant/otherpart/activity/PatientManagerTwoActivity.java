/*
 * Lists the patients for the user id from SP_AppStatus in a pull-to-refresh list and loads them
 * one page at a time through PatientController. The list can be filtered by name, disease, tag and
 * a consulting flag. Filter widgets, dialogs and the advanced search result write into shared
 * string fields such as searchDiseases, searchTag and patientConsumptionStatus, and every
 * pull-down or pull-up request reads those live fields after replaceAllSearchTag turns searchTag
 * into searchTagReplace. PatientUpdateView receives each page: it clears patientList for a first
 * page, appends the rows, updates the count and switches the list between two-way and
 * pull-down-only paging. PatientAdapter draws patientList and opens a detail screen, whose result
 * is merged back into the matching row.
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
 * Acts as the click listener for the refresh, filter, search, reset, advanced-search and
 * mass-message views; onClick tells them apart by view id.
 */
public class PatientManagerTwoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The detail screen opened from a row returns under this code, and onActivityResult then
     * copies that screen's PatientEntity into the visible row.
     */
    private static final int REQ_PATIENT_INFO = 10;    //患者详情返回码
    /**
     * 其他筛选界面请求码
     */
    public static final int TAG = 32;

    /**
     * 患者管理控制器
     */
    private PatientController mPatientController;
    /**
     * 当前列表的所有患者数据
     */
    private ArrayList<PatientEntity> patientList;
    /**
     * 患者列表Adapter
     */
    private PatientAdapter patientAdapter;
    /**
     * 下拉刷新列表view
     */
    private PullToRefreshListView patient_list;
    /**
     * 已选择填写的病症列表
     */
    private ArrayList<DiseaseEntity> selectedDisease;
    /**
     * 已选择填写的标签
     */
    private ArrayList<PatientTagEntity> selectedTag;

    /**
     * Both fetchers get the same "head" cache configuration and differ only in the placeholder
     * shown while an image loads; getView picks one by the patient's sex.
     */
    private ImageFetcher imgFetcherMale = null;            //男性头像图片下载器
    private ImageFetcher imgFetcherFemale = null;        //女性头像图片下载器

    /**
     * 没有数据时显示的布局
     */
    private View layout_no_data;
    /**
     * 没有数据时显示的布局的文字
     */
    private TextView txt_no_data_content;

    /**
     * 查询条件中已填写的病症id
     */
    private String searchDiseases = "";
    /**
     * 查询条件中已填写的标签
     */
    private String searchTag = "";
    /**
     * 查询条件中已填写的标签(替换符后)
     */
    private String searchTagReplace = "";

    /**
     * 查询的患者咨询状态
     */
    private String patientConsumptionStatus = "";

    /**
     * 查询的患者名字条件
     */
    private String patient_name_like = "";
    /**
     * 查询的患者病症id集合
     */
    private String patient_disease = "";
    /**
     * 查询的标签
     */
    private String patient_tag_list = "";
    /**
     * 查询的咨询状态
     */
    private String patient_consumption_status = "";
    /**
     * 患者数量
     */
    private TextView txt_patient_count;
    /**
     * 筛选布局
     */
    private View layout_search;
    /**
     * 病症选择按钮
     */
    private TextView txt_diseases;
    /**
     * 标签选择按钮
     */
    private TextView txt_tag;
    /**
     * 咨询中勾选框按钮
     */
    private CheckBox chk_consult;
    /**
     * 患者姓名输入框
     */
    private EditText edit_patient_name;
    /**
     * 重置按钮
     */
    private Button btn_search_all;
    /**
     * 搜索按钮
     */
    private Button btn_search;
    /**
     * 展开收起筛选布局按钮
     */
    private View search;

    /**
     * Finds and wires the views, then starts an initial first-page load and installs the refresh
     * listener; setRefreshing is called only after the listener exists, so the programmatic
     * refresh reaches onPullDownToRefresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_patient_two);

        // onResume, onPause, onDestroy and every row bind use both fetchers directly, so they have
        // to exist before any of those can run.
        initImgCache();

        layout_no_data = findViewById(R.id.layout_no_data);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);

        Button btn_refresh = (Button) findViewById(R.id.btn_refresh);
        txt_patient_count = (TextView) findViewById(R.id.txt_patient_count);
        layout_search = findViewById(R.id.layout_search);
        txt_diseases = (TextView) findViewById(R.id.txt_diseases);
        txt_tag = (TextView) findViewById(R.id.txt_tag);
        chk_consult = (CheckBox) findViewById(R.id.chk_consult);
        edit_patient_name = (EditText) findViewById(R.id.edit_patient_name);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search_all = (Button) findViewById(R.id.btn_search_all);
        patient_list = (PullToRefreshListView) findViewById(R.id.patient_list);
        search = findViewById(R.id.ll_search1);
        search.setOnClickListener(this);

        // Shows a count of 0 until the first response replaces it with the server total.
        txt_patient_count.setText(getString(R.string.patient_count, "0"));
        patient_list.setVisibility(View.VISIBLE);

        btn_refresh.setOnClickListener(this);
        txt_diseases.setOnClickListener(this);
        txt_tag.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_search_all.setOnClickListener(this);

        // 初始化控制器
        mPatientController = new PatientController();
        // 初始化patientList,Adapter
        patientList = new ArrayList<>();
        // The adapter keeps no copy of the rows; it reads patientList by reference, so each change
        // to patientList must be followed by notifyDataSetChanged.
        patientAdapter = new PatientAdapter();
        patient_list.setAdapter(patientAdapter);
        // Only pull-down is allowed until a page with rows arrives; PatientUpdateView allows
        // pull-up (BOTH) only while more rows remain on the server.
        patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 刷新标签
        replaceAllSearchTag();
        // 获取患者列表
        mPatientController.getPatientList(new PatientUpdateView(true), SP_AppStatus.getUserId(),
                edit_patient_name.getText().toString().trim(),  searchDiseases, searchTagReplace, patientConsumptionStatus, "",
                Constants.PAGESIZE);
        // 添加下拉刷新列表监听器对象
        patient_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Reloads from the first page: an empty last sort id together with firstpage=true
            // makes PatientUpdateView clear patientList before adding the response. Search and
            // reset are turned off here so they cannot start another first-page load while this
            // one runs, and the callback turns them back on.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 修改刷新类型为双向刷新
                patient_list.setMode(PullToRefreshBase.Mode.BOTH);
                // 查询按钮和重置按钮初始化为不可用状态
                btn_search.setEnabled(false);
                btn_search_all.setEnabled(false);
                // 刷新标签
                replaceAllSearchTag();
                // 加载列表的第一页数据
                mPatientController.getPatientList(new PatientUpdateView(true), SP_AppStatus.getUserId(),
                        edit_patient_name.getText().toString().trim(),  searchDiseases,
                        searchTagReplace, patientConsumptionStatus, "", Constants.PAGESIZE);
            }

            // Fetches the next page, using the sort id of the last shown row as the cursor;
            // firstpage=false makes the callback append instead of replace. The filters are read
            // again from the live fields, so a filter that was changed but never searched also
            // applies to this page.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 获取当前已展示的患者列表中的最后一个数据
                PatientEntity entity = patientList.get(patientList.size() - 1);
                // 刷新标签
                replaceAllSearchTag();
                // 根据最后一个数据查询之后10条数据
                mPatientController.getPatientList(new PatientUpdateView(false), SP_AppStatus.getUserId(),
                        edit_patient_name.getText().toString().trim(),  searchDiseases,
                        searchTagReplace, patientConsumptionStatus, entity.getLast_sort_id(),
                        Constants.PAGESIZE);
            }
        });
        // 刷新列表
        patient_list.setRefreshing();
        // 设置咨询中状态勾选框的选择监听
        chk_consult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Writes the shared status field at once, so the next pull refresh filters by
            // consulting status even before Search is pressed; "1" is sent when the box is checked
            // and an empty string otherwise.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    patientConsumptionStatus = "1";
                } else {
                    patientConsumptionStatus = "";
                }
            }
        });

        // The mass-message entry sends the filters copied at the last search or reset, not the
        // live ones.
        findViewById(R.id.layout_mass).setOnClickListener(this);
    }

    /**
     * 将标签中的，替换为$用于服务器解析
     */
    private void replaceAllSearchTag() {
        // Rebuilds searchTagReplace from searchTag on every call, so it never keeps an old value;
        // "a,b,c" becomes "a$b$c", and an empty searchTag gives an empty string.
        searchTagReplace = "";
        if (!TextUtils.isEmpty(searchTag)) {
            searchTagReplace = searchTag.replace(",", "$");
        }
    }

    /**
     * 初始化图片下载器
     */
    private void initImgCache() {
        // The one parameter object is passed to both fetchers below, so male and female head
        // images share the "head" cache settings.
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "head");
        // Set memory cache to 10% of mem class
        cacheParams.setMemCacheSizePercent(this, 0.1f);

        // Fade-in is off so images appear without animation, and the male circle head is the
        // placeholder while loading; the female fetcher below differs only in its placeholder.
        imgFetcherMale = new ImageFetcher(this, 500);
        imgFetcherMale.addImageCache(cacheParams);
        imgFetcherMale.setImageFadeIn(false);
        imgFetcherMale.setLoadingImage(R.mipmap.icon_patienthead_male_circle);

        imgFetcherFemale = new ImageFetcher(this, 500);
        imgFetcherFemale.addImageCache(cacheParams);
        imgFetcherFemale.setImageFadeIn(false);
        imgFetcherFemale.setLoadingImage(R.mipmap.icon_patienthead_female_circle);
    }

    /**
     * Refresh, search, reset and the advanced-search result all reload by calling setRefreshing,
     * which runs onPullDownToRefresh and so reads the filter fields as they are at that moment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the list again in case an earlier empty or failed load hid it behind the
            // no-data layout, and resets to pull-down-only before refreshing.
            case R.id.btn_refresh:
                // 加载列表，显示列表，隐藏无数据显示
                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                // 修改刷新类型为下拉刷新
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // 刷新页面
                patient_list.setRefreshing();
                break;
            // Opens the advanced search screen with the ConditionBean and name key it last
            // returned, both null before its first result; that result arrives in onActivityResult
            // under the TAG request code.
            case R.id.ll_search1:
                Intent intent1 = new Intent(PatientManagerTwoActivity.this, PaitentSearchWebView.class);
                intent1.putExtra("param", param);
                intent1.putExtra("key", key);
                startActivityForResult(intent1, TAG);
                break;
            // The dialog starts with the current selection. Its onOk replaces both the id string
            // sent to the server and the names shown on the disease button.
            case R.id.txt_diseases:
                // 创建调用病症选择框，显示已选中病症，当确定按钮被点击时修改病症id及显示病症名称列表
                final SelectDiseaseDialog dialog = new SelectDiseaseDialog(PatientManagerTwoActivity.this);
                dialog.setSelectedDisease(selectedDisease);
                dialog.setOnOkListener(new SelectDiseaseDialog.OnOkListener() {

                    @Override
                    public void onOk(ArrayList<DiseaseEntity> arrDisease) {
                        selectedDisease = arrDisease;
                        // A null selection from the dialog clears the disease filter and its
                        // label.
                        if (null == selectedDisease) {
                            searchDiseases = "";
                            txt_diseases.setText("");
                        } else {
                            // Builds comma lists and strips the trailing comma: diseases 3 "A" and
                            // 7 "B" give searchDiseases "3,7" and the label "A,B". An empty list
                            // appends nothing, so both become empty strings.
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
                                searchDiseases = searchDiseases.substring(0, searchDiseases.length() - 1);
                            }
                            if (names.endsWith(",")) {
                                names = names.substring(0, names.length() - 1);
                            }

                            txt_diseases.setText(names);
                        }

                    }
                });
                dialog.show();
                break;
            // Works like the disease dialog, except searchTag keeps commas and replaceAllSearchTag
            // turns them into "$" before each request. For tags "x" and "y", searchTag and the
            // label both become "x,y".
            case R.id.txt_tag:
                // 创建选择标签dialog，显示已选择标签，当确定按钮被点击时修改标签及显示标签列表
                final SelectTagDialog dialogTag = new SelectTagDialog(PatientManagerTwoActivity.this);
                dialogTag.setSelectedTag(selectedTag);
                dialogTag.setOnOkListener(new SelectTagDialog.OnOkListener() {

                    @Override
                    public void onOk(ArrayList<PatientTagEntity> arrTag) {
                        selectedTag = arrTag;
                        if (null == selectedTag) {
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
                                searchTag = searchTag.substring(0, searchTag.length() - 1);
                            }

                            txt_tag.setText(searchTag);
                        }
                    }
                });
                dialogTag.show();
                break;
            // Starts a first-page reload and copies the live filters into the patient_* fields,
            // which only the mass-message screen reads. replaceAllSearchTag runs before the copy
            // so that patient_tag_list holds the "$"-separated form.
            case R.id.btn_search:
                // 加载列表，显示列表，隐藏无数据显示，修改刷新类型为下拉刷新，刷新页面
                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                patient_list.setRefreshing();
                // 刷新标签
                replaceAllSearchTag();
                // 设置所有查询条件为当前参数
                patient_name_like = edit_patient_name.getText().toString().trim();
                patient_disease = searchDiseases;
                patient_tag_list = searchTagReplace;
                patient_consumption_status = patientConsumptionStatus;
                break;
            // Clears every filter field and widget, then reloads and copies the now-empty filters
            // for mass messaging.
            case R.id.btn_search_all:
                // 重置所有查询条件参数，判空，刷新列表
                chk_consult.setChecked(false);
                patientConsumptionStatus = "";
                searchDiseases = "";
                searchTag = "";
                txt_diseases.setText("");
                txt_tag.setText("");
                edit_patient_name.setText("");

                // The selections are cleared in place rather than set to null, so the same list
                // objects remain and the next dialog gets an empty selection.
                if (null != selectedDisease && selectedDisease.size() != 0) {
                    selectedDisease.clear();
                }

                if (null != selectedTag && selectedTag.size() != 0) {
                    selectedTag.clear();
                }

                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                patient_list.setRefreshing();

                // searchTag was just emptied, so searchTagReplace also ends up empty before it is
                // copied.
                replaceAllSearchTag();

                patient_name_like = edit_patient_name.getText().toString().trim();
                patient_disease = searchDiseases;
                patient_tag_list = searchTagReplace;
                patient_consumption_status = patientConsumptionStatus;

                break;
            case R.id.layout_mass:
                // 进入群发短信界面
                intoMassMessageActivityEvent();
                break;
            default:
                break;
        }
    }

    /**
     * 进入群发短信界面
     */
    private void intoMassMessageActivityEvent() {
        // Sends the four copied filters as string extras under their field names; before any
        // search or reset they are all empty strings.
        Intent intent = new Intent(PatientManagerTwoActivity.this, MassMessageActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("patient_name_like", patient_name_like);
        bundle.putString("patient_disease", patient_disease);
        bundle.putString("patient_tag_list", patient_tag_list);
        bundle.putString("patient_consumption_status", patient_consumption_status);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * 其他筛选条件列表的JSON
     */
    String tag;
    /**
     * 其他筛选
     */
    ConditionBean param;
    /**
     * 其他筛选 姓名
     */
    String key;
    /**
     * Closes both image caches and, when a controller exists, calls cancelAllTasks on it as the
     * screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgFetcherMale.closeCache();
        imgFetcherFemale.closeCache();

        if (null != mPatientController) {
            mPatientController.cancelAllTasks();
        }
    }

    /**
     * Lets the fetchers process loads again after onPause told them to exit early.
     */
    @Override
    protected void onResume() {
        super.onResume();
        imgFetcherMale.setExitTasksEarly(false);
        imgFetcherFemale.setExitTasksEarly(false);
    }

    /**
     * Tells both fetchers to drop queued work early and flushes their caches while the screen is
     * hidden; onResume clears the exit-early flag again.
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
     * Handles two request codes: the detail result updates one row in place, and the advanced
     * search result rewrites the name and disease filters and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Loger.i("onActivityResult requestCode: " + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            case REQ_PATIENT_INFO:
                if (resultCode == RESULT_OK) {
                    // The returned entity is matched to a row through indexOf, so a match depends
                    // on PatientEntity's equals; when nothing matches, no row changes.
                    PatientEntity patient = (PatientEntity) data.getSerializableExtra("patient_entity");
                    int index = patientList.indexOf(patient);
                    if (index >= 0) {
                        PatientEntity entity = patientList.get(index);
                        // The remind statuses and the abnormal and standard flags are what decide
                        // the updated, abnormal and not-following-advice badges in getView, so
                        // copying them refreshes those badges.
                        entity.setCheckreport_remind_status(patient.getCheckreport_remind_status());
                        entity.setMedicine_remind_status(patient.getMedicine_remind_status());
                        entity.setQuestionnaire_remind_status(patient.getQuestionnaire_remind_status());
                        entity.setUntowardeffect_remind_status(patient.getUntowardeffect_remind_status());
                        entity.setHas_standard(patient.getHas_standard());
                        entity.setHas_abnormal(patient.getHas_abnormal());
                        // Creates an empty list first so clear and addAll never run on null; after
                        // the last set call the row holds the returned tag list itself.
                        if (entity.getPatient_tag_list() == null) {
                            entity.setPatient_tag_list(new ArrayList<>());
                        }
                        entity.getPatient_tag_list().clear();
                        if (patient.getPatient_tag_list() != null) {
                            entity.getPatient_tag_list().addAll(patient.getPatient_tag_list());
                        }
                        entity.setPatient_tag_list(patient.getPatient_tag_list());
                        // Redraws the rows so the changed badges appear without reloading the
                        // page.
                        patientAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        // This check sits outside the switch, so it runs for every request code; only TAG with
        // RESULT_OK and non-null data does anything.
        if (requestCode == TAG) {
            // 加载列表，显示列表，隐藏无数据显示，修改刷新类型为下拉刷新，刷新页面
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                param = (ConditionBean) data
                        .getSerializableExtra("param");
                key = data.getStringExtra("key");
                // The int extra "tag" picks the branch: with a ConditionBean present, 11 keeps
                // only the name, and any other value sends the condition list as JSON in
                // searchDiseases in place of a comma-separated id list.
                int all = data.getIntExtra("tag", 0);
                if (param != null) {
                    if (all == 11) {
                        edit_patient_name.setText(key);
                        searchDiseases="";
                    } else {
                        // With LOWER_CASE_WITH_UNDERSCORES, a Java field named conditionId is
                        // written to the JSON as condition_id.
                        Gson gson2 = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        tag = gson2.toJson(param.getCondition_list());
                        Log.e("===", "tag--" + tag);
                        edit_patient_name.setText(key);
                        searchDiseases=tag;
                    }
                } else {
                    // Without a ConditionBean, the disease filter is cleared and the name box
                    // takes the returned key; a null key reaches the second branch, where
                    // setText(null) shows an empty box.
                    if ("".equals(key)) {
                        edit_patient_name.setText("");
                        searchDiseases="";
                    } else {
                        edit_patient_name.setText(key);
                        searchDiseases="";
                    }
                }
                // The consulting flag and the disease selection are reset so that only the
                // returned conditions apply; searchTag is left unchanged. The patient_* fields are
                // not touched here, so mass messaging keeps the filters from the last search or
                // reset.
                chk_consult.setChecked(false);
                patientConsumptionStatus = "";
                txt_diseases.setText("");
                if (null != selectedDisease && selectedDisease.size() != 0) {
                    selectedDisease.clear();
                }
                patient_list.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // setRefreshing runs onPullDownToRefresh, which reads the name box and the
                // searchDiseases value just set.
                patient_list.setRefreshing();
            }
        }
    }

    /**
     * 查询患者返回数据处理类: patientList
     *
     */
    private class SearchPatientUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetSearchPatientList> {

        /**
         * true means the response replaces patientList; false means it is appended. Responses are
         * GetSearchPatientList, whose rows and total sit under getPatientListData().
         */
        private boolean firstpage;

        /**
         * 构造函数
         *
         * @param firstpage 是否处于第一页
         */
        public SearchPatientUpdateView(boolean firstpage) {
            this.firstpage = firstpage;
        }

        /**
         * Locks search, reset, the name box and both filter buttons while a request runs, so the
         * filters cannot change mid-request.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // 分别禁用查询、重置、姓名输入、病症选择、标签选择按钮
            btn_search.setEnabled(false);
            btn_search_all.setEnabled(false);

            edit_patient_name.setEnabled(false);
            txt_diseases.setEnabled(false);
            txt_tag.setEnabled(false);
        }

        /**
         * Turns the inputs back on, then clears on a first page, appends rows, shows the server
         * total and drops to pull-down-only once patientList.size() reaches getTotal_count().
         */
        @Override
        public void onPostExecute(GetSearchPatientList getPatientList) {
            // 分别启用查询、重置、姓名输入、病症选择、标签选择按钮
            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);

            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);

            // 判断是否处于第一页
            if (firstpage) {
                patientList.clear();
            }
            // 获得返回数据不为空，患者列表不为空，患者列表非空
            if (getPatientList.getPatientListData() != null &&
                    getPatientList.getPatientListData().getPatient_list() != null &&
                    !getPatientList.getPatientListData().getPatient_list().isEmpty()) {
                layout_search.setVisibility(View.VISIBLE);
                // 添加全部数据并重新设置合适的刷新类型
                patientList.addAll(getPatientList.getPatientListData().getPatient_list());
                patientAdapter.notifyDataSetChanged();
                patient_list.onRefreshComplete();
                patient_list.setMode(PullToRefreshBase.Mode.BOTH);
                // 重新设置患者数量显示
                txt_patient_count.setText(getString(R.string.patient_count, "" + getPatientList.getPatientListData().getTotal_count()));
                // 患者列表数据个数大于等于患者列表的总数量，则将刷新类型改为下拉刷新
                if (patientList.size() >= getPatientList.getPatientListData().getTotal_count()) {
                    // Reached once every server row is loaded: with a total of 25 and pages of 10,
                    // the third page brings the size to 25 and pull-up is turned off.
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // 返回数据为空
                patient_list.onRefreshComplete();
                // 患者列表为空，展示无患者界面
                if (patientList.isEmpty()) {
                    // No rows at all after this response, so the list is swapped for the no-data
                    // layout and the count goes back to 0.
                    patient_list.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                    txt_no_data_content.setText("您暂时没有患者");
                    txt_patient_count.setText(getString(R.string.patient_count, "0"));
                } else {
                    // Rows are already shown but the next page came back empty, so there is
                    // nothing left to pull up.
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // 刷新空患者列表
                patientAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Turns the inputs back on and ends the refresh spinner. Rows already shown are kept; the
         * no-data layout appears only when patientList is empty, with a network-specific message
         * for NoNetworkException.
         */
        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            // 分别启用查询、重置、姓名输入、病症选择、标签选择按钮
            showErrorToast(ie);
            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);

            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);
            patient_list.onRefreshComplete();
            // 患者列表为空则展示无数据布局
            if (patientList.isEmpty()) {
                patient_list.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                // 判断异常类型是否是网络异常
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
     * 查询患者返回数据处理类: patientList
     *
     */
    private class PatientUpdateView extends BaseController.CommonUpdateViewAsyncCallback<GetPatientList> {

        /**
         * true for the initial load, pull-down and any setRefreshing-driven reload; false only for
         * pull-up paging.
         */
        private boolean firstpage;

        /**
         * 构造函数
         *
         * @param firstpage 是否处于第一页
         */
        public PatientUpdateView(boolean firstpage) {
            this.firstpage = firstpage;
        }

        /**
         * Also covers the initial load and pull-up, which do not disable search and reset
         * themselves, and locks the name box and filter buttons.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // 分别禁用查询、重置、姓名输入、病症选择、标签选择按钮
            btn_search.setEnabled(false);
            btn_search_all.setEnabled(false);

            edit_patient_name.setEnabled(false);
            txt_diseases.setEnabled(false);
            txt_tag.setEnabled(false);
        }

        /**
         * The first-page clear runs before the emptiness check, so an empty first page leaves
         * patientList empty and shows the no-data layout instead of old rows.
         */
        @Override
        public void onPostExecute(GetPatientList getPatientList) {
            // 分别启用查询、重置、姓名输入、病症选择、标签选择按钮
            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);

            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);

            // 判断是否处于第一页
            if (firstpage) {
                patientList.clear();
            }
            // 获得返回数据不为空，患者列表不为空，患者列表非空
            if (getPatientList != null &&
                    getPatientList.getPatientlist() != null &&
                    !getPatientList.getPatientlist().isEmpty()) {
                // The filter bar becomes visible once any page has rows; nothing in this class
                // hides it again.
                layout_search.setVisibility(View.VISIBLE);
                // 添加全部数据并重新设置合适的刷新类型
                patientList.addAll(getPatientList.getPatientlist());
                patientAdapter.notifyDataSetChanged();
                patient_list.onRefreshComplete();
                // BOTH is set first and then narrowed below, so pull-up stays on only while fewer
                // rows are shown than getCount().
                patient_list.setMode(PullToRefreshBase.Mode.BOTH);
                // 重新设置患者数量显示
                txt_patient_count.setText(getString(R.string.patient_count, "" + getPatientList.getCount()));
                // 患者列表数据个数大于等于患者列表的总数量，则将刷新类型改为下拉刷新
                if (patientList.size() >= getPatientList.getCount()) {
                    // For example, getCount() of 12 with pages of 10: the first page leaves size
                    // 10 and BOTH, and the second brings size 12 and pull-down only.
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // 返回数据为空
                patient_list.onRefreshComplete();
                // 患者列表为空，展示无患者界面
                if (patientList.isEmpty()) {
                    // Nothing to show at all, so the no-data layout with its default message
                    // replaces the list.
                    patient_list.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                    txt_no_data_content.setText("您暂时没有患者");
                    txt_patient_count.setText(getString(R.string.patient_count, "0"));
                } else {
                    // The last page was already loaded, so pull-up is turned off while the shown
                    // rows stay.
                    patient_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // 刷新空患者列表
                patientAdapter.notifyDataSetChanged();
            }
        }

        /**
         * A failed page keeps any rows already shown; only an empty list is replaced by the
         * no-data layout, with a network message for NoNetworkException and the default one
         * otherwise.
         */
        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            // 分别启用查询、重置、姓名输入、病症选择、标签选择按钮
            showErrorToast(ie);
            btn_search.setEnabled(true);
            btn_search_all.setEnabled(true);

            edit_patient_name.setEnabled(true);
            txt_diseases.setEnabled(true);
            txt_tag.setEnabled(true);
            patient_list.onRefreshComplete();
            // 患者列表为空则展示无数据布局
            if (patientList.isEmpty()) {
                patient_list.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                // 判断异常类型是否是网络异常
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
     * 患者列表Adapter
     *
     */
    private class PatientAdapter extends BaseAdapter {
        // 获得inflater服务
        private LayoutInflater inflater = getLayoutInflater();

        public PatientAdapter() {}

        /**
         * Row count always follows patientList, so changes show only after notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return patientList.size();
        }

        /**
         * Returns the position rather than the entity; getView reads patientList itself.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row view through the Holder kept in its tag and rebinds every field from
         * patientList.get(position); each visibility is set both ways because a recycled row may
         * still show the previous patient's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // 初始化视图
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.patient_item, parent, false);
                holder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.img_star = (ImageView) convertView.findViewById(R.id.img_star);
                holder.txt_consult = (TextView) convertView.findViewById(R.id.txt_consult);
                holder.txt_updated = (TextView) convertView.findViewById(R.id.txt_updated);
                holder.txt_abnormal = (TextView) convertView.findViewById(R.id.txt_abnormal);
                holder.txt_standard = (TextView) convertView.findViewById(R.id.txt_standard);
                holder.txt_sex = (TextView) convertView.findViewById(R.id.txt_sex);
                holder.txt_age = (TextView) convertView.findViewById(R.id.txt_age);
                holder.txt_location = (TextView) convertView.findViewById(R.id.txt_location);
                holder.txt_diseases = (TextView) convertView.findViewById(R.id.txt_diseases);
                holder.txt_diseases_course = (TextView) convertView.findViewById(R.id.txt_diseases_course);
                holder.txt_tag = (TextView) convertView.findViewById(R.id.txt_tag);
                holder.txt_tag_total = (TextView) convertView.findViewById(R.id.txt_tag_total);

                // Keeps the holder in the view's tag so the findViewById lookups run only when a
                // row is first inflated.
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // 获取患者头像
            final PatientEntity patient = patientList.get(position);
            // Any sex other than SEX_MALE is treated as female, both for the fetcher, which sets
            // the loading placeholder, and for the sex label.
            if (patient.getSex() == Constants.SEX_MALE) {
                imgFetcherMale.loadImage(patient.getHeadImg(), holder.img_head, true);
            } else {
                imgFetcherFemale.loadImage(patient.getHeadImg(), holder.img_head, true);
            }
            // 获取并显示名称
            holder.txt_name.setText(patient.getPatientName());
            // 根据患者标星状态显示相应的星标
            holder.img_star.setVisibility(patient.getStar() == 1 ? View.VISIBLE : View.GONE);
            // 显示性别
            holder.txt_sex.setText(patient.getSex() == Constants.SEX_MALE ? "男" : "女");

            // 患者咨询中状态
            boolean consult = patient.getConsumption_status().equals("1") ? true : false;
            // The consulting badge shows only when consumption_status is exactly "1", the value
            // the consult checkbox filters by.
            holder.txt_consult.setVisibility(consult ? View.VISIBLE : View.GONE);

            // 当患者的四种提醒类型中至少有一个为1
            boolean updated = patient.getCheckreport_remind_status() == 1 ||
                    patient.getMedicine_remind_status() == 1 ||
                    patient.getQuestionnaire_remind_status() == 1 ||
                    patient.getUntowardeffect_remind_status() == 1;
            // 更新状态显示
            if (patient.getHas_abnormal() == 1 || patient.getHas_standard() == 1) {
                // The updated badge gives way when abnormal or not-following-advice is flagged:
                // has_abnormal=1 with medicine_remind_status=1 shows only the abnormal badge,
                // while both flags 0 with one remind status 1 shows the updated badge.
                holder.txt_updated.setVisibility(View.GONE);
            } else {
                holder.txt_updated.setVisibility(updated ? View.VISIBLE : View.GONE);
            }
            // 异常状态显示
            holder.txt_abnormal.setVisibility(patient.getHas_abnormal() == 1 ? View.VISIBLE : View.GONE);
            // 不遵医嘱状态显示
            holder.txt_standard.setVisibility(patient.getHas_standard() == 1 ? View.VISIBLE : View.GONE);
            // 显示年龄
            holder.txt_age.setText(AgeUtil.getAge(patient.getBirthday()) + "岁");
            // 显示居住地
            holder.txt_location.setText(patient.getLocation());
            // 设置病症名称
            StringBuilder sb = new StringBuilder();
            // Normal-type diseases show their name and every other type shows "其他", each followed
            // by a comma and two spaces.
            if (patient.getDisease_simple_list() != null) {
                for (UserDiseaseEntity entity : patient.getDisease_simple_list()) {
                    if (entity.getDisease_type() == Constants.DISEASE_TYPE_NORMAL) {
                        sb.append(entity.getDisease_name());
                        sb.append(",  ");
                    } else {
                        sb.append("其他");
                        sb.append(",  ");
                    }
                }
            }
            // Trimming removes the trailing spaces so the final comma can be stripped: entries A
            // and B build "A,  B,  ", trim to "A,  B," and end as "A,  B"; no entries give an
            // empty string.
            String disease = sb.toString().trim();
            if (disease.endsWith(",")) {
                disease = disease.substring(0, disease.length() - 1);
            }
            //病症
            holder.txt_diseases.setText(disease);
            //病情
            holder.txt_diseases_course.setText(patient.getDisease_course());

            // 处理标签显示，第一个有选择的标签和标签总数显示
            String tag = "";
            String tag_total = "";
            // Only the first tag is read and the loop breaks right away: with three tags, tag is
            // that first tag's text and tag_total is "等3个"; with none, both stay empty.
            if (patient.getPatient_tag_list() != null) {
                for (int i = 0; i < patient.getPatient_tag_list().size(); i++) {
                    if (i == 0) {
                        com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity entity = patient.getPatient_tag_list().get(i);
                        tag = entity.getTag();
                        tag_total = "等" + patient.getPatient_tag_list().size() + "个";
                        break;
                    }
                }
            }
            if (tag.endsWith(",")) {
                tag = tag.substring(0, tag.length() - 1);
            }
            //标签
            holder.txt_tag.setVisibility(View.GONE);
            //标签个数
            holder.txt_tag_total.setVisibility(View.GONE);
            // 列表点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                // Captures this bind's final patient, so a recycled row's fresh listener opens the
                // patient it currently shows; the detail result returns under REQ_PATIENT_INFO.
                @Override
                public void onClick(View arg0) {
                    // 进入患者信息界面
                    Intent intent = new Intent(PatientManagerTwoActivity.this,
                            com.valtenex.rmdconsultant.activity.PatientInfoActivity.class);
                    // The entity goes out as a Serializable extra under "patient_entity", the same
                    // key onActivityResult reads back.
                    intent.putExtra("patient_entity", patient);
                    startActivityForResult(intent, REQ_PATIENT_INFO);
                }
            });
            return convertView;
        }

        /**
         * 视图容器
         *
         */
        private class Holder {
            // 头像、名字、星标、咨询中、已更新、有异常、不遵医嘱、性别、年龄、位置、病症、病情以及一个标签和标签数的显示
            public ImageView img_head;
            /**
             * Holds the row's child views so getView looks them up once per inflated row instead
             * of on every bind.
             */
            public TextView txt_name;
            public ImageView img_star;
            public TextView txt_consult;
            public TextView txt_updated;
            public TextView txt_abnormal;
            public TextView txt_standard;
            public TextView txt_sex;
            public TextView txt_age;
            public TextView txt_location;
            public TextView txt_diseases;
            public TextView txt_diseases_course;
            public TextView txt_tag;
            public TextView txt_tag_total;
        }
    }
}
