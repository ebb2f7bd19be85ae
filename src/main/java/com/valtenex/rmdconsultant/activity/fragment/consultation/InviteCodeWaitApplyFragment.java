/*
 * Shows a paged, pull-to-refresh list of patient applications and lets the doctor accept or reject
 * each one through PatientApplyController. A pull-down clears the list and asks from cursor "0". A
 * pull-up asks for the rows after the apply id of the last loaded row, held in request_last_id.
 * GetPatientApplyUpdateView merges each page into mApplyEntitylist, which is the same list the
 * ApplyAdapter shows. The accept and reject callbacks remove the handled row by apply id and then
 * refresh. Every path rewrites notes_txt with a count and pushes it to the parent fragment held in
 * a static field. The image fetchers are built in onCreate and the list view in onActivityCreated,
 * and the callbacks and adapter rely on both already existing.
 */
package com.valtenex.rmdconsultant.activity.fragment.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.AllDiseaseActivity;
import com.valtenex.rmdconsultant.otherpart.controller.PatientApplyController;
import com.valtenex.rmdconsultant.app.SessionManager;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.entity.ApplyEntity;
import com.valtenex.rmdconsultant.entity.DoctorEntity;
import com.valtenex.rmdconsultant.otherpart.entity.GetPatientApplyList;
import com.valtenex.rmdconsultant.otherpart.entity.PatientApplyReject;
import com.valtenex.rmdconsultant.otherpart.entity.PatientApplySuccess;
import com.valtenex.rmdconsultant.entity.UserDiseaseEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import com.valtenex.rmdconsultant.otherpart.controller.BaseController.CommonUpdateViewAsyncCallback;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageCache.ImageCacheParams;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * 邀请码模式 - 待回复
 */
public class InviteCodeWaitApplyFragment extends BaseWithRefreshFragment {

    /**
     * Loaded from SessionManager on the first list request only; its id is sent with every page
     * request after that.
     */
    private DoctorEntity mDoctorEntity;
    /**
     * Created lazily by whichever of the three request methods runs first, then reused by all of
     * them.
     */
    private PatientApplyController mPatientApplyController;

    /**
     * Sends the accept request. The apply id is stored on the callback so that onPostExecute can
     * remove exactly that row, even if rows have shifted while the request was in flight.
     */
    final void patientApplySuccess(String applyId) {
        if (mPatientApplyController == null) {
            mPatientApplyController = new PatientApplyController();
        }
        PatientApplySuccessUpdateView updateView = new PatientApplySuccessUpdateView(this);
        updateView.applyId = applyId;
        mPatientApplyController.patientApplySuccess(updateView, applyId);
    }

    /**
     * Same flow as patientApplySuccess, but sends the reject request with its own callback type.
     */
    final void patientApplyReject(String applyId) {
        if (mPatientApplyController == null) {
            mPatientApplyController = new PatientApplyController();
        }
        PatientApplyRejectUpdateView updateView = new PatientApplyRejectUpdateView(this);
        updateView.applyId = applyId;
        mPatientApplyController.patientApplyReject(updateView, applyId);
    }

    /**
     * Linear scan that removes only the first row whose id matches; TextUtils.equals also treats
     * two nulls as equal. It does nothing if no row matches and does not notify the adapter, so
     * callers must call notifyDataSetChanged.
     */
    private void removeApply(String applyId) {
        for (int i = 0; i < mApplyEntitylist.size(); i++) {
            if (TextUtils.equals(mApplyEntitylist.get(i).getApply_id(), applyId)) {
                mApplyEntitylist.remove(i);
                return;
            }
        }
    }

    /**
     * A requestLastId of "0" asks for the first page, and the response callback then replaces the
     * list instead of appending to it.
     */
    final void getPatientApplyList(String requestLastId) {
        if (mPatientApplyController == null) {
            mPatientApplyController = new PatientApplyController();
        }
        if(mDoctorEntity == null) {
            mDoctorEntity = SessionManager.getInstance().getDoctorEntity();
        }

        mPatientApplyController.getPatientApplyList(new GetPatientApplyUpdateView(this), mDoctorEntity.getId(),"1", requestLastId, "10");
    }

    /**
     * The parent is stored in a static field shared by every instance, so each call overwrites the
     * parent used by all existing instances.
     */
    public static InviteCodeWaitApplyFragment newInstance(InviteCodeApplyFragment mInviteCodeApplyFragment){
        InviteCodeWaitApplyFragment.mInviteCodeApplyFragment = mInviteCodeApplyFragment;
        InviteCodeWaitApplyFragment fragment = new InviteCodeWaitApplyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header shows a count of 0 until the first response arrives.
        notes_txt = getString(R.string.consult_apply_head_notes, 0);

        // This must run before the adapter binds any row and before onPause or onDestroy, all of
        // which use the fetchers without null checks.
        initImgCache();

    }

    /**
     * Package-private so ApplyAdapter can pick one of them by the row's sex. The placeholder shown
     * while an avatar loads then matches that sex.
     */
    ImageFetcher imgFetcherMale = null;
    ImageFetcher imgFetcherFemale = null;
    private ImageFetcher imgFetcher = null;

    /**
     * All three fetchers share the same cache parameters (the "consult" cache, with 10% of app
     * memory for the memory cache). They differ only in the placeholder image shown while loading.
     */
    private void initImgCache() {

        //文件存放路径
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "consult");
        // Set memory cache to 10% of app memory
        cacheParams.setMemCacheSizePercent(getActivity(), 0.1f);

        imgFetcherMale = new ImageFetcher(getActivity(), 500);
        imgFetcherMale.addImageCache(cacheParams);
        imgFetcherMale.setImageFadeIn(false);
        imgFetcherMale.setLoadingImage(R.mipmap.icon_patienthead_male);

        imgFetcherFemale = new ImageFetcher(getActivity(), 500);
        imgFetcherFemale.addImageCache(cacheParams);
        imgFetcherFemale.setImageFadeIn(false);
        imgFetcherFemale.setLoadingImage(R.mipmap.icon_patienthead_female);

        imgFetcher = new ImageFetcher(getActivity(), 500);
        imgFetcher.addImageCache(cacheParams);
        imgFetcher.setImageFadeIn(false);
        imgFetcher.setLoadingImage(R.mipmap.unt_bg_loading);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_apply_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs getView(), which exists only after onCreateView has returned.
        init();
        isShowLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushes each fetcher's cache on every pause, so cached images are written out while the
        // fragment is in the background.
        imgFetcherMale.flushCache();
        imgFetcherFemale.flushCache();
        imgFetcher.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the caches only at destroy, since onPause just flushes them and the fetchers are
        // reused after a resume.
        imgFetcherMale.closeCache();
        imgFetcherFemale.closeCache();
        imgFetcher.closeCache();
    }

    @Override
    public void onBaseResume() {
        // Pushes the last known header text right away, so the parent has it before the refresh
        // result arrives.
        if(mInviteCodeApplyFragment != null) {
            mInviteCodeApplyFragment.setHeadNotes(notes_txt);
        }
        refresh();
    }

    @Override
    public void onBasePause() {

    }

    @Override
    public boolean onLoading() {
        // The list view is null until init runs; in that case the method does nothing and returns
        // false.
        if (list_view != null) {
            list_view.setRefreshing();
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        if (list_view != null) {
            list_view.setRefreshing();
        }
    }



    /**
     * Stays null until init; refresh and onLoading check for this.
     */
    PullToRefreshListView list_view;
    ApplyAdapter mApplyAdapter;
    /**
     * The same list instance handed to ApplyAdapter, so changing it and then calling
     * notifyDataSetChanged updates the rows. It is created once, in init.
     */
    ArrayList<ApplyEntity> mApplyEntitylist;
    /**
     * The cursor sent with the next request. "0" means start from the beginning and makes the
     * response replace the list.
     */
    String request_last_id = "0";
    /**
     * The apply id of the last loaded row. If a response ends on the same id that was requested,
     * the list has stopped advancing and pull-up is turned off.
     */
    String last_id = "0";

    /**
     * Header text for the parent fragment, built from the consult_apply_head_notes string with a
     * count.
     */
    String notes_txt = "";

    static InviteCodeApplyFragment mInviteCodeApplyFragment;

    private void init() {

        // initRefresh comes from the base class and receives the root view before the list is
        // wired up.
        View rootView = getView();
        initRefresh(rootView);

        list_view = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        mApplyEntitylist = new ArrayList<ApplyEntity>();
        mApplyAdapter = new ApplyAdapter(this, getActivity(), mApplyEntitylist);

        // BOTH enables pull-down (reload from the start) and pull-up (load the next page).
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setAdapter(mApplyAdapter);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Clears the rows immediately so stale entries vanish, and resets both cursors so
                // the response is treated as a first page.
                mApplyEntitylist.clear();
                mApplyAdapter.notifyDataSetChanged();

                request_last_id = "0";
                last_id = "0";

                // Restores BOTH because an earlier response may have set PULL_FROM_START when the
                // last page was reached.
                list_view.setMode(PullToRefreshBase.Mode.BOTH);
                getPatientApplyList(request_last_id);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the cursor that the last response set to the id of the last row.
                getPatientApplyList(request_last_id);
            }
        });
    }

    /**
     * This is the row whose accept or reject request is pending. Only the most recent tap is
     * remembered, and the success callbacks remove the row by its apply id.
     */
    int mCurPosition = 0;

    /**
     * View holder stored in each row view's tag, so the child views are looked up only when a row
     * is first inflated.
     */
    static class ItemView {
        ImageView img_head;

        TextView tv_name;
        TextView tv_sex;
        TextView tv_birthday;
        TextView tv_location;
        TextView tv_disease;
        TextView tv_apply_time;
        TextView tv_apply_status;
        TextView tv_all_disease;

        Button btn_receive;
        Button btn_reject;

        final ApplyAdapter adapter;

        ItemView(ApplyAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Backed by the fragment's mApplyEntitylist. The resource id 0 is never used because getView
     * inflates its own layout.
     */
    static class ApplyAdapter extends ArrayAdapter<ApplyEntity> {

        final InviteCodeWaitApplyFragment fragment;

        Context context;

        public ApplyAdapter(InviteCodeWaitApplyFragment fragment, Context context, List<ApplyEntity> list) {
            super(context, 0, list);
            this.fragment = fragment;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ItemView itemView;

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.invitecode_wait_apply_list_item, null);
                itemView = new ItemView(this);

                itemView.img_head = (ImageView) convertView.findViewById(R.id.img_head);
                itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                itemView.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
                itemView.tv_birthday = (TextView) convertView.findViewById(R.id.tv_birthday);
                itemView.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
                itemView.tv_disease = (TextView) convertView.findViewById(R.id.tv_disease);
                itemView.tv_apply_time = (TextView) convertView.findViewById(R.id.tv_apply_time);
                itemView.tv_apply_status = (TextView) convertView.findViewById(R.id.tv_apply_status);

                itemView.tv_all_disease = (TextView) convertView.findViewById(R.id.tv_all_disease);

                itemView.btn_receive = (Button) convertView.findViewById(R.id.btn_receive);
                itemView.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);

                convertView.setTag(itemView);

            } else {
                itemView = (ItemView) convertView.getTag();
            }

            // Rows are recycled, so every text, image and listener below is rebound on each call
            // instead of only at inflation.
            final ApplyEntity item = getItem(position);

            itemView.tv_name.setText(item.getName());

            // 1 = male
            if (item.getSex() == 1) {
                // Any sex value other than 1 falls into the else branch and is shown as female.
                fragment.imgFetcherMale.loadImage(item.getHeadimg(), itemView.img_head, true);
                itemView.tv_sex.setText("男");
            } else {
                fragment.imgFetcherFemale.loadImage(item.getHeadimg(), itemView.img_head, true);
                itemView.tv_sex.setText("女");
            }

            // Birthdays have no time part, so six zeros are appended to fit the pattern; for
            // example "19800102" becomes "19800102000000" and then "1980-01-02".
            itemView.tv_birthday.setText(DateUtils.dateConvert(item.getBirthday() + "000000", "yyyyMMddHHmmss", "yyyy-MM-dd"));
            itemView.tv_location.setText(item.getLocation());

            // Final so the tv_all_disease listener below can capture it. The cast assumes the
            // entity returns an ArrayList.
            final ArrayList<UserDiseaseEntity> disease_simple_list = (ArrayList<UserDiseaseEntity>) item.getDisease_simple_list();

            StringBuffer diseaseStr = new StringBuffer();
            // Joins the disease names: entries of type 1 add disease_name, all other types add
            // other_disease_name, and null entries add nothing.
            for (int i = 0; i < disease_simple_list.size(); i ++) {

                UserDiseaseEntity userDiseaseEntity = disease_simple_list.get(i);

                if (userDiseaseEntity != null) {
                    if (userDiseaseEntity.getDisease_type() == 1) {
                        if (! TextUtils.isEmpty(userDiseaseEntity.getDisease_name())) {
                            diseaseStr.append(userDiseaseEntity.getDisease_name());
                        }
                    } else {
                        if (! TextUtils.isEmpty(userDiseaseEntity.getOther_disease_name())) {
                            diseaseStr.append(userDiseaseEntity.getOther_disease_name());
                        }
                    }
                }

                // A separator is added only when text has already been written, the entry is not
                // the last, and the next entry is non-null with either name non-empty. For
                // example, names "A" then "B" give "A, B". The next entry is checked for both
                // names, whatever its type.
                if (diseaseStr.length() > 0 && i < disease_simple_list.size() - 1) {
                    if (disease_simple_list.get(i + 1) != null) {
                        if (!TextUtils.isEmpty(disease_simple_list.get(i + 1).getDisease_name())
                                || ! TextUtils.isEmpty(disease_simple_list.get(i + 1).getOther_disease_name())) {
                            diseaseStr.append(", ");
                        }
                    }
                }
            }

            itemView.tv_disease.setText(diseaseStr.toString());

            // Shows only the date part of the apply time.
            itemView.tv_apply_time.setText(DateUtils.dateConvert(item.getApply_time(), "yyyyMMddHHmmss", "yyyy-MM-dd"));
            final String apply_status = item.getApply_status();

            // Status "1" is shown as untreated in red, "2" as accepted in sky blue, and any other
            // value as rejected in black.
            if (apply_status.equals("1")) {
                itemView.tv_apply_status.setText("未处理");
                itemView.tv_apply_status.setTextColor(context.getResources().getColor(R.color.font_red));
            } else if(apply_status.equals("2")) {
                itemView.tv_apply_status.setText("已接受");
                itemView.tv_apply_status.setTextColor(context.getResources().getColor(R.color.font_skyblue));
            } else {
                itemView.tv_apply_status.setText("已驳回");
                itemView.tv_apply_status.setTextColor(context.getResources().getColor(R.color.font_black));
            }


            // Opens AllDiseaseActivity with the row's whole disease list as an extra, started from
            // the fragment with request code 0.
            itemView.tv_all_disease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, AllDiseaseActivity.class);
                    intent.putExtra("disease_simple_list", disease_simple_list);
                    fragment.startActivityForResult(intent, 0);
                }
            });

            // Each bind attaches a new listener that captures this row's item and position, so a
            // recycled view never acts on the row it showed before.
            itemView.btn_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is recorded before the request is sent.
                    fragment.mCurPosition = position;
                    // The callback removes the row by this apply id, not by position.
                    fragment.patientApplySuccess(item.getApply_id());
                }
            });

            itemView.btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.mCurPosition = position;
                    fragment.patientApplyReject(item.getApply_id());
                }
            });

            return convertView;
        }

    }

    /**
     * Handles one page of the list response: it merges the rows, moves the cursors, updates the
     * header count and sets the pull modes.
     */
    static class GetPatientApplyUpdateView extends CommonUpdateViewAsyncCallback<GetPatientApplyList> {
        final InviteCodeWaitApplyFragment fragment;

        GetPatientApplyUpdateView(InviteCodeWaitApplyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPostExecute(GetPatientApplyList value) {

            if (value != null) {
                // On success the header count comes from the server's total, not from the number
                // of rows loaded.
                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, value.getCount());
            }

            if (mInviteCodeApplyFragment != null) {
                mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
            }

            if (value != null && value.getApplyList() != null) {
                // A first-page response replaces whatever rows are there instead of appending to
                // them.
                if ("0".equals(fragment.request_last_id)) {
                    fragment.mApplyEntitylist.clear();
                }
                fragment.mApplyEntitylist.addAll(value.getApplyList());
            }

            // Ends the pull animation before the mode changes below.
            fragment.list_view.onRefreshComplete();

            if (! fragment.mApplyEntitylist.isEmpty()) {
                fragment.last_id = fragment.mApplyEntitylist.get(fragment.mApplyEntitylist.size() - 1).getApply_id();
                fragment.showNoData(false);
                fragment.list_view.setMode(PullToRefreshBase.Mode.BOTH);
                // Pull-up is turned off once the loaded rows match the server count, or when the
                // last id did not move past the requested one. For example, with a count of 12 and
                // 12 rows loaded, only pull-down remains.
                if ((value != null && fragment.mApplyEntitylist.size() == value.getCount()) || fragment.last_id.equals(fragment.request_last_id)) {
                    fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // The next pull-up asks for the rows after this id.
                fragment.request_last_id = fragment.last_id;

            } else {

                // An empty result resets the header to 0, overriding the server count set above.
                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, 0);
                if (mInviteCodeApplyFragment != null) {
                    mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
                }

                fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.showNoData(true);
                fragment.setNoDataPrompt("您暂时没有待回复的申请");
            }

            fragment.mApplyAdapter.notifyDataSetChanged();

        }

        @Override
        public void onException(IException ex) {
            // On failure the rows and cursors are left as they were, so a later pull-up asks for
            // the same page again.
            ex.printStackTrace();
            fragment.showErrorToast(ex);
            fragment.list_view.onRefreshComplete();

            // The empty state is shown only when nothing is loaded; existing rows stay visible
            // after the error toast.
            if (fragment.mApplyEntitylist.isEmpty()) {

                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, 0);
                if (mInviteCodeApplyFragment != null) {
                    mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
                }

                fragment.mApplyAdapter.notifyDataSetChanged();
                fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.showNoData(true);

                // A NoNetworkException gets its own prompt; every other error shows the usual
                // no-pending-applications prompt.
                if (ex instanceof NoNetworkException) {
                    fragment. setNoDataPrompt("您尚未连接网络，请连接后查看待回复的申请");
                } else {
                    fragment.setNoDataPrompt("您暂时没有待回复的申请");
                }
            }

        }
    }

    /**
     * Handles a successful accept. applyId is set by patientApplySuccess before the request is
     * sent.
     */
    static class PatientApplySuccessUpdateView extends CommonUpdateViewAsyncCallback<PatientApplySuccess> {

        final InviteCodeWaitApplyFragment fragment;
        String applyId;

        PatientApplySuccessUpdateView(InviteCodeWaitApplyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPostExecute(PatientApplySuccess value) {

            // Removes the row by id before recounting, so the header and cursor below reflect the
            // shorter list.
            fragment.removeApply(applyId);
            fragment.list_view.onRefreshComplete();

            if (! fragment.mApplyEntitylist.isEmpty()) {
                // Unlike a page response, this count comes from the local row count rather than
                // from the server.
                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, fragment.mApplyEntitylist.size());
                fragment.last_id = fragment.mApplyEntitylist.get(fragment.mApplyEntitylist.size() - 1).getApply_id();

                fragment.showNoData(false);

                // Moves the cursor to the new last row, so a pull-up continues after it.
                fragment.request_last_id = fragment.last_id;

            } else {

                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, 0);

                // With no rows left, pull-up is turned off and the empty prompt is shown.
                fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.showNoData(true);
                fragment.setNoDataPrompt("您暂时没有待回复的申请");
            }

            if (mInviteCodeApplyFragment != null) {
                mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
            }

            fragment.mApplyAdapter.notifyDataSetChanged();
            // After updating locally, this calls refresh(), which sets the list view refreshing in
            // the same way onBaseResume does.
            fragment.refresh();
        }

        /**
         * A failed accept only reports the error; the row stays in the list.
         */
        @Override
        public void onException(IException ex) {
            ex.printStackTrace();
            fragment.showErrorToast(ex);
        }
    }

    /**
     * Handles a successful reject, with the same row-removal, header and cursor updates as the
     * accept callback.
     */
    static class PatientApplyRejectUpdateView extends CommonUpdateViewAsyncCallback<PatientApplyReject> {
        final InviteCodeWaitApplyFragment fragment;
        String applyId;

        PatientApplyRejectUpdateView(InviteCodeWaitApplyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPostExecute(PatientApplyReject value) {

            // Removes by the stored apply id, as in the accept callback.
            fragment.removeApply(applyId);
            fragment.list_view.onRefreshComplete();

            if (! fragment.mApplyEntitylist.isEmpty()) {
                // The header count again comes from the remaining local rows.
                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, fragment.mApplyEntitylist.size());
                fragment.last_id = fragment.mApplyEntitylist.get(fragment.mApplyEntitylist.size() - 1).getApply_id();

                fragment.showNoData(false);

                fragment.request_last_id = fragment.last_id;

            } else {

                fragment.notes_txt = fragment.getString(R.string.consult_apply_head_notes, 0);

                // With no rows left, pull-up is turned off and the empty prompt is shown.
                fragment.list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.showNoData(true);
                fragment.setNoDataPrompt("您暂时没有待回复的申请");
            }

            if (mInviteCodeApplyFragment != null) {
                mInviteCodeApplyFragment.setHeadNotes(fragment.notes_txt);
            }
            fragment.mApplyAdapter.notifyDataSetChanged();
            // Refreshes after updating locally, as the accept callback does.
            fragment.refresh();
        }

        /**
         * A failed reject only reports the error; the row stays in the list.
         */
        @Override
        public void onException(IException ex) {
            ex.printStackTrace();
            fragment.showErrorToast(ex);
        }
    }


}
