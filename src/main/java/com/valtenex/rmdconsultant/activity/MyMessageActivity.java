package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.MesssageTypeBean;
import com.valtenex.rmdconsultant.fragment.chat.activity.NewFriendsMsgActivity;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Func1;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 我的消息列表
 */

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_friends)
    TextView tvFriends;
    @BindView(R.id.rll_friends_pl)
    RelativeLayout rllFriendsPl;
    @BindView(R.id.tv_zhuan)
    TextView tvZhuan;
    @BindView(R.id.rll_zhaun_pl)
    RelativeLayout rllZhaunPl;
    @BindView(R.id.tv_hui)
    TextView tvHui;
    @BindView(R.id.rll_hui_pl)
    RelativeLayout rllHuiPl;
    @BindView(R.id.tv_bing)
    TextView tvBing;
    @BindView(R.id.rll_bing_pl)
    RelativeLayout rllBingPl;
    @BindView(R.id.tv_xis)
    TextView tvXi;
    @BindView(R.id.rll_xitong_pl)
    RelativeLayout rllXitongPl;
    @BindView(R.id.tv_xi)
    TextView tvMessage;
    @BindView(R.id.image_hui_pl)
    ImageView imageHuiPl;
    @BindView(R.id.image_bing_pl)
    ImageView imageBingPl;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    @BindView(R.id.rll_huanzi_pl)
    RelativeLayout rllHuanziPl;
    @BindView(R.id.tv_shuoshuo)
    TextView tvShuoshuo;
    @BindView(R.id.rll_shuoshuo_pl)
    RelativeLayout rllShuoshuoPl;
    private List<MesssageTypeBean.MessageTypeListBean> message_type_list;
    private    List<TextView> tvs;
    private List<RelativeLayout> rlls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void onInitView() {
        tvMessage.setVisibility(View.GONE);
        tvs = new ArrayList<>();
        rlls = new ArrayList<>();
        tvs.add(tvXi);
        tvs.add(tvFriends);
        tvs.add(tvZhuan);
        tvs.add(tvHui);
        tvs.add(tvBing);
        tvs.add(tvZixun);
        tvs.add(tvShuoshuo);

        rlls.add(rllXitongPl);
        rlls.add(rllFriendsPl);
        rlls.add(rllZhaunPl);
        rlls.add(rllHuiPl);
        rlls.add(rllBingPl);
        rlls.add(rllHuanziPl);
        rlls.add(rllShuoshuoPl);

        for (int i = 0; i < rlls.size(); i++) {
            rlls.get(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        final String nowtime = Time.getNowtime();

        Http(RetrofitSingleton.getInstance().getApiService().getDoctorMessageTypeList
                        ("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid)
                        .map(new Func1<String, BaseBean<MesssageTypeBean>>() {
                            @Override
                            public BaseBean<MesssageTypeBean> call(String s) {
                                return GsonUtils.fromJson(s, MesssageTypeBean.class);
                            }
                        }), new Subscriber<BaseBean<MesssageTypeBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError" + e.toString());
                    }

                    @Override
                    public void onNext(BaseBean<MesssageTypeBean> messsageTypeBeanBaseBean) {
                        Log.e("===", "消息类型");
                        if (messsageTypeBeanBaseBean.getCode() == 0) {
                            message_type_list = messsageTypeBeanBaseBean.getData().getMessage_type_list();

                            for (int i = 0; i < message_type_list.size(); i++) {
                                if (message_type_list.get(i).getCount() > 0) {
                                    tvs.get(i).setVisibility(View.VISIBLE);
                                    tvs.get(i).setText(message_type_list.get(i).getCount() + "");
                                } else{
                                    tvs.get(i).setVisibility(View.GONE);

                                }
                            }
                        } else {
                            ToastUtil.showShort(mContext, messsageTypeBeanBaseBean.getMessage());
                        }
                    }
                });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rll_friends_pl:  //我的好友消息
                clearDoctorMessageCountByType(1);
                break;
            case R.id.rll_zhaun_pl://转诊消息
                clearDoctorMessageCountByType(2);
                break;
            case R.id.rll_hui_pl://会诊消息
                clearDoctorMessageCountByType(3);
                break;
            case R.id.rll_bing_pl://病例消息
                clearDoctorMessageCountByType(4);
                break;
            case R.id.rll_huanzi_pl://患者咨询
                clearDoctorMessageCountByType(5);
                break;
            case R.id.rll_shuoshuo_pl://说说
                clearDoctorMessageCountByType(6);
                break;
            case R.id.rll_xitong_pl://系统通知
                clearDoctorMessageCountByType(0);
                break;
        }
    }


    public void clearDoctorMessageCountByType(final int third_type ) {

        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_KEY");
        final String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().clearDoctorMessageCountByType
                        ("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, third_type),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "删除标签esssssss--" + e.toString());
                    }
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            if ("0".equals(code)) {
                                switch (third_type) {

                                    case 0://系统消息
                                        Intent  intent = new Intent(mContext,MessageDeatilActivity.class);
                                        intent.putExtra("third_type",0);
                                        startActivity(intent);
                                        break;
                                    case 1://好友消息
                                        mContext.startActivity(new Intent(mContext, NewFriendsMsgActivity.class));
                                        break;
                                    case 2://转诊消息
                                        mContext.startActivity(new Intent(mContext, DealZhuanActivity.class));
                                        break;
                                    case 3://会诊消息
                                        mContext.startActivity(new Intent(mContext, DealConsultationActivity.class));
                                        break;
                                    case 4: //病历消息
                                        Intent  intent2 = new Intent(mContext,MessageDeatilActivity.class);
                                        intent2.putExtra("third_type",4);
                                        startActivity(intent2);
                                        break;
                                    case 5://患者咨询
                                        Intent  intent3 = new Intent(mContext,MessageDeatilActivity.class);
                                        intent3.putExtra("third_type",5);
                                        startActivity(intent3);
                                        break;
                                        case 6://说说
                                        mContext.startActivity(new Intent(mContext, NewMessageActivity.class));
                                        break;
                                }
                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
