/*
 * Shows up to four reply thumbnails in fixed slots named img_0 to img_3 in the inflated layout.
 * setPics hides the whole view when there are no pictures. Otherwise it loads each picture into a
 * slot, records its URL, and tags the slot with its index. Tapping a slot opens BigImageActivity
 * with the recorded URLs and that index.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.activity.BigImageActivity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;
import com.valtenex.rmdconsultant.otherpart.framework.imgload.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 回复的图片控件
 *
 */
public class ReplyPicView extends LinearLayout implements View.OnClickListener {
	/**
	 * The URLs are added in slot order from 0, so a slot's tag equals its URL's position in this
	 * list.
	 */
	private ArrayList<String> mPicEntitys = new ArrayList<String>();

	public ReplyPicView(Context context) {
		super(context);
		init();
	}

	public ReplyPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ReplyPicView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		this.setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.reply_pic_view, this, true);
	}


	/**
	 * 设置图片
	 *
	 * @param picList
	 * @param imgFetcher
	 */
	public void setPics(List<PicEntity> picList, ImageFetcher imgFetcher) {
		// Clearing first drops URLs from an earlier call. A hidden view then also carries no stale
		// list.
		mPicEntitys.clear();
		if (picList == null || picList.size() == 0) {
			this.setVisibility(GONE);
		} else {
			this.setVisibility(VISIBLE);
			int size = picList.size();
			// There are always four slots. Pictures past the fourth are neither shown nor added to
			// mPicEntitys.
			for (int i = 0; i < 4; i++) {
				try {
					// 按名称 img_0 .. img_3 反射取得控件 id
					int imgId = R.id.class.getDeclaredField("img_" + i).getInt(null);
					if (imgId > 0) {
						ImageView img = (ImageView) findViewById(imgId);
						img.setTag(i);
						// INVISIBLE keeps the empty slot's space in the row. Removing the listener
						// stops a tap from opening the viewer with an index past the list.
						if (i >= size) {
							img.setVisibility(View.INVISIBLE);
							img.setOnClickListener(null);
						} else {
							mPicEntitys.add(picList.get(i).getPic());
							img.setVisibility(View.VISIBLE);
							imgFetcher.loadImage(picList.get(i).getPic(), img, true);
							img.setOnClickListener(this);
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

	private void toBigImageActivity(int position, ArrayList<String> picList) {
		Intent intent = new Intent(getContext(), BigImageActivity.class);
		// getContext() may not be an Activity, and starting an activity from a non-Activity
		// context requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(BigImageActivity.KEY_ISLOCAL, false);
		intent.putExtra(BigImageActivity.KEY_URL, picList);
		intent.putExtra(BigImageActivity.KEY_POSITION, position);
		getContext().startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer slot index set in setPics. Only slots that have a picture have
		// this listener attached.
		int position = (Integer) v.getTag();
		toBigImageActivity(position, mPicEntitys);
	}
}
