/*
 * Renders each visit record as a list row showing a formatted date, weekday and time range, plus
 * the patient name and place name. getView inflates or reuses a row, keeps its TextViews in an
 * ItemView stored as the row tag, and fills them through the owning fragment's string resources.
 * timeToArray turns the compact start and end timestamps into the four arguments of the time
 * string.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.entity.UserVisitEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class AppointmentAdapter extends ArrayAdapter<UserVisitEntity> {

	/**
	 * Supplies getString and resources; the weekday names are read from it once, in the
	 * constructor.
	 */
	final AppointmentFragment fragment;
	/**
	 * Parses the timestamp form of the visit start and end, e.g. 20240315093000.
	 */
	SimpleDateFormat sdf_original = new SimpleDateFormat("yyyyMMddHHmmss");
	SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");
	String[] weeks;

	/**
	 * @param context
	 *            The current context.
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public AppointmentAdapter(AppointmentFragment fragment, Context context,
			List<UserVisitEntity> objects) {
		super(context, 0, objects);
		this.fragment = fragment;
		weeks = fragment.getResources().getStringArray(R.array.week);

	}

	/**
	 * 返回[时间，星期，开始时间，结束时间]
	 */
	private Object[] timeToArray(String startTime, String endTime) {
		// Slots hold the date, weekday, start time and end time. If either timestamp fails to
		// parse, the slots not yet filled stay null and are still returned.
		Object[] objs = new String[4];
		try {
			Date startDate = sdf_original.parse(startTime);
			Date endDate = sdf_original.parse(endTime);
			objs[0] = sdf_data.format(startDate);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			// DAY_OF_WEEK runs from 1 for Sunday to 7, so a Friday value of 6 selects weeks[5];
			// the array needs at least seven entries.
			objs[1] = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			objs[2] = sdf_time.format(startDate);
			objs[3] = sdf_time.format(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return objs;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemView itemView;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.appointment_list_item, null);
			itemView = new ItemView(this);
			itemView.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			itemView.tv_patient_name = (TextView) convertView
					.findViewById(R.id.tv_patient_name);
			itemView.tv_hospital_name = (TextView) convertView
					.findViewById(R.id.tv_hospital_name);

			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		UserVisitEntity userVisit = getItem(position);
		// The array is passed as the varargs of the format string, so appointment_time receives
		// the date, weekday, start and end as separate arguments.
		itemView.tv_time.setText(fragment.getString(
				R.string.appointment_time,
				timeToArray(userVisit.getVisitStartTime(),
						userVisit.getVisitEndTime())));
		itemView.tv_patient_name.setText(fragment.getString(
				R.string.appointment_patient_name, userVisit.getParientName()));
		itemView.tv_hospital_name.setText(fragment.getString(
				R.string.appointment_hospital_name,
				userVisit.getVisitPlaceName()));

		return convertView;
	}

}
