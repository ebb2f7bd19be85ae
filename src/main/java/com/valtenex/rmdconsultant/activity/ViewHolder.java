/*
 * Holds the child views of one order row, so OrderAdapter can store it as the row's tag and rebind
 * recycled rows without looking the views up again.
 */
package com.valtenex.rmdconsultant.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView img_head;
    TextView txt_name;
    TextView txt_operation_time;// 业务时间
    TextView txt_order_type;// 订单类型
    TextView txt_order_detail;// 订单详细
    TextView txt_start_time;
    TextView txt_end_time;
    final OrderAdapter adapter;
    
    ViewHolder(final OrderAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
}
