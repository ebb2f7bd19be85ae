/*
 * Loads one page of patient consultation records for DetailManagerFragment and feeds it into that
 * fragment's list. getpatientconsultlist sends a DES-encrypted doctor id with a timestamp and a
 * key derived from it, and parses the reply into BaseBean<PatientconSultBean>. The subscriber sets
 * the empty-state label and the waiting count. It replaces the list when lastid is "0" and appends
 * otherwise. In each case it ends the matching recycler indicator.
 */
package com.valtenex.rmdconsultant.presenter;

import android.util.Log;
import android.view.View;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.PatientconSultBean;
import com.valtenex.rmdconsultant.fragment.DetailManagerFragment;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.DetailMangerView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

//详情listView中的数据层（DetailManagerFragment的）
public class DetailMangerPresenter2 extends BasePresenter {

    private DetailMangerView detailMangerView;

    public DetailMangerPresenter2(DetailMangerView detailMangerView) {
        this.detailMangerView=detailMangerView;
    }

    /**
     * 从服务器获取病人医生的咨询记录
     */
    public void getpatientconsultlist(String username, String search, String answer_status, String lastid, String pagesize){

        // The doctor id is DES-encrypted before sending, as in the activity's version of this
        // request.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(),"DES_KEY_PLACEHOLDER");
        String snow=Time.getNowtime();
        // The key comes from the same timestamp string that is sent with it; the argument order
        // matches this api method's signature.
        detailMangerView.Http(api.getpatientconsultlist("VALTENEX", VKey.getVkey(snow), snow, Constants.VERSION,drid,username,search,answer_status,lastid,pagesize)
                .map(jsonListBaseBean -> GsonUtils.fromJson(jsonListBaseBean,PatientconSultBean.class)), new Subscriber<BaseBean<PatientconSultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("获取患者咨询记录列表异常",e.toString());
                // On failure only the spinner is stopped: refresh when lastid is "0", load-more
                // otherwise. No toast is shown here.
                if (detailMangerView.getXRecyclerView() !=null) {
                    if (lastid.equals("0"))
                        detailMangerView.getXRecyclerView().refreshComplete();
                    else
                        detailMangerView.getXRecyclerView().loadMoreComplete();
                }
            }

            @Override
            public void onNext(BaseBean<PatientconSultBean> bean) {

                Log.e("获取患者咨询记录列表","获取患者咨询记录列表");
                // Only code 0 updates the list; other codes toast the server's message.
                if(bean.getCode()==0){
                    // An empty page shows the no-data label with text chosen by answer_status, "0"
                    // for awaiting reply and "1" for answered. Any other value keeps the earlier
                    // text.
                    if(bean.getData().getConsultlist().size()==0){
                        detailMangerView.getNoDataTag().setVisibility(View.VISIBLE);
                        if ("0".equals(answer_status)){
                            detailMangerView.getNoDataTag().setText("暂无待回复的咨询");
                        }else if ("1".equals(answer_status)){
                            detailMangerView.getNoDataTag().setText("暂无已回复的咨询");
                        }
                    }else
                        detailMangerView.getNoDataTag().setVisibility(View.GONE);

                    // The waiting count is taken from every successful page, first or later.
                    detailMangerView.setCountWaitNumber(bean.getData().getCount());

                    // For example lastid "0" replaces the list and ends the refresh, while a later
                    // id such as "57" appends and ends load-more. The cast requires the view to be
                    // a DetailManagerFragment.
                    if (lastid.equals("0")){
                        ((DetailManagerFragment)detailMangerView).setListData(bean.getData().getConsultlist());
                        if (detailMangerView.getXRecyclerView() !=null) {
                            detailMangerView.getXRecyclerView().refreshComplete();
                            Log.e("刷新","刷新成功！");
                        }
                    }
                    else {
                        ((DetailManagerFragment)detailMangerView).addListData(bean.getData().getConsultlist());
                        if (detailMangerView.getXRecyclerView() !=null) {
                            detailMangerView.getXRecyclerView().loadMoreComplete();
                            Log.e("加载","加载成功！");
                        }
                    }
                }else {
                    ToastUtil.showShort(MyApp.getInstance(),bean.getMessage());
                }
            }
        });
    }


}
