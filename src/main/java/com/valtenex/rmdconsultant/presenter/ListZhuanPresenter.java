/*
 * Loads paged lists of referrals and consultations for the current doctor and feeds them into the
 * view's list adapters. Each fetch method builds a request from the encrypted doctor id, a
 * timestamp and a key derived from that timestamp, and passes it to the view's Http together with
 * a Subscriber that handles the reply. A reply whose "code" is "0" is parsed again with Gson. A
 * last_sort_id of "0" marks the first page: it replaces the adapter data and toggles the no-data
 * marker, while any other value appends the rows and ends load-more. Network errors, non-zero
 * codes and malformed JSON all end in closeComplete, which stops the list's refresh and load-more
 * indicators; the Lv variants also run a callback after a page is applied.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.bean.ConsultationBean;
import com.valtenex.rmdconsultant.bean.ReferalListBean;
import com.valtenex.rmdconsultant.fragment.DuringConsultationFragment;
import com.valtenex.rmdconsultant.fragment.DuringZhuanFragment;
import com.valtenex.rmdconsultant.fragment.ProcessConsultationFragment;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ListZhuanView;
import com.google.gson.Gson;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Holds no list state of its own: adapters, the recycler and the no-data marker are all read back
 * from the view on every reply, so the view must keep returning the same live objects while a
 * request is in flight.
 */
public class ListZhuanPresenter extends BasePresenter {
    /**
     * Besides the ListZhuanView calls, the error paths cast this object to a concrete fragment
     * class (DuringZhuanFragment, DuringConsultationFragment or ProcessConsultationFragment) to
     * get a toast context, so each method expects a view of the matching fragment type.
     */
    private ListZhuanView listZhuanView;

    public ListZhuanPresenter(ListZhuanView listZhuanView) {
        this.listZhuanView = listZhuanView;
    }

    /**
     * Fetches the doctor's referral list and fills the plain referral adapter; status is forwarded
     * to the request unchanged. Example: with last_sort_id "0" and an empty referral_list, the
     * no-data marker becomes VISIBLE, the adapter is set to the empty list, addHint runs and
     * refresh is completed; with any other last_sort_id the rows are appended instead.
     */
    public void getReferralList(final int status, String last_sort_id) {
        String drId = MyApp.getInstance().getDrId();
        // The doctor id is sent only in DES-encrypted form; the same encryption call appears in
        // every fetch method here.
        String encryptDrId = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
        // The timestamp is read once and used both as the raw time parameter and as the input to
        // VKey.getVkey, so the two parameters always come from the same reading.
        final String nowtime = Time.getNowtime();
        // The Retrofit-style observable is not subscribed here; the view's Http receives it with
        // this Subscriber, and the replies arrive in onNext and onError below.
        listZhuanView.Http(api.getReferralList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDrId, status, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                // A failed request still has to stop whichever indicator started it, otherwise the
                // list would keep showing refresh or load-more progress.
                closeComplete();
            }

            @Override
            public void onNext(String s) {
                // Logs the requested status next to the raw reply.
                Log.e("===", status + "---" + s);
                try {
                    // Parses only the envelope first; getString throws JSONException when "code"
                    // or "message" is absent, which lands in the catch below and stops the
                    // indicators.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        // The whole reply is parsed a second time into the typed bean; the
                        // envelope parse above serves only to check the code and read the message.
                        ReferalListBean referalListBean = gson.fromJson(s, ReferalListBean.class);
                        if (referalListBean != null) {
                            // "0" is the first-page marker: the first page replaces the adapter
                            // contents, and any other value is treated as the sort id of the last
                            // loaded row, so the new rows are appended.
                            if ("0".equals(last_sort_id)) {
                                // Only the first page decides the no-data marker; an empty later
                                // page leaves it as it was.
                                if (referalListBean.getData().getReferral_list().size() == 0) {
                                    listZhuanView.getNoDataTag().setVisibility(View.VISIBLE);
                                } else {
                                    listZhuanView.getNoDataTag().setVisibility(View.GONE);

                                }
                                // setData replaces the whole list, and addHint runs only on a
                                // first-page load in this method.
                                listZhuanView.getListZhuanAdapter().setData(referalListBean.getData().getReferral_list());
                                listZhuanView.addHint();
                                // The recycler may be absent, so the indicator calls are guarded
                                // here and in every other branch.
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().refreshComplete();
                                }
                            } else {
                                listZhuanView.getListZhuanAdapter().addData(referalListBean.getData().getReferral_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().loadMoreComplete();

                                }
                            }

                        }

                    } else {
                        // A non-zero code shows the server's message as a short toast, using the
                        // fragment's activity as context, and then stops both indicators.
                        ToastUtil.showShort(((DuringZhuanFragment)listZhuanView).getActivity(), msg);
                        closeComplete();
                    }

                } catch (JSONException e) {
                    // Malformed JSON is logged and treated like a failed request.
                    e.printStackTrace();
                    closeComplete();

                }
            }
        });
    }

    /**
     * Same flow as getReferralList, but for the consultation list, parsed as ConsultationBean into
     * the consultation adapter, without logging the reply.
     */
    public void getConsultationList(final int status, String last_sort_id) {
        String drId = MyApp.getInstance().getDrId();
        String encryptDrId = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
        final String nowtime = Time.getNowtime();
        listZhuanView.Http(api.getConsultationList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDrId, status, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                closeComplete();

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ConsultationBean referalListBean = gson.fromJson(s, ConsultationBean.class);
                        if (referalListBean != null) {
                            if ("0".equals(last_sort_id)) {
                                if (referalListBean.getData().getConsultation_list().size() == 0) {
                                    listZhuanView.getNoDataTag().setVisibility(View.VISIBLE);
                                } else {
                                    listZhuanView.getNoDataTag().setVisibility(View.GONE);

                                }

                                // On a first-page load the consultation adapter is null-checked
                                // before setData; the no-data marker and refresh completion are
                                // handled either way.
                                if (listZhuanView.getListConsultationAdapter() != null) {
                                    listZhuanView.getListConsultationAdapter().setData(referalListBean.getData().getConsultation_list());
                                }
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().refreshComplete();
                                }


                            } else {
                                listZhuanView.getListConsultationAdapter().addData(referalListBean.getData().getConsultation_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().loadMoreComplete();
                                }

                            }

                        }

                    } else {
                        // Uses DuringConsultationFragment as the toast context, so this method
                        // expects that fragment as the view.
                        ToastUtil.showShort(((DuringConsultationFragment) listZhuanView).getActivity(), msg);
                        closeComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    closeComplete();

                }
            }
        });
    }

    /**
     * Fetches consultation applications and fills the deal-consultation adapter; a non-zero code
     * is toasted through ProcessConsultationFragment. last_sort_id is final here because the
     * subscriber reads it to pick first page or append.
     */
    public void getConsultationApplicationList(final int status, final String last_sort_id) {
        String drId = MyApp.getInstance().getDrId();
        String encryptDrId = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
        final String nowtime = Time.getNowtime();
        listZhuanView.Http(api.getConsultationApplicationList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDrId, status, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                closeComplete();
            }



            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ConsultationBean referalListBean = gson.fromJson(s, ConsultationBean.class);
                        if (referalListBean != null) {
                            if ("0".equals(last_sort_id)) {
                                if (referalListBean.getData().getConsultation_list().size() == 0) {
                                    listZhuanView.getNoDataTag().setVisibility(View.VISIBLE);
                                } else {
                                    listZhuanView.getNoDataTag().setVisibility(View.GONE);

                                }
                                // First page: replace the deal-consultation adapter contents; no
                                // addHint call in this variant.
                                listZhuanView.getDealListConsultationAdapter().setData(referalListBean.getData().getConsultation_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().refreshComplete();
                                }

                            } else {
                                // Later page: append to the same deal adapter used for the first
                                // page.
                                listZhuanView.getDealListConsultationAdapter().addData(referalListBean.getData().getConsultation_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().loadMoreComplete();

                                }
                            }

                        }

                    } else {
                        ToastUtil.showShort(((ProcessConsultationFragment) listZhuanView).getActivity(), msg);
                        closeComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    closeComplete();

                }
            }
        });
    }

    /**
     * Same request and list handling as getConsultationApplicationList, plus an optional callback
     * that runs after each successful page, whether first or appended. It is not called on errors,
     * non-zero codes or malformed JSON.
     */
    public void getConsultationApplicationListLv(final int status, final String last_sort_id, final MyCallBack callback) {
        String drId = MyApp.getInstance().getDrId();
        String encryptDrId = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
        final String nowtime = Time.getNowtime();
        listZhuanView.Http(api.getConsultationApplicationList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDrId, status, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                closeComplete();
            }



            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ConsultationBean referalListBean = gson.fromJson(s, ConsultationBean.class);
                        if (referalListBean != null) {
                            if ("0".equals(last_sort_id)) {
                                if (referalListBean.getData().getConsultation_list().size() == 0) {
                                    listZhuanView.getNoDataTag().setVisibility(View.VISIBLE);
                                } else {
                                    listZhuanView.getNoDataTag().setVisibility(View.GONE);

                                }
                                listZhuanView.getDealListConsultationAdapter().setData(referalListBean.getData().getConsultation_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().refreshComplete();
                                }

                            } else {
                                listZhuanView.getDealListConsultationAdapter().addData(referalListBean.getData().getConsultation_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().loadMoreComplete();

                                }
                            }
                            // Runs after the adapter and indicator updates, so the callback sees
                            // the new rows; a null callback is allowed and simply skipped.
                            if (callback != null) {
                                callback.callback();
                            }
                        }

                    } else {
                        // The error path matches getConsultationApplicationList: toast via
                        // ProcessConsultationFragment, then stop both indicators.
                        ToastUtil.showShort(((ProcessConsultationFragment) listZhuanView).getActivity(), msg);
                        closeComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    closeComplete();

                }
            }
        });
    }

    /**
     * Fetches referral applications and fills the deal-referral adapter rather than the plain
     * referral adapter used by getReferralList. It logs the status with the raw reply and toasts
     * errors through DuringZhuanFragment.
     */
    public void getReferralApplicationList(final int status, String last_sort_id) {
        String drId = MyApp.getInstance().getDrId();
        String encryptDrId = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
        final String nowtime = Time.getNowtime();
        listZhuanView.Http(api.getReferralApplicationList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDrId, status, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                closeComplete();

            }



            @Override
            public void onNext(String s) {
                // Same debug log as getReferralList, with a shorter separator.
                Log.e("===", status + "--" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ReferalListBean referalListBean = gson.fromJson(s, ReferalListBean.class);
                        if (referalListBean != null) {
                            if ("0".equals(last_sort_id)) {
                                if (referalListBean.getData().getReferral_list().size() == 0) {
                                    listZhuanView.getNoDataTag().setVisibility(View.VISIBLE);
                                } else {
                                    listZhuanView.getNoDataTag().setVisibility(View.GONE);

                                }
                                // First page: replace the deal-referral adapter contents and
                                // complete refresh.
                                listZhuanView.getDealListZhuanAdapter().setData(referalListBean.getData().getReferral_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().refreshComplete();
                                }


                            } else {
                                // Later page: append to the deal-referral adapter and complete
                                // load-more.
                                listZhuanView.getDealListZhuanAdapter().addData(referalListBean.getData().getReferral_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().loadMoreComplete();

                                }


                            }

                        }

                    } else {
                        // A non-zero code shows the server message, then stops both indicators.
                        ToastUtil.showShort(((DuringZhuanFragment) listZhuanView).getActivity(), msg);
                        closeComplete();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    closeComplete();


                }
            }
        });
    }

    /**
     * Stops both load-more and refresh because the failure paths do not track which one started
     * the request; calling the idle one as well is part of the design. It does nothing when the
     * view has no recycler, and it is public so the view can reset the indicators itself.
     */
    public void closeComplete() {
        if (listZhuanView.getXRecyclerView() != null) {
            listZhuanView.getXRecyclerView().loadMoreComplete();
            listZhuanView.getXRecyclerView().refreshComplete();

        }
    }


    /**
     * Callback variant of getReferralApplicationList: same endpoint, adapter and error handling,
     * without the debug log, and it calls callback.callback() after each successfully applied
     * page.
     */
    public void getReferralApplicationListLv(final int status, String last_sort_id, final MyCallBack callback) {
        String drId = MyApp.getInstance().getDrId();
        String encryptDrId = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
        final String nowtime = Time.getNowtime();
        listZhuanView.Http(api.getReferralApplicationList("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, encryptDrId, status, last_sort_id), new Subscriber<String>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                closeComplete();

            }



            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ReferalListBean referalListBean = gson.fromJson(s, ReferalListBean.class);
                        if (referalListBean != null) {
                            if ("0".equals(last_sort_id)) {
                                if (referalListBean.getData().getReferral_list().size() == 0) {
                                    listZhuanView.getNoDataTag().setVisibility(View.VISIBLE);
                                } else {
                                    listZhuanView.getNoDataTag().setVisibility(View.GONE);

                                }
                                listZhuanView.getDealListZhuanAdapter().setData(referalListBean.getData().getReferral_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().refreshComplete();
                                }


                            } else {
                                listZhuanView.getDealListZhuanAdapter().addData(referalListBean.getData().getReferral_list());
                                if (listZhuanView.getXRecyclerView() != null) {
                                    listZhuanView.getXRecyclerView().loadMoreComplete();

                                }


                            }
                            // Called only when the code is "0" and the bean parsed non-null, after
                            // the deal-referral adapter has been updated.
                            if (callback != null) {
                                callback.callback();
                            }

                        }

                    } else {
                        // Error toast through DuringZhuanFragment, matching
                        // getReferralApplicationList.
                        ToastUtil.showShort(((DuringZhuanFragment) listZhuanView).getActivity(), msg);
                        closeComplete();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    closeComplete();


                }
            }
        });
    }

}
