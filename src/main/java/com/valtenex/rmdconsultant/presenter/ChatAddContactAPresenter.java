/*
 * Runs a paged doctor search for the add-contact screen. The signed-in doctor's id is
 * DES-encrypted, the request is signed with a key derived from the current time, and the JSON
 * reply is parsed into SearchDoctor. Results reach the view only when the server code is 0, but
 * loadComplete is called after every reply and after an error, so the view can always end its
 * loading state.
 */
package com.valtenex.rmdconsultant.presenter;

import com.valtenex.rmdconsultant.application.MyApp;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.SearchDoctor;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.utils.GsonUtils;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.ChatAddContactView;
import com.hyphenate.easeui.presenter.BasePresenter;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class ChatAddContactAPresenter extends BasePresenter {
    private ChatAddContactView view;

    public ChatAddContactAPresenter(ChatAddContactView view) {
        this.view = view;
    }

    public void search(CharSequence charSequence, String nextPage) {

        // The id sent is always the signed-in doctor's, taken from MyApp, not anything passed in
        // by the caller.
        String drid = EncryptUtil.encryptDES(MyApp.getInstance().getDrId(), "YOUR_DES_KEY");
        String nowtime = Time.getNowtime();
        // The same nowtime is sent and fed to VKey.getVkey, so the signature matches the
        // timestamp; pages hold 10 results, and nextPage is passed through unchanged as the
        // cursor.
        view.Http(api.searchDoctor("YOUR_APP_ID", VKey.getVkey(nowtime), nowtime, Constants.VERSION, drid, charSequence.toString(), nextPage, "10")
                        .map(jsonStr -> GsonUtils.fromJson(jsonStr, SearchDoctor.class))
                , new Subscriber<BaseBean<SearchDoctor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.loadComplete();
                    }

                    @Override
                    public void onNext(BaseBean<SearchDoctor> sd) {
                        // A non-zero code leaves the current results in place, with no message.
                        if (sd.getCode() == 0) {
                            view.setSearchData(sd.getData());
                        }
                        view.loadComplete();
                    }
                });
    }
}
