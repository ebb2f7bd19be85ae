/*
 * Lets the user tick diseases from a locally loaded list and hands the ticked ones to a listener
 * when OK is pressed. Callers may seed the ticks with setSelectedDisease before showing. onCreate
 * sizes the window, loads the diseases through ResourceController and binds them to a list of
 * checkboxes. Each checkbox change adds or removes its entity in selectedDisease, which the OK
 * button passes to OnOkListener before dismissing; the close button dismisses without calling it.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.controller.ResourceController;
import com.valtenex.rmdconsultant.otherpart.entity.DiseaseEntity;

import java.util.ArrayList;

public class SelectDiseaseDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private ArrayList<DiseaseEntity> arrDisease;
    private OnOkListener mOnOkListener;
    /**
     * The dialog's working set of ticked diseases; rows read it when drawn and their checkboxes
     * change it.
     */
    private ArrayList<DiseaseEntity> selectedDisease;
    public SelectDiseaseDialog(Context context) {
        super(context,R.style.play_audio_dialog);
        mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_disease);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes the window to 90% of the screen width and 60% of its height, so a 1080×1920
        // display gives 972×1152.
        lp.width = (int)(dm.widthPixels*0.9);
        lp.height = (int)(dm.heightPixels*0.6);
        getWindow().setAttributes(lp);

        ImageView btn_ok = (ImageView) findViewById(R.id.btn_ok);
        ImageView btn_close = (ImageView) findViewById(R.id.btn_close);
        ListView list_disease = (ListView) findViewById(R.id.list_disease);
        btn_ok.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        ResourceController controller = new ResourceController();
        arrDisease = controller.getDiseaseResourceFromLocal();
        // An empty selection is made when none was set, so the rows can use the list without null
        // checks.
        if(selectedDisease == null){
            selectedDisease = new ArrayList<>();
        }
        DiseaseAdapter adapter = new DiseaseAdapter();
        list_disease.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                if(mOnOkListener != null){
                    // The listener receives the dialog's own list object, not a copy.
                    mOnOkListener.onOk(selectedDisease);
                }
                this.dismiss();
                break;
            case R.id.btn_close:
                this.dismiss();
                break;
        }
    }

    /**
     * Copies the given entries into a new list, so ticking in the dialog never changes the
     * caller's list; null gives an empty selection.
     */
    public void setSelectedDisease(ArrayList<DiseaseEntity> selectedDisease) {
        this.selectedDisease = new ArrayList<>();
        if(selectedDisease != null) {
            this.selectedDisease.addAll(selectedDisease);
        }
    }

    private class DiseaseAdapter extends BaseAdapter{
        private LayoutInflater inflater = LayoutInflater.from(mContext);
        @Override
        public int getCount() {
            return arrDisease.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the DiseaseEntity.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if(convertView == null){
                holder = new Holder();
                convertView = inflater.inflate(R.layout.select_disease_item,parent,false);
                holder.chk_disease = (CheckBox) convertView.findViewById(R.id.chk_disease);
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }

            final DiseaseEntity entity = arrDisease.get(position);
            holder.chk_disease.setText(entity.getName());
            // 复用的视图还挂着上一项的监听，先去掉再设置勾选状态
            holder.chk_disease.setOnCheckedChangeListener(null);
            // contains and remove match by DiseaseEntity's equals, so a seeded entity ticks a row
            // only if it equals the one loaded from local.
            if(selectedDisease.contains(entity)){
                holder.chk_disease.setChecked(true);
            }else{
                holder.chk_disease.setChecked(false);
            }
            holder.chk_disease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        selectedDisease.add(entity);
                    }else{
                        selectedDisease.remove(entity);
                    }
                }
            });
            return convertView;
        }

        private class Holder{
            CheckBox chk_disease;
        }
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        mOnOkListener = onOkListener;
    }

    public interface OnOkListener{
        void onOk(ArrayList<DiseaseEntity> selected);
    }
}
