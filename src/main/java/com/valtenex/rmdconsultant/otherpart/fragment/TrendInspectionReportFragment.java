/*
 * Shows a patient's lab-result trend chart for one chosen test item within a date range. The
 * patient arrives through the argument bundle built by newInstance and is carried across
 * recreation by the saved-state bundle. Once the activity is created, views are bound, the range
 * defaults to the last 90 days, and the first category and its first allowed item are preselected
 * and fetched. Clicks on the category, item and two date fields open pickers. Choosing an item, or
 * confirming a date while an item is selected, sends a request through PatientController, and
 * UpdateNormTrendView then fills the chart from the reply.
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
import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import com.valtenex.rmdconsultant.otherpart.view.TrendDiagramView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 检验报告趋势图界面
 */
public class TrendInspectionReportFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Serves as the key both in the argument bundle and in the saved-state bundle, so onCreate can
     * read the patient from either one.
     */
    private static final String ARGUMENTS_PATIENT_ENTITY = "patient_entity";
    private PatientEntity mPatientEntity;
    private TextView tv_category;
    private TextView tv_norm;
    private TrendDiagramView tiv_info;
    private ResourceController mResourceController;
    private ArrayList<CheckCategoryEntity> arrCategory;
    private ArrayList<CheckNormDetailEntity> arrNorm;
    private TextView txt_begindate;
    private TextView txt_enddate;
    /**
     * Holds the format of mBeginDate and mEndDate. The date picker's yyyyMMdd result gets "000000"
     * appended so that it stays in this form.
     */
    private String mPatten = "yyyyMMddHHmmss";
    /**
     * The begin and end of the query range. Every trend request sends both, and the reply handler
     * uses them to count chart points and to set the chart's end date.
     */
    private String mBeginDate = "";
    private String mEndDate = "";
    /**
     * These hold the current category and item. The item is reset to null whenever the category
     * changes, so a later date confirmation does not refetch an item from the old category.
     */
    private CheckCategoryEntity mSelectCheckCategoryEntity;
    private CheckNormDetailEntity mSelectCheckNormDetailEntity;
    /**
     * Holds the date dialog that is open, so opening another one can dismiss it first and only one
     * is ever shown.
     */
    private DialogDateView dtv;

    /**
     * Builds the fragment with the patient placed in its arguments, where onCreate reads it on
     * first creation.
     */
    public static TrendInspectionReportFragment newInstance(PatientEntity patientEntity) {
        TrendInspectionReportFragment fragment = new TrendInspectionReportFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARGUMENTS_PATIENT_ENTITY, patientEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null state means first creation, so the patient comes from the arguments. On
        // recreation it comes from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            mPatientEntity = (PatientEntity) getArguments().getSerializable(ARGUMENTS_PATIENT_ENTITY);
        } else {
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(ARGUMENTS_PATIENT_ENTITY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the patient under the same key so onCreate can restore it after the fragment is
        // recreated.
        outState.putSerializable(ARGUMENTS_PATIENT_ENTITY, mPatientEntity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trend_inspection_report, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be bound before listeners are attached. The date range must be set before the
        // category setup, because that setup may already send a trend request that reads
        // mBeginDate and mEndDate.
        init();
        initListener();
        initDatePicker();
        initCheckCategoryAndCheckNorm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses getView(), so it only works after onCreateView has returned the inflated layout.
     */
    private void init() {
        View parent = getView();
        tv_category = (TextView) parent.findViewById(R.id.tv_category);
        tv_norm = (TextView) parent.findViewById(R.id.tv_norm);
        txt_begindate = (TextView) parent.findViewById(R.id.txt_begindate);
        txt_enddate = (TextView) parent.findViewById(R.id.txt_enddate);
        tiv_info = (TrendDiagramView) parent.findViewById(R.id.tiv_info);
        tiv_info.setEntry(TrendChartView.ENTRY_REPORT);
    }

    private void initListener() {
        tv_category.setOnClickListener(this);
        tv_norm.setOnClickListener(this);
        txt_begindate.setOnClickListener(this);
        txt_enddate.setOnClickListener(this);
    }

    /**
     * The end date is now, in mPatten form. The begin date is end minus 7,776,000,000 ms, which is
     * 90 × 86,400,000 ms. Both labels show yyyy-MM-dd, which is the form the date dialogs read
     * back as their initial date and bounds.
     */
    private void initDatePicker() {
        mPatten = "yyyyMMddHHmmss";
        mEndDate = TimeHelper.getCurrentDateStr(mPatten);
        // 默认开始日期为结束日期前90天
        mBeginDate = DateUtils.dateAddMilliseconds(mPatten, mEndDate, -7776000000L);
        txt_begindate.setText(DateUtils.dateConvert(mBeginDate, mPatten, "yyyy-MM-dd"));
        txt_enddate.setText(DateUtils.dateConvert(mEndDate, mPatten, "yyyy-MM-dd"));
    }

    /**
     * With no categories, nothing is selected and the labels stay as laid out. If the first
     * category has no allowed items, the item label stays blank and no request is sent.
     */
    private void initCheckCategoryAndCheckNorm() {
        //初始化指标类别和指标项目数据
        // 默认显示指标种类的第一项
        // 默认显示指标项目的第一项
        getCheckCategoryResourceFromLocal();
        if (arrCategory != null && arrCategory.size() > 0) {
            mSelectCheckCategoryEntity = arrCategory.get(0);

            if (mSelectCheckCategoryEntity != null) {
                mSelectCheckNormDetailEntity = null; // 先清空
                tv_category.setText(mSelectCheckCategoryEntity.getCategory_name());
                tv_norm.setText("");
                getCheckNormFromLocal();
                if (arrNorm != null && arrNorm.size() > 0) {
                    mSelectCheckNormDetailEntity = arrNorm.get(0);

                    if (mSelectCheckNormDetailEntity != null) {
                        if (!TextUtils.isEmpty(mSelectCheckNormDetailEntity.getShortname())) {
                            tv_norm.setText(getString(R.string.trend_list_item_name,
                                    mSelectCheckNormDetailEntity.getName(), mSelectCheckNormDetailEntity.getShortname()));
                        } else {
                            tv_norm.setText(mSelectCheckNormDetailEntity.getName());
                        }
                        //默认显示所选日期范围内的数据信息
                        patientNormTrend(mSelectCheckNormDetailEntity.getId());

                        // 清空
                        tiv_info.reset();
                        // 重新设置数据
                        tiv_info.setUnit(mSelectCheckNormDetailEntity.getUnit());
                        tiv_info.setMode(mSelectCheckNormDetailEntity.getMode());
                        tiv_info.setPieceWidth();
                    }
                }
            }
        }
    }

    /**
     * Loads the categories once and then returns the cached list. The controller's result is
     * copied into a list owned here, and a null result becomes an empty list, so callers see size
     * 0 instead of null.
     */
    private ArrayList<CheckCategoryEntity> getCheckCategoryResourceFromLocal() {
        if (arrCategory != null) {
            return arrCategory;
        }

        if (mResourceController == null) {
            mResourceController = new ResourceController();
        }
        ArrayList<CheckCategoryEntity> arr = mResourceController.getCheckCategoryResourceFromLocal();
        arrCategory = new ArrayList<CheckCategoryEntity>();
        if (arr != null) {
            for (CheckCategoryEntity checkCategoryEntity : arr) {
                arrCategory.add(checkCategoryEntity);
            }
        }
        return arrCategory;
    }

    /**
     * Rebuilds arrNorm on every call for the currently selected category. It dereferences
     * mSelectCheckCategoryEntity and mPatientEntity, so both must be non-null. Items in modes 9,
     * 4, 5 and 6 are dropped, as are items from other categories. The sex check keeps, for
     * example, an item with sex 0 for any patient, and an item with sex 2 only for a patient whose
     * sex is 2.
     */
    private ArrayList<CheckNormDetailEntity> getCheckNormFromLocal() {
        if (mResourceController == null) {
            mResourceController = new ResourceController();
        }

        ArrayList<CheckNormDetailEntity> arr = mResourceController.getCheckNormFromLocal();
        arrNorm = new ArrayList<CheckNormDetailEntity>();
        if (arr != null) {
            for (CheckNormDetailEntity checkNormDetailEntity : arr) {
                if (checkNormDetailEntity.getMode() == 9) {
                    continue;
                }
                if (checkNormDetailEntity.getMode() == 4 || checkNormDetailEntity.getMode() == 5) {
                    continue;
                }
                if (checkNormDetailEntity.getMode() == 6) {
                    continue;
                }
                // 排除不是当前类别的
                if (mSelectCheckCategoryEntity.getId() != checkNormDetailEntity.getCategory_id()) {
                    continue;
                }
                // Sex 0: 男女都适用
                if (checkNormDetailEntity.getSex() == 0
                        || checkNormDetailEntity.getSex() == mPatientEntity.getSex()) {
                    arrNorm.add(checkNormDetailEntity);
                }
            }
        }
        return arrNorm;
    }

    /**
     * Creating CategoryAdapter loads arrCategory, so the list exists before indexOf runs. With no
     * current selection, the index stays -1. Picking a category clears the item and the chart but
     * sends no request, so the chart stays empty until an item is chosen.
     */
    private void showCategory() {
        final SelectListDialog dialog = new SelectListDialog(getActivity());
        final CategoryAdapter adapter = new CategoryAdapter();
        dialog.setAdapter(adapter);
        int selectedposition = -1;
        if (mSelectCheckCategoryEntity != null) {
            selectedposition = arrCategory.indexOf(mSelectCheckCategoryEntity);
        }
        dialog.setSelected(selectedposition);
        dialog.setTitle("检验类别");
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mSelectCheckCategoryEntity = (CheckCategoryEntity) adapter.getItem(position);
                mSelectCheckNormDetailEntity = null; // 先清空

                tv_category.setText(mSelectCheckCategoryEntity.getCategory_name());
                tv_norm.setText("");
                // 清空
                tiv_info.reset();

                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * The guard is needed because building the item list reads the selected category's id.
     */
    private void showNorm() {
        if (mSelectCheckCategoryEntity == null) {
            showMsgToast("请先选择检验类别");
            return;
        }
        final SelectListDialog dialog = new SelectListDialog(getActivity());
        // The NormAdapter constructor rebuilds arrNorm for the current category, so this must come
        // before the search below. That way the index refers to the fresh list.
        final NormAdapter adapter = new NormAdapter();
        dialog.setAdapter(adapter);
        int selectedposition = -1;

        // 只有当mSelectCheckNormDetailEntity不为空和当前选择在新的指标对象里面有，那么选择项就能判断
        if (mSelectCheckNormDetailEntity != null) {
            // The search compares ids. If the previous item is not in the new category's list, the
            // index stays -1 and no row is marked selected.
            for (CheckNormDetailEntity checkNormDetailEntity : arrNorm) {
                if (checkNormDetailEntity.getId() == mSelectCheckNormDetailEntity.getId()) {
                    selectedposition = arrNorm.indexOf(checkNormDetailEntity);
                    break;
                }
            }
        }

        dialog.setSelected(selectedposition);
        dialog.setTitle("检验项目");
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Picking an item shows "name + shortname" through the string resource when a
                // short name exists, or only the name otherwise. It then fetches the trend for the
                // current date range.
                mSelectCheckNormDetailEntity = (CheckNormDetailEntity) adapter.getItem(position);

                if (!TextUtils.isEmpty(mSelectCheckNormDetailEntity.getShortname())) {
                    tv_norm.setText(getString(R.string.trend_list_item_name,
                            mSelectCheckNormDetailEntity.getName(), mSelectCheckNormDetailEntity.getShortname()));
                } else {
                    tv_norm.setText(mSelectCheckNormDetailEntity.getName());
                }

                patientNormTrend(mSelectCheckNormDetailEntity.getId());
                // 重新设置数据
                tiv_info.setUnit(mSelectCheckNormDetailEntity.getUnit());
                tiv_info.setMode(mSelectCheckNormDetailEntity.getMode());
                tiv_info.setPieceWidth();

                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * date_type 0 writes mBeginDate and date_type 1 writes mEndDate; any other value only updates
     * the label. min and max are the bounds passed to the picker, and onClick passes null for the
     * side that has no bound. The dialog opens on the label's current yyyy-MM-dd text.
     */
    private void showDateDialog(final TextView tv, final String min, final String max,
                                final int date_type) {

        if (dtv != null) {
            if (dtv.isShowing()) {
                dtv.dismiss();
            }
        }
        dtv = new DialogDateView(getActivity(), R.style.dialog);
        dtv.setMinDate(min);
        dtv.setMaxDate(max);
        dtv.setDate(tv.getText().toString().trim());
        dtv.resetDate();
        dtv.setDialogCallBack(new DialogDateView.DialogCallBack() {

            @Override
            public void confirm(String date, int year, int month, int day) {
                String newDate = DateUtils.dateConvert(date, "yyyyMMdd", "yyyy-MM-dd");
                tv.setText(newDate);
                // The picker returns yyyyMMdd. Appending six zeros gives that day at 00:00:00 in
                // the yyyyMMddHHmmss form that requests and point counting expect.
                String selectDate = date + "000000";
                switch (date_type) {
                    case 0:
                        mBeginDate = selectDate;
                        break;
                    case 1:
                        mEndDate = selectDate;
                        break;
                    default:
                        break;
                }
                // 未选择检验项目时只更新日期
                if (mSelectCheckNormDetailEntity != null) {
                    patientNormTrend(mSelectCheckNormDetailEntity.getId());
                    tiv_info.setUnit(mSelectCheckNormDetailEntity.getUnit());
                    tiv_info.setMode(mSelectCheckNormDetailEntity.getMode());
                    tiv_info.setPieceWidth();
                }
            }

            @Override
            public void cancel() {

            }

        });
        dtv.show();
    }


    /**
     * 检验 adapter
     */
    private class CategoryAdapter extends BaseAdapter {

        /**
         * CategoryAdapter reads the fragment's arrCategory directly rather than a copy, so its
         * rows follow whatever that list holds.
         */
        private LayoutInflater inflater;

        private class Holder {
            TextView tv_name;
        }

        /**
         * Loading here ensures arrCategory is non-null before getCount runs.
         */
        public CategoryAdapter() {
            inflater = LayoutInflater.from(getActivity());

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.select_trend_disease_item, parent, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            CheckCategoryEntity entity = arrCategory.get(position);
            // The selected row is found by id and drawn with the highlighted background and white
            // text. Every other row gets the normal background and color list.
            if (mSelectCheckCategoryEntity != null
                    && entity.getId() == mSelectCheckCategoryEntity.getId()) {
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg_normal);
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg);
                holder.tv_name.setTextColor(getResources().getColorStateList(R.color.trend_list_item_txt_color));
            }

            holder.tv_name.setText(entity.getCategory_name());
            return convertView;
        }
    }

    /**
     * 检验项目 adapter
     */
    private class NormAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private class Holder {
            TextView tv_name;
        }

        /**
         * Rebuilding here is what refreshes the item list after a category change, because arrNorm
         * is otherwise only rebuilt during the initial setup.
         */
        public NormAdapter() {
            inflater = LayoutInflater.from(getActivity());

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
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            CheckNormDetailEntity entity = arrNorm.get(position);
            if (mSelectCheckNormDetailEntity != null
                    && entity.getId() == mSelectCheckNormDetailEntity.getId()) {
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg_normal);
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.tv_name.setBackgroundResource(R.drawable.trend_list_item_txt_bg);
                holder.tv_name.setTextColor(getResources().getColorStateList(R.color.trend_list_item_txt_color));
            }
            // Rows use the same label format as tv_norm, so a row and the chosen label read alike.
            if (!TextUtils.isEmpty(entity.getShortname())) {
                holder.tv_name.setText(getString(R.string.trend_list_item_name,
                        entity.getName(), entity.getShortname()));
            } else {
                holder.tv_name.setText(entity.getName());
            }

            return convertView;
        }
    }


    /**
     * Each date field is bounded by the other field's text. The begin dialog gets the end date as
     * its maximum, and the end dialog gets the begin date as its minimum.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_category:
                showCategory();
                break;
            case R.id.tv_norm:
                showNorm();
                break;
            case R.id.txt_begindate:
                showDateDialog(txt_begindate, null, txt_enddate.getText().toString().trim(), 0);
                break;
            case R.id.txt_enddate:
                showDateDialog(txt_enddate, txt_begindate.getText().toString().trim(), null, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 更新趋势图界面
     */
    private class UpdateNormTrendView extends BaseController.CommonUpdateViewAsyncCallback<PatientNormTrend> {
        /**
         * A null reply or null list leaves the chart untouched. Results are keyed by check date
         * and only the first one per date is kept. For example, values "5.1" and "4.8" on the same
         * date keep only 5.1. A value that fails Float parsing is plotted as 0.
         */
        @Override
        public void onPostExecute(PatientNormTrend data) {
            if (data != null && data.getNormDetailList() != null) {
                List<NormDetailEntity> listNorm = data.getNormDetailList();

                // List转Map，同一日期只保留第一条
                HashMap<String, TrendChartView.TrendViewEntity> map = new HashMap<String, TrendChartView.TrendViewEntity>();
                for (NormDetailEntity bean : listNorm) {
                    if (!map.containsKey(bean.getCheckDate())) {
                        TrendChartView.TrendViewEntity entity = new TrendChartView.TrendViewEntity();
                        entity.setDate(bean.getCheckDate());
                        try {
                            entity.setScore(Float.parseFloat(bean.getValue()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            entity.setScore(0);
                        }
                        map.put(entity.getDate(), entity);
                    }
                }
                // The number of points equals the number of days between begin and end, for
                // example 90 for the default range. The piece width is then recomputed, and the
                // end date is set before the points are handed over.
                tiv_info.setTotalPoint(getShowTotalPoint(DateUtils.getDataFromServerStringData(mBeginDate),
                        DateUtils.getDataFromServerStringData(mEndDate)));
                tiv_info.setPieceWidth();
                tiv_info.updateEndDate(mEndDate);
                tiv_info.setTrendChartViewBeans(map);
            }
        }

        /**
         * An empty handler means a failed request leaves the chart as it was, which can be a chart
         * already cleared by reset().
         */
        @Override
        public void onException(IException ie) {
        }

    }

    /**
     * Sends the request for the patient and item over the current mBeginDate to mEndDate range,
     * with the item id passed as a string. The result arrives in a new UpdateNormTrendView.
     */
    private void patientNormTrend(int norm_id) {
        PatientController controller = new PatientController();
        controller.patientNormTrend(new UpdateNormTrendView(), mPatientEntity.getPatientId(),
                String.valueOf(norm_id), mBeginDate, mEndDate);
    }

    /**
     * 返回两个日期之间的天数作为显示的总点数，计算失败时为180
     */
    private int getShowTotalPoint(Date beginDate, Date endDate) {

        // If the day count throws ParseException, the default of 180 points is used instead.
        int between_days = 180;
        try {
            between_days = DateUtils.daysBetween(beginDate, endDate);
        } catch (ParseException e) {
        }
        return between_days;
    }


}
