/*
 * Shows a dialog that loads message template categories for four patient filter strings, lets the
 * user pick one category from a block list, fetches that category's templates into a second list
 * and passes the chosen template text to a registered listener. The constructor builds the views
 * and adapters and starts the category request at once; showData replaces the filters, requests
 * again and shows the dialog. A successful category reply marks the first category selected and
 * requests its templates. Tapping another category moves the selection and requests again. Both
 * lists share one status overlay with requesting, no-list and error states, and its refresh button
 * is visible only in the error state.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateBean;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateEntity;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateRelationBean;
import com.valtenex.rmdconsultant.bean.DoctorMessageTemplateRelationEntity;
import com.valtenex.rmdconsultant.otherpart.view.BlockListAdapter;
import com.valtenex.rmdconsultant.otherpart.view.BlockListView;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import java.util.ArrayList;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Wraps an android Dialog rather than extending it, so callers open and close it through show,
 * showData and cancel.
 */
@SuppressLint({"InflateParams", "SimpleDateFormat"})
public class MassMessageTemplateDialog {
    private Activity mActivity = null;
    private Dialog mDialog;
    private Button mBtnRefresh = null;
    // Category cache, and the source for the block list's positions; selected_status 1 marks the
    // category whose templates are on screen.
    private ArrayList<DoctorMessageTemplateRelationEntity> mArrayDoctorMessageTemplateRelationInfo = new ArrayList<>();
    // Templates of the selected category, cleared and refilled in place on each reply; the
    // abstract adapter is built on this same list object.
    private ArrayList<DoctorMessageTemplateEntity> mArrayDoctorMessageTemplateInfo = new ArrayList<>();
    private ListView mListViewMessageAbstract;
    private BlockListView mListViewMessageMenu;
    private MyAdapterMessageAbstractList myAdapterMessageAbstractList;
    private MyAdapterMessageMenuList myAdapterMessageMenuList;
    // Gets the picked template text, or an empty string when the dialog closes without a pick; may
    // be null, and every call site checks.
    private OnSubmitCickLinstener mPositiveButtonListener;
    private View mViewNoList;
    private TextView mTextNoList;
    // The four filters are sent as request parameters through String.valueOf, so a null filter is
    // sent as the text "null".
    private String patient_name_like = "";
    private String patient_disease = "";
    private String patient_consumption_status = "";
    private String patient_tag_list = "";

    // The order matters: initView must find the lists before initAdapter sets adapters on them,
    // and showRequesting sets the overlay before the request goes out. The dialog is not shown
    // here, and the activity must be a BaseActivity because every request casts it.
    public MassMessageTemplateDialog(Activity aActivity, String patient_name_like, String patient_disease,
                                     String patient_consumption_status, String patient_tag_list) {
        mActivity = aActivity;
        this.patient_name_like = patient_name_like;
        this.patient_disease = patient_disease;
        this.patient_consumption_status = patient_consumption_status;
        this.patient_tag_list = patient_tag_list;

        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_mass_message_template, null);
        initView(view);

        initAdapter();
        showRequesting();
        getDataListEvent();
    }

    private void initView(View view) {
        mListViewMessageMenu = (BlockListView) view.findViewById(R.id.list_message_menu);
        // Tapping the category that is already selected does nothing, so it sends no second
        // request. Example: with A selected and B not, tapping B clears A, sets B, redraws the
        // blocks and requests B's templates. A's templates stay on screen until that reply
        // arrives.
        mListViewMessageMenu.setOnItemClickListener(new BlockListView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DoctorMessageTemplateRelationEntity doctorMessageTemplateEntity = mArrayDoctorMessageTemplateRelationInfo.get(position);
                if (doctorMessageTemplateEntity.getSelected_status() != 1) {
                    for (DoctorMessageTemplateRelationEntity temp : mArrayDoctorMessageTemplateRelationInfo) {
                        temp.setSelected_status(0);
                    }
                    doctorMessageTemplateEntity.setSelected_status(1);
                    showDoctorMessageTemplateRelationView();
                    int third_id = doctorMessageTemplateEntity.getThird_id();
                    int third_type = doctorMessageTemplateEntity.getThird_type();
                    getDoctorMessageTemplate(third_id, third_type);
                }
            }
        });
        mListViewMessageAbstract = (ListView) view.findViewById(R.id.list_message_abstract);

        // The default row reports an empty string, then closes through cancel().
        View viewDefault = view.findViewById(R.id.layout_default);
        viewDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick("");
                }
                cancel();
            }
        });

        mViewNoList = view.findViewById(R.id.layout_nolist);
        mTextNoList = (TextView) view.findViewById(R.id.txt_nolist);
        mBtnRefresh = (Button) view.findViewById(R.id.btn_refresh);
        // This button is visible only after showError, so a retry always starts from a fresh
        // category request.
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRequesting();
                getDataListEvent();
            }
        });

        // The same style serves as the dialog theme here and as the window animation below.
        mDialog = new Dialog(mActivity, R.style.Dialog_MassMessageTemplate);
        mDialog.setCanceledOnTouchOutside(true);
        // Runs for outside touches, Back and every cancel() call in this class, so the listener
        // also gets an empty string after a close started by the default row. A template tap
        // dismisses the dialog instead, so its content is the last value reported.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick("");
                }
                cancel();
            }
        });

        Window window = mDialog.getWindow();
        // A colour of 0 is fully transparent in ARGB, so only the inflated layout draws a
        // background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.Dialog_MassMessageTemplate);//添加动画
        window.setContentView(view);
    }

    // The null checks keep existing adapters if this runs again. The menu adapter starts empty and
    // gets its rows through displayBlocks.
    private void initAdapter() {
        if (myAdapterMessageMenuList == null) {
            myAdapterMessageMenuList = new MyAdapterMessageMenuList();
        }
        mListViewMessageMenu.setAdapter(myAdapterMessageMenuList);

        if (myAdapterMessageAbstractList == null) {
            myAdapterMessageAbstractList = new MyAdapterMessageAbstractList(mActivity, mArrayDoctorMessageTemplateInfo);
        }
        mListViewMessageAbstract.setAdapter(myAdapterMessageAbstractList);
    }

    // Clearing the cache does not redraw the block list, so the old categories stay visible until
    // the reply is handled.
    private void getDataListEvent() {
        mArrayDoctorMessageTemplateRelationInfo.clear();
        getDoctorMessageTemplateRelation();
    }

    private void getDoctorMessageTemplateRelation() {
        if (mArrayDoctorMessageTemplateRelationInfo == null) {
            mArrayDoctorMessageTemplateRelationInfo = new ArrayList<>();
        }
        // Cached categories are only redrawn without a request. getDataListEvent empties the
        // cache first, so showData with new filters and the refresh button always send the
        // current filter fields to the server.
        if (mArrayDoctorMessageTemplateRelationInfo != null && mArrayDoctorMessageTemplateRelationInfo.size() > 0) {
            showDoctorMessageTemplateRelationView();
        } else {
            sendGetDoctorMessageTemplateRelation();
        }
    }

    // The current time is sent both as it is and through VKey, together with the logged-in
    // doctor's id. map parses the raw string reply into a BaseBean that wraps the category bean.
    private void sendGetDoctorMessageTemplateRelation() {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        ((BaseActivity) mActivity).Http(RetrofitSingleton.getInstance().getApiService().
                        getDoctorMessageTemplateRelation(
                                "YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid), String.valueOf(patient_name_like),
                                String.valueOf(patient_disease), String.valueOf(patient_consumption_status), String.valueOf(patient_tag_list)
                        ).map(s -> GsonUtils.fromJson(s, DoctorMessageTemplateRelationBean.class)),
                new Subscriber<BaseBean<DoctorMessageTemplateRelationBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        showError();
                    }

                    @Override
                    public void onNext(BaseBean<DoctorMessageTemplateRelationBean> baseBean) {
                        Log.e("===", "消息类型");
                        // Code 0 means success. Any other code shows the server's message as a
                        // toast and switches the overlay to the error state.
                        if (baseBean.getCode() == 0) {
                            if (mArrayDoctorMessageTemplateRelationInfo == null) {
                                mArrayDoctorMessageTemplateRelationInfo = new ArrayList<>();
                            }
                            // Only a non-empty list replaces the cache. After getDataListEvent the
                            // cache is empty, so an empty list leads to the no-list overlay.
                            if (baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0) {
                                mArrayDoctorMessageTemplateRelationInfo.clear();
                                mArrayDoctorMessageTemplateRelationInfo.addAll(baseBean.getData().getList());
                            }

                            // The first category is auto-selected and its templates are requested.
                            // When there are no categories, the template list is left as it was.
                            if (mArrayDoctorMessageTemplateRelationInfo != null && mArrayDoctorMessageTemplateRelationInfo.size() > 0) {
                                int third_id = mArrayDoctorMessageTemplateRelationInfo.get(0).getThird_id();
                                int third_type = mArrayDoctorMessageTemplateRelationInfo.get(0).getThird_type();

                                mArrayDoctorMessageTemplateRelationInfo.get(0).setSelected_status(1);
                                getDoctorMessageTemplate(third_id, third_type);
                            }
                            showDoctorMessageTemplateRelationView();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            showError();
                        }
                    }
                });
    }

    // Requests the templates of one category. The API takes the type before the id, which is the
    // reverse of this method's parameter order.
    private void getDoctorMessageTemplate(int third_id, int third_type) {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        ((BaseActivity) mActivity).Http(RetrofitSingleton.getInstance().getApiService().
                        getDoctorMessageTemplate(
                                "YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid),
                                String.valueOf(third_type), String.valueOf(third_id)
                        ).map(s -> GsonUtils.fromJson(s, DoctorMessageTemplateBean.class)),
                new Subscriber<BaseBean<DoctorMessageTemplateBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                        showError();
                    }

                    @Override
                    public void onNext(BaseBean<DoctorMessageTemplateBean> baseBean) {
                        Log.e("===", "消息类型");
                        if (baseBean.getCode() == 0) {
                            if (mArrayDoctorMessageTemplateInfo == null) {
                                mArrayDoctorMessageTemplateInfo = new ArrayList<>();
                            }
                            // The earlier templates are always cleared, so an empty reply shows
                            // the no-list view instead of the last category's templates.
                            mArrayDoctorMessageTemplateInfo.clear();
                            if (baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0) {
                                mArrayDoctorMessageTemplateInfo.addAll(baseBean.getData().getList());
                            }
                            // Both this call and showDoctorMessageTemplateView refresh the same
                            // adapter. The second call also decides between the list and the
                            // no-list overlay.
                            myAdapterMessageAbstractList.refreshData(mArrayDoctorMessageTemplateInfo);
                            showDoctorMessageTemplateView();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            showError();
                        }
                    }
                });
    }

    // Reports the picked template id to the server. The result is only logged, so a failure here
    // does not change the dialog or the text passed to the listener.
    private void sendSelectDoctorMessageTemplate(int message_template_id) {
        String drid = MyApp.getInstance().getDrId();
        String nowtime = Time.getNowtime();
        ((BaseActivity) mActivity).Http(RetrofitSingleton.getInstance().getApiService().
                        selectDoctorMessageTemplate(
                                "YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, String.valueOf(drid), String.valueOf(message_template_id)
                        ),
                new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("===", "onNext" + s.toString());
                    }
                });
    }

    // Hands the block adapter a separate copy, so later clear() and addAll() calls on the cache do
    // not change the list held by the adapter.
    private void showDoctorMessageTemplateRelationView() {
        if (mArrayDoctorMessageTemplateRelationInfo != null && mArrayDoctorMessageTemplateRelationInfo.size() > 0) {
            ArrayList<DoctorMessageTemplateRelationEntity> arrayTempInfo = new ArrayList<>(mArrayDoctorMessageTemplateRelationInfo);
            myAdapterMessageMenuList.displayBlocks(arrayTempInfo);
        } else {
            showNolist();
        }
    }

    // A non-empty template list hides the overlay. An empty one shows the no-list message.
    private void showDoctorMessageTemplateView() {
        if (mArrayDoctorMessageTemplateInfo != null && mArrayDoctorMessageTemplateInfo.size() > 0) {
            if (myAdapterMessageAbstractList == null) {
                myAdapterMessageAbstractList = new MyAdapterMessageAbstractList(mActivity, mArrayDoctorMessageTemplateInfo);
                mListViewMessageAbstract.setAdapter(myAdapterMessageAbstractList);
            } else {
                myAdapterMessageAbstractList.refreshData(mArrayDoctorMessageTemplateInfo);
            }
            showView();
        } else {
            showNolist();
        }
    }


    /**
     * 使ScrollView指向顶部
     */
    private void scrollToTop(final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }


    /**
     * 设置选择监听
     */
    public void setPositiveButton(OnSubmitCickLinstener aListener) {
        mPositiveButtonListener = aListener;
    }

    /**
     * 刷新数据并显示对话框
     */
    public void showData(String patient_name_like, String patient_disease, String patient_consumption_status, String patient_tag_list) {
        this.patient_name_like = patient_name_like;
        this.patient_disease = patient_disease;
        this.patient_consumption_status = patient_consumption_status;
        this.patient_tag_list = patient_tag_list;

        showRequesting();
        getDataListEvent();

        show();
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏对话框
     */
    public void cancel() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    private void showRequesting() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_requesting);
        mBtnRefresh.setVisibility(View.GONE);
    }

    // INVISIBLE hides the overlay but keeps its space in the layout, unlike GONE.
    private void showView() {
        mViewNoList.setVisibility(View.INVISIBLE);
    }

    private void showNolist() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.messagetemplate_nolist);
        mBtnRefresh.setVisibility(View.GONE);
    }

    private void showError() {
        mViewNoList.setVisibility(View.VISIBLE);
        mTextNoList.setText(R.string.oper_error_request);
        mBtnRefresh.setVisibility(View.VISIBLE);
    }


    /**
     * 通知监听接口
     */
    public interface OnSubmitCickLinstener {
        void onClick(String content);
    }

    /**
     * 消息摘要列表适配器
     */
    public class MyAdapterMessageAbstractList extends BaseAdapter {
        private LayoutInflater mInflater = null;
        private ArrayList<DoctorMessageTemplateEntity> mList = null;

        public MyAdapterMessageAbstractList(Context context, ArrayList<DoctorMessageTemplateEntity> list) {
            mInflater = LayoutInflater.from(context);
            mList = list;
        }

        /**
         * The notify call goes through the outer field. Once initAdapter has run, that field is
         * this same instance.
         */
        public void refreshData(ArrayList<DoctorMessageTemplateEntity> list) {
            mList = list;
            myAdapterMessageAbstractList.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null != mList ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled, and the holder keeps the looked-up TextViews so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.item_mass_message_abstract, null);
                holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txt_select = (TextView) convertView.findViewById(R.id.txt_select);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            DoctorMessageTemplateEntity doctorMessageTemplateEntity = mList.get(position);
            if (doctorMessageTemplateEntity != null) {
                holder.txt_name.setText(doctorMessageTemplateEntity.getMessage_template_content());
                // The listener is set again on each bind, because a recycled row must act on the
                // entity at its current position.
                holder.txt_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection request is sent even with no listener set. The dialog
                        // closes only when a listener is present.
                        int message_template_id = doctorMessageTemplateEntity.getMessage_template_id();
                        sendSelectDoctorMessageTemplate(message_template_id);
                        if (mPositiveButtonListener != null) {
                            String content = doctorMessageTemplateEntity.getMessage_template_content();
                            mPositiveButtonListener.onClick(content);
                            // dismiss, unlike cancel(), does not run the OnCancelListener.
                            mDialog.dismiss();
                        }
                    }
                });
            }
            return convertView;
        }

        class Holder {
            TextView txt_name;
            TextView txt_select;
        }
    }

    /**
     * 消息类型列表适配器
     */
    public class MyAdapterMessageMenuList extends BlockListAdapter<DoctorMessageTemplateRelationEntity> {

        @SuppressLint("InflateParams")
        @Override
        public View getView(LayoutInflater layoutInflater, final int position) {
            View convertView = layoutInflater.inflate(R.layout.item_mass_message_menu, null);
            TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);

            DoctorMessageTemplateRelationEntity doctorMessageTemplateRelationEntity = (DoctorMessageTemplateRelationEntity) getItem(position);
            if (doctorMessageTemplateRelationEntity != null) {
                String name = doctorMessageTemplateRelationEntity.getShow_name();
                // Names shorter than four characters are padded with spaces. Example: a
                // two-character name gets three spaces on each side, eight characters in all; an
                // empty name becomes twelve spaces, and names of four or more are left as they
                // are.
                int len = name.length();
                if(len == 0){
                    name = "            ";
                }else if(len == 1){
                    name = "   "+name+"      ";
                }else if(len == 2){
                    name = "   "+name+"   ";
                }else if(len == 3){
                    name = name+"   ";
                }

                txtName.setText(name);
                // Only 0 counts as unselected, and any other value draws the block as selected.
                // This matches onItemClick, which uses 0 and 1.
                if (doctorMessageTemplateRelationEntity.getSelected_status() == 0) {
                    txtName.setSelected(false);
                } else {
                    txtName.setSelected(true);
                }
                // A null item still returns a view, but makes it invisible, so the block keeps its
                // slot.
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }
}
