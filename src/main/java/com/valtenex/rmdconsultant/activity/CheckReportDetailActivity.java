/*
 * Shows one patient's check report: its date, a sticky-header list of test results grouped by
 * category, and a tabbed grid of report pictures. onCreate reads the patient and report id from
 * saved state or from the launching intent, wires up the views and adapters, then asks
 * CheckReportController to load the report. ReportUpdateView receives either the result or an
 * error and switches between the loading, no-data and content layouts. On success it joins the
 * report's detail values onto the norm definitions from ResourceController to fill dataList, and
 * derives the picture categories that label and trim the five radio buttons. Both adapters read
 * dataList, picList and the code maps directly from the activity.
 */
package com.valtenex.rmdconsultant.activity;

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
import com.valtenex.rmdconsultant.otherpart.controller.CheckReportController;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.app.AppPrefs;
import com.valtenex.rmdconsultant.app.CheckCodeMaps;
import com.valtenex.rmdconsultant.otherpart.entity.CheckCategoryEntity;
import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.entity.UserCheckReportDetailEntity;
import com.valtenex.rmdconsultant.entity.UserCheckReportEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserCheckReportPicEntity;
import com.valtenex.rmdconsultant.view.AutoHeightGridView;
import com.valtenex.rmdconsultant.view.AutoHeightListView;
import com.valtenex.rmdconsultant.view.stickylistheader.StickyHeaderAdapter;
import com.valtenex.rmdconsultant.view.stickylistheader.StickyListHeadersListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.util.ActivityHelper;
import com.valtenex.rmdconsultant.otherpart.framework.util.LogUtil;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 检验报告详情
 */
public class CheckReportDetailActivity extends BasePatientActivity{
    /**
     * Key used both for the launching intent extra and for saved state; onSaveInstanceState writes
     * it back under the same name, so a recreated activity reloads the same report.
     */
    public static final String KEY_CHECK_REPORT_ID = "check_report_id";
    public static final String KEY_PATIENT_ENTITY = "patient_entity";

    /**
     * Set in onCreate before any adapter is attached; both list adapters inflate their rows with
     * it.
     */
    LayoutInflater inflater;
    HashMap<String, String> mapCommonYinYang;//普通检查阴阳性
    HashMap<String, String> mapSpecialYinYang;//特殊检查阴阳性
    HashMap<String, String> mapOxygenCondition;//吸氧情况
    HashMap<String, String> mapCommonAbnormalExamination;//普通检查异常检查
    HashMap<String, String> mapSpecialAbnormalExamination;//特殊检查异常检查

    /**
     * Created in onCreate, used for the first load and for every refresh, and released in
     * onDestroy.
     */
    CheckReportController mCheckReportController;
    PatientEntity mPatientEntity;
    String checkReportId;
    /**
     * Loads picture URLs into grid cells; built by initImgCache1, flushed in onPause and closed in
     * onDestroy.
     */
    ImageFetcher mImgFetcher = null;
    /**
     * These three layouts are shown one at a time: loading while a request runs, no-data after an
     * error, content after a result.
     */
    View layout_loading;
    View layout_no_data;
    TextView txt_no_data_content;

    View layout_content;
    TextView txt_date;

    //pic view
    View laout_pic;
    RadioGroup rg_report_pic;
    /**
     * Parallel lists: index i of the button ids, the buttons and categoryList all describe the
     * same tab, and divider i sits between buttons i and i+1, so there is one divider fewer than
     * buttons. onPostExecute trims them together from the end.
     */
    ArrayList<Integer> arrRadioButtonIds;
    ArrayList<RadioButton> arrRadioButtons;
    ArrayList<View> arrDividers;

    /**
     * Null until the first result arrives; updatePicData reads its picture list, so the tab
     * listener depends on it being set.
     */
    UserCheckReportEntity reportDetail;

    /**
     * sdf2 parses the compact check date from the report and sdf1 formats it for display.
     */
    SimpleDateFormat sdf1;
    SimpleDateFormat sdf2;

    /**
     * URLs of the pictures in the selected tab; PicAdapter draws from it, and the grid click hands
     * the whole list to BigImageActivity.
     */
    ArrayList<String> picList;
    PicAdapter adapter;
    /**
     * Distinct picture types in the report, in display order; categoryList.get(i) is the type
     * shown by the i-th remaining radio button.
     */
    ArrayList<Integer> categoryList;

    /**
     * One entry per category that has at least one filled result; each becomes a row plus a sticky
     * header in list_report.
     */
    ArrayList<ListDataItem> dataList;
    ItemListAdapter itemListAdapter;



    /**
     * Maps a category id to its header icon; ids 1 to 7 have their own icon, and any other value,
     * including 0 or a negative id, falls to the generic others icon.
     */
    final int getCategoryIconbyId(int id){
        int resource;
        switch (id) {
            case 1:
                resource = R.mipmap.chec_group_icon_blood;
                break;
            case 2:
                resource = R.mipmap.chec_group_icon_urine;
                break;
            case 3:
                resource = R.mipmap.chec_group_icon_liver;
                break;
            case 4:
                resource = R.mipmap.chec_group_icon_kidney;
                break;
            case 5:
                resource = R.mipmap.chec_group_icon_bloodsugar;
                break;
            case 6:
                resource = R.mipmap.chec_group_icon_bloodfat;
                break;
            case 7:
                resource = R.mipmap.chec_group_icon_special;
                break;
            default:
                resource = R.mipmap.chec_group_icon_others;
                break;
        }
        return resource;
    }

    /**
     * Gives the radio button label for a picture type; types 1 to 5 have a title, and an unknown
     * type yields an empty label rather than an error.
     */
    final String getPicTitleById(int id){
        String title;
        switch (id){
            case 1:
                title = "X光影像";
                break;
            case 2:
                title = "CT";
                break;
            case 3:
                title = "核磁共振";
                break;
            case 4:
                title = "其他";
                break;
            case 5:
                title = "超声波";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * Builds the grid's image fetcher with the inherited cacheParams, no fade-in, and a
     * placeholder shown until each picture arrives; onCreate calls it before PicAdapter is
     * created, so getView finds a fetcher.
     */
    private void initImgCache1() {
        mImgFetcher = new ImageFetcher(this, 500);
        mImgFetcher.addImageCache(cacheParams);
        mImgFetcher.setImageFadeIn(false);
        //异步加载时显示的默认图片
        mImgFetcher.setLoadingImage(R.mipmap.default_img_check_report);
    }

    /**
     * Hides the two dividers touching the selected tab and shows the rest. With index 2, dividers
     * 1 and 2 become invisible while 0 and 3 stay visible; for the first tab (index 0) only
     * divider 0 is hidden, because index-1 is -1. An id not in the list gives index -1, which
     * leaves every divider visible. INVISIBLE rather than GONE keeps the buttons' spacing.
     */
    final void updateDivider(int radioButtonId){
        int index = arrRadioButtonIds.indexOf(radioButtonId);
        for (int i = 0; i < arrDividers.size(); i++){
            if (i != index && i != index-1){
                arrDividers.get(i).setVisibility(View.VISIBLE);
            }else{
                arrDividers.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rebuilds picList from the report's pictures whose type equals the selected tab's category,
     * keeping their report order, then redraws the grid. It relies on arrRadioButtonIds and
     * categoryList being index-aligned and on reportDetail being set, which holds once
     * onPostExecute has run.
     */
    final void updatePicData(int radioButtonId){
        int index = arrRadioButtonIds.indexOf(radioButtonId);
        int category = categoryList.get(index);
        picList.clear();
        for (UserCheckReportPicEntity entity : reportDetail.getUsercheckreportpiclist()){
            if (entity.getType() == category){
                picList.add(entity.getPic());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_report_detail);
        setTitle("检验报告详情");

        // A recreated activity restores from the bundle written in onSaveInstanceState; a fresh
        // start reads the same keys from the intent.
        if (savedInstanceState != null){
            mPatientEntity = (PatientEntity) savedInstanceState.getSerializable(KEY_PATIENT_ENTITY);
            checkReportId = savedInstanceState.getString(KEY_CHECK_REPORT_ID);
        }else{
            mPatientEntity = (PatientEntity) getIntent().getSerializableExtra(KEY_PATIENT_ENTITY);
            checkReportId = getIntent().getStringExtra(KEY_CHECK_REPORT_ID);
        }
        setPatientInfo(mPatientEntity);
        
        inflater = getLayoutInflater();

        // The code maps are fetched once here and read by ItemAdapter for every row in modes 2 to
        // 6.
        mapCommonYinYang = CheckCodeMaps.getCommonYinYangMap();
        mapSpecialYinYang = CheckCodeMaps.getSpecialYinYangMap();
        mapOxygenCondition = CheckCodeMaps.getOxygenConditionMap();
        mapCommonAbnormalExamination = CheckCodeMaps.getCommonAbnormalExaminationMap();
        mapSpecialAbnormalExamination = CheckCodeMaps.getSpecialAbnormalExaminationMap();

        mCheckReportController = new CheckReportController();

        layout_loading = findViewById(R.id.layout_loading);
        layout_no_data = findViewById(R.id.layout_no_data);
        txt_no_data_content = (TextView) findViewById(R.id.txt_no_data_content);
        // Refresh returns to the loading state and repeats the same request with a new callback;
        // layout_content is assigned further down, but the listener only runs after onCreate has
        // finished.
        Button btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_loading.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                layout_content.setVisibility(View.GONE);
                mCheckReportController.loadCheckReport(new ReportUpdateView(CheckReportDetailActivity.this), AppPrefs.getToken(), mPatientEntity.getPatientId(), checkReportId);
            }
        });

        layout_content = findViewById(R.id.layout_content);
        txt_date = (TextView) findViewById(R.id.txt_date);
        StickyListHeadersListView list_report = (StickyListHeadersListView) findViewById(R.id.list_report);

        laout_pic = findViewById(R.id.laout_pic);
        rg_report_pic = (RadioGroup) findViewById(R.id.rg_report_pic);
        AutoHeightGridView gridPics = (AutoHeightGridView) findViewById(R.id.grid_pics);

        // Starts in the loading state; ReportUpdateView later switches to no-data or content.
        layout_loading.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
        layout_content.setVisibility(View.GONE);

        // These lists must exist before the adapters are attached, because getCount and getView
        // read them as soon as the views draw.
        arrRadioButtonIds = new ArrayList<Integer>();
        arrRadioButtons = new ArrayList<RadioButton>();
        arrDividers = new ArrayList<View>();
        picList = new ArrayList<String>();
        categoryList = new ArrayList<Integer>();
        dataList = new ArrayList<ListDataItem>();

        sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf2 = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA);

        initImgCache1();
        // Both adapters keep a reference to the activity and read its lists, so the later
        // notifyDataSetChanged calls are enough to refresh them.
        itemListAdapter = new ItemListAdapter(this);
        adapter = new PicAdapter(this);
        list_report.setAdapter(itemListAdapter);
        gridPics.setAdapter(adapter);
        // Opens the full-size viewer on the tapped picture, passing the whole URL list of the
        // current tab as remote images.
        gridPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CheckReportDetailActivity.this, BigImageActivity.class);
                intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
                intent.putExtra(BigImageActivity.KEY_URL, picList);
                intent.putExtra(BigImageActivity.KEY_POSITION, position);
                startActivity(intent);
            }
        });

        // Button ids, buttons and dividers are added in tab order, so index i lines up across the
        // lists and with categoryList.
        arrRadioButtonIds.add(R.id.rb1);
        arrRadioButtonIds.add(R.id.rb2);
        arrRadioButtonIds.add(R.id.rb3);
        arrRadioButtonIds.add(R.id.rb4);
        arrRadioButtonIds.add(R.id.rb5);

        arrRadioButtons.add((RadioButton) findViewById(R.id.rb1));
        arrRadioButtons.add((RadioButton) findViewById(R.id.rb2));
        arrRadioButtons.add((RadioButton) findViewById(R.id.rb3));
        arrRadioButtons.add((RadioButton) findViewById(R.id.rb4));
        arrRadioButtons.add((RadioButton) findViewById(R.id.rb5));

        arrDividers.add(findViewById(R.id.divider1));
        arrDividers.add(findViewById(R.id.divider2));
        arrDividers.add(findViewById(R.id.divider3));
        arrDividers.add(findViewById(R.id.divider4));

        // Checking a tab, including the programmatic check in onPostExecute, updates the dividers
        // and reloads picList for that tab's category.
        rg_report_pic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateDivider(checkedId);
                updatePicData(checkedId);
            }
        });

        // The load starts last, after every view, list and adapter the callback touches has been
        // set up.
        mCheckReportController.loadCheckReport(new ReportUpdateView(this), AppPrefs.getToken(), mPatientEntity.getPatientId(), checkReportId);
    }

    @Override
    protected void onDestroy() {
        // Releases the controller and closes the image cache; onPause only flushes the cache, so
        // cached pictures survive across pauses.
        super.onDestroy();
        mCheckReportController.release();
        mImgFetcher.closeCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mImgFetcher.flushCache();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the patient and report id so onCreate can reload after recreation; the loaded
        // report itself is not saved and is fetched again.
        outState.putSerializable(KEY_PATIENT_ENTITY, mPatientEntity);
        outState.putString(KEY_CHECK_REPORT_ID, checkReportId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Feeds the picture grid: always ten square cells, filled from picList in order and hidden
     * past its end.
     */
    static class PicAdapter extends BaseAdapter{
        final CheckReportDetailActivity activity;

        private int mBorderWidth;
        private int mWidth;

        public PicAdapter(CheckReportDetailActivity activity){
            super();
            this.activity = activity;
            // Cell side is the screen width minus the total spacing, divided by five; for a 1080
            // px screen and 80 px of spacing that is 1000 / 5 = 200 px.
            mWidth = (int) ((ActivityHelper.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.check_report_pic_total_space)) / 5f);
            mBorderWidth = activity.getResources().getDimensionPixelSize(R.dimen.check_report_pic_border_width);
        }
        /**
         * A fixed count of ten keeps the grid the same size across tabs; only the first ten
         * pictures of a tab get a cell, and cells with no picture stay invisible.
         */
        @Override
        public int getCount() {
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
            // Recycled ImageViews are reused, so every property is reset on each call rather than
            // only on creation.
            ImageView img = null;
            if (convertView == null){
                img = new ImageView(activity);
            }else{
                img = (ImageView) convertView;
            }
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(mWidth, mWidth);
            img.setPadding(mBorderWidth, mBorderWidth, mBorderWidth, mBorderWidth);
            img.setLayoutParams(lp);
            img.setBackgroundResource(R.drawable.gray_white_bg);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // With three pictures, positions 0 to 2 load their URL and positions 3 to 9 stay
            // INVISIBLE, which keeps their space in the grid.
            if (position < activity.picList.size()){
                img.setVisibility(View.VISIBLE);
                activity.mImgFetcher.loadImage(activity.picList.get(position), img, true);
            }else{
                img.setVisibility(View.INVISIBLE);
            }
            return img;
        }
    }

    /**
     * One sticky section: the category id used for the header icon, the category name, and the
     * norms with filled values that ItemAdapter lists beneath it.
     */
    static class ListDataItem{
        final CheckReportDetailActivity activity;
        int categoryId;
        String categoryName;
        ArrayList<CheckNormDetailEntity> normList;

        ListDataItem(CheckReportDetailActivity activity){
            this.activity = activity;
        }
    }

    /**
     * Lists the results of one category and colours each value by how it compares with its
     * reference. Mode 1 is numeric with a min/max range, modes 2 to 6 are codes translated through
     * the activity's maps, and any other mode shows the raw value.
     */
    static class ItemAdapter extends BaseAdapter{
        static class Holder{
            final ItemAdapter adapter;
            TextView txt_item_name;
            TextView txt_item_value;
            View layout_reference;
            TextView txt_reference_positive_negative;
            View layout_max_min;
            TextView txt_min;
            TextView txt_max;
            TextView txt_unit;

            Holder(ItemAdapter adapter){
                this.adapter = adapter;
            }
        }

        final CheckReportDetailActivity activity;
        /**
         * Arrows drawn to the right of a numeric value that lies above or below its range.
         */
        private Drawable drawableUp;
        private Drawable drawableDown;
        private ArrayList<CheckNormDetailEntity> normList;

        /**
         * A null list is replaced by an empty one, so getCount returns 0 instead of failing.
         */
        public ItemAdapter(CheckReportDetailActivity activity,ArrayList normList){
            super();
            this.activity = activity;
            this.normList = normList;
            if (this.normList == null){
                this.normList = new ArrayList<CheckNormDetailEntity>();
            }
            // The themed getDrawable overload needs API 21; older devices use the one without a
            // theme.
            if (Build.VERSION.SDK_INT < 21) {
                drawableUp = activity.getResources().getDrawable(R.mipmap.che_arrow_up);
                drawableDown = activity.getResources().getDrawable(R.mipmap.che_arrow_down);
            }else{
                drawableUp = activity.getResources().getDrawable(R.mipmap.che_arrow_up, activity.getTheme());
                drawableDown = activity.getResources().getDrawable(R.mipmap.che_arrow_down, activity.getTheme());
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
            // once here; without them the arrows would have zero size.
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
            // View-holder pattern: each row is inflated once and its child views are looked up
            // once, then reused through the tag.
            if (convertView == null) {
                holder = new Holder(this);
                convertView = activity.inflater.inflate(R.layout.check_report_category_item, parent, false);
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

            CheckNormDetailEntity item = normList.get(position);
            holder.txt_item_name.setText(item.getName() + ":");

            // An empty value shows 未填 (not filled) in black with no arrow, whatever the mode.
            if (TextUtils.isEmpty(item.getValue())){
                holder.txt_item_value.setText("未填");
                holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
            }else if (item.getMode() == 1){
                // Numeric mode: a value below a non-empty min is sky blue with a down arrow;
                // otherwise a value above a non-empty max is red with an up arrow; otherwise it is
                // black. For value 7.2, min 3.9 and max 6.1, the min test fails and 7.2 > 6.1
                // gives red with an up arrow. The min test comes first, so it wins if both could
                // hold, and an empty bound is never compared.
                try {
                    float value = 0f;
                    if (!TextUtils.isEmpty(item.getValue())){
                        value = Float.parseFloat(item.getValue());
                        holder.txt_item_value.setText(item.getValue());
                    }else{
                        holder.txt_item_value.setText("未填");
                        holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                        holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    }
                    float min = 0f;
                    if (!TextUtils.isEmpty(item.getMinvalue())){
                        min = Float.parseFloat(item.getMinvalue());
                    }
                    float max = 0f;
                    if (!TextUtils.isEmpty(item.getMaxvalue())){
                        max = Float.parseFloat(item.getMaxvalue());
                    }
                    if (!TextUtils.isEmpty(item.getMinvalue()) && value < min){
                        holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_skyblue));
                        holder.txt_item_value.setCompoundDrawables(null, null, drawableDown, null);
                    }else if (!TextUtils.isEmpty(item.getMaxvalue()) && value > max){
                        holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_red));
                        holder.txt_item_value.setCompoundDrawables(null, null, drawableUp, null);
                    }else{
                        holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                        holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                    }
                }catch (NumberFormatException e){
                    // Any unparsable value or bound lands here, and the row shows 未填 in black even
                    // though the raw value was not empty.
                    e.printStackTrace();
                    holder.txt_item_value.setText("未填");
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                    holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                }
            }else if (item.getMode() == 2){
                // The code is looked up in the map for this mode. A code with no entry gives null,
                // which is not 阴性 and so shows red; only an exact 阴性 (negative) is black.
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                String value = activity.mapCommonYinYang.get(item.getValue());
                holder.txt_item_value.setText(value);
                if ("阴性".equals(value)){
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                }else{
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_red));
                }
            }else if (item.getMode() == 3){
                // Same rule as mode 2, using the special-check map.
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                String value = activity.mapSpecialYinYang.get(item.getValue());
                holder.txt_item_value.setText(value);
                if ("阴性".equals(value)){
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                }else{
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_red));
                }
            }else if (item.getMode() == 4){
                // Oxygen condition has no normal/abnormal judgement here, so it is always black.
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                String value = activity.mapOxygenCondition.get(item.getValue());
                holder.txt_item_value.setText(value);
                holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
            }else if (item.getMode() == 5){
                // Abnormal-examination codes: only 正常 (normal) is black, and anything else,
                // including an unmapped code, is red.
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                String value = activity.mapCommonAbnormalExamination.get(item.getValue());
                holder.txt_item_value.setText(value);
                if ("正常".equals(value)){
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                }else{
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_red));
                }
            }else if (item.getMode() == 6){
                // Same rule as mode 5, using the special-check map.
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
                String value = activity.mapSpecialAbnormalExamination.get(item.getValue());
                holder.txt_item_value.setText(value);
                if ("正常".equals(value)){
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                }else{
                    holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_red));
                }
            }else{
                // Any other mode shows the raw value unchanged, in black.
                holder.txt_item_value.setText(item.getValue());
                holder.txt_item_value.setTextColor(activity.getResources().getColor(R.color.font_black));
                holder.txt_item_value.setCompoundDrawables(null, null, null, null);
            }

            // The reference column follows the mode: the expected text 阴性 for modes 2 and 3, 正常
            // for modes 5 and 6, the min–max range and unit for mode 1, and nothing for mode 4 or
            // any other mode. The unit is cleared for text references because a recycled row may
            // still hold one from a numeric item.
            if (item.getMode() == 2 || item.getMode() == 3){
                holder.txt_reference_positive_negative.setVisibility(View.VISIBLE);
                holder.layout_max_min.setVisibility(View.GONE);
                holder.txt_reference_positive_negative.setText("阴性");
                holder.layout_reference.setVisibility(View.VISIBLE);
                holder.txt_unit.setText("");
            }else if (item.getMode() == 5 || item.getMode() == 6){
                holder.txt_reference_positive_negative.setVisibility(View.VISIBLE);
                holder.layout_max_min.setVisibility(View.GONE);
                holder.txt_reference_positive_negative.setText("正常");
                holder.layout_reference.setVisibility(View.VISIBLE);
                holder.txt_unit.setText("");
            }else if (item.getMode() == 1){
                holder.txt_reference_positive_negative.setVisibility(View.GONE);
                holder.layout_max_min.setVisibility(View.VISIBLE);
                holder.txt_min.setText(item.getMinvalue());
                holder.txt_max.setText(item.getMaxvalue());
                holder.layout_reference.setVisibility(View.VISIBLE);
                holder.txt_unit.setText(item.getUnit());
            }else{
                holder.txt_reference_positive_negative.setVisibility(View.GONE);
                holder.layout_reference.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Outer list adapter: one row per dataList entry, each row holding a nested list of that
     * category's results, with its own sticky header.
     */
    static class ItemListAdapter extends BaseAdapter implements SectionIndexer,StickyHeaderAdapter{
        static class HeaderHolder{
            final ItemListAdapter adapter;
            ImageView img_category;
            TextView txt_category_name;

            HeaderHolder(ItemListAdapter adapter){
                this.adapter = adapter;
            }
        }
        static class ItemHolder{
            final ItemListAdapter adapter;
            AutoHeightListView list_view;

            ItemHolder(ItemListAdapter adapter){
                this.adapter = adapter;
            }
        }

        final CheckReportDetailActivity activity;
        ItemListAdapter(CheckReportDetailActivity activity){
            super();
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each bind gives the nested AutoHeightListView a fresh ItemAdapter for this row's norms,
         * since a recycled row may have shown another category.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null){
                holder = new ItemHolder(this);
                convertView = activity.inflater.inflate(R.layout.check_report_category_section_item, parent, false);
                holder.list_view = (AutoHeightListView) convertView.findViewById(R.id.list_category_list);
                convertView.setTag(holder);
            }else{
                holder = (ItemHolder) convertView.getTag();
            }
            ListDataItem dataItem = activity.dataList.get(position);
            holder.list_view.setAdapter(new ItemAdapter(activity, dataItem.normList));
            return convertView;
        }

        /**
         * Sections map one to one to positions, matching getHeaderId; getSections returns an empty
         * array, so no section labels are offered.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            return sectionIndex;
        }

        @Override
        public int getSectionForPosition(int position) {
            return position;
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        /**
         * Using the position as header id gives every row its own header, so each category gets
         * exactly one.
         */
        @Override
        public long getHeaderId(int position) {
            return position;
        }

        /**
         * Fills the header with the category's icon from getCategoryIconbyId and its name, reusing
         * the holder on recycled views.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder holder;
            if (convertView == null){
                holder = new HeaderHolder(this);
                convertView = activity.inflater.inflate(R.layout.check_report_category_setion_header, parent, false);
                holder.img_category = (ImageView) convertView.findViewById(R.id.img_category);
                holder.txt_category_name = (TextView) convertView.findViewById(R.id.txt_category_name);
                convertView.setTag(holder);
            }else{
                holder = (HeaderHolder) convertView.getTag();
            }
            ListDataItem item = activity.dataList.get(position);
            holder.img_category.setImageResource(activity.getCategoryIconbyId(item.categoryId));
            holder.txt_category_name.setText(item.categoryName);
            return convertView;
        }
    }

    /**
     * Callback for loadCheckReport: onException shows the no-data layout with an error message,
     * and onPostExecute builds the lists and shows the content.
     */
    static class ReportUpdateView extends CommonUpdateViewAsyncCallback<UserCheckReportEntity> {
        final CheckReportDetailActivity activity;

        ReportUpdateView(CheckReportDetailActivity activity){
            super();
            this.activity = activity;
        }

        @Override
        public void onException(IException ex) {
            ex.printStackTrace();
            activity.layout_content.setVisibility(View.GONE);
            activity.layout_loading.setVisibility(View.GONE);
            activity.layout_no_data.setVisibility(View.VISIBLE);
            // Only the first message from the exception helper is shown; the refresh button on
            // this layout repeats the load.
            activity.txt_no_data_content.setText(activity.exceptionHelper.getErrorMessages(ex)[0]);
        }

        @Override
        public void onPostExecute(UserCheckReportEntity result) {
            activity.reportDetail = result;
            try {
                // The stored check date is read with sdf2 and shown as year-month-day; if it does
                // not parse, the date view keeps its previous text.
                activity.txt_date.setText(activity.sdf1.format(activity.sdf2.parse(activity.reportDetail.getCheckdate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Joins the report onto the full catalogue: for each category, each norm in it that
            // has a detail with the same norm id takes that detail's value, min and max. A norm is
            // kept only when the copied value is non-empty, and only the first matching detail is
            // used, because of the break. A report with no details gives no rows.
            ResourceController resourceController = new ResourceController();
            ArrayList<CheckCategoryEntity> checkCategoryEntityList = resourceController.getCheckCategories();
            ArrayList<CheckNormDetailEntity> checkNormDetailEntityList = resourceController.getCheckNormDetails();
            for (CheckCategoryEntity categoryItem : checkCategoryEntityList){
                ListDataItem dataItem = new ListDataItem(activity);
                ArrayList<CheckNormDetailEntity> items = new ArrayList<CheckNormDetailEntity>();
                for (CheckNormDetailEntity entity : checkNormDetailEntityList){
                    if (entity.getCategory_id() == categoryItem.getId()){
                        ArrayList<UserCheckReportDetailEntity> detailEntityArrayList = activity.reportDetail.getUsercheckreportdetaillist();
                        if (detailEntityArrayList != null && !detailEntityArrayList.isEmpty()){
                            for (UserCheckReportDetailEntity detailItem : detailEntityArrayList){
                                if (detailItem.getNorm_id() == entity.getId()){
                                    entity.setValue(detailItem.getValue());
                                    entity.setMinvalue(detailItem.getMinvalue());
                                    entity.setMaxvalue(detailItem.getMaxvalue());
                                    if (!TextUtils.isEmpty(entity.getValue())){
                                        items.add(entity);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // Categories with no kept norms get no section, so dataList follows the
                // catalogue's category order but holds only filled categories.
                if (!items.isEmpty()){
                    dataItem.normList = items;
                    dataItem.categoryId = categoryItem.getId();
                    dataItem.categoryName = categoryItem.getCategory_name();

                    activity.dataList.add(dataItem);
                }
            }
            activity.itemListAdapter.notifyDataSetChanged();

            // The picture area is shown only when the report has pictures; otherwise it is hidden
            // and no tab is checked.
            if (activity.reportDetail.getUsercheckreportpiclist().size() > 0){
                activity.laout_pic.setVisibility(View.VISIBLE);
                // Collects each picture type once, in first-seen order, before sorting.
                for (UserCheckReportPicEntity entity : activity.reportDetail.getUsercheckreportpiclist()){
                    if (!activity.categoryList.contains(entity.getType())){
                        activity.categoryList.add(entity.getType());
                    }
                }
                // Sorts in ascending order, except that type 5 goes before type 4; types {4, 1, 5}
                // become [1, 5, 4], so 超声波 appears before 其他.
                Collections.sort(activity.categoryList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        if (lhs.equals(4) && rhs.equals(5)){
                            return 1;
                        }else if (lhs.equals(5) && rhs.equals(4)){
                            return -1;
                        }else{
                            return lhs.compareTo(rhs);
                        }
                    }
                });
                LogUtil.debug("category:" + activity.categoryList.toString());
                // With fewer than five types, buttons and dividers are removed from the end until
                // the counts match: three types remove two of each, leaving three buttons and two
                // dividers. Removed buttons become INVISIBLE and keep their width, while removed
                // dividers become GONE.
                if (activity.categoryList.size() < 5){
                    int count = 5 - activity.categoryList.size();
                    for (int i = 0; i < count; i++){
                        //隐藏多余的分类按钮
                        activity.arrRadioButtons.get(activity.arrRadioButtons.size()-1).setVisibility(View.INVISIBLE);
                        activity.arrDividers.get(activity.arrDividers.size()-1).setVisibility(View.GONE);
                        activity.arrRadioButtonIds.remove(activity.arrRadioButtonIds.size()-1);
                        activity.arrRadioButtons.remove(activity.arrRadioButtons.size()-1);
                        activity.arrDividers.remove(activity.arrDividers.size()-1);
                    }
                }
                // Labels each remaining button with its type's title, so button i and
                // categoryList.get(i) now describe the same tab; with more than five types, only
                // the first five get a button.
                for (int i=0; i < activity.arrRadioButtons.size(); i++){
                    activity.arrRadioButtons.get(i).setText(activity.getPicTitleById(activity.categoryList.get(i)));
                }
                // Checking the first tab fires the listener set in onCreate, which fills picList
                // and sets the dividers before the grid redraws.
                activity.rg_report_pic.check(activity.arrRadioButtonIds.get(0));
                activity.adapter.notifyDataSetChanged();
            }else{
                activity.laout_pic.setVisibility(View.GONE);
            }

            // Whether or not there are pictures, the content layout replaces the loading state.
            activity.layout_loading.setVisibility(View.GONE);
            activity.layout_no_data.setVisibility(View.GONE);
            activity.layout_content.setVisibility(View.VISIBLE);
        }
    }
}
