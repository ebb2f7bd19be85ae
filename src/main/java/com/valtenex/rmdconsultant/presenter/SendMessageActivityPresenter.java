/*
 * Shows a patient's message history in a pull-to-load list and keeps it in step with the server.
 * init builds an adapter over the shared datas list and wires the list's two gestures to
 * initListData. initListData fetches up to ten entries at a time and either replaces the list or
 * inserts older entries above what is shown. last_sort_id, taken from the topmost entry after each
 * successful fetch, is the cursor for the next older page. addMessage and load-more both reload
 * from the start.
 */
package com.valtenex.rmdconsultant.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.SendMessageActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.PatientCareListAddGitEntity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.TimeHelper;
import com.valtenex.rmdconsultant.utils.VKey;
import com.hyphenate.easeui.presenter.BasePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.LinkedList;
import java.util.List;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class SendMessageActivityPresenter extends BasePresenter {
    SendMessageActivity view;
    String patientId;
    /**
     * Same list instance the adapter renders, so changes here appear after notifyDataSetChanged;
     * each older page is inserted at the front.
     */
    List<PatientCareListAddGitEntity.PatientCareListBean> datas = new LinkedList<>();
    /**
     * Cursor for the next older page; null until the first successful load that returns at least
     * one entry.
     */
    String last_sort_id;
    CommonAdapter adapter;

    public SendMessageActivityPresenter(SendMessageActivity view) {
        this.view = view;

    }

    /**
     * A null sort_id asks for the newest page and replaces the list; a non-null one asks for a
     * page of up to ten from that cursor and keeps what is already shown. Both ids are
     * DES-encrypted before sending, and the vkey is derived from the same timestamp sent with it.
     */
    public void initListData(final String patient_id, final String sort_id) {
        final String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "gtwl2013");
        final String paitent_id_en = EncryptUtil.encryptDES(patient_id, "gtwl2013");
        final String nowtime = Time.getNowtime();
        view.Http(api.getPatientCareList("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, paitent_id_en, sort_id, "10")

                .map(str -> GsonUtils.fromJson(str, PatientCareListAddGitEntity.class)), new Subscriber<BaseBean<PatientCareListAddGitEntity>>() {
            // Both terminal callbacks stop the refresh and load-more indicators, so the spinner
            // ends whichever gesture started the request and whether or not it failed.
            @Override
            public void onError(Throwable e) {
                view.getRecyclerview().refreshComplete();
                view.getRecyclerview().loadMoreComplete();
            }

            @Override
            public void onCompleted() {
                view.getRecyclerview().refreshComplete();
                view.getRecyclerview().loadMoreComplete();
            }

            @Override
            public void onNext(BaseBean<PatientCareListAddGitEntity> bean) {
                if (bean.getCode() == 0) {
                    // Clearing happens only inside a success response, so a failed full reload
                    // leaves the old entries on screen.
                    if (sort_id == null) datas.clear();
                    // New entries go in at index 0: with 10 shown and an older page of 10
                    // arriving, the list becomes 20 with the new ones on top.
                    datas.addAll(0, bean.getData().getPatient_care_list());
                    adapter.notifyDataSetChanged();
                    // After a full reload, jump to the end so the newest entry is visible; paging
                    // keeps the current position.
                    if (sort_id == null) view.getRecyclerview().scrollToPosition(datas.size());
                    // Guarded because an empty list has no first entry; the cursor then keeps its
                    // previous value.
                    if (datas.size() > 0) last_sort_id = datas.get(0).getLast_sort_id();
                    // An empty page is reported only when paging, not when a full reload finds no
                    // entries.
                    if (bean.getData().getPatient_care_list().size() == 0 && sort_id != null)
                        ToastUtil.showShort(view, "\u6ca1\u6709\u66f4\u591a\u4e86");
                } else {
                    ToastUtil.showShort(view, bean.getMessage());
                }
            }
        });
    }

    /**
     * Must run before any initListData response arrives, since the success path uses the adapter
     * created here.
     */
    public void init(final String patientId) {
        this.patientId = patientId;
        // Each row holds both an answer layout and a gift layout; convert shows one and hides the
        // other, chosen by which detail object the entry carries, with consult detail checked
        // first.
        adapter = new CommonAdapter<PatientCareListAddGitEntity.PatientCareListBean>(view, R.layout.item_chat_detail_answer, datas, 1) {
            @Override
            public void convert(ViewHolder holder, PatientCareListAddGitEntity.PatientCareListBean t) {
                RelativeLayout rllAnswer = ((RelativeLayout) holder.getView(R.id.item_answer));
                LinearLayout llGit = ((LinearLayout) holder.getView(R.id.item_git));
                // Both visibilities are set in each branch because holders are recycled and may
                // still show the other layout from a previous entry.
                if (t.getConsultDetail() != null) {
                    llGit.setVisibility(View.GONE);
                    rllAnswer.setVisibility(View.VISIBLE);
                    TextView tv_contect = holder.getView(R.id.tv_contect);
                    TextView tv_time = holder.getView(R.id.tv_time);
                    tv_time.setText(TimeHelper.getTimeZi(t.getConsultDetail().getSend_time()) + " \u53d1\u9001");
                    tv_contect.setText(t.getConsultDetail().getSend_content());

                } else if (t.getGiveGiftDetail() != null) {
                    rllAnswer.setVisibility(View.GONE);
                    llGit.setVisibility(View.VISIBLE);
                    TextView tv_time = holder.getView(R.id.tv_time_chat_git);
                    TextView tv_contect = holder.getView(R.id.tv_content_chat_git);
                    TextView tv_git_name = holder.getView(R.id.tv_git_name_from_chat);
                    TextView tv_money_count = holder.getView(R.id.tv_count_money_chat_git);
                    ImageView iv_iamge_git = holder.getView(R.id.iv_git_chat);
                    tv_time.setText(TimeHelper.getTimeNew(t.getGiveGiftDetail().getGive_time()));
                    tv_contect.setText(t.getGiveGiftDetail().getGive_content());
                    tv_git_name.setText(String.format(mContext.getResources().getString(R.string.git_name),t.getGiveGiftDetail().getGift_name()));
                    tv_money_count.setText(String.format(mContext.getResources().getString(R.string.git_price),t.getGiveGiftDetail().getPrice()));
                    ImageUtils.loadImageGuide(mContext, t.getGiveGiftDetail().getGift_img(), iv_iamge_git);


                }

            }
        };
        view.getRecyclerview().setLayoutManager(new LinearLayoutManager(view));
        view.getRecyclerview().setAdapter(adapter);
        view.getRecyclerview().setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-down passes the cursor, so it fetches the page before the topmost entry and
            // inserts it above.
            @Override
            public void onRefresh() {
                initListData(patientId, last_sort_id);
            }

            // Load-more passes null, which reloads the newest page from scratch rather than
            // appending.
            @Override
            public void onLoadMore() {
                initListData(patientId, null);
            }
        });
        // The first load is a full reload, which also scrolls to the newest entry.
        initListData(patientId, null);
    }

    /**
     * Reloads the newest page, dropping older pages already loaded, and scrolls to the end.
     */
    public void addMessage() {
        initListData(patientId, null);

    }

}
