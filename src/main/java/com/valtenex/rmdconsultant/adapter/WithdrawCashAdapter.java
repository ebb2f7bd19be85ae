/*
 * Shows a list of withdrawal records in a RecyclerView, one row per record with its time, its
 * amount, an unread dot and a status label. Rows are bound from a list that the constructor stores
 * by reference. setData and addData change that same list, refresh the whole view and then post an
 * EventBus event. The event is the last record tagged "record", or, when setData gets an empty
 * list, the string "in" tagged "kong".
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.PatientBean;
import com.valtenex.rmdconsultant.bean.WithDrawEntity;
import com.valtenex.rmdconsultant.utils.TimeHelper;

import java.text.ParseException;
import java.util.List;

import org.simple.eventbus.EventBus;

public class WithdrawCashAdapter extends RecyclerView.Adapter<WithdrawCashAdapter.MyViewHolder>{
	private Context mContext;
	private OnReclerViewItemListener onReclerViewItemListener;
	/**
	 * Held by reference, not copied: setData and addData change this same object, so the list the
	 * caller passed to the constructor changes with it.
	 */
	private List<WithDrawEntity.DataBean.GetDoctorTakeCashListBean> list;
	public interface OnReclerViewItemListener{
		void ItemListener(int i, PatientBean.DataBean.PatientListBean bean);
	}
	public void setOnReclerViewItemListener(OnReclerViewItemListener onReclerViewItemListener){
		this.onReclerViewItemListener=onReclerViewItemListener;
	}
	public WithdrawCashAdapter(Context mContext, List<WithDrawEntity.DataBean.GetDoctorTakeCashListBean> list){
		this.mContext=mContext;
		this.list=list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_take_cash_record,null);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		WithDrawEntity.DataBean.GetDoctorTakeCashListBean data = list.get(position);
		if (data!=null){
			try {
				// take_cash_time is parsed with the pattern yyyyMMddHHmmss into epoch milliseconds
				// and passed to TimeHelper.switchTime with the current time; on a ParseException
				// the trace is printed and the time view keeps its previous text.
				holder.tvTime.setText(TimeHelper.switchTime(System.currentTimeMillis(),
						TimeHelper.parse(data.getTake_cash_time(),"yyyyMMddHHmmss").getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The raw getMoney value is shown behind the yuan sign, with no number formatting.
			holder.tvMoneyCount.setText("¥"+data.getMoney());
			// Hidden first because holders are reused; only read_status "1" turns the dot on, so
			// any other value, null included, leaves it hidden.
			holder.imageRedPoint.setVisibility(View.GONE);
			if ("1".equals(data.getRead_status())) {
				holder.imageRedPoint.setVisibility(View.VISIBLE);
			}else if("2".equals(data.getRead_status())){
				holder.imageRedPoint.setVisibility(View.GONE);
			}
			// Status codes 1 to 4 map to examining, processing, success and failed. Only 1 and 2
			// set a colour, so other rows get the layout's original colour back first.
			holder.tvTakeCashStatus.setTextColor(holder.defaultStatusColor);
			if ("1".equals(data.getTake_status())) {
				holder.tvTakeCashStatus.setText(R.string.examineing);
				holder.tvTakeCashStatus.setTextColor(mContext.getResources().getColor(R.color.red));
			}else if ("2".equals(data.getTake_status())){
				holder.tvTakeCashStatus.setText(R.string.transfer_processing);
				holder.tvTakeCashStatus.setTextColor(mContext.getResources().getColor(R.color.btn_juse));
			}else if ("3".equals(data.getTake_status())){
				holder.tvTakeCashStatus.setText(R.string.transfer_success);
			}else if ("4".equals(data.getTake_status())){
				holder.tvTakeCashStatus.setText(R.string.transfer_failed);
			}
		}
	}


	@Override
	public int getItemCount() {
		return list.size();
	}
	public class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView tvTime,tvMoneyCount;
		private TextView tvTakeCashStatus;
		private ImageView imageRedPoint;
		private ColorStateList defaultStatusColor;
		public MyViewHolder(View itemView) {
			super(itemView);
			imageRedPoint = (ImageView) itemView.findViewById(R.id.image_point);
			tvTakeCashStatus=(TextView) itemView.findViewById(R.id.tv_take_cash_status);
			// Read right after the lookup, before any bind recolours the label, so it holds the
			// layout's own colour that onBindViewHolder restores before picking a status.
			defaultStatusColor = tvTakeCashStatus.getTextColors();
			tvMoneyCount= (TextView) itemView.findViewById(R.id.tv_money_take_cash_record);
			tvTime=(TextView) itemView.findViewById(R.id.tv_time_take_cash);
		}
	}


	/**
	 * Replaces the contents in place and redraws every row; the event sent afterwards is the last
	 * record when there is one, and otherwise the "in"/"kong" pair.
	 */
	public void setData(List<WithDrawEntity.DataBean.GetDoctorTakeCashListBean> lists) {
		list.clear();
		list.addAll(lists);
		notifyDataSetChanged();
		if (lists.size()==0){
			EventBus.getDefault().post("in","kong");
		}else{
			EventBus.getDefault().post(list.get((list.size()-1)),"record");
		}

	}

	/**
	 * Appends, redraws everything, then posts the new last record tagged "record"; the combined
	 * list must not be empty, because list.get(size - 1) throws IndexOutOfBoundsException on an
	 * empty list.
	 */
	public void addData(List<WithDrawEntity.DataBean.GetDoctorTakeCashListBean> lists) {
		list.addAll(lists);
		notifyDataSetChanged();
		EventBus.getDefault().post(list.get((list.size()-1)),"record");
	}

}
