package wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row clicks of a recycler CommonAdapter. position counts the header rows the adapter was told
 * of; o is the item of the row.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
