/*
 * Holds the title, adapter, click listener and selected position in fields. Each setter also
 * applies its value at once if onCreate has already found the views. onCreate applies whatever was
 * stored, so callers may configure the dialog before or after it is shown. The window is widened
 * to 90% of the screen width.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.WindowManager;

import com.valtenex.rmdconsultant.R;

/**
 * 单选列表弹框：标题加一个列表，列表项由调用者的 adapter 提供，点击项交给调用者的监听；
 * setSelected 把列表滚动到当前已选的那一项（-1 表示没有已选项）。
 */
public class SelectListDialog extends Dialog {
    private Context mContext;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private CharSequence mTitle;
    /**
     * -1 means nothing is selected; only positions of 0 or more scroll the list.
     */
    private int mSelected = -1;
    private ListView list_select;
    private TextView txt_title;

    public SelectListDialog(Context context) {
        super(context, R.style.play_audio_dialog);
        mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_list);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On a 1080-pixel-wide screen this gives 972 pixels.
        lp.width = (int) (dm.widthPixels * 0.9);
        getWindow().setAttributes(lp);

        txt_title = (TextView) findViewById(R.id.txt_title);
        list_select = (ListView) findViewById(R.id.list_select);
        txt_title.setText(mTitle);
        list_select.setAdapter(mAdapter);
        list_select.setOnItemClickListener(mOnItemClickListener);
        // Applies a selection that was set before show, once the list exists.
        if (mSelected >= 0) {
            list_select.setSelection(mSelected);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // list_select stays null until onCreate runs, so before that the adapter is only stored.
        if (list_select != null) {
            list_select.setAdapter(adapter);
        }
    }

    public void setSelected(int position) {
        mSelected = position;
        if (list_select != null && position >= 0) {
            list_select.setSelection(position);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (txt_title != null) {
            txt_title.setText(title);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (list_select != null) {
            list_select.setOnItemClickListener(listener);
        }
    }
}
