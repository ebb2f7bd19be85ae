/*
 * Shows up to four reply pictures in a row and opens a full-screen viewer on tap. bindPics finds
 * four ImageView slots by reflection, loads the leading slots and records their URLs. onClick uses
 * each view's slot-index tag as the start position.
 */
package com.valtenex.rmdconsultant.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.ImageViewIds;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.activity.BigImageActivity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

/**
 * class name：ReplyPicView
 * Class description: 回复图片容器
 */

public class ReplyPicView extends LinearLayout implements View.OnClickListener {

    /**
     * URLs of the pictures now shown, in slot order; each bindPics call rebuilds it, and the whole
     * list goes to the viewer.
     */
    private ArrayList<String> picUrls = new ArrayList<String>();

    public ReplyPicView(Context context) {
        super(context);
        initView();
    }

    public ReplyPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReplyPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.reply_pic_view, this, true);
    }

    /**
     * 打开大图页面
     */
    private void openBigImage(int position, ArrayList<String> url) {
        Intent intent = new Intent(getContext(), BigImageActivity.class);
        // Required because the context may not be an Activity, and starting an activity from any
        // other context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
        intent.putExtra(BigImageActivity.KEY_URL, url);
        intent.putExtra(BigImageActivity.KEY_POSITION, position);
        getContext().startActivity(intent);
    }

    public void bindPics(List<PicEntity> picEntities, ImageFetcher mImageLoader) {
        picUrls.clear();
        // A null or empty list hides the row, and GONE also frees its layout space.
        if (null == picEntities || picEntities.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            int size = picEntities.size();
            // Only four slots are filled, so six pictures fill slots 0 to 3 and picUrls holds four
            // URLs.
            for (int i = 0; i < 4; i++) {
                try {
                    // Slot ids are read from static fields img_0 to img_3 on ImageViewIds; a
                    // missing field only prints a stack trace and skips that slot.
                    Field field = ImageViewIds.class.getDeclaredField("img_" + i);
                    int id = (Integer) field.get(null);
                    if (id > 0) {
                        ImageView imageView = (ImageView) findViewById(id);
                        imageView.setTag(i);
                        // Unused slots become INVISIBLE rather than GONE, so they keep their
                        // space, and their click listener is removed.
                        if (i >= size) {
                            imageView.setVisibility(View.INVISIBLE);
                            imageView.setOnClickListener(null);
                        } else {
                            picUrls.add(picEntities.get(i).getPic());
                            imageView.setVisibility(View.VISIBLE);
                            mImageLoader.loadImage(picEntities.get(i).getPic(), imageView, true);
                            imageView.setOnClickListener(this);
                        }
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the slot index set in bindPics and is sent as the viewer's starting position.
        int position = (Integer) v.getTag();
        openBigImage(position, picUrls);
    }
}
