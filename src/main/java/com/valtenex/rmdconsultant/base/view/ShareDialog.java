/*
 * Builds and immediately shows a centred share dialog whose grid offers six targets: WeChat
 * friends, WeChat Moments, QQ, QQ Zone, Sina Weibo and an in-app community post. The constructor
 * checks once whether WeChat, QQ and Weibo are installed. Each grid tap then does one of two
 * things: for a missing app it shows a toast and returns, and otherwise it writes a to_type code
 * onto the shared ShareEntityBean, starts a Umeng ShareAction and closes the dialog. When Umeng
 * reports success, umShareListener sends that bean's fields, with an encrypted user id, to a
 * server endpoint through the Http helper. Http runs the request off the main thread and turns
 * failures into toasts. The context must be a BaseActivity, because both the share and the request
 * cast it.
 */
package com.valtenex.rmdconsultant.base.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.CommunityLifeReleaseActivity;
import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.VKey;
import com.google.gson.JsonParseException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class ShareDialog {
    private Context mContext;
    private final GridView gridView;
    private TextView exit;

    /**
     * The icon and label arrays are read in parallel by index, so they must keep the same length
     * and order. The grid position of each entry is the case number handled in onItemClick, for
     * example 0 for the first icon and label.
     */
    private int[] images = { R.mipmap.weixinhaoyou3x, R.mipmap.pengyouquan3x, R.mipmap.qq3x, R.mipmap.qqkongjian3x, R.mipmap.xinlangweibo3x, R.mipmap.shequshenghuo3x };
    private String[] name = { "微信好友", "朋友圈", "QQ", "QQ空间", "新浪微博", "社区生活" };

    private AlertDialog dialog;
    /**
     * Each platform case changes this object's to_type before sharing, and the listener later
     * reads the same object. The report to the server therefore carries the target chosen by the
     * last tap.
     */
    ShareEntityBean shareEntity;
    private OnItemClickLisenter onItemClickListener;

    public ShareDialog(Context context, final ShareEntityBean shareEntity) {
        this.mContext = context;
        this.shareEntity = shareEntity;

        // The install checks run only here, when the dialog is built. Installing an app while this
        // dialog is open does not change what the grid allows until a new ShareDialog is created.
        final boolean wxAppInstalledAndSupported = isWXAppInstalledAndSupported();
        final boolean avilible = isAvilible(mContext, "com.tencent.mobileqq");
        final boolean weibo = isAvilible(mContext, "com.sina.weibo");

        // show() is called before the window is resized and given content, so the dialog's window
        // exists when setContentView is called on it below.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        WindowManager windowmanager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        // For a display 1080 px wide, 1080 * 0.9 = 972.0, and the int cast gives 972 px.
        wmParams.width = (int) (display.getWidth() * 0.9);//宽度为屏幕宽度的0.9
        dialog.getWindow().setAttributes(wmParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.share_dialog);
        gridView = (GridView) window.findViewById(R.id.gridview_share_dialog);
        exit = (TextView) window.findViewById(R.id.exit);
        // Each row map holds an icon resource id under "image" and a label under "name".
        // SimpleAdapter binds these two keys, in order, to the image view and text view of
        // share_item.
        List<Map<String, Object>> shareList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", images[i]);
            map.put("name", name[i]);
            shareList.add(map);
        }
        // The "from" keys and the "to" view ids pair up by position, so "image" goes to
        // imageview_share and "name" goes to textview_share.
        SimpleAdapter adapter = new SimpleAdapter(context, shareList, R.layout.share_item, new String[] { "image", "name" }, new int[] { R.id.imageview_share, R.id.textview_share });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases 0 to 4 share through Umeng and case 5 opens the community screen. A
                // position outside 0 to 5 falls through the switch and does nothing.
                switch (position) {
                    case 0:
                        if (!wxAppInstalledAndSupported) {
                            ToastUtil.showShort(mContext, "请安装微信");
                            return;
                        }
                        // The to_type codes "2" to "6" mark WeChat friends, Moments, QQ, QQ Zone
                        // and Weibo, in that order. The success listener sends this value to the
                        // server.
                        shareEntity.setTo_type("2");
                        UMImage umImage = new UMImage(mContext, shareEntity.getShare_img_url());
                        // The cast requires mContext to be a BaseActivity; any other Context
                        // throws ClassCastException at this point.
                        new ShareAction(((BaseActivity) mContext)).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                  .withMedia(umImage)
                                                                  .withTitle(shareEntity.getShare_title())
                                                                  .withTargetUrl(shareEntity.getShare_url())
                                                                  .setCallback(umShareListener)
                                                                  .share();
                        // The dialog closes as soon as the share starts. The outcome arrives later
                        // through umShareListener, after this handler has returned.
                        dismiss();
                        break;
                    case 1:
                        if (!wxAppInstalledAndSupported) {
                            ToastUtil.showShort(mContext, "请安装微信");
                            return;
                        }
                        shareEntity.setTo_type("3");
                        UMImage circleImage = new UMImage(mContext, shareEntity.getShare_img_url());
                        new ShareAction(((BaseActivity) mContext)).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                  .withMedia(circleImage)
                                                                  .withTitle(shareEntity.getShare_title())
                                                                  .withTargetUrl(shareEntity.getShare_url())
                                                                  .setCallback(umShareListener)
                                                                  .share();
                        dismiss();
                        break;
                    case 2:
                        // Both QQ and QQ Zone depend on the single check for the
                        // com.tencent.mobileqq package.
                        if (!avilible) {
                            ToastUtil.showShort(mContext, "请安装腾讯QQ");
                            return;
                        }
                        shareEntity.setTo_type("4");
                        UMImage qqImage = new UMImage(mContext, shareEntity.getShare_img_url());
                        // For QQ, the title slot gets an empty string and the share title is sent
                        // as body text instead, unlike the WeChat and QQ Zone cases.
                        new ShareAction(((BaseActivity) mContext)).setPlatform(SHARE_MEDIA.QQ).withTitle("")
                                                                  .withText(shareEntity.getShare_title())
                                                                  .withTargetUrl(shareEntity.getShare_url())
                                                                  .withMedia(qqImage)
                                                                  .setCallback(umShareListener)
                                                                  .share();
                        dismiss();
                        break;
                    case 3:
                        if (!avilible) {
                            ToastUtil.showShort(mContext, "请安装腾讯QQ");
                            return;
                        }
                        shareEntity.setTo_type("5");
                        UMImage imagezone = new UMImage(mContext, shareEntity.getShare_img_url());
                        new ShareAction(((BaseActivity) mContext)).setPlatform(SHARE_MEDIA.QZONE).withMedia(imagezone)
                                   .withTitle(shareEntity.getShare_title())
                                   .withTargetUrl(shareEntity.getShare_url())
                                   .setCallback(umShareListener)
                                   .share();
                        dismiss();
                        break;
                    case 4:
                        if (!weibo) {
                            ToastUtil.showShort(mContext, "请安装新浪微博");
                            return;
                        }
                        shareEntity.setTo_type("6");
                        // Weibo content is set through a ShareContent object whose link, text and
                        // image fields are assigned directly, not through the builder methods used
                        // above.
                        ShareContent shareContent = new ShareContent();
                        UMImage imageweibo = new UMImage(mContext, shareEntity.getShare_img_url());
                        shareContent.mTargetUrl = shareEntity.getShare_url();
                        shareContent.mText = shareEntity.getShare_title();
                        shareContent.mMedia = imageweibo;
                        new ShareAction(((BaseActivity) mContext)).setPlatform(SHARE_MEDIA.SINA).setShareContent(shareContent).setCallback(umShareListener).share();
                        dismiss();
                        break;
                    case 5:
                        // This option needs no external app. It closes the dialog and passes the
                        // bean and tag 1 to CommunityLifeReleaseActivity. This only compiles
                        // because ShareEntityBean is Parcelable or Serializable. to_type is not
                        // set in this case.
                        dismiss();
                        Intent intent = new Intent(mContext, CommunityLifeReleaseActivity.class);
                        intent.putExtra("shareEntity", shareEntity);
                        intent.putExtra("tag", 1);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        // The exit label closes the dialog without sharing and without any report.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnItemClickLisenter {
        void itemClickLisenter(int position);
    }

    public void setOnItemClickListener(OnItemClickLisenter onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only onResult reaches the server. onError and onCancel only show a toast, and onError also
     * logs the throwable's message when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override public void onResult(SHARE_MEDIA platform) {
            // One time value is sent both as it is and as the input to VKey.getVkey, so the two
            // request fields describe the same moment.
            final String time = Time.getNowtime();
            String drId = MyApp.getInstance().getDrId();
            // The id from MyApp.getDrId is DES-encrypted with EncryptUtil before it is sent as a
            // request field.
            String str = EncryptUtil.encryptDES(drId, "YOUR_DES_KEY");
            // The report carries from_type, from_id and the to_type set by the tapped case. This
            // subscriber's onError is empty, so failures show only Http's own toasts.
            Http(((BaseActivity) mContext), RetrofitSingleton.getInstance().getApiService().communityLifeShare("EXAMPLEAPP", VKey.getVkey(time), time, Constants.VERSION, str, shareEntity.getFrom_type(), shareEntity.getFrom_id(), shareEntity.getTo_type()), new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    JSONObject jsonObject = null;
                    try {
                        // A reply whose code field is the string "0" counts as success and shows a
                        // toast. Any other code is ignored. A body that is not JSON, or has no
                        // code field, throws JSONException, which is caught and printed.
                        jsonObject = new JSONObject(s.toString());
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {
                            Toast.makeText(mContext, "分享成功啦", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("===", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 判断微信是否可用
     */
    private boolean isWXAppInstalledAndSupported() {
        // An API object is created and the app id is registered before querying. The result is
        // true only if a WeChat client is installed and that client supports the SDK's API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        Log.e("===", "是否有微信客户端--" + sIsWXAppInstalledAndSupported);
        return sIsWXAppInstalledAndSupported;
    }

    //判断指定包名的应用是否已安装
    private boolean isAvilible(Context context, String packageName) {
        // The method collects every installed package name and looks for an exact match with
        // packageName. If the list is null, the result is false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        if (packageInfos != null) {//将包名逐一取出，放入packageNames中
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }

        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }
    
    /**
     * 请求数据
     */
    private static <T> void Http(final BaseActivity activity, Observable request, final Subscriber<T> subscriber) {
        // The request is subscribed on the IO scheduler and its results are delivered on the main
        // thread. The stream is also passed through the activity's bindToLifecycle transformer.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The wrapper forwards each event to the caller's subscriber. It adds its
                        // own handling only in onError.
                        subscriber.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller's onError runs first, and then a toast is chosen. HTTP 408
                        // and 504 share one network message, and other HTTP codes show nothing. A
                        // socket timeout, a JSON or parse failure, and any other error each get
                        // their own toast.
                        subscriber.onError(e);
                        if (e instanceof HttpException) {
                            HttpException e1 = (HttpException) e;
                            int code = e1.code();
                            switch (code) {
                                case 408:
                                    ToastUtil.showShort(activity, "您的网络连接可能有问题，请检查后再试");
                                    break;
                                case 504:
                                    ToastUtil.showShort(activity, "您的网络连接可能有问题，请检查后再试");
                                    break;
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(activity, "网络连接超时");
                        } else if ((e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException)) {
                            ToastUtil.showShort(activity, "解析错误");
                        } else {
                            ToastUtil.showShort(activity, "未知错误");

                        }
                    }

                    @Override
                    public void onNext(T t) {
                        subscriber.onNext(t);
                    }
                });


    }

}
