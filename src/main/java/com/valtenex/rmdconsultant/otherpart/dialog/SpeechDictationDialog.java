/*
 * Wraps an iFlytek SpeechRecognizer in a custom dialog for voice dictation. showDialog configures
 * the recognizer, clears earlier results and starts listening. The dialog appears only if
 * listening started. Partial results are merged into result as they arrive. The final one triggers
 * the completion listener and cancelDialog. cancelDialog destroys the recognizer and sets it to
 * null, so the next showDialog creates a new one.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.util.JsonParserUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音听写
 */
public class SpeechDictationDialog {
    private Activity mActivity;
    private Toast mToast;
    private Dialog mDialog;
    private ImageView mImgMicrophone;
    private TextView mTxtCancel;
    private TextView mTxtSubmit;
    /**
     * Called with the submit view once the last recognition result has been merged, so getResult
     * is complete at that point.
     */
    private View.OnClickListener mCompleteRecordButtonListener = null;
    /**
     * When true, the key listener consumes BACK, so the dialog cannot be cancelled that way.
     */
    private boolean mDisableKeyBack = false;
    private SpeechRecognizer mIat;// 语音听写对象
    private String result = "";// 语音最终识别结果
    /**
     * Kept between calls: it starts at -1, so showDialog treats a recognizer that never started as
     * a failure.
     */
    private int ret = -1; // 函数调用返回值
    /**
     * LinkedHashMap keeps the order in which result segments arrive, which is the order they are
     * joined into result.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();// 用HashMap存储听写结果
    public SpeechDictationDialog(Activity aActivity) {
        super();
        this.mActivity = aActivity;
        this.mToast = Toast.makeText(mActivity, "", Toast.LENGTH_SHORT);
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_speech_dictation, null);
        this.initView(view);
        this.initButtonEvent();
        this.initSpeechRecognizer();
        this.initDialog(view);
    }

    /**
     * 加载视图
     */
    private void initView(View view) {
        mImgMicrophone = (ImageView) view.findViewById(R.id.img_microphone);
        mTxtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        mTxtSubmit = (TextView) view.findViewById(R.id.txt_submit);
    }

    /**
     * 初始化按钮事件
     */
    private void initButtonEvent() {
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIat.cancel();// 取消听写
                cancelDialog();
            }
        });
        mTxtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops recording; the recognizer then delivers its last result, and onResult
                // handles the listener and closing.
                mIat.stopListening();// 停止听写
            }
        });
    }

    /**
     * 初始化语音识别对象
     */
    private void initSpeechRecognizer() {
        mIat = SpeechRecognizer.createRecognizer(mActivity, null);// 创建SpeechRecognizer对象
    }

    /**
     * 初始化弹出框
     */
    private void initDialog(View view) {
        mDialog = new Dialog(mActivity);
        //点击外部不关闭
        this.mDialog.setCanceledOnTouchOutside(false);
        //触发取消时事件
        this.mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelDialog();
            }
        });
        //按键触发
        this.mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true marks the key as handled, so the dialog does not cancel;
                    // false lets the default BACK handling cancel it.
                    return mDisableKeyBack;
                }
                return false;
            }
        });
        Window window = mDialog.getWindow();
        // Colour 0 is fully transparent, so only the inflated layout is visible, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(view);
    }

    /**
     * 参数设置
     */
    public void setParam() {
        if (mIat == null) {
            return;
        }
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");
        mIat.setParameter("engine_type", "cloud");
    }

    /**
     * 设置点击完成按钮监听器
     *
     * @param aListener
     */
    public void setCompleteRecordButton(View.OnClickListener aListener) {
        this.mCompleteRecordButtonListener = aListener;
    }
    
    /**
     * 设置是否禁止back按钮
     *
     * @param aDisableKeyBack
     */
    public void setDisableKeyBack(boolean aDisableKeyBack) {
        mDisableKeyBack = aDisableKeyBack;
    }

    /**
     * 返回听写结果
     *
     * @return
     */
    public String getResult() {
        return result;
    }

    /**
     * 显示弹出框
     */
    public void showDialog() {
        // cancelDialog leaves the recognizer null, so it is recreated here for every session after
        // the first.
        if(mIat==null){
        	this.initSpeechRecognizer();
        }
        // 设置参数
        if(mIat!=null){
        	this.setParam();
        }
        // Clears the previous session's segments so a new dictation does not append to old text.
        mIatResults.clear();// 清空HashMap
        result="";
        // 开始听写
        if(mIat!=null){
        	ret = mIat.startListening(mRecognizerListener);
        }
        // A non-zero return from startListening means recording did not start; the user is told
        // and everything is released without showing the dialog.
        if (ret != 0) {
            this.showTip(mActivity.getString(R.string.speech_dictation_fail));
            this.cancelDialog();
        } else {
            //如果没有显示中则显示
            if (this.mDialog != null && !this.mDialog.isShowing()) {
                this.mDialog.show();
            }
        }
    }

    /**
     * 取消弹出框
     */
    public void cancelDialog() {
    	if(mIat!=null){
    		mIat.cancel();
        	// After destroy the object cannot be reused, hence the null that forces showDialog to
        	// create a new one.
        	mIat.destroy();
        	mIat = null;
    	}
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.cancel();
        }
    }

    private void showTip(String str) {
        this.mToast.setText(str);
        this.mToast.show();
    }

    /**
     * 更新麦克风状态显示
     */
    private void updateMicStatus(int volume) {
        // Maps the volume to one of five microphone images in steps of 6. For example, 4 gives
        // image 0, 14 gives image 2, and 30 gives image 4.
        if (volume < 6) {
            this.mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_0);
        } else if (volume >= 6 && volume < 12) {
            this.mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_1);
        } else if (volume >= 12 && volume < 18) {
            this.mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_2);
        } else if (volume >= 18 && volume < 24) {
            this.mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_3);
        } else {
            this.mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_4);
        }
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Loger.d("音量大小：" + volume);
            Loger.d("返回音频数据：" + data.length);
            updateMicStatus(volume);
        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Loger.d("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Loger.d("结束说话");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Loger.d("Result:" + recognizerResult.getResultString());
            printResult(recognizerResult);
            // Only the final segment closes the session: the listener runs first, then
            // cancelDialog.
            if (isLast) {
                if (mCompleteRecordButtonListener != null) {
                    mCompleteRecordButtonListener.onClick(mTxtSubmit);
                }
                cancelDialog();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            Loger.d("ErrorDescription:" + speechError.getPlainDescription(true));
            String e = speechError.getErrorDescription();
            showTip(e);
            // Any recognition error shows the SDK's description and ends the session the same way
            // as cancelling.
            cancelDialog();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Each callback carries one segment numbered by its sn field. Storing it by sn and joining
     * every stored segment rebuilds the full text. For example, segments sn 1 and sn 2 give their
     * texts joined in that order. A segment with a repeated sn replaces the earlier text but keeps
     * its original position.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParserUtils.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the JSON could not be parsed, sn stays null and the segment is stored under a null
        // key, which LinkedHashMap allows.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        result = resultBuffer.toString();
    }

}
