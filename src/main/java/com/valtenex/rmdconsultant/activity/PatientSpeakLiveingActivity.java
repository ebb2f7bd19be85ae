/*
 * Runs a live-room screen that shows chat messages, sends text, dictated speech and uploaded
 * images through PatientSpeakLivePresenter, and in mode 2 plays the activity's playback URL in a
 * video or voice VLC view. The mIndex extra picks the mode. Mode 1 joins the Hyphenate chat room
 * and turns incoming messages into ChatMessageBean rows for LiveSpeakAdapter. Mode 2 sets up the
 * player and restores the last chosen video or voice layout on each onResume. History loads
 * through the presenter, with last_sort_id as a cursor that an event-bus subscriber updates.
 * Images go from camera or album to onActivityResult, then to uploadFile (JPEG recompress, Base64
 * upload), then to setImage, which sends the returned path as a type "2" message.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.LiveSpeakAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.ChatMessageBean;
import com.valtenex.rmdconsultant.bean.LiveActivityEntity;
import com.valtenex.rmdconsultant.bean.UpImageBean;
import com.valtenex.rmdconsultant.otherpart.dialog.SpeechDictationDialogLiveRoom;
import com.valtenex.rmdconsultant.presenter.PatientSpeakLivePresenter;
import com.valtenex.rmdconsultant.utils.Base64;
import com.valtenex.rmdconsultant.utils.Constants;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.valtenex.rmdconsultant.utils.SDUtils;
import com.valtenex.rmdconsultant.utils.TAkePhotos;
import com.valtenex.rmdconsultant.utils.VKey;
import com.valtenex.rmdconsultant.view.PatientSpeakLiveView;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yyl.videolist.VideoView;
import com.yyl.videolist.video.VlcMediaController;
import com.yyl.videolist.video.VlcVideoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;

import wss.www.ycode.cn.rxandroidlib.bean.CommonUploadPicEntity;
import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;
import wss.www.ycode.cn.rxandroidlib.utils.Time;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * Implements PatientSpeakLiveView, exposing the adapter and list through getLiveSpeakAdapter and
 * getXRecyclerView and closing dictation in sendFinsh. The layout comes from getLayoutId, and
 * setup runs in onInitView and then onInitData.
 */
public class PatientSpeakLiveingActivity extends BaseActivity implements PatientSpeakLiveView {

    /**
     * Request codes passed to startActivityForResult and TAkePhotos.cameraphoto. onActivityResult
     * switches on them to choose the album branch or the camera branch.
     */
    public static final int PHOTO_ALBUM = 1114;
    public static final int PHOTO_GRAPH = 1115;
    @BindView(R.id.tv_patient_message_x)
    TextView tvPatientMessageX;
    @BindView(R.id.recyclerview_patient_message)
    XRecyclerView mRecyclerView;
    @BindView(R.id.edit_send)
    EditText editSend;
    @BindView(R.id.btn_add_content_style)
    ImageView btnAddContentStyle;
    @BindView(R.id.ll_live_room)
    LinearLayout llLiveRoom;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.iv_liveing_icon)
    ImageView ivLiveingIcon;

    @BindView(R.id.tv_swtich_live_room)
    TextView mSwtichLiveRoom;
    @BindView(R.id.rll_live_style_live)
    RelativeLayout mRllLiveStyleLive;

    @BindView(R.id.rll_live_style_voice)
    RelativeLayout mRllLiveStyleVoice;


    @BindView(R.id.right_title)
    TextView right_title;

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.tv_swtich_live_room2)
    TextView mSwtichLiveRoom2;


    private LinearLayoutManager mLayoutManager;
    private LinearLayout mRllOutLayout;
    private PatientSpeakLivePresenter patientSpeakLivePresenter;
    private LiveActivityEntity mLiveActivityBean;
    /**
     * Screen mode from the mIndex extra, 1 when the extra is absent. Value 2 sets up the player
     * and value 1 joins the chat room. Other methods test either 2 == mIndex or 1 == mIndex.
     */
    private int mIndex;
    private String mLiveActivityId;
    /**
     * Backing list handed to LiveSpeakAdapter. Incoming messages reach it through
     * adapter.addNewData, and deletions go through adapter.getList.
     */
    private List<ChatMessageBean> list;
    private LiveSpeakAdapter mLiveSpeakAdapter;
    /**
     * Non-null only while a dictation dialog is open. sendFinsh dismisses the dialog and clears
     * this reference.
     */
    private SpeechDictationDialogLiveRoom mSpeechDictationDialog = null;
    private VlcVideoView mVlcVideoView;
    /**
     * Voice-layout player. It is looked up only in initLive, so it is set only in mode 2.
     */
    private VlcVideoView mVlcVideoViewVoice;


    /**
     * Underlying player and controller of mVlcVideoView. initLive and onResume fetch both again
     * after onAttached.
     */
    private VideoView mVideoView;
    private VlcMediaController mController;
    /**
     * Paging cursor for getLiveActivityChatMessage. It is empty for the first load, then holds
     * whatever the LiveMessageList event last delivered.
     */
    private String last_sort_id = "";
    /**
     * Last layout chosen: 1 for video and 2 for voice. onResume replays it by clicking the
     * matching switch, so the first resume in mode 2 starts video.
     */
    private int curentStatus = 1;
    /**
     * True only when the dictation option paused a playing video. This lets the record-complete
     * button restart only video this code paused, not video that was already stopped.
     */
    private boolean isPanseForSendMessag = false;
    /**
     * Single instance created in onInitData and overwritten by each successful upload. setImage
     * reads its file_full_path.
     */
    private CommonUploadPicEntity commonUploadPicEntity;
    private String mCurrentPhotoPath;
    /**
     * Target Uri of a camera capture, set from outside through setUri. The PHOTO_GRAPH result is
     * read from this field, not from the result Intent.
     */
    private Uri sCurrentUri;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patitent_speak_liveing;
    }

    @Override
    protected void onInitView() {
        patientSpeakLivePresenter = new PatientSpeakLivePresenter(this);
        mIndex = getIntent().getIntExtra("mIndex", 1);
        mLiveActivityId = getIntent().getStringExtra("mLiveActivityId");
        // live_detail supplies the chat room id joined in mode 1 and the playback URL that both
        // players use.
        mLiveActivityBean = (LiveActivityEntity) getIntent().getSerializableExtra("live_detail");
        mVlcVideoView = findViewById(R.id.vlc_videoview);
        mRllOutLayout = findViewById(R.id.rll_out_laout);
        // The first history load starts here with the empty cursor, before the list and adapter
        // below are set up.
        patientSpeakLivePresenter.getLiveActivityChatMessage(mLiveActivityId, last_sort_id);

        // Mode 2 shows the right title link and prepares the player. Mode 1 hides the player area
        // and the switch link, joins the room by its third_chat_room id and registers msgListener,
        // which onDestroy removes. Join success or failure is only logged.
        if (2 == mIndex) {
            right_title.setVisibility(View.VISIBLE);
            initLive();
        } else if (1 == mIndex) {
            right_title.setVisibility(View.GONE);
            llLiveRoom.setVisibility(View.GONE);
            mSwtichLiveRoom.setVisibility(View.GONE);

            EMClient.getInstance().chatroomManager().joinChatRoom(mLiveActivityBean.getThird_chat_room(), new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom value) {
                    Log.e("===", "加入聊天室成功");
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Log.e("===", "加入聊天室失败");
                }
            });
            EMClient.getInstance().chatManager().addMessageListener(msgListener);
        }

        // Pull-to-refresh is the only paging gesture. Load-more is disabled, and onRefresh reloads
        // with the latest last_sort_id.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(4));
        list = new ArrayList<>();
        mLiveSpeakAdapter = new LiveSpeakAdapter(mContext, list);
        mRecyclerView.setAdapter(mLiveSpeakAdapter);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                patientSpeakLivePresenter.getLiveActivityChatMessage(mLiveActivityId, last_sort_id);
            }

            @Override
            public void onLoadMore() {
            }
        });
        mLiveSpeakAdapter.setOnItemClickListener(new LiveSpeakAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(ChatMessageBean chatMessageBean, int tag, int position) {
                // Only rows whose send_user_type is "1" open the detail screen, which receives the
                // sender id as a string.
                if (chatMessageBean != null && "1".equals(chatMessageBean.getSend_user_type())) {
                    Intent intent = new Intent(mContext, PatientDetailLiveQuestionActivity.class);
                    intent.putExtra("user_id", "" + chatMessageBean.getSend_user_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.dialog_enter, 0);
                }
            }
        });
        // 输入框回车发送消息
        editSend.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                boolean isHadle = false;
                // Only the key-down of Enter is handled, so the matching key-up does not send a
                // second time. Empty or whitespace-only input shows a toast and returns false,
                // leaving the event to the EditText. A send returns true and clears the field.
                if (arg1 == KeyEvent.KEYCODE_ENTER && arg2.getAction() == KeyEvent.ACTION_DOWN) { //修改回车键功能
                    String keytag = editSend.getText().toString().trim();
                    if (TextUtils.isEmpty(keytag)) {
                        Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // Message type "1" marks text, while setImage sends images as type "2".
                        patientSpeakLivePresenter.sendLiveChatRoomMessage(mLiveActivityId, "1", keytag);
                        hiteEditText();
                        isHadle = true;
                    }

                }
                return isHadle;
            }
        });

        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the patient message list for this activity, then leaves the chat room and
                // closes this screen.
                Intent intent = new Intent(mContext, ThisPeriodPatientMessageAcctivity.class);
                intent.putExtra("live_activity_id", "" + mLiveActivityId);
                startActivity(intent);
                OutLiveRoom();
                finish();
            }
        });
    }

    /**
     * Hides the soft keyboard and empties the input after a text send.
     */
    private void hiteEditText() {
        BaseActivity mContext = (BaseActivity) this.mContext;
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editSend.getWindowToken(), 0); //强制隐藏键盘
        editSend.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen if the player is in it, and consumes the key. Otherwise it
        // exits the chat room for any mode except 2 and finishes. Volume keys return false so the
        // system still changes volume; every other key, Back included, returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVlcVideoView.isFullState()) {
                mController.setFullscreen(this, false);
                return true;
            } else {
                if (mIndex != 2) {
                    OutLiveRoom();
                }
                finish();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed in every mode, though only mode 1 adds it. The player is stopped
        // only when initLive has set mVideoView.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        if (mVideoView != null) {
            mVideoView.onStop();
            mVideoView.onDestory();
        }
    }

    /**
     * Asks the presenter to leave the chat room for this activity id. Called from the Back key,
     * the back button and the right title.
     */
    private void OutLiveRoom() {
        patientSpeakLivePresenter.exitChatRoom(mLiveActivityId);
    }

    /**
     * Hides the ff area, attaches the main player to this activity and caches its VideoView and
     * controller. The voice player is only looked up here; onResume attaches it.
     */
    private void initLive() {
        findViewById(R.id.ff).setVisibility(View.GONE);
        mVlcVideoViewVoice= findViewById(R.id.vlc_videoview_voice);
        mVlcVideoView.onAttached(this);
        mVideoView = mVlcVideoView.getVideoView();
        mController = mVlcVideoView.getController();
    }

    @Override
    protected void onInitData() {
        // Starts the shared upload entity with four empty fields.
        commonUploadPicEntity = new CommonUploadPicEntity("", "", "", "");
    }

    /**
     * Records where a camera capture will be written. The PHOTO_GRAPH branch of onActivityResult
     * reads it.
     */
    public void setUri(Uri uri) {
        sCurrentUri = uri;
    }
    @OnClick({R.id.btn_add_content_style})
    public void onViewClicked() {
        // Title0 takes a photo after CAMERA and WRITE_EXTERNAL_STORAGE are granted. Title1 picks
        // from the album after READ_EXTERNAL_STORAGE. Title2 opens speech dictation after
        // RECORD_AUDIO. Each action runs inside perssionCheckAndDo's callback.
        DialogUtils.showbgdialog(mContext, "从本地相册选择照片", "发送语音", new DialogUtils.OnClickSelectListener() {
            @Override
            public void Title0Listener() {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        intoCameraPhotographView();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void Title1Listener() {
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        intoImgFileListView();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void Title2LIstener() {
                if (mIndex == 2&&mVideoView!=null&&mVideoView.isPlaying()){
                    mVideoView.pause();
                    isPanseForSendMessag=true;
                }
                perssionCheckAndDo(new MyCallBack() {
                    @Override
                    public void callback() {
                        // The dialog gets the outer layout and the input field. Recognized text is
                        // sent through SetMessageListener as a type "1" message, not through the
                        // Enter key path.
                        mSpeechDictationDialog = new SpeechDictationDialogLiveRoom(PatientSpeakLiveingActivity.this, mRllOutLayout, editSend);
                        mSpeechDictationDialog.setCompleteRecordButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resumes only video that Title2 paused, then clears the flag.
                                if (mIndex == 2&&mVideoView!=null&&isPanseForSendMessag) {
                                    mVideoView.start();
                                    isPanseForSendMessag=false;
                                }
                                Log.e("===", "说完了");
                            }
                        });
                        mSpeechDictationDialog.setSetMessageListener(new SpeechDictationDialogLiveRoom.SetMessageListener() {
                            @Override
                            public void sendMessage(String message) {
                                patientSpeakLivePresenter.sendLiveChatRoomMessage(mLiveActivityId, "1", message);
                            }
                        });
                        mSpeechDictationDialog.showDialog();
                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    private void intoCameraPhotographView() {
        // Camera capture uses request code PHOTO_GRAPH, and the file target comes back through
        // setUri.
        new TAkePhotos(PatientSpeakLiveingActivity.this).cameraphoto(PHOTO_GRAPH);
    }

    private void intoImgFileListView() {
        Intent localPicture = new Intent(PatientSpeakLiveingActivity.this, LocalImageActivity.class);
        // With listsize 0 and max 1, the picker returns one image, and only index 0 of
        // send_image_uris is used.
        localPicture.putExtra("listsize", 0);
        localPicture.putExtra("max", 1);
        startActivityForResult(localPicture, PHOTO_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches upload with empty callbacks. The visible effect comes from uploadFile
        // sending the image message itself.
        switch (requestCode) {
            case PHOTO_ALBUM:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> send_image_uris = data.getStringArrayListExtra("send_image_uris");
                    String s = send_image_uris.get(0);
                    // 上传图片
                    uploadFile(s, commonUploadPicEntity, new MyCallBack() {
                        @Override
                        public void callback() {
                        }
                    });
                }
                break;
            case PHOTO_GRAPH:
                // Camera results are used only when an SD card is present and a target Uri was
                // recorded. With no SD card a toast is shown; a missing Uri does nothing.
                if (resultCode == RESULT_OK) {
                    if (SDUtils.hasSdcard()) {
                        if (sCurrentUri != null) {
                            // The camera wrote to the Uri given earlier through setUri, whether or
                            // not it returned a result Intent.
                            mCurrentPhotoPath = "" + sCurrentUri;
                            // 去掉 "file://" 前缀
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7, mCurrentPhotoPath.length());
                            // 上传图片
                            uploadFile(mCurrentPhotoPath, commonUploadPicEntity, new MyCallBack() {
                                @Override
                                public void callback() {
                                }
                            });
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.no_sdcard);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Uploads one image. On server code "0", it stores the returned file fields in the given
     * entity, runs callBack, then sends the full path as an image message. The request carries the
     * fixed tag VALTENEX, a key from VKey.getVkey over the current time, that time, the app
     * version, the Base64 body, "7" and the extension.
     */
    public void uploadFile(String photo, final CommonUploadPicEntity commonUploadPicEntity, final MyCallBack callBack) {

        // Starts as the original path and switches to the cache copy only if decoding and writing
        // both succeed. An IO failure leaves the original path in place.
        String uploadPath = photo;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(photo);
            if (bitmap != null) {
                // The copy keeps the original file name, so two picks with the same name write to
                // the same cache file.
                File file = new File(getCacheDir(), new File(photo).getName());
                // Re-encodes the chosen image as JPEG at quality 20 into a copy in the cache
                // directory, leaving the original untouched, so the Base64 body read later by
                // GetImageStr is the smaller copy. A file that does not decode is sent as it is.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                bos.flush();
                bos.close();
                uploadPath = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Last four characters of the original path, not of the cache copy; for /sdcard/a.png this
        // is .png. A path shorter than four characters throws StringIndexOutOfBoundsException.
        String substring = photo.substring(photo.length() - 4, photo.length());
        // One timestamp feeds both the key and the time field, so the two match.
        String nowtime = Time.getNowtime();
        Http(RetrofitSingleton.getInstance().getApiService().uploadfile("VALTENEX", VKey.getVkey(nowtime), nowtime, Constants.VERSION, GetImageStr(uploadPath),"7",substring),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("===", "onError上传图片" + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("===", "onNext上传图片" + s);
                        try {
                            // Both code and message must be present, or a JSONException ends
                            // handling with only a stack trace. Any code other than "0" shows
                            // message as a toast.
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            if ("0".equals(code)) {
                                Gson gson = new Gson();
                                UpImageBean upImageBean = gson.fromJson(s, UpImageBean.class);
                                // Requires data.file and all four of its values to be present;
                                // each value is copied through toString.
                                if (upImageBean != null) {
                                    commonUploadPicEntity.setFile_full_path(upImageBean.getData().getFile().getFile_full_path().toString());
                                    commonUploadPicEntity.setFile_id(upImageBean.getData().getFile().getFile_id().toString());
                                    commonUploadPicEntity.setFile_no(upImageBean.getData().getFile().getFile_no().toString());
                                    commonUploadPicEntity.setFile_url(upImageBean.getData().getFile().getFile_url().toString());
                                }
                                if (callBack != null)
                                    callBack.callback();
                                // setImage runs after callBack and uses the path just stored.
                                setImage(commonUploadPicEntity.getFile_full_path());
                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads a whole file and returns it Base64-encoded. Returns null when the file cannot be
     * opened or read.
     */
    public static String GetImageStr(String imgFile) {
        byte[] data = null;
        try (InputStream in = new FileInputStream(imgFile)) {
            // available() on a local FileInputStream is the remaining file size, so the whole file
            // is read in one call.
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encode(data);
    }

    /**
     * Sends the uploaded path as a type "2" message in this activity's room.
     */
    public void setImage(String image) {
        patientSpeakLivePresenter.sendLiveChatRoomMessage(mLiveActivityId, "2", image);
    }




    /**
     * This callback does nothing here.
     */
    @Override
    public void success(LiveActivityEntity live_detail, int tag) {
    }

    @Override
    public LiveSpeakAdapter getLiveSpeakAdapter() {
        return mLiveSpeakAdapter;
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Formats epoch milliseconds with the given pattern, creating a new formatter on each call.
     */
    public static String getFormatedDateTime(String pattern, long dateTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
        // The pattern uses the device's default locale and time zone.
        return sDateFormat.format(new Date(dateTime));
    }

    /**
     * Closes and forgets the dictation dialog, so a later Title2 choice builds a new one.
     */
    @Override
    public void sendFinsh() {
        if (mSpeechDictationDialog != null)
            mSpeechDictationDialog.dissmissDialog();
        mSpeechDictationDialog = null;
    }

    /**
     * Event-bus subscriber for tag LiveMessageList, run on the posting thread. It only moves the
     * refresh cursor to the bean's last_sort_id.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.POST, tag = "LiveMessageList")
    private void uplistWithMode(ChatMessageBean chatMessageBean) {
        last_sort_id = chatMessageBean.getLast_sort_id();
    }

    @OnClick({R.id.tv_swtich_live_room2, R.id.tv_swtich_live_room, R.id.back})
    public void onViewClicked(View view) {
        // Each switch case stops the current playback if it is playing, shows one layout, records
        // curentStatus and starts the same playback URL in the chosen view. The voice case first
        // leaves fullscreen.
        switch (view.getId()) {
            case R.id.tv_swtich_live_room2:
                mSwtichLiveRoom.setVisibility(View.GONE);
                mVlcVideoView.setVisibility(View.VISIBLE);
                mRllLiveStyleLive.setVisibility(View.VISIBLE);
                mRllLiveStyleVoice.setVisibility(View.GONE);
                mVlcVideoViewVoice.setVisibility(View.GONE);
                curentStatus = 1;
                if (mVideoView.isPlaying()) {
                    mVideoView.onStop();
                    mVideoView.onDestory();
                }
                mVlcVideoView.playVideo(mLiveActivityBean.getPlayback_url());
                break;
            case R.id.tv_swtich_live_room:
                if (mVlcVideoView.isFullState()) {
                    mController.setFullscreen(this, false);
                }
                mSwtichLiveRoom.setVisibility(View.GONE);
                mVlcVideoView.setVisibility(View.GONE);
                mVlcVideoViewVoice.setVisibility(View.VISIBLE);
                mRllLiveStyleLive.setVisibility(View.GONE);
                mRllLiveStyleVoice.setVisibility(View.VISIBLE);
                curentStatus = 2;
                if (mVideoView.isPlaying()) {
                    mVideoView.onStop();
                    mVideoView.onDestory();
                }
                mVlcVideoViewVoice.playVideo(mLiveActivityBean.getPlayback_url());
                break;
            // The back button exits the room only when mIndex is 1, while the Back key does so for
            // any mIndex other than 2.
            case R.id.back:
                if(1 == mIndex){
                    OutLiveRoom();
                }
                finish();
                break;
        }
    }

    /**
     * Set by onStop in mode 2 so the next onResume rebuilds the screen before replaying.
     */
    private boolean isBack = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen in mode 2 releases the player and hides both players and both
        // layouts. onResume shows the remembered layout again.
        if (2 == mIndex) {
            isBack = true;
            mVideoView.onStop();
            mVideoView.onDestory();
            mVlcVideoView.setVisibility(View.GONE);
            mVlcVideoViewVoice.setVisibility(View.GONE);
            mRllLiveStyleLive.setVisibility(View.GONE);
            mRllLiveStyleVoice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a stop, onCreate(null) runs setup again and the flag is cleared. Then both players
        // are attached, the main player's VideoView and controller are fetched again, and clicking
        // the switch for curentStatus restarts playback through onViewClicked(View). On the first
        // resume curentStatus is 1, so video starts.
        if (2 == mIndex) {
            if (isBack) {
                onCreate(null);
                isBack = false;
            }
            mVlcVideoView.onAttached(this);
            mVlcVideoViewVoice.onAttached(this);
            mVideoView = mVlcVideoView.getVideoView();
            mController = mVlcVideoView.getController();
            if (curentStatus == 1) {
                mSwtichLiveRoom2.performClick();
            } else if (curentStatus == 2) {
                mSwtichLiveRoom.performClick();
            }
        }
    }

    /**
     * Hyphenate listener registered in mode 1. It turns chat messages into list rows and handles
     * command messages by their option attribute.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.e("===", "收到消息");
            // Each batch gets its own newList, so a batch that comes before the posted adapter
            // update and scroll have run on the main thread leaves that update's list alone.
            final List<ChatMessageBean> newList = new ArrayList<>();
            // Each attribute falls back to an empty string when absent. TXT rows get type "1" with
            // the text, and IMAGE rows get type "2" with the remote URL. Other message types get
            // no type or content.
            for (int i = 0; i < messages.size(); i++) {
                ChatMessageBean chatMessageBean = new ChatMessageBean();
                EMMessage emMessage = messages.get(i);

                String name = emMessage.getStringAttribute("name", "");
                String pic = emMessage.getStringAttribute("pic", "");
                String message_id = emMessage.getStringAttribute("message_id", "");
                String send_user_id = emMessage.getStringAttribute("send_user_id", "");
                String send_user_type = emMessage.getStringAttribute("send_user_type", "");

                chatMessageBean.setSend_user_name(name);
                chatMessageBean.setSend_user_pic(pic);
                chatMessageBean.setMessage_id(message_id);//留做删除
                chatMessageBean.setSend_user_type(send_user_type);
                chatMessageBean.setSend_user_id(send_user_id);

                EMMessage.Type type = emMessage.getType();//消息类型
                if (type == EMMessage.Type.TXT) {
                    // 处理文字消息
                    chatMessageBean.setMessage_type("1");
                    EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
                    String message = body.getMessage();
                    chatMessageBean.setContent(message);
                } else if (type == EMMessage.Type.IMAGE) {
                    // 处理图片消息
                    chatMessageBean.setMessage_type("2");
                    EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
                    String remoteUrl = body.getRemoteUrl();
                    chatMessageBean.setContent(remoteUrl);
                }
                // The time is the message's millisecond timestamp as a 14-digit local
                // yyyyMMddHHmmss string.
                String yyyyMMddHHmmss = getFormatedDateTime("yyyyMMddHHmmss", emMessage.getMsgTime());
                chatMessageBean.setCreate_time(yyyyMMddHHmmss);
                newList.add(chatMessageBean);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // New rows go to the adapter, and the list scrolls to its first position.
                    mLiveSpeakAdapter.addNewData(newList);
                    mRecyclerView.scrollToPosition(0);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.e("===", "收到透传消息111111");
            // Only deleteMessage changes the list. gog and delete only log, and changeQuestion and
            // changeCurrentNumber do nothing.
            for (int i = 0; i < messages.size(); i++) {
                EMMessage emMessage = messages.get(i);
                String option = emMessage.getStringAttribute("option", "");
                Log.e("===", "透传消息--" + option);
                if ("changeQuestion".equals(option)) {
                    //收到切换题目消息
                } else if ("deleteMessage".equals(option)) {
                    // data holds the message_id to remove, and is empty when absent.
                    final String data = emMessage.getStringAttribute("data", "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter's list is changed on the main thread, after the messages
                            // posted before this command have been added.
                            List<ChatMessageBean> list = mLiveSpeakAdapter.getList();
                            // Removes every row with that id; j-- makes the loop check again the
                            // row that shifted into j. With ids a, b, b, c and data b: j=1 removes
                            // the first b and steps back to 0, then j=1 removes the second b,
                            // leaving a, c.
                            for (int j = 0; j < list.size(); j++) {
                                if (data.equals(list.get(j).getMessage_id())) {
                                    list.remove(j);
                                    j--;
                                }
                            }
                            mLiveSpeakAdapter.notifyDataSetChanged();
                        }
                    });
                } else if ("changeCurrentNumber".equals(option)) {
                    //直播间在线人数改变消息
                } else if ("gog".equals(option)) {
                    Log.e("===", "禁言-");
                } else if ("delete".equals(option)) {
                    Log.e("===", "踢出聊天室-");
                }
            }
        }

        // Read and delivery acks are ignored, and state changes are only logged.
        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            Log.e("===", "消息状态变动");
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar and the ff area. Portrait shows both, including ff, which
        // initLive hid in mode 2.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //竖屏转换为全屏
            findViewById(R.id.title_bar).setVisibility(View.GONE);
            findViewById(R.id.ff).setVisibility(View.GONE);
        } else {
            //全屏转换为竖屏
            findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.ff).setVisibility(View.VISIBLE);
        }
    }
}
