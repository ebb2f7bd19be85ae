/*
 * Backs a letter-sectioned contact list where each row shows a photo, a name, a letter header on
 * the first row of its letter, and an add button. Friend status comes from chat users read from
 * ChatDBManager once, in the constructor, so later database changes appear only in a new adapter.
 * Tapping the button of a contact not yet added passes its number and name to the listener given
 * to setOnButtonClickListener.
 */
package com.valtenex.rmdconsultant.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.ContactBean;
import com.valtenex.rmdconsultant.db.ChatDBManager;
import com.hyphenate.easeui.bean.ChatBean;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class SelectLocalContectAdapter extends BaseAdapter {

    private List<ContactBean> list = null;
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Snapshot of chat users that isFriend scans by friend phone number; it is never refreshed.
     */
    List<ChatBean> listDb;


    public SelectLocalContectAdapter(Context mContext, List<ContactBean> list) {
        this.mContext = mContext;
        this.list = list;
        listDb = ChatDBManager.getInstance().getAllChatUser();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        final ContactBean mContent = list.get(position);
        ContactBean contact = mContent;
        // A new row is inflated and its views are cached in a ViewHolder tag; recycled rows reuse
        // that holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_localcontact, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_frist);
            viewHolder.tianjia = (TextView) view.findViewById(R.id.tianjia);
            viewHolder.lin = (LinearLayout) view.findViewById(R.id.lin);
            viewHolder.imageHead = (ImageView) view.findViewById(R.id.image_head);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        // Show the letter header only on the first item of each section
        final int section = getSectionForPosition(position);
        // On a list sorted by first letter this gives one header per letter group; for example,
        // rows with letters a, b, b get headers at positions 0 and 1 only.
        if (position == getPositionForSection(section)) {
            viewHolder.lin.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(contact.getFirstLetter());
        } else {
            viewHolder.lin.setVisibility(View.GONE);
        }
        ImageUtils.loadImageHeader(mContext, contact.getPhoto(), viewHolder.imageHead);
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // Friends get the added label in gray, unselected; others get the add label in white,
        // selected, and that selected state is what the click handler below checks.
        if (isFriend(list.get(position).getNumber())) {
            viewHolder.tianjia.setText("已添加");
            viewHolder.tianjia.setTextColor(mContext.getResources().getColor(R.color.gray));
            viewHolder.tianjia.setSelected(false);
        } else {
            viewHolder.tianjia.setText("添加");
            viewHolder.tianjia.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tianjia.setSelected(true);
        }

        // A fresh listener is set on every bind so it reads this position rather than one from the
        // row's earlier use.
        viewHolder.tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on already-added rows are ignored; the listener must be set before a
                // selectable row is tapped.
                if (v.isSelected())
                    onButtonClickListener.onItemClick(list.get(position).getNumber(), list.get(position).getName());

            }
        });
        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tianjia;
        LinearLayout lin;

        ImageView imageHead;
    }


    public int getSectionForPosition(int position) {
        // getFirstLetter must be non-empty; the upper-cased first char is the section, e.g. "b" gives 66.
        return list.get(position).getFirstLetter().toUpperCase().charAt(0);
    }

    /**
     * Linear scan for the first row whose upper-cased first letter equals the section, or -1; a
     * valid position's own section is always found at or before it.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();
            // Candidates are upper-cased like the section, so "B" matches the first row
            // starting with B or b.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.onButtonClickListener = buttonClickListener;
    }

    public interface OnButtonClickListener {
        void onItemClick(String phone, String name);
    }

    /**
     * Exact, case-sensitive match against each stored friend number; an empty listDb gives false.
     */
    public boolean isFriend(String phone) {

        for (ChatBean userInfoBean : listDb) {
            if (userInfoBean.getFriend_phoneNum().equals(phone)) {
                return true;
            }
        }
        return false;
    }


}
