/*
 * Shows the user's friend tags with their counts in a list. The user can open a tag to edit it,
 * add a new one, or delete one after a long-press confirmation. ChatTagActivityPresent loads the
 * tags with a starting id of "0" on init and on every resume. setDatasList replaces the rows,
 * addDatasList appends rows, and deleteTagSuccess removes one row. All three change the same list
 * that backs the adapter, then redraw it. An event-bus subscriber on tag "tag" records the last
 * sort id of each delivered page.
 */
package com.valtenex.rmdconsultant.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.base.view.SpaceItemDecoration;
import com.valtenex.rmdconsultant.bean.BaseBean;
import com.valtenex.rmdconsultant.bean.FriendTagBean;
import com.valtenex.rmdconsultant.bean.TagCountEntity;
import com.valtenex.rmdconsultant.bean.TagCountList;
import com.valtenex.rmdconsultant.fragment.chat.activity.BuildTagActivity;
import com.valtenex.rmdconsultant.presenter.ChatTagActivityPresent;
import com.valtenex.rmdconsultant.utils.DialogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;

//聊天管理那的标签
public class ChatTagActivity extends BaseActivity {


  @BindView(R.id.add_tag)
  TextView addTag;
  @BindView(R.id.recyclerview)
  public XRecyclerView mRecyclerView;
  private LinearLayoutManager mLayoutManager;
  CommonAdapter adapter;
  /**
   * Backing list handed to the adapter at construction. It is only changed in place, never
   * reassigned, so the adapter always sees the current rows.
   */
  List<TagCountEntity> list = new ArrayList<>();
  ChatTagActivityPresent present;
  /**
   * Starts at "0" and is updated only by the "tag" subscriber. The loads shown here pass the
   * literal "0".
   */
  private String lastid = "0";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_tag;
  }

  @Override
  protected void onInitView() {
    // The presenter must exist before onInitData and onResume call initNetListDatas on it.
    present = new ChatTagActivityPresent(this);
    mRecyclerView.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(mContext);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));
    adapter = new CommonAdapter<TagCountEntity>(mContext, R.layout.item_tag_list, list, 1) {
      @Override
      public void convert(ViewHolder holder, TagCountEntity o) {
        TextView text = (TextView) holder.getView(R.id.text);
        // Each row reads as name(count). For example, tag "VIP" with count 5 shows "VIP(5)".
        text.setText(o.getTag() + "(" + o.getCount() + ")");
      }
    };
    adapter.setOnItemClickListener(new OnItemClickListener<TagCountEntity>() {
      @Override
      public void onItemClick(ViewGroup parent, View view, TagCountEntity o, int position) {
        Intent intent = new Intent(mContext, BuildTagActivity.class);
        // Mode 1 opens BuildTagActivity on an existing tag, passing its name. The add button uses
        // mode 2 with no name.
        intent.putExtra("tag", 1);
        intent.putExtra("tagName", o.getTag());
        startActivity(intent);
      }

      @Override
      public boolean onItemLongClick(ViewGroup parent, View view, final TagCountEntity o, final int position) {
        // Only the confirm button deletes. The entity and adapter position are captured as final
        // so the presenter can pass the position back to deleteTagSuccess.
        DialogUtils.showDialog(mContext, "确定删除这个标签吗？", "确定", "取消", new DialogUtils.OnClickYesListener() {
          @Override
          public void yesListener() {
            present.deleteTag(o, position);


          }

          @Override
          public void noListener() {
          }
        });


        // Returning true consumes the long press, so it is not also treated as a normal item
        // click.
        return true;
      }
    });
    mRecyclerView.setAdapter(adapter);
    // With pull-to-refresh and load-more turned off, the list only reloads through the calls in
    // onInitData and onResume.
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setLoadingMoreEnabled(false);
  }

  @Override
  protected void onInitData() {
    present.initNetListDatas("0");
  }


  /**
   * Clears before adding, so a full reload never duplicates rows. An empty result leaves the list
   * empty.
   */
  public void setDatasList(List<TagCountEntity> tag_count_list) {
    list.clear();
    list.addAll(tag_count_list);
    adapter.notifyDataSetChanged();


  }

  /**
   * Appends without checking for duplicates. A tag delivered twice is shown twice.
   */
  public void addDatasList(List<TagCountEntity> tag_count_list) {
    list.addAll(tag_count_list);
    adapter.notifyDataSetChanged();

  }


  @OnClick({R.id.add_tag})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.add_tag:
        Intent intent = new Intent(mContext, BuildTagActivity.class);
        intent.putExtra("tag", 2);
        startActivity(intent);
        break;
    }
  }

  /**
   * ThreadMode.POST runs this on the thread that posted the event. An empty page leaves lastid
   * unchanged; otherwise it takes the last entry's sort id.
   */
  @Subscriber(mode = ThreadMode.POST, tag = "tag")
  private void updoctorWithMode(BaseBean<TagCountList> bean) {
    if (bean.getData().getTag_count_list().size() > 0) {
      lastid = bean.getData().getTag_count_list().get(bean.getData().getTag_count_list().size() - 1).getLast_sort_id();
    }
    Log.e("===", "tag--" + lastid);

  }

  @Override
  protected void onResume() {
    // Reloads from the start on every return to this screen, so tags created or edited in
    // BuildTagActivity show up afterwards.
    present.initNetListDatas("0");
    super.onResume();
  }

  /**
   * position is the one passed to the long-click handler, counted with the list's refresh header,
   * so the row is list item position - 1. It must still match this list when the reply arrives.
   */
  public void deleteTagSuccess(BaseBean<FriendTagBean> o, int position) {
    list.remove(position - 1);
    adapter.notifyDataSetChanged();
  }
}
