/*
 * Lets the user write a community post, either with attached photos or with a shared web page
 * card, and send it through SendReleasePresenter. The intent's "tag" picks the mode: 1 shows the
 * share card built from the serialized ShareEntityBean, 0 shows the photo grid. Photos come from
 * the camera or a local picker opened from a bottom dialog, arrive in onActivityResult and are
 * appended to the photo list that the grid adapter displays. Publishing turns the share entity
 * into JSON when present, hands the photo list to the presenter and chooses between a plain post
 * and an upload-first post.
 */
package com.valtenex.rmdconsultant.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.ImageAdapterGridView;
import com.valtenex.rmdconsultant.base.BaseActivity_photo;
import com.valtenex.rmdconsultant.base.MyCallBack;
import com.valtenex.rmdconsultant.base.view.MyGridView;
import com.valtenex.rmdconsultant.bean.ShareEntityBean;
import com.valtenex.rmdconsultant.presenter.SendReleasePresenter;
import com.valtenex.rmdconsultant.utils.SDUtils;
import com.valtenex.rmdconsultant.utils.TAkePhotos;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

public class CommunityLifeReleaseActivity extends BaseActivity_photo implements View.OnClickListener {

    @BindView(R.id.et_cotent)
    EditText etCotent;
    @BindView(R.id.image_carema_release)
    ImageView imageCaremaRelease;
    @BindView(R.id.gridview_release)
    MyGridView gridviewRelease;

    //相机请求码
    public static final int PHOTO_REQUEST_CAMERA5 = 15;
    //本地图片选择请求码
    public static final int REQUEST_PICTURE_CODE = 16;
    /**
     * Paths of attached images, used by the grid adapter, the presenter and the result handler; it
     * is created in onInitData, so it is null before that runs.
     */
    private List<String> photo;
    //1：分享信息，0：系统发布
    private int tag;
    private ShareEntityBean shareEntity;
    private SendReleasePresenter sendReleasePresenter;
    /**
     * JSON of shareEntity built at publish time; it is assigned only when tag is 1 and an entity
     * exists, so it stays null otherwise and keeps its value across repeated taps.
     */
    private String share;
    private ImageAdapterGridView imageAdapter;
    private Dialog dialog;
    /**
     * Uri handed in through setUri for the camera shot; the camera result reads it to build the
     * photo path.
     */
    private Uri sCurrentUri;
    private String mCurrentPhotoPath;
    @BindView(R.id.right_title)
    public TextView right;

    //底部
    @BindView(R.id.image_icon_h5)
    ImageView imageIconH5;
    @BindView(R.id.tv_title_h5)
    TextView tvTitleH5;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.rll_h5)
    LinearLayout rllH5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_life_release;
    }

    @Override
    protected void onInitView() {
        right.setText("发布");
        right.setOnClickListener(this);
        // A missing "tag" extra defaults to 0, the photo mode; a value other than 0 or 1 leaves
        // both sections as the layout declares them.
        tag = getIntent().getIntExtra("tag", 0);
        // The share entity may be absent; when it exists its image and title are filled in even in
        // photo mode, where the card is hidden.
        shareEntity = (ShareEntityBean) getIntent().getSerializableExtra("shareEntity");
        if (shareEntity != null) {
            ImageUtils.loadImageGuide(mContext, shareEntity.getShare_img_url(), imageIconH5);
            tvTitleH5.setText(shareEntity.getShare_title());
        }

        if (tag == 1) {//分享信息
            rllH5.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.GONE);

        } else if (tag == 0) {//系统发布
            rllH5.setVisibility(View.GONE);
            llPhoto.setVisibility(View.VISIBLE);
        }
        imageCaremaRelease.setOnClickListener(this);
        // The presenter is created here and is used later by both the delete callback and
        // publishing.
        sendReleasePresenter = new SendReleasePresenter(this);
    }

    @Override
    protected void onInitData() {
        photo = new ArrayList<>();
        //适配器
        imageAdapter = new ImageAdapterGridView(this, photo, 1);
        gridviewRelease.setAdapter(imageAdapter);


        //删除图片的点击事件
        imageAdapter.setItemGridViewOnLisnter(new ImageAdapterGridView.ItemGridViewOnLisnter() {
            @Override
            public void onItemListener(int position) {
                // Removing by position shifts later items down, e.g. deleting index 1 of [a, b, c]
                // leaves [a, c]; the updated list goes to the presenter before the grid redraws.
                photo.remove(position);
                sendReleasePresenter.setPhotoPath(photo);
                imageAdapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_carema_release:
                showbgdialog();
                break;
            case R.id.right_title://发布。。。
                // The empty check applies only in photo mode: with tag 0, blank or whitespace-only
                // text and no photos stop here, while with tag 1 a blank text is still sent.
                if (TextUtils.isEmpty(etCotent.getText().toString().trim()) && photo.size() == 0 && tag == 0) {
                    ToastUtil.showShort(mContext, "随便说点什么吧..");
                    return;
                } else {
                    if (tag == 1) {//有H5底部
                        if (null != shareEntity) {
                            // Gson's LOWER_CASE_WITH_UNDERSCORES policy writes a field such as
                            // shareTitle as share_title in the JSON.
                            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                            share = gson.toJson(shareEntity);
                        }
                    } else if (tag == 0) {//无H5底部
                        // In photo mode the current list is handed to the presenter just before
                        // sending, so it includes photos added since the last delete.
                        sendReleasePresenter.setPhotoPath(photo);
                    }
                    showProgressDialog("发布中");
                    String content = etCotent.getText().toString().trim();
                    // The trimmed text is sent, so leading and trailing spaces do not reach the
                    // presenter.
                    sendRelease(share, content);
                }
                break;
        }
    }

    //发布
    private void sendRelease(String share, String content) {
        // With no photos the post goes straight to communityLifeRelease; with any photo it goes to
        // checkAndUpLoad, which takes the same share JSON and text.
        if (photo.size() == 0) {
            sendReleasePresenter.communityLifeRelease(share, content);
        } else {
            sendReleasePresenter.checkAndUpLoad(share, content);
        }
        // The publish button is made unclickable once the request starts, so further taps do
        // nothing while it stays that way.
        right.setClickable(false);
    }


    /**
     * 显示选择图片的dialog
     **/
    public void showbgdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_image2, null);

        TextView takephoto = (TextView) view.findViewById(R.id.tv_teke_picture);
        TextView select = (TextView) view.findViewById(R.id.tv_select_photo);
        TextView no = (TextView) view.findViewById(R.id.tv_sendContentDialogFragment_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A new dialog is created on each call and stored in the field, which the three button
        // listeners use to dismiss it.
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);//设置半透明
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);//动画

        dialog.setCanceledOnTouchOutside(true);

        takephoto.setAlpha(0.85f);
        select.setAlpha(0.85f);
        no.setAlpha(0.85f);

        dialog.show();

        // The width is set after show from the screen width divided by 1.05, e.g. 1080 pixels
        // gives (int) 1028.57 = 1028.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels / 1.05);
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(view);


        //拍照
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The callback goes through perssionCheckAndDo with camera and storage-write
                // permissions; inside it, a list already holding 9 or more photos shows a toast
                // instead of opening the camera.
                perssionCheckAndDo(new MyCallBack() {
                                       @Override
                                       public void callback() {
                                           if (photo.size() < 9) {
                                               new TAkePhotos(CommunityLifeReleaseActivity.this).cameraphoto(PHOTO_REQUEST_CAMERA5);
                                           } else {
                                               ToastUtil.showShort(CommunityLifeReleaseActivity.this, "图片最多添加9张");
                                           }
                                       }
                                   }, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                perssionCheckAndDo(new MyCallBack() {
                                       @Override
                                       public void callback() {
                                           Intent localPicture = new Intent(CommunityLifeReleaseActivity.this,
                                                   LocalImageActivity.class);
                                           // The picker receives the number of photos already
                                           // attached and the limit of 9; its chosen paths come
                                           // back under "send_image_uris" with
                                           // REQUEST_PICTURE_CODE.
                                           localPicture.putExtra("listsize", photo.size());
                                           localPicture.putExtra("max", 9);
                                           startActivityForResult(localPicture, REQUEST_PICTURE_CODE);
                                       }
                                   }, Manifest.permission.READ_EXTERNAL_STORAGE
                );
            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Stores the uri for the pending camera shot; if it was never called, a camera result adds
     * nothing.
     */
    public void setUri(Uri uri) {
        sCurrentUri = uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored entirely, including the adapter refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA5:
                    if (SDUtils.hasSdcard()) {
                        if (sCurrentUri != null) {
                            // A photo is added only when a uri was saved through setUri. Its path
                            // then comes from that uri.
                            mCurrentPhotoPath = "" + sCurrentUri;
                            // The first seven characters of the uri's string form are dropped to
                            // get the path, e.g. a 30-character string yields a 23-character path.
                            mCurrentPhotoPath = mCurrentPhotoPath.substring(7, mCurrentPhotoPath.length());
                            photo.add(mCurrentPhotoPath);
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.no_sdcard);
                    }

                    break;

                case REQUEST_PICTURE_CODE:
                    if (data != null) {
                        ArrayList<String> paths = data.getStringArrayListExtra("send_image_uris");
                        // Picked paths are appended after the existing ones, so earlier photos
                        // keep their positions in the grid.
                        photo.addAll(paths);
                    }
                    break;

            }
            // The grid is refreshed for every successful result, including request codes that
            // neither case handles.
            imageAdapter.setData(photo);

        }
    }

}
