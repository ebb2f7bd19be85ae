/*
 * Fills every view field of a post ViewHolder from its root view at construction, and nulls those
 * same fields on unbind so the holder stops referencing the views. The constructor and unbind must
 * stay in step, with each field set in one cleared in the other, and unbind works only once.
 */
package com.valtenex.rmdconsultant.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.view.MyGridView;

public class CommunityLifeAdapter$ViewHolder_ViewBinding<T extends CommunityLifeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommunityLifeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the finder throw,
    // quoting the field name, so the holder is never left half bound.
    target.imageIcon = finder.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textviewName = finder.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewHospital = finder.findRequiredViewAsType(source, R.id.textview_hospital, "field 'textviewHospital'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageIconH5 = finder.findRequiredViewAsType(source, R.id.image_icon_h5, "field 'imageIconH5'", ImageView.class);
    target.tvTitleH5 = finder.findRequiredViewAsType(source, R.id.tv_title_h5, "field 'tvTitleH5'", TextView.class);
    target.gridviewPhotos = finder.findRequiredViewAsType(source, R.id.gridview_photos, "field 'gridviewPhotos'", MyGridView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivComment = finder.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvZanCount = finder.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.tvZanName = finder.findRequiredViewAsType(source, R.id.tv_zan_name, "field 'tvZanName'", TextView.class);
    target.listviewComment = finder.findRequiredViewAsType(source, R.id.listview_comment, "field 'listviewComment'", ListView.class);
    target.rllH5 = finder.findRequiredViewAsType(source, R.id.rll_h5, "field 'rllH5'", RelativeLayout.class);
    // line is fetched without a class check because the holder field is a plain View.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field llLikeBg is bound to the ll_like_comment id, so field and id names differ here.
    target.llLikeBg = finder.findRequiredViewAsType(source, R.id.ll_like_comment, "field 'llLikeBg'", LinearLayout.class);
    target.llCommentDes = finder.findRequiredViewAsType(source, R.id.ll_comment_des, "field 'llCommentDes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textviewName = null;
    target.textviewHospital = null;
    target.tvContent = null;
    target.imageIconH5 = null;
    target.tvTitleH5 = null;
    target.gridviewPhotos = null;
    target.tvTime = null;
    target.ivComment = null;
    target.tvZanCount = null;
    target.tvZanName = null;
    target.listviewComment = null;
    target.rllH5 = null;
    target.line = null;
    target.llLikeBg = null;
    target.llCommentDes = null;

    // Dropping the holder reference marks this binding as spent for the check above.
    this.target = null;
  }
}
