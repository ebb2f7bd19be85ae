/*
 * Shows a grid of local JPEG images from external media storage and lets the user tick some,
 * returning the ticked paths as a string list in the result intent under SEND_IMAGE_URIS.
 * onInitView reads the already-held count and the cap from the launching intent and wires the done
 * and back buttons; onInitData attaches the adapter and then fills mUirs from MediaStore.
 * Selection state lives in mUriSends, shared by the adapter's check listener, which enforces the
 * cap as items are ticked, and the done handler, which checks it again before returning.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.CheckableLinearLayout;
import com.valtenex.rmdconsultant.utils.CommonViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * 本地图片展示 用于用户选取本地图片
 */

public class LocalImageActivity extends BaseActivity {
    @BindView(R.id.gridViewImageAcitivty)
    GridView mGridView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView right_title;
    /**
     * Every matching image path, newest first once loading ends; it backs the adapter directly so
     * notifyDataSetChanged sees additions.
     */
    private ArrayList<String> mUirs = new ArrayList<>();
    /**
     * Paths currently ticked, in tick order; no duplicates, since the listener checks contains
     * before adding.
     */
    private ArrayList<String> mUriSends = new ArrayList<>();
    private ImageAdapter imageAdapter;
    public static final String SEND_IMAGE_URIS = "send_image_uris";
    private String photoPath;
    /**
     * Number of images the caller already holds; ticks allowed here are maxsize minus this.
     */
    private int listsize;
    private int maxsize=4;
    @BindView(R.id.back)//自能左按钮
            LinearLayout back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void onInitView() {
        title.setText(R.string.select_image);
        right_title.setText("完成");
        back.setVisibility(View.VISIBLE);
        // Both extras drive the cap arithmetic: with max 4 and listsize 1, at most 3 new images
        // can be ticked.
        listsize = getIntent().getIntExtra("listsize",0);
        maxsize = getIntent().getIntExtra("max",4);
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listsize==0){
                    if (mUriSends.size()>maxsize){
                        ToastUtil.showShort(LocalImageActivity.this,"每次最多只能选"+maxsize+"张图片");
                        return;
                    }
                }else{
                    // Held plus newly ticked images must stay within maxsize; otherwise the screen
                    // stays open with a toast and no result is set.
                    if((listsize+mUriSends.size())>maxsize){
                        ToastUtil.showShort(LocalImageActivity.this,"每次最多只能选"+maxsize+"张图片");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra(SEND_IMAGE_URIS, mUriSends);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInitData() {

        // The adapter must exist before loadImages, which calls notifyDataSetChanged on it.
        imageAdapter = new ImageAdapter(mUirs);
        mGridView.setAdapter(imageAdapter);
        loadImages();
    }

    private  void loadImages() {
        Cursor imageCursor=null;
        // Sorted by ascending _ID, then reversed after loading so higher IDs show first.
        final String orderBy = MediaStore.Images.Media._ID;//mediastore这个是安卓多媒体数据库的封装接口
        if (Build.VERSION.SDK_INT > 10) {
            CursorLoader loader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID}, null, null, orderBy);
            // loadInBackground runs the query on the calling thread here and returns the cursor
            // directly.
            imageCursor = loader.loadInBackground();
        } else {
            imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID},
                    null, null, orderBy);
        }
        try{
            // With no rows the loop body never runs; a null cursor throws here and goes to the
            // catch branch.
            imageCursor.moveToFirst();
        while (!imageCursor.isBeforeFirst()&&!imageCursor.isAfterLast()) {
            String imagePath = new String();
            int pathColum = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            imagePath = imageCursor.getString(pathColum);
            // Case-sensitive suffix test: only paths ending in lowercase jpg are listed.
            if (imagePath.endsWith("jpg")){
                mUirs.add(imagePath);
            }
            imageCursor.moveToNext();
        }
            Collections.reverse(mUirs);
            imageAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            // Any failure reading the store closes the screen without setting a result.
            ToastUtil.showShort(this,"加载图片出错，请检测是否插入内存卡");
            finish();
        }finally {
            // managedQuery cursors are closed by the activity itself.
            if (imageCursor != null && Build.VERSION.SDK_INT > 10) {
                imageCursor.close();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home finishes the activity and still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
    private class ImageAdapter extends ArrayAdapter<String> {

        public ImageAdapter(List<String> strings) {
            // Resource id 0 is not used for rows because getView inflates its own item layout.
            super(LocalImageActivity.this,0,strings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused; their listener and checked state are reset below for the
            // new position.
            if (convertView==null)
                convertView = getLayoutInflater().inflate(R.layout.list_item_show_image,null);
            ImageView mImv = (ImageView) CommonViewHolder.get(convertView, R.id.imv_picture);
            final CheckableLinearLayout checkableLinearLayout = CommonViewHolder.get(convertView, R.id.checkableLinearLayout);
            final String uri = getItem(position);
            Glide.with(LocalImageActivity.this).load(uri)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_default)
                    .into(mImv);
            checkableLinearLayout.setOncheckedChangeListener(new CheckableLinearLayout.OncheckedChangeListener() {
                @Override
                public void onCheckedChange(boolean isChecked) {
                    if (isChecked) {
                        if (!mUriSends.contains(uri))
                            mUriSends.add(uri);
                        photoPath=uri;
                        // Example with maxsize 4, listsize 1: the fourth tick makes size 4, which
                        // exceeds 3, so the toast shows, and 4 equals 4+1-1, so that tick is
                        // undone and the path removed.
                        if (mUriSends.size()>(maxsize-listsize)){
                            Toast.makeText(LocalImageActivity.this,"最多只能有"+maxsize+"张图片",Toast.LENGTH_SHORT).show();
                        }
                        if (mUriSends.size()== (maxsize+1-listsize)){
                            checkableLinearLayout.setChecked(false);
                            mUriSends.remove(uri);
                        }
                    } else {
                        mUriSends.remove(uri);
                        photoPath=null;
                    }
                }
            });
            // Set after the listener so a recycled cell shows this path's selection rather than
            // the previous row's.
            checkableLinearLayout.setChecked(mUriSends.contains(uri));
            return convertView;
        }
    }
}
