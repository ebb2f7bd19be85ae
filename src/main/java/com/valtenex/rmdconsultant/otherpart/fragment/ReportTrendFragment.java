/*
 * Lets a user pick a lab test category and then a test item for one patient, and charts that
 * item's recorded values for the patient. Clicking the category label opens a list dialog backed
 * by CategoryAdapter; a pick stores the category and clears the item choice and the chart.
 * Clicking the item label opens a second dialog whose NormAdapter rebuilds the item list for that
 * category and the patient's sex. A pick there starts an asynchronous query whose callback,
 * UpdateNormTrendView, turns the returned rows into one chart point per date. A category must be
 * chosen before the item dialog will open.
 */
package com.valtenex.rmdconsultant.otherpart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.BaseController;
import com.valtenex.rmdconsultant.otherpart.controller.PatientController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.dialog.SelectListDialog;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.entity.NormDetailEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PatientNormTrend;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.util.TimeHelper;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.ChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportTrendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One key serves both the arguments bundle and the saved state, so onCreate can read the
     * patient from either source the same way.
     */
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";

    /**
     * Supplies the patient id for the trend query and the sex used to filter test items.
     */
    private PatientEntity mPatientEntity;

    private TextView tv_category, tv_norm;
    private TrendItemView tiv_info;

    private CheckCategoryEntity mSelectCheckCategoryEntity; // 选中的检验类别
    private CheckNormDetailEntity mSelectCheckNormDetailEntity; // 选中的检验项目

    /**
     * Filled on first use and then reused by every later category dialog, so local resources are
     * read only once.
     */
    private ArrayList<CheckCategoryEntity> arrCategory;
    /**
     * Replaced by a new list each time a NormAdapter is built, so it always reflects the current
     * category; showNorm's index lookup and NormAdapter both read it.
     */
    private ArrayList<CheckNormDetailEntity> arrNorm;

    /**
     * Created lazily by whichever loader runs first, then shared by both.
     */
    private ResourceController mResourceController;

    /**
     * The patient travels in the arguments bundle rather than a field, so a fragment re-created by
     * the system still gets it.
     */
    public static ReportTrendFragment newInstance(PatientEntity patientEntity) {
        ReportTrendFragment mFragment = new ReportTrendFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the patient comes from the arguments; after a restore it comes from
        // the bundle written by onSaveInstanceState.
        if (savedInstanceState == null){
            mPatientEntity = (PatientEntity)getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
        else{
            mPatientEntity = (PatientEntity)savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_trend, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs getView(), which returns the layout only after onCreateView has returned;
        // initListener must follow init because it attaches to the views init looks up.
        init();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void init(){
        View view = getView();
        tv_category = (TextView) view.findViewById(R.id.tv_category);
        tv_norm = (TextView) view.findViewById(R.id.tv_norm);

        tiv_info = (TrendItemView) view.findViewById(R.id.tiv_info);
        tiv_info.setEntry(ChartView.ENTRY_REPORT);
    }

    private void initListener(){
        tv_category.setOnClickListener(this);
        tv_norm.setOnClickListener(this);
    }

    /**
     * 获得检验类别资源列表
     */
    private ArrayList<CheckCategoryEntity> getCheckCategoryResourceFromLocal() {
        // Once arrCategory exists it is returned unchanged; a null result from the controller
        // still leaves an empty, non-null list so getCount never sees null.
        if (arrCategory != null) return arrCategory;
        if(mResourceController == null) {
            mResourceController = new ResourceController();
        }

        ArrayList<CheckCategoryEntity> arrItem = mResourceController.getCheckCategoryResourceFromLocal();

        arrCategory = new ArrayList<>();

        if (arrItem != null) {
            arrCategory.addAll(arrItem);
        }

        return arrCategory;
    }

    /**
     * 获得选中类别下的检验项目列表
     */
    private ArrayList<CheckNormDetailEntity> getCheckNormFromLocal() {
        if(mResourceController == null) {
            mResourceController = new ResourceController();
        }

        ArrayList<CheckNormDetailEntity> arrItem = mResourceController.getCheckNormFromLocal();

        // A fresh list on every call, so items from a previously chosen category never remain.
        arrNorm = new ArrayList<>();

        if (arrItem != null) {
            for(CheckNormDetailEntity entity : arrItem){
                // 排除模式 4、5、6、9，并按类别和性别筛选
                if(entity.getMode() != 9 && entity.getMode() != 4 && entity.getMode() != 5 && entity.getMode() != 6){
                    // Reads mSelectCheckCategoryEntity with no null check, so this must run only
                    // after a category is chosen, which showNorm checks first. An item with sex 0
                    // is kept for any patient; otherwise its sex must equal the patient's.
                    if(mSelectCheckCategoryEntity.getId() == entity.getCategory_id() &&
                            (entity.getSex() == 0 || entity.getSex() == mPatientEntity.getSex())){
                        arrNorm.add(entity);
                    }
                }
            }
        }

        return arrNorm;
    }

    /**
     * 显示检验类别对话框
     */
    private void showCategory(){
        final SelectListDialog dialog = new SelectListDialog(getActivity());
        final CategoryAdapter adapter = new CategoryAdapter();
        dialog.setAdapter(adapter);
        // Stays -1 when no category has been chosen yet.
        int selected = -1;
        if (mSelectCheckCategoryEntity != null) {
            // The adapter constructor above has already loaded arrCategory, and the stored
            // selection was taken from that same cached list.
            selected = arrCategory.indexOf(mSelectCheckCategoryEntity);
        }
        dialog.setSelected(selected);
        dialog.setTitle("检验类别");
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectCheckCategoryEntity = (CheckCategoryEntity)adapter.getItem(position);
                // A new category invalidates the item choice: it is cleared, its label blanked and
                // the chart reset, so an item from another category cannot stay on screen.
                mSelectCheckNormDetailEntity = null;
                tv_category.setText(mSelectCheckCategoryEntity.getCategory_name());
                tv_norm.setText("");
                tiv_info.reset();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private class CategoryAdapter extends BaseAdapter {

        private class Holder{
            TextView tv_name;
        }

        private LayoutInflater inflater = LayoutInflater.from(getActivity());

        public CategoryAdapter(){
            // Loads or reuses arrCategory so getCount and getItem have a list before the dialog
            // asks for rows.
            getCheckCategoryResourceFromLocal();
        }

        @Override
        public int getCount() {
            return arrCategory.size();
        }

        @Override
        public Object getItem(int position) {
            return arrCategory.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row inflates the layout and keeps its Holder in the view tag; a recycled row
            // reuses that holder. Both branches below must set background, colour and text, since
            // a recycled row still carries the previous row's styling.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.select_trend_disease_item, parent, false);
                holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }
            else {
                holder = (Holder)convertView.getTag();
            }

            CheckCategoryEntity entity = arrCategory.get(position);
            // Matches by id; the selected row gets the highlighted background and white text, all
            // others the default background and colour list.
            if (mSelectCheckCategoryEntity != null && entity.getId() == mSelectCheckCategoryEntity.getId()) {
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg_normal);
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
            }
            else{
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg);
                holder.tv_name.setTextColor(getResources().getColorStateList(R.color.trend_list_item_txt_color));
            }

            holder.tv_name.setText(entity.getCategory_name());

            return convertView;
        }
    }

    /**
     * 显示检验项目对话框
     */
    private void showNorm(){
        // Guards the precondition of getCheckNormFromLocal, which the NormAdapter constructor
        // calls.
        if(mSelectCheckCategoryEntity == null){
            showMsgToast("请先选择检验类别");
        }
        else {
            final SelectListDialog dialog = new SelectListDialog(getActivity());
            final NormAdapter adapter = new NormAdapter();
            dialog.setAdapter(adapter);
            int selected = -1;
            if (mSelectCheckNormDetailEntity != null) {
                // Matches by id, not object identity, then turns the matching element into its
                // index in the freshly rebuilt arrNorm; no match leaves -1.
                for (CheckNormDetailEntity entity : arrNorm) {
                    if (entity.getId() == mSelectCheckNormDetailEntity.getId()) {
                        selected = arrNorm.indexOf(entity);
                        break;
                    }
                }
            }
            dialog.setSelected(selected);
            dialog.setTitle("检验项目");
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectCheckNormDetailEntity = (CheckNormDetailEntity) adapter.getItem(position);
                    // With a non-empty short name the label combines name and short name through
                    // the trend_list_item_name format string; otherwise only the name is shown,
                    // the same rule NormAdapter uses for its rows.
                    if(!TextUtils.isEmpty(mSelectCheckNormDetailEntity.getShortname())){
                        tv_norm.setText(getString(R.string.trend_list_item_name, mSelectCheckNormDetailEntity.getName(), mSelectCheckNormDetailEntity.getShortname()));
                    }
                    else {
                        tv_norm.setText(mSelectCheckNormDetailEntity.getName());
                    }
                    // The query runs asynchronously; unit, mode and the one-month range are set on
                    // the chart right after it is started, without waiting for the results.
                    patientNormTrend(mSelectCheckNormDetailEntity.getId());
                    tiv_info.setUnit(mSelectCheckNormDetailEntity.getUnit());
                    tiv_info.setMode(mSelectCheckNormDetailEntity.getMode());
                    tiv_info.setType(ChartView.TYPE_ONE_MONTH);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    // 更新视图
    private class UpdateNormTrendView extends BaseController.CommonUpdateViewAsyncCallback<PatientNormTrend> {
        @Override
        public void onPostExecute(PatientNormTrend patientNormTrend) {
            // A null result or a null row list changes nothing, so the chart keeps whatever it
            // showed before.
            if(patientNormTrend != null && patientNormTrend.getNormDetailList() != null){
                List<NormDetailEntity> listNorm = patientNormTrend.getNormDetailList();
                final HashMap<String, ChartView.TrendViewEntity> map = new HashMap<>();
                for(NormDetailEntity entity : listNorm){
                    // Points are keyed by check date: the first row for a date wins and later rows
                    // with the same date are skipped.
                    if(!map.containsKey(entity.getCheckDate())){
                        ChartView.TrendViewEntity bean = new ChartView.TrendViewEntity();
                        bean.setDate(entity.getCheckDate());
                        try{
                            // A non-numeric value plots as 0 instead of dropping the date.
                            // Example: rows (D1, "5.2"), (D1, "6.0"), (D2, "n/a") give D1 → 5.2
                            // and D2 → 0.
                            bean.setScore(Float.parseFloat(entity.getValue()));
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                            bean.setScore(0);
                        }
                        map.put(bean.getDate(), bean);
                    }
                }
                // The chart's current date is refreshed before the new points are handed over.
                tiv_info.updateCurrentDate();
                tiv_info.setChartViewBeans(map);
            }
        }

        @Override
        public void onException(IException ie) {
        }
    }

    /**
     * 个人检验项目历史趋势线
     * @param norm_id
     * 检验项目id
     */
    private void patientNormTrend(int norm_id) {
        // Both ends of the queried range are written in this pattern.
        final String DATE_FORMAT = "yyyyMMddHHmmss";
        String currentDateStr = TimeHelper.getCurrentDateStr(DATE_FORMAT);
        // The range starts at now minus 15,552,000,000 ms, which is 180 × 86,400,000 ms, and ends
        // at the current time; the item id is sent as a string and results arrive in a new
        // UpdateNormTrendView.
        PatientController mController = new PatientController();
        // 查询最近 180 天
        mController.patientNormTrend(new UpdateNormTrendView(), mPatientEntity.getPatientId(), String.valueOf(norm_id),
                DateUtils.dateAddMilliseconds(DATE_FORMAT, currentDateStr, -15552000000L), currentDateStr);
    }

    private class NormAdapter extends BaseAdapter {

        private class Holder{
            TextView tv_name;
        }

        private LayoutInflater inflater = LayoutInflater.from(getActivity());

        public NormAdapter(){
            // Rebuilds arrNorm so the dialog lists only items for the current category and the
            // patient's sex.
            getCheckNormFromLocal();
        }

        @Override
        public int getCount() {
            return arrNorm.size();
        }

        @Override
        public Object getItem(int position) {
            return arrNorm.get(position);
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
                convertView = inflater.inflate(R.layout.select_trend_disease_item, parent, false);
                holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }
            else {
                holder = (Holder)convertView.getTag();
            }

            CheckNormDetailEntity entity = arrNorm.get(position);
            // Same highlighting rule as the category rows, matched on the item id.
            if (mSelectCheckNormDetailEntity != null && entity.getId() == mSelectCheckNormDetailEntity.getId()) {
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg_normal);
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
            }
            else{
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg);
                holder.tv_name.setTextColor(getResources().getColorStateList(R.color.trend_list_item_txt_color));
            }
            if(!TextUtils.isEmpty(entity.getShortname())){
                holder.tv_name.setText(getString(R.string.trend_list_item_name, entity.getName(), entity.getShortname()));
            }
            else {
                holder.tv_name.setText(entity.getName());
            }

            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two labels registered in initListener reach here; any other id is ignored.
        switch (v.getId()){
            case R.id.tv_category:
                showCategory();
                break;
            case R.id.tv_norm:
                showNorm();
                break;
        }
    }
}
