/*
 * Binds each patient order in the activity's arrOrder list to one row, reading that list and the
 * two avatar fetchers straight from PatientOrderActivity on every call. getView inflates a row
 * once, keeps its child views in a ViewHolder stored as the view's tag, and rebinds only data on
 * reuse. Server time strings are reformatted for display and shown as received when they do not
 * parse.
 */
package com.valtenex.rmdconsultant.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.PatientOrderInfoEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class OrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The server formats parse compact timestamps and the local formats print the same instant
     * with separators. For example, yyyyMMddHHmmss becomes yyyy-MM-dd HH:mm:ss, and yyyyMMdd
     * becomes yyyy-MM-dd.
     */
    private SimpleDateFormat sdfServer1;
    private SimpleDateFormat sdfServer2;
    private SimpleDateFormat sdfLocal1;
    private SimpleDateFormat sdfLocal2;
    final PatientOrderActivity activity;

    public OrderAdapter(final PatientOrderActivity activity) {
        super();

        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.sdfServer1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        this.sdfServer2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        this.sdfLocal1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        this.sdfLocal2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	}

	@Override
	public int getCount() {
		return activity.arrOrder.size();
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
	public View getView(final int i, View v, final ViewGroup parent) {
		ViewHolder holder = null;
		// A null v means there is no recycled row, so one is inflated and its children are looked
		// up once; a recycled row already carries its ViewHolder as the tag.
		if (null == v) {
			holder = new ViewHolder(this);
			v = inflater.inflate(R.layout.patient_order_item, parent, false);
			holder.img_head = (ImageView) v.findViewById(R.id.img_head);
			// 名字
			holder.txt_name = (TextView) v.findViewById(R.id.txt_name);
			// 业务时间
			holder.txt_operation_time = (TextView) v
					.findViewById(R.id.txt_operation_time);
			// 订单类型
			holder.txt_order_type = (TextView) v
					.findViewById(R.id.txt_order_type);
			holder.txt_order_detail = (TextView) v
					.findViewById(R.id.txt_order_detail);
			// 开始时间
			holder.txt_start_time = (TextView) v
					.findViewById(R.id.txt_start_time);
			// 结束时间
			holder.txt_end_time = (TextView) v.findViewById(R.id.txt_end_time);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		PatientOrderInfoEntity entity = activity.arrOrder.get(i);
		// Sex code 1 loads the avatar through the male fetcher, whose placeholder is the male
		// icon; every other value uses the female fetcher.
		if (1 == entity.getPatient_sex()) {
			activity.imgFetcherMale.loadImage(entity.getPatient_headimg(),
					holder.img_head, true);
		} else {
			activity.imgFetcherFemale.loadImage(entity.getPatient_headimg(),
					holder.img_head, true);
		}
		holder.txt_name.setText(entity.getPatient_name());
		try {
			holder.txt_operation_time.setText(this.sdfLocal1.format(this.sdfServer1
					.parse(entity.getOrder_create_time())));
		} catch (ParseException e) {
			// An unparsable create time is shown as received, so the field never keeps the text of
			// a recycled row.
			holder.txt_operation_time.setText(entity.getOrder_create_time());
			e.printStackTrace();
		}
        // Statuses 2 and 6 get the purchase label in orange and every other status gets the cancel
        // label in black. Both branches set the colours, so a recycled row never keeps the
        // previous row's colour.
        if (2 == entity.getOrder_status()
        		|| 6 == entity.getOrder_status()) {
			holder.txt_order_type.setText("购买");
			holder.txt_order_type.setTextColor(activity.getResources().getColor(
					R.color.patient_order_text_color_orange));
			holder.txt_order_detail.setTextColor(activity.getResources().getColor(
					R.color.patient_order_text_color_orange));
		}
		else{
			holder.txt_order_type.setText("取消");
			holder.txt_order_type.setTextColor(activity.getResources().getColor(
					R.color.font_black));
			holder.txt_order_detail.setTextColor(activity.getResources().getColor(
					R.color.font_black));
		}
		holder.txt_order_detail.setText(entity.getService_detail());

		try {
			// Service start and end are date-only, so they use the yyyyMMdd to yyyy-MM-dd pair,
			// and each one falls back to its raw value on its own.
			holder.txt_start_time.setText(this.sdfLocal2.format(this.sdfServer2
					.parse(entity.getService_time_start())));
		} catch (ParseException e) {
			holder.txt_start_time.setText(entity.getService_time_start());
			e.printStackTrace();
		}
		try {
			holder.txt_end_time.setText(this.sdfLocal2.format(this.sdfServer2
					.parse(entity.getService_time_end())));
		} catch (ParseException e) {
			holder.txt_end_time.setText(entity.getService_time_end());
			e.printStackTrace();
		}
		return v;
	}
}
