/*
 * Inflates or reuses an item_group_chat row for each EMGroup in the ArrayAdapter's list and fills
 * it with a fixed placeholder picture and a label built from the group's name and member count.
 */
package com.valtenex.rmdconsultant.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * The doctor's chat groups, one row each: the group's picture and its name with the member count.
 */
public class ChooseGroupAdapter extends ArrayAdapter<EMGroup> {

    private LayoutInflater inflater;

    public ChooseGroupAdapter(Context context, int res, List<EMGroup> groups) {
        super(context, res, groups);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when the ListView hands one back; only new rows are inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_chat, parent, false);
        }
        EMGroup group = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image_group);
        TextView name = (TextView) convertView.findViewById(R.id.group_name);
        // Set on every bind, so a recycled row never keeps an earlier picture.
        image.setImageResource(R.drawable.chat_placeholder);
        // A group named Family with 5 members reads Family(5).
        name.setText(group.getGroupName() + "(" + group.getMemberCount() + ")");
        return convertView;
    }
}
