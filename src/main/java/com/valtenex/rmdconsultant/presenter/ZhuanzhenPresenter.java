/*
 * Fetches the number of pending referral or consultation applications and shows it on a badge.
 * Both methods send the encrypted doctor id with a timestamp and its derived key, then write into
 * the same two widgets from ZhuanzhenView. When the count is above zero, the text view gets "未处理"
 * followed by the count and the point image is shown; otherwise both are hidden. The count field
 * is shared by both methods, so it holds the value from whichever reply was handled last.
 */
package com.valtenex.rmdconsultant.presenter;

import android.view.View;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.fragment.HuiZhenFragment;
import com.valtenex.rmdconsultant.fragment.ZhuanZhenFragment;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ZhuanzhenView;
import com.hyphenate.easeui.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ZhuanzhenPresenter extends BasePresenter {
    private ZhuanzhenView zhuanzhenView;
  /**
   * Written by both response handlers and returned by getReferralApplicationCount.
   */
  int   count=0;

    public ZhuanzhenPresenter(ZhuanzhenView zhuanzhenView) {
        this.zhuanzhenView = zhuanzhenView;
    }

    /**
     * 获取转诊数量
     */
    public int getReferralApplicationCount() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String time = Time.getNowtime();
        Observable<String> referralApplicationCount = api.getReferralApplicationCount("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION,drid);
        zhuanzhenView.Http(referralApplicationCount, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    // data is read as an object before the code is checked, so a reply whose data
                    // is missing or not a JSON object ends in the catch block without showing the
                    // server message.
                    JSONObject data=jsonObject.getJSONObject("data");
                    if ("0".equals(code)) {
                        // For example, a count of 3 shows the text "未处理3" along with the point,
                        // while a count of 0 or less hides both.
                        count=data.getInt("count");
                        if (count > 0) {
                            zhuanzhenView.getTextviewWeichuli().setVisibility(View.VISIBLE);
                            zhuanzhenView.getImagePoint().setVisibility(View.VISIBLE);
                            zhuanzhenView.getTextviewWeichuli().setText("未处理" + count);
                        } else {
                            zhuanzhenView.getTextviewWeichuli().setVisibility(View.GONE);
                            zhuanzhenView.getImagePoint().setVisibility(View.GONE);
                        }
                    }else {
                        // The error toast needs the view to be a ZhuanZhenFragment so it can reach
                        // the hosting activity.
                        ToastUtil.showShort(((ZhuanZhenFragment)zhuanzhenView).getActivity(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
     // Returns count as it stands when this line runs; the badge itself is updated inside onNext.
     return  count;
    }
    /**
     * 获取会诊数量
     */
    public void getConsultationApplicationCount() {
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        String time = Time.getNowtime();
        // Same flow as getReferralApplicationCount but against the consultation count endpoint,
        // writing the same count field and badge widgets.
        Observable<String> consultationApplicationCount = api.getConsultationApplicationCount("YOUR_APP_KEY", VKey.getVkey(time), time, Constants.VERSION,drid);
        zhuanzhenView.Http(consultationApplicationCount, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("message");
                    JSONObject data=jsonObject.getJSONObject("data");
                    if ("0".equals(code)) {
                        count=data.getInt("count");
                        if (count > 0) {
                            zhuanzhenView.getTextviewWeichuli().setVisibility(View.VISIBLE);
                            zhuanzhenView.getImagePoint().setVisibility(View.VISIBLE);
                            zhuanzhenView.getTextviewWeichuli().setText("未处理" + count);
                        } else {
                            zhuanzhenView.getTextviewWeichuli().setVisibility(View.GONE);
                            zhuanzhenView.getImagePoint().setVisibility(View.GONE);
                        }
                    }else {
                        // Here the view must be a HuiZhenFragment for the cast to succeed and
                        // reach its activity.
                        ToastUtil.showShort(((HuiZhenFragment)zhuanzhenView).getActivity(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
