/*
 * Shows one lab report for a patient, identified by the patient entity and report id taken from
 * saved state or else from the launching Intent. CheckReportController fetches the report
 * asynchronously. ReportUpdateView then merges its values into the locally stored category and
 * norm definitions, giving one list row per category, and each row holds a nested list that
 * ItemAdapter colours by the norm's mode. Report pictures are grouped by type into up to five
 * radio tabs. Choosing a tab refills picList, which feeds a fixed ten-cell grid and the
 * full-screen viewer opened on tap. The loading, no-data and content panels are toggled so that
 * only one shows at a time.
 */
package com.valtenex.rmdconsultant.otherpart.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.app.ConstantsList;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.CheckReportController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserCheckReportDetailEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserCheckReportEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserCheckReportPicEntity;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;
import com.valtenex.rmdconsultant.otherpart.framework.util.ActivityHelper;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.view.AutoHeightGridView;
import com.valtenex.rmdconsultant.view.AutoHeightListView;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersAdapter;
import com.valtenex.rmdconsultant.otherpart.view.stickylistheader.StickyListHeadersListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * Depends on BasePatientActivity for setPatientInfo, cacheParams and exceptionHelper, which this
 * class uses but does not define.
 */
public class CheckReportDetailActivity extends BasePatientActivity {
    /**
     * Created in initImgCache1 during onCreate, before any grid cell can load. It is flushed in
     * onPause and closed in onDestroy.
     */
    private ImageFetcher mImgFetcher = null;
    /**
     * These two keys serve both as Intent extra names and as saved-state keys, so a restored
     * activity reads the same values it was launched with.
     */
    public final static String KEY_PATIENT_ENTITY = "patient_entity";
    public final static String KEY_CHECK_REPORT_ID = "check_report_id";

    private PatientEntity mPatientEntity;
    private CheckReportController mCheckReportController;
    private String checkReportId;

    private ItemListAdapter itemListAdapter;
    private PicAdapter adapter;

    /**
     * Each map turns a stored code into display text for one value mode: 2 common yin/yang, 3
     * special yin/yang, 4 oxygen condition, 5 and 6 abnormal examination.
     */
    private HashMap<String, String> mapCommonYinYang;
    private HashMap<String, String> mapSpecialYinYang;
    private HashMap<String, String> mapOxygenCondition;
    private HashMap<String, String> mapCommonAbnormalExamination;
    private HashMap<String, String> mapSpecialAbnormalExamination;
    private LayoutInflater inflater;

    private View layout_loading;
    private View layout_no_data;
    private TextView txt_no_data_content;
    private View layout_content;
    private TextView txt_date;
    private RadioGroup rg_report_pic;
    /**
     * arrRadioButtonIds, arrRadioButtons and categoryList are parallel: index i in each refers to
     * the same picture tab. onPostExecute trims the first two together to the number of picture
     * types.
     */
    private ArrayList<Integer> arrRadioButtonIds;
    private ArrayList<RadioButton> arrRadioButtons;
    private View laout_pic;
    /**
     * updateDivider treats divider i as the one between tab i and tab i+1, so there is always one
     * divider fewer than tabs.
     */
    private ArrayList<View> arrDividers;

    /**
     * One entry per category that has at least one filled norm. ItemListAdapter reads this list
     * directly.
     */
    private ArrayList<ListDataItem> dataList;
    /**
     * Picture URLs of the currently selected type, rebuilt by updatePicData. The same list is
     * passed to BigImageActivity, so positions match the grid.
     */
    private ArrayList<String> picList;
    /**
     * Distinct picture types in tab order after sorting; entry i supplies the title of tab i.
     */
    private ArrayList<Integer> categoryList;
    /**
     * sdf2 parses the compact check date string from the server, and sdf1 reformats it as
     * year-month-day for txt_date.
     */
    private SimpleDateFormat sdf1, sdf2;

    private UserCheckReportEntity reportDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_report_detail);
        setTitle("检验报告详情");
        // A restored instance takes its ids from onSaveInstanceState rather than from the Intent,
        // which may no longer carry them.
        if (savedInstanceState != null) {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
            checkReportId = savedInstanceState.getString(KEY_CHECK_REPORT_ID);
        } else {
            mPatientEntity = (PatientEntity) getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
            checkReportId = getIntent().getStringExtra(KEY_CHECK_REPORT_ID);
        }
        setPatientInfo(mPatientEntity);
        inflater = getLayoutInflater();
        mapCommonYinYang = ConstantsList.getCommonYinYangList();
        mapSpecialYinYang = ConstantsList.getSpecialYinYangList();
        mapOxygenCondition = ConstantsList.getOxygenConditionList();
        mapCommonAbnormalExamination = ConstantsList.getCommonAbnormalExaminationList();
        mapSpecialAbnormalExamination = ConstantsList.getSpecialAbnormalExaminationList();
        mCheckReportController = new CheckReportController();
        layout_loading = findViewById(R.id.layout_loading);
        layout_no_data = findViewById(R.id.layout_no_data);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        Button btn_refresh = (Button) findViewById(R.id.btn_refresh);
        // Refresh returns to the loading panel and reissues the same request with a fresh
        // callback. The result then replaces the content panel once it arrives.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               layout_loading.setVisibility(View.VISIBLE);
                               layout_no_data.setVisibility(View.GONE);
                               layout_content.setVisibility(View.GONE);
                               mCheckReportController.getCheckReportDetail(new ReportUpdateView(), SP_AppStatus.getUserId(), mPatientEntity.getPatientId(), checkReportId);
                           }
                       }
        );
        // The refresh listener only reads layout_content when clicked, so assigning it after the
        // listener is set is enough.
        layout_content = findViewById(R.id.layout_content);
        txt_date = (TextView) findViewById(R.id.txt_date);
        StickyListHeadersListView list_report = (StickyListHeadersListView) findViewById(R.id.list_report);
        laout_pic = findViewById(R.id.laout_pic);
        rg_report_pic = (RadioGroup) findViewById(R.id.rg_report_pic);
        AutoHeightGridView grid_pics = (AutoHeightGridView) findViewById(R.id.grid_pics);

        // The screen starts in the loading state; only ReportUpdateView moves it to content or
        // no-data.
        layout_loading.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
        layout_content.setVisibility(View.GONE);

        arrRadioButtonIds = new ArrayList<>();
        arrRadioButtons = new ArrayList<>();
        arrDividers = new ArrayList<>();
        picList = new ArrayList<>();
        categoryList = new ArrayList<>();
        dataList = new ArrayList<>();
        sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf2 = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA);
        // Must run before the adapters are attached, because PicAdapter.getView calls mImgFetcher.
        initImgCache1();

        itemListAdapter = new ItemListAdapter();
        adapter = new PicAdapter();
        list_report.setAdapter(itemListAdapter);
        grid_pics.setAdapter(adapter);
        // The viewer gets the whole list of the current tab plus the tapped index, so it can open
        // on that picture.
        grid_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CheckReportDetailActivity.this, BigImageActivity.class);
                intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
                intent.putExtra(BigImageActivity.KEY_URL, picList);
                intent.putExtra(BigImageActivity.KEY_POSITION, position);
                startActivity(intent);
            }
        });
        // Ids, buttons and dividers are added in the same layout order, which keeps the parallel
        // lists aligned and lets the trimming loop drop the last ones first.
        arrRadioButtonIds.add(R.id.rb1);
        arrRadioButtonIds.add(R.id.rb2);
        arrRadioButtonIds.add(R.id.rb3);
        arrRadioButtonIds.add(R.id.rb4);
        arrRadioButtonIds.add(R.id.rb5);
        RadioButton rb1 = (RadioButton) findViewById(R.id.rb1);
        arrRadioButtons.add(rb1);
        RadioButton rb2 = (RadioButton) findViewById(R.id.rb2);
        arrRadioButtons.add(rb2);
        RadioButton rb3 = (RadioButton) findViewById(R.id.rb3);
        arrRadioButtons.add(rb3);
        RadioButton rb4 = (RadioButton) findViewById(R.id.rb4);
        arrRadioButtons.add(rb4);
        RadioButton rb5 = (RadioButton) findViewById(R.id.rb5);
        arrRadioButtons.add(rb5);
        View divider1 = findViewById(R.id.divider1);
        arrDividers.add(divider1);
        View divider2 = findViewById(R.id.divider2);
        arrDividers.add(divider2);
        View divider3 = findViewById(R.id.divider3);
        arrDividers.add(divider3);
        View divider4 = findViewById(R.id.divider4);
        arrDividers.add(divider4);
        // Both updates key off the checked id's index in arrRadioButtonIds. This also runs when
        // onPostExecute checks the first tab programmatically.
        rg_report_pic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateDivider(checkedId);
                updatePicData(checkedId);
            }
        });

        // Initial load; the result arrives in ReportUpdateView on the callback's thread.
        mCheckReportController.getCheckReportDetail(new ReportUpdateView(), SP_AppStatus.getUserId(), mPatientEntity.getPatientId(), checkReportId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are written so that onCreate can rebuild the screen from savedInstanceState
        // alone.
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        outState.putString(KEY_CHECK_REPORT_ID, checkReportId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes pending cached images out while the activity is not in front.
        mImgFetcher.flushCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling outstanding requests keeps a late callback from touching the views of a
        // destroyed activity. The image cache is closed after that.
        mCheckReportController.cancelAllTasks();
        mImgFetcher.closeCache();
    }

    /**
     * Completion callback for getCheckReportDetail. It fills dataList and the picture tabs, then
     * switches panels.
     */
    private class ReportUpdateView extends BaseController.CommonUpdateViewAsyncCallback<UserCheckReportEntity> {
        @Override
        public void onPostExecute(UserCheckReportEntity userCheckReportEntity) {
            // Kept in a field because updatePicData reads the picture list again each time a tab
            // changes.
            reportDetail = userCheckReportEntity;
            try {
                // If the date cannot be parsed, the trace is printed, txt_date keeps its previous
                // text and the rest of the report is still shown.
                txt_date.setText(sdf1.format(sdf2.parse(reportDetail.getCheckdate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ResourceController controller = new ResourceController();
            ArrayList<CheckCategoryEntity> categorys = controller.getCheckCategoryResourceFromLocal();
            ArrayList<CheckNormDetailEntity> norms = controller.getCheckNormFromLocal();
            // For each local category, every norm with that category id is matched to the first
            // report detail with the same norm id. The detail's value and bounds are copied onto
            // the norm, which is kept only if its value is non-empty. Example: category 1 defines
            // norms A and B, and the report has a value only for A, so the row for category 1
            // lists just A. Categories that keep nothing get no row.
            for (CheckCategoryEntity category : categorys) {
                ListDataItem dataItem = new ListDataItem();
                ArrayList<CheckNormDetailEntity> temp = new ArrayList<>();
                for (CheckNormDetailEntity norm : norms) {
                    if (norm.getCategory_id() == category.getId()) {
                        ArrayList<UserCheckReportDetailEntity> reportDetailList = reportDetail.getUsercheckreportdetaillist();
                        // With no detail rows this stops the norm scan for the current category.
                        // The same holds for every category, so dataList stays empty and only the
                        // pictures can show.
                        if (reportDetailList == null || reportDetailList.isEmpty()) {
                            break;
                        }
                        for (UserCheckReportDetailEntity detail : reportDetailList) {
                            if (detail.getNorm_id() == norm.getId()) {
                                norm.setValue(detail.getValue());
                                norm.setMinvalue(detail.getMinvalue());
                                norm.setMaxvalue(detail.getMaxvalue());
                                if (!TextUtils.isEmpty(norm.getValue())) {
                                    temp.add(norm);
                                }
                                // Only the first detail with a matching norm id is used, even when
                                // its value is empty.
                                break;
                            }
                        }
                    }
                }
                if (!temp.isEmpty()) {
                    dataItem.normList = temp;
                    dataItem.categoryId = category.getId();
                    dataItem.categoryName = category.getCategory_name();
                    dataList.add(dataItem);
                }
            }
            // Notified once after all categories are added, so the sticky list rebuilds only once.
            itemListAdapter.notifyDataSetChanged();

            // Picture section: collect the distinct types, sort them into tab order, trim the
            // unused tabs, title the rest, then select the first.
            if (reportDetail.getUsercheckreportpiclist().size() > 0) {
                laout_pic.setVisibility(View.VISIBLE);
                ArrayList<UserCheckReportPicEntity> pics = reportDetail.getUsercheckreportpiclist();
                for (UserCheckReportPicEntity pic : pics) {
                    // contains keeps each type once, so a report with three type-1 pictures still
                    // gives a single tab.
                    if (!categoryList.contains(pic.getType())) {
                        categoryList.add(pic.getType());
                    }
                }
                // Ascending order, except that type 5 goes before type 4
                Collections.sort(categoryList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        // Example: types collected as [4, 1, 5] sort to [1, 5, 4], which puts "其他"
                        // (other) after "超声波" (ultrasound) in the tab row.
                        if (lhs.equals(4) && rhs.equals(5)) {
                            return 1;
                        } else if (lhs.equals(5) && rhs.equals(4)) {
                            return -1;
                        }
                        return lhs.compareTo(rhs);
                    }
                });
                Loger.i("category:" + categoryList.toString());
                // Removes the unused tabs from the end. Example: 3 types give removeCount 2, so
                // rb5 and rb4 become INVISIBLE and divider4 and divider3 GONE, and the lists
                // shrink to 3 ids, 3 buttons and 2 dividers. INVISIBLE keeps the hidden buttons'
                // space, so the visible ones keep their width.
                if (categoryList.size() < 5) {
                    int removeCount = 5 - categoryList.size();
                    for (int i = 0; i < removeCount; i++) {
                        View rb = arrRadioButtons.get(arrRadioButtons.size() - 1);
                        rb.setVisibility(View.INVISIBLE);
                        View divider = arrDividers.get(arrDividers.size() - 1);
                        divider.setVisibility(View.GONE);
                        arrRadioButtonIds.remove(arrRadioButtonIds.size() - 1);
                        arrRadioButtons.remove(arrRadioButtons.size() - 1);
                        arrDividers.remove(arrDividers.size() - 1);
                    }
                }
                // After trimming, arrRadioButtons has as many entries as categoryList, and button
                // i is titled from type i.
                for (int i = 0; i < arrRadioButtons.size(); i++) {
                    arrRadioButtons.get(i).setText(getPicTitleById(categoryList.get(i)));
                }
                // When this changes the selection, the change listener fills picList for the first
                // type and adjusts the dividers. The extra notify then redraws the grid.
                rg_report_pic.check(arrRadioButtonIds.get(0));
                adapter.notifyDataSetChanged();
            } else {
                laout_pic.setVisibility(View.GONE);
            }
            // The content panel shows even when dataList is empty, in which case only the date and
            // any pictures appear.
            layout_loading.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.GONE);
            layout_content.setVisibility(View.VISIBLE);
        }

        @Override
        public void onException(IException ie) {
            ie.printStackTrace();
            layout_content.setVisibility(View.GONE);
            layout_loading.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            txt_no_data_content.setText(exceptionHelper.getErrorInfo(ie)[0]);
        }
    }

    /**
     * One row per category, each row holding a nested list of its norms. getHeaderId returns the
     * position, so every category gets its own sticky header with icon and name.
     */
    private class ItemListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder holder;
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = inflater.inflate(R.layout.check_report_category_setion_header, parent, false);
                holder.img_category = (ImageView) convertView.findViewById(R.id.img_category);
                holder.txt_category_name = (TextView) convertView.findViewById(R.id.txt_category_name);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }
            // Headers and rows share positions, so position indexes dataList in both getHeaderView
            // and getView.
            ListDataItem item = dataList.get(position);
            holder.img_category.setImageResource(getCategoryIconbyId(item.categoryId));
            holder.txt_category_name.setText(item.categoryName);
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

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
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.check_report_category_section_item, parent, false);
                holder.list_view = (AutoHeightListView) convertView.findViewById(R.id.list_category_list);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            ListDataItem dataItem = dataList.get(position);
            // A new ItemAdapter is attached on every bind, because a recycled row may have shown
            // another category's norms.
            holder.list_view.setAdapter(new ItemAdapter(dataItem.normList));
            return convertView;
        }

        private class HeaderHolder {
            ImageView img_category;
            TextView txt_category_name;
        }

        private class ItemHolder {
            AutoHeightListView list_view;
        }

        /**
         * Has no real sections: the list is empty and positions map to themselves, which is enough
         * to satisfy SectionIndexer.
         */
        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return sectionIndex;
        }

        @Override
        public int getSectionForPosition(int position) {
            return position;
        }
    }

    /**
     * Renders the norms of one category. Each row shows the name, the value coloured against its
     * reference, and a reference area chosen by the norm's mode.
     */
    private class ItemAdapter extends BaseAdapter {
        private ArrayList<CheckNormDetailEntity> normList;
        private Drawable drawableUp;
        private Drawable drawableDown;

        /**
         * A null list is replaced by an empty one, so getCount returns 0 instead of failing.
         */
        public ItemAdapter(ArrayList<CheckNormDetailEntity> list) {
            normList = list;
            if (normList == null) {
                normList = new ArrayList<>();
            }
            // From API 21 the theme-aware getDrawable overload is used, and older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT < 21) {
                drawableUp = getResources().getDrawable(R.mipmap.che_arrow_up);
                drawableDown = getResources().getDrawable(R.mipmap.che_arrow_down);
            } else {
                drawableUp = getResources().getDrawable(R.mipmap.che_arrow_up, getTheme());
                drawableDown = getResources().getDrawable(R.mipmap.che_arrow_down, getTheme());
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the arrows need their
            // bounds set here to appear at natural size.
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        }

        @Override
        public int getCount() {
            return normList.size();
        }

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
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.check_report_category_item, parent, false);
                holder.txt_item_name = (TextView) convertView.findViewById(R.id.txt_item_name);
                holder.txt_item_value = (TextView) convertView.findViewById(R.id.txt_item_value);
                holder.layout_reference = convertView.findViewById(R.id.layout_reference);
                holder.txt_reference_positive_negative = (TextView) convertView.findViewById(R.id.txt_reference_positive_negative);
                holder.layout_max_min = convertView.findViewById(R.id.layout_max_min);
                holder.txt_min = (TextView) convertView.findViewById(R.id.txt_min);
                holder.txt_max = (TextView) convertView.findViewById(R.id.txt_max);
                holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            CheckNormDetailEntity entity = normList.get(position);
            holder.txt_item_name.setText(entity.getName() + ":");
            // A missing value shows "未填" (not filled) in black with no arrow, whatever the mode.
            if (TextUtils.isEmpty(entity.getValue())) {
                holder.txt_item_value.setText("未填");
                holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
            } else {
                // Mode 1 is numeric and checks the lower bound first. A value below min turns
                // turquoise with a down arrow, one above max turns red with an up arrow, and
                // anything else is black. A bound is only checked when its string is non-empty.
                // Example: value 7.2, min 3.9, max 6.1 gives red with an up arrow.
                if (entity.getMode() == 1) {
                    float value = 0, min = 0, max = 0;
                    try {
                        if (!TextUtils.isEmpty(entity.getValue())) {
                            value = Float.parseFloat(entity.getValue());
                            holder.txt_item_value.setText(entity.getValue());
                        } else {
                            holder.txt_item_value.setText("未填");
                            holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                            holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                        }
                        if (!TextUtils.isEmpty(entity.getMinvalue())) {
                            min = Float.parseFloat(entity.getMinvalue());
                        }
                        if (!TextUtils.isEmpty(entity.getMaxvalue())) {
                            max = Float.parseFloat(entity.getMaxvalue());
                        }
                        if (!TextUtils.isEmpty(entity.getMinvalue()) && value < min) {
                            holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_turquoise));
                            holder.txt_item_value.setCompoundDrawables(null, null, drawableDown, null);
                        } else if (!TextUtils.isEmpty(entity.getMaxvalue()) && value > max) {
                            holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_red));
                            holder.txt_item_value.setCompoundDrawables(null, null, drawableUp, null);
                        } else {
                            holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                            holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        holder.txt_item_value.setText("未填");
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                        holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    }
                } else if (entity.getMode() == 2) {
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    String txt = mapCommonYinYang.get(entity.getValue());
                    holder.txt_item_value.setText(txt);
                    if ("阴性".equals(txt)) {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                    } else {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_red));
                    }
                } else if (entity.getMode() == 3) {
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    String txt = mapSpecialYinYang.get(entity.getValue());
                    holder.txt_item_value.setText(txt);
                    if ("阴性".equals(txt)) {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                    } else {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_red));
                    }
                } else if (entity.getMode() == 4) {
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    String txt = mapOxygenCondition.get(entity.getValue());
                    holder.txt_item_value.setText(txt);
                    holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                } else if (entity.getMode() == 5) {
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    String txt = mapCommonAbnormalExamination.get(entity.getValue());
                    holder.txt_item_value.setText(txt);
                    if ("正常".equals(txt)) {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                    } else {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_red));
                    }
                } else if (entity.getMode() == 6) {
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    String txt = mapSpecialAbnormalExamination.get(entity.getValue());
                    holder.txt_item_value.setText(txt);
                    if ("正常".equals(txt)) {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                    } else {
                        holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_red));
                    }
                } else {
                    holder.txt_item_value.setText(entity.getValue());
                    holder.txt_item_value.setTextColor(getResources().getColor(R.color.font_black));
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                }
            }
            // The reference area matches the value mode: modes 2/3 show "阴性", 5/6 show "正常", and 1
            // shows the min–max range with its unit. Every other mode hides the whole reference
            // layout.
            if (entity.getMode() == 2 || entity.getMode() == 3) {
                holder.txt_reference_positive_negative.setVisibility(View.VISIBLE);
                holder.layout_max_min.setVisibility(View.GONE);
                holder.txt_reference_positive_negative.setText("阴性");
                holder.layout_reference.setVisibility(View.VISIBLE);
                // The unit is cleared because a recycled row may still hold a mode 1 unit.
                holder.txt_unit.setText("");
            } else if (entity.getMode() == 5 || entity.getMode() == 6) {
                holder.txt_reference_positive_negative.setVisibility(View.VISIBLE);
                holder.layout_max_min.setVisibility(View.GONE);
                holder.txt_reference_positive_negative.setText("正常");
                holder.layout_reference.setVisibility(View.VISIBLE);
                holder.txt_unit.setText("");
            } else if (entity.getMode() == 1) {
                holder.txt_reference_positive_negative.setVisibility(View.GONE);
                holder.layout_max_min.setVisibility(View.VISIBLE);
                holder.txt_min.setText(entity.getMinvalue());
                holder.txt_max.setText(entity.getMaxvalue());
                holder.layout_reference.setVisibility(View.VISIBLE);
                holder.txt_unit.setText(entity.getUnit());
            } else {
                holder.txt_reference_positive_negative.setVisibility(View.GONE);
                holder.layout_reference.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class Holder {
            TextView txt_item_name;
            TextView txt_item_value;
            View layout_reference;
            TextView txt_reference_positive_negative;
            View layout_max_min;
            TextView txt_min;
            TextView txt_max;
            TextView txt_unit;
        }
    }

    /**
     * Grid of report pictures for the selected tab. Cells are square and sized to a fifth of the
     * usable screen width.
     */
    private class PicAdapter extends BaseAdapter {
        private int mWidth;
        private int mBorderWidth;

        public PicAdapter() {
            final int width = ActivityHelper.getScreenWidth(CheckReportDetailActivity.this);
            final int totalSpace = getResources().getDimensionPixelSize(R.dimen.check_report_pic_total_space);
            // Example: a 1080 px screen with 60 px of total spacing gives (1080 - 60) / 5 = 204 px
            // per cell.
            mWidth = (int) ((width - totalSpace) / 5.00f);
            mBorderWidth = getResources().getDimensionPixelSize(R.dimen.check_report_pic_border_width);
        }

        @Override
        public int getCount() {
            // Ten cells are always created. getView hides the ones past picList.size(), so the
            // grid keeps the same shape whatever the picture count.
            return 10;
        }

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
            if (convertView == null) {
                convertView = new ImageView(CheckReportDetailActivity.this);
            }
            ImageView img = (ImageView) convertView;
            // Layout params, padding, background and scale type are reapplied on each bind,
            // because convertView may come from any cell.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(mWidth, mWidth);
            img.setPadding(mBorderWidth, mBorderWidth, mBorderWidth, mBorderWidth);
            img.setLayoutParams(params);
            img.setBackgroundResource(R.drawable.gray_white_bg);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (position < picList.size()) {
                img.setVisibility(View.VISIBLE);
                mImgFetcher.loadImage(picList.get(position), img, true);
            } else {
                // INVISIBLE rather than GONE keeps an empty cell's space in the grid.
                img.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * One sticky-list row: the category shown in the header and the norms that had values in this
     * report.
     */
    private class ListDataItem {
        private int categoryId;
        private String categoryName;
        private ArrayList<CheckNormDetailEntity> normList;
    }

    private void initImgCache1() {
        mImgFetcher = new ImageFetcher(this, 500);
        // cacheParams comes from the base activity; the loading image is shown until each picture
        // arrives.
        mImgFetcher.addImageCache(cacheParams);
        mImgFetcher.setImageFadeIn(false);
        mImgFetcher.setLoadingImage(R.mipmap.default_img_check_report);
    }

    /**
     * Maps picture types 1 to 5 to tab titles. Any other type gets an empty string, so its tab
     * would have no title.
     */
    private String getPicTitleById(int id) {
        String result = "";
        switch (id) {
            case 1:
                result = "X光影像";
                break;
            case 2:
                result = "CT";
                break;
            case 3:
                result = "核磁共振";
                break;
            case 4:
                result = "其他";
                break;
            case 5:
                result = "超声波";
                break;
        }
        return result;
    }

    /**
     * Hides the dividers on both sides of the selected tab. Example: with four tabs, selecting the
     * third (index 2) hides dividers 1 and 2 and shows 0. An id not in the list gives index -1,
     * which leaves every divider visible.
     */
    private void updateDivider(int checkedid) {
        int index = arrRadioButtonIds.indexOf(checkedid);
        for (int i = 0; i < arrDividers.size(); i++) {
            if (i == index || i == index - 1) {
                arrDividers.get(i).setVisibility(View.INVISIBLE);
            } else {
                arrDividers.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The checked tab's index selects a type from categoryList. picList is then rebuilt with that
     * type's picture URLs in report order, and the grid is redrawn.
     */
    private void updatePicData(int checkedid) {
        int index = arrRadioButtonIds.indexOf(checkedid);
        int category = categoryList.get(index);
        picList.clear();
        for (UserCheckReportPicEntity entity : reportDetail.getUsercheckreportpiclist()) {
            if (entity.getType() == category) {
                picList.add(entity.getPic());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps category ids 1 to 8 to header icons. Unknown ids reuse the icon for 8.
     */
    private int getCategoryIconbyId(int id) {
        int resid;
        switch (id) {
            case 1:
                resid = R.mipmap.chec_group_icon_blood;
                break;
            case 2:
                resid = R.mipmap.chec_group_icon_urine;
                break;
            case 3:
                resid = R.mipmap.chec_group_icon_liver;
                break;
            case 4:
                resid = R.mipmap.chec_group_icon_kidney;
                break;
            case 5:
                resid = R.mipmap.chec_group_icon_bloodsugar;
                break;
            case 6:
                resid = R.mipmap.chec_group_icon_bloodfat;
                break;
            case 7:
                resid = R.mipmap.chec_group_icon_special;
                break;
            case 8:
                resid = R.mipmap.chec_group_icon_others;
                break;
            default:
                resid = R.mipmap.chec_group_icon_others;
                break;
        }
        return resid;
    }
}
