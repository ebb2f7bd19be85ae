/*
 * Records speech through the iFlytek SpeechRecognizer in a bottom popup and turns it into chat
 * text. The constructor inflates the layout, wires the buttons, creates a recognizer and builds
 * the PopupWindow. showDialog sets the dictation parameters, starts listening and shows the popup.
 * Callbacks update the microphone icon from the volume, and printResult rebuilds the text from
 * each partial result; the last result is appended after the outer edit box's text in the popup's
 * own box. cancelDialog only releases the recognizer and hides the voice area, while
 * dissmissDialog also clears the text and closes the popup.
 */
package com.valtenex.rmdconsultant.otherpart.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
 * 讯飞语音听写对话窗口
 *
 */
public class SpeechDictationDialogLiveRoom {

    /**
     * Created in the constructor, and created again by showDialog whenever cancelDialog or
     * dissmissDialog has destroyed it and set it to null; every use checks for null first.
     */
    private SpeechRecognizer mIat;                                                          // 讯飞语音听写对象
    private ImageView mImgMicrophone;                                                       // 麦克风音量图标
    private TextView mTxtCancel;                                                            // 取消录音
    private TextView mTxtSubmit;                                                            // 完成录音
    private EditText mEditSend;                                                             // 编辑框
    private TextView mSendMessage;                                                          // 发送消息
    private LinearLayout mVoiceLayout;                                                      // 语音输入布局
    /**
     * Called with the popup's edit box as its view, both when recognition fails and when the final
     * result arrives, before the recognizer is torn down.
     */
    private View.OnClickListener mCompleteRecordButtonListener = null;                      // 完成输入按钮监听
    private PopupWindow mDialog;                                                            // 对话窗口

    private boolean mDisableKeyBack = false;                                                // 是否禁用返回键

    private Activity mActivity;                                                             // 应用上下文对象
    private Toast mToast;                                                                   // 提示 Toast

    private SetMessageListener setMessageListener;                                          // 发送消息监听
    /**
     * Full dictation text for the current session, rebuilt by printResult from mIatResults and
     * reset to empty by showDialog.
     */
    private String result = "";                                                            // 听写结果

    public interface SetMessageListener {                                                   // 设置消息监听
        void sendMessage(String message);
    }

    /**
     * Holds the code returned by the last startListening call; showDialog treats any value other
     * than 0 as a failure.
     */
    private int ret = -1;                                                                   // 错误码

    /**
     * Declared as a HashMap but built as a LinkedHashMap, so keys iterate in insertion order and
     * the joined text follows the order in which each sn first arrived; a repeated sn overwrites
     * its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();                    // 听写结果集合（按 sn 去重）

    /**
     * Anchor passed to showAtLocation, so the popup is placed at the bottom of the window that
     * this view belongs to.
     */
    private View mOutLayout;                                                                 // 最外面的布局，用于显示弹窗
    EditText mEditSendTO;

    /**
     * 构造方法
     *
     * @param aActivity  上下文对象（用于创建 Toast）
     * @param mOutLayout 最外面的布局，用于显示弹窗
     */
    public SpeechDictationDialogLiveRoom(Activity aActivity, View mOutLayout, EditText mEditSendTO) {
        // The fields are set before the init calls because initView reads mEditSendTO and showTip
        // needs mToast; initButtonEvent must also run after initView, since it uses the views that
        // initView finds.
        mActivity = aActivity;
        this.mOutLayout = mOutLayout;
        this.mEditSendTO = mEditSendTO;
        mToast = Toast.makeText(mActivity, "", Toast.LENGTH_SHORT);
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_speech_dictation_live_room, null);
        initView(view);
        initButtonEvent();
        initSpeechRecognizer();
        initDialog(view);
    }

    /**
     * 消除 Dialog
     */
    public void dissmissDialog() {
        // Unlike cancelDialog, this also clears the typed text and closes the popup, which ends
        // the whole interaction; cancel runs before destroy so an active session is stopped first.
        if (mEditSend != null) {
            mEditSend.setText("");
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 初始化 View 控件
     *
     * @param view XML 布局
     */
    private void initView(View view) {
        mImgMicrophone = (ImageView) view.findViewById(R.id.img_microphone);
        mTxtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        mTxtSubmit = (TextView) view.findViewById(R.id.txt_submit);
        mVoiceLayout = (LinearLayout) view.findViewById(R.id.tt_voice_layout);
        mEditSend = (EditText) view.findViewById(R.id.edit_send);
        mSendMessage = (TextView) view.findViewById(R.id.btn_send);
        // Send passes the trimmed edit text to the listener and leaves the popup open.
        mSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setMessageListener != null) {
                    setMessageListener.sendMessage(mEditSend.getText().toString().trim());
                }
            }
        });
        // Seeds the popup's edit box with the outer box's text so the user carries on from what
        // was already typed.
        mEditSend.setText(mEditSendTO.getText().toString().trim());
    }

    /**
     * 初始化按钮的监听事件
     */
    private void initButtonEvent() {
        // 取消
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIat != null) {
                    mIat.cancel();
                }
                cancelDialog();
            }
        });
        // 完成
        mTxtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopListening ends recording but keeps the session, so the remaining results
                // still reach onResult with isLast set, and that call finishes the flow.
                if (mIat != null) {
                    mIat.stopListening();
                }
            }
        });
    }

    /**
     * 初始化听写对象
     */
    private void initSpeechRecognizer() {
        mIat = SpeechRecognizer.createRecognizer(mActivity, null);
    }

    /**
     * 初始化对话框
     *
     * @param view 从 XML 布局加载到内存中的 View 对象
     */
    private void initDialog(View view) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and fits
        // its height to the content; the final true makes it focusable so the edit box can take
        // input.
        mDialog = new PopupWindow(view, -1, -2, true);
        mDialog.setTouchable(true);
        mDialog.setOutsideTouchable(true);
        mDialog.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // This later call overrides the earlier setOutsideTouchable(true), so the popup ends up
        // not outside-touchable.
        mDialog.setOutsideTouchable(false);

    }

    /**
     * 设置听写参数
     */
    public void setParam() {
        // Sets the "iat" domain, Chinese Mandarin and the cloud engine; showDialog calls this
        // before every startListening.
        if (mIat != null) {
            // 设置听写领域
            mIat.setParameter("domain", "iat");

            // 设置语言区域
            mIat.setParameter("language", "zh_cn");
            mIat.setParameter("accent", "mandarin ");
            // 设置听写引擎
            mIat.setParameter("engine_type", "cloud");
        }
    }

    /**
     * 设置完成录音按钮
     *
     * @param aListener 按钮监听事件
     */
    public void setCompleteRecordButton(View.OnClickListener aListener) {
        mCompleteRecordButtonListener = aListener;
    }

    /**
     * 设置设置消息监听
     *
     * @param setMessageListener 按钮监听事件
     */
    public void setSetMessageListener(SetMessageListener setMessageListener) {
        this.setMessageListener = setMessageListener;
    }

    /**
     * 设置是否禁用返回键
     *
     * @param bDisableKeyBack true|false 返回值
     */
    public void setDisableKeyBack(boolean bDisableKeyBack) {
        this.mDisableKeyBack = bDisableKeyBack;
    }

    /**
     * 获取讯飞语音识别结果
     *
     * @return 讯飞语音识别结果
     */
    public String getResult() {
        return result;
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        // The voice area is shown and the edit box is made non-focusable while listening; onResult
        // makes it focusable again once the last result is in.
        mVoiceLayout.setVisibility(View.VISIBLE);
        mEditSend.setFocusable(false);
        if (mIat == null) {
            initSpeechRecognizer();
        }
        if (mIat != null) {
            setParam();
        }
        // Clearing result and mIatResults before starting keeps text from an earlier session out
        // of this one.
        result = "";
        mIatResults.clear();

        //为了从麦克风获取话语，就调用这个接口
        if (mIat != null) {
            ret = mIat.startListening(mRecognizerListener);     // 启动监听
        }
        // 如果出错，清空所有的监听项、结束会话
        if (ret != 0) {
            // On failure the user gets a toast and the recognizer is released without the popup
            // appearing. On success the popup is shown only if it is not already showing, so
            // repeated calls do not stack it.
            showTip(mActivity.getString(R.string.speech_dictation_fail));
            cancelDialog();
        } else {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.showAtLocation(mOutLayout, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 隐藏对话框
     */
    public void cancelDialog() {
        // The popup stays on screen, because only dissmissDialog closes it; the next showDialog
        // creates a fresh recognizer, because mIat is set to null here.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
        mVoiceLayout.setVisibility(View.GONE);
    }

    /**
     * 显示 Toast 提示信息
     *
     * @param tip Toast 显示的内容
     */
    private void showTip(final String tip) {
        mToast.setText(tip);
        mToast.show();
    }

    /**
     * 改变对话框样式
     *
     * @param volume 说话的音量
     */
    private void updateMicStatus(int volume) {
        // Maps the volume from onVolumeChanged to five icons in steps of 6: for example 4 gives
        // icon 0, 13 gives icon 2, and 24 or more gives icon 4.
        if (volume < 6) {
            mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_0);
        } else if (volume >= 6 && volume < 12) {
            mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_1);
        } else if (volume >= 12 && volume < 18) {
            mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_2);
        } else if (volume >= 18 && volume < 24) {
            mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_3);
        } else {
            mImgMicrophone.setImageResource(R.mipmap.icon_speeck_microphone_4);
        }
    }

    /**
     * 讯飞语音识别监听事件
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Loger.d("开始说话");
        }

        @Override
        public void onError(SpeechError speechError) {
            Loger.d("ErrorDescription:" + speechError.getPlainDescription(true));
            String e = speechError.getErrorDescription();
            showTip(e);
            // An error ends the session the same way a final result does, by notifying the
            // completion listener and tearing down the recognizer, but it leaves the edit box text
            // unchanged.
            if (mCompleteRecordButtonListener != null) {
                mCompleteRecordButtonListener.onClick(mEditSend);
            }
            cancelDialog();
        }

        @Override
        public void onEndOfSpeech() {
            Loger.d("结束说话");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Loger.d("Result:" + recognizerResult.getResultString());
            printResult(recognizerResult);

            // Partial results only update result through printResult; the text is committed to the
            // edit box only when isLast is true.
            if (isLast) {
                // 最后的结果
                if (mCompleteRecordButtonListener != null) {
                    mCompleteRecordButtonListener.onClick(mEditSend);
                }
                // The new text is the outer box's trimmed text followed by the dictated text, for
                // example "请问" plus "怎么用药" gives "请问怎么用药". The outer box is then emptied, so the
                // text lives only in the popup's box.
                StringBuffer resultBuffer = new StringBuffer();
                resultBuffer.append(mEditSendTO.getText().toString().trim());
                resultBuffer.append(getResult());
                mEditSend.setText(resultBuffer.toString());
                mEditSendTO.setText("");
                mEditSend.setFocusable(true);
                mEditSend.setFocusableInTouchMode(true);
                mEditSend.requestFocus();
                mEditSend.findFocus();

                cancelDialog();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Loger.d("音量大小：" + volume);
            Loger.d("返回音频数据：" + data.length);

            updateMicStatus(volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 讯飞语音识别的结果打印
     *
     * @param results 讯飞语音识别的结果
     */
    private void printResult(RecognizerResult results) {
        // The parsed text is stored under the sn field of the result JSON, and result becomes the
        // stored texts joined in order: for example sn 1 "你好" then sn 2 "世界" gives "你好世界". If the
        // JSON fails to parse, sn stays null and the text goes under the null key, which the map
        // accepts.
        String text = JsonParserUtils.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        result = resultBuffer.toString();
    }

}
