/*
 * Shows each robot answer's title in the tv_city TextView of a list row. The CommonAdapter base
 * class passes each row's holder and item to convert, and this class fills the row from that item.
 */
package com.valtenex.rmdconsultant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.RobotReplayBean;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.abslistview.CommonAdapter;

public class RobotReplayAdapter extends CommonAdapter<RobotReplayBean.RobotAnswerBean> {
    public RobotReplayAdapter(Context context, int layoutId, List<RobotReplayBean.RobotAnswerBean> datas) {
        super(context, layoutId, datas);
    }
    public Context mContext;
    public List<RobotReplayBean.RobotAnswerBean> list;
    @Override
    public void convert(ViewHolder holder, RobotReplayBean.RobotAnswerBean robotAnswerBean) {
        TextView tv = holder.getView(R.id.tv_city);
        tv.setText(robotAnswerBean.getTitle());
    }

}
