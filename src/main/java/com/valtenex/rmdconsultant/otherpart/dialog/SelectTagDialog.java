/*
 * Shows a dialog that loads the doctor's patient tags from the server and lets the user tick any
 * number of them in a checkbox list, then hands the ticked tags to an OnOkListener. A caller
 * passes the tags already chosen through setSelectedTag. That call copies them into selectedTag
 * and starts the network request. The response fills arrTag and refreshes TagAdapter. Each row's
 * checkbox then adds or removes its tag in selectedTag, matching on tag text. The OK button passes
 * that list on and closes the dialog. The close button only closes it.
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
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.otherpart.entity.PatientTagEntity;
import com.valtenex.rmdconsultant.bean.PatientTagListEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 选择标签对话框
 */
public class SelectTagDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept for reading screen metrics in onCreate and for building the adapter's LayoutInflater.
     */
    private Context mContext;

    /**
     * Rows shown by TagAdapter; its contents are replaced on every successful tag-list response.
     */
    private ArrayList<PatientTagEntity> arrTag;
    private TagAdapter adapter;
    /**
     * Tags currently ticked; entries are compared by getTag() text only, never by id, so a tag
     * counts as selected if any entry has the same text.
     */
    private ArrayList<PatientTagEntity> selectedTag;


    public SelectTagDialog(Context context) {
        super(context, R.style.play_audio_dialog);
        this.mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_tag);
        // Sizes the window from the screen, e.g. a 1080x1920 display gives a 972x1152 dialog (90%
        // width, 60% height, truncated to int).
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height=(int)(dm.heightPixels * 0.6);
        getWindow().setAttributes(lp);

        ImageView btn_ok = (ImageView) findViewById(R.id.btn_ok);
        ImageView btn_close = (ImageView) findViewById(R.id.btn_close);
        ListView list_tag = (ListView) findViewById(R.id.list_tag);

        btn_ok.setOnClickListener(this);
        btn_close.setOnClickListener(this);

        // Both lists may still be null if setSelectedTag was not called first; creating them here
        // keeps getCount and the checkbox handlers from failing on an empty dialog.
        if (arrTag == null) {
            arrTag = new ArrayList<>();
        }
        if (selectedTag == null) {
            selectedTag = new ArrayList<>();
        }
        adapter = new TagAdapter();
        list_tag.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (mOnOkListener != null) {
                    // Hands over the dialog's own selectedTag list, the same object the checkboxes
                    // edit, not a snapshot.
                    mOnOkListener.onOk(selectedTag);
                }
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    /**
     * Copies the caller's list so ticking boxes never changes it; null gives an empty selection.
     * The response handler calls adapter.notifyDataSetChanged, and adapter is only created in
     * onCreate, so the dialog must have been created by the time the response arrives.
     */
    public void setSelectedTag(ArrayList<PatientTagEntity> selectedTag) {
        this.selectedTag = new ArrayList<>();
        if (selectedTag != null) {
            this.selectedTag.addAll(selectedTag);
        }

        getPatientTagListDatas();
    }


    private class TagAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(mContext);

        public TagAdapter() {

        }

        @Override
        public int getCount() {
            return arrTag.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the tag, so callers of getItem get an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: a recycled row keeps its CheckBox lookup in the view tag, so
            // findViewById runs only once per inflated row.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.select_tag_item, parent, false);
                holder.chk_tag = (CheckBox) convertView.findViewById(R.id.chk_tag);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final PatientTagEntity entity = arrTag.get(position);
            holder.chk_tag.setText(entity.getTag());

            // 复用的视图仍带有上一项的监听器，设置选中状态前先移除
            holder.chk_tag.setOnCheckedChangeListener(null);
            // A recycled row may still show the previous item's checked state, so it is cleared
            // first and then set only if some selected entry has the same tag text.
            if (selectedTag != null && selectedTag.size() > 0) {
                holder.chk_tag.setChecked(false);
                for (PatientTagEntity itmePatientTag : selectedTag) {
                    if (itmePatientTag.getTag().equals(entity.getTag())) {
                        holder.chk_tag.setChecked(true);
                        break;
                    }
                }
            } else {
                holder.chk_tag.setChecked(false);
            }

            holder.chk_tag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the row's entity unless an entry with equal tag text already
                    // exists, so the list holds no text duplicates.
                    if (isChecked) {
                        if (selectedTag == null) {
                            selectedTag = new ArrayList<>();
                        }
                        for (int i = 0; i < selectedTag.size(); i++) {
                            PatientTagEntity patientTagEInfo = selectedTag.get(i);
                            if (patientTagEInfo.getTag().equals(entity.getTag())) {
                                return;
                            }
                        }
                        selectedTag.add(entity);
                    } else {
                        if (selectedTag == null) {
                            selectedTag = new ArrayList<>();
                        }
                        // Unchecking removes only the first entry with matching text, which is
                        // enough because additions are de-duplicated by text.
                        for (int i = 0; i < selectedTag.size(); i++) {
                            PatientTagEntity patientTagEInfo = selectedTag.get(i);
                            if (patientTagEInfo.getTag().equals(entity.getTag())) {
                                selectedTag.remove(i);
                                break;
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        private class Holder {
            CheckBox chk_tag;
        }
    }


    /**
     * Builds the signed request (DES-encrypted doctor id, current time and a vkey derived from
     * that time) and runs it through Http so the result is handled on the main thread.
     */
    private void getPatientTagListDatas(){
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        String mVkey = VKey.getVkey(nowtime);

        RetrofitSingleton.getInstance();
        // The API returns raw JSON, which is parsed here into the typed response before it reaches
        // the subscriber.
        Observable observable = RetrofitSingleton.getApiService().getPatientTagList(
                "YOUR_APP_KEY", mVkey, nowtime, Constants.VERSION, drid)
                .map(json -> GsonUtils.fromJson(json, PatientTagListEntity.class));
        Http(observable, new Subscriber<BaseBean<PatientTagListEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(MyApp.getInstance(), "获取标签失败");
            }

            @Override
            public void onNext(BaseBean<PatientTagListEntity> bean) {
                // Code 0 means success; any other code shows the server's message and leaves the
                // current rows untouched.
                if(bean.getCode()==0){
                    if(arrTag==null){
                        arrTag=new ArrayList<>();
                    }
                    if(arrTag!=null){
                        arrTag.clear();
                    }
                    // Copies each server tag into the dialog's own entity type, turning the ids
                    // into strings.
                    for (com.valtenex.rmdconsultant.bean.PatientTagEntity tag : bean.getData().getTag_list()) {
                        PatientTagEntity entity = new PatientTagEntity();
                        entity.setTag_id(String.valueOf(tag.getTag_id()));
                        entity.setDoctor_id(String.valueOf(tag.getDoctor_id()));
                        entity.setPatient_id(String.valueOf(tag.getPatient_id()));
                        entity.setTag(tag.getTag());
                        arrTag.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showShort(MyApp.getInstance(),bean.getMessage());
                }
            }
        });

    }

    /**
     * Runs the request on the IO scheduler and delivers every callback on the Android main thread,
     * which is what lets onNext touch the adapter. Each event is forwarded unchanged to the given
     * subscriber.
     */
    public <T> void Http(Observable observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onStart() {
                super.onStart();
                subscriber.onStart();
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
            }
        });
    }


    // 自定义监听器
    public interface OnOkListener {
        /**
         * Receives the live selected list when OK is pressed.
         */
        void onOk(ArrayList<PatientTagEntity> selectedTag);
    }

    // 设置监听器
    public void setOnOkListener(OnOkListener onOkListener) {
        this.mOnOkListener = onOkListener;
    }

    // 确定按钮的监听器
    private OnOkListener mOnOkListener;
}
