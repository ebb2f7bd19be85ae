/*
 * Activity that searches for doctors and lists the results in a paged XRecyclerView. A search from
 * the keyboard resets paging and asks ChatAddContactAPresenter for the first page with cursor "0".
 * Loading more asks for the next page with the last item's sort id. The presenter answers through
 * setSearchData, setPage and loadComplete. setSearchData either replaces or appends to the shared
 * datas list, depending on page. Tapping a result opens ChatInviteDetailActivity with that doctor.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.bean.DoctorEntity;
import com.valtenex.rmdconsultant.bean.SearchDoctor;
import com.valtenex.rmdconsultant.presenter.ChatAddContactAPresenter;
import com.valtenex.rmdconsultant.view.ChatAddContactView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.nodes.PLog;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;

/**
 * add friend
 *
 */
public class AddContactActivity extends EaseBaseActivity implements ChatAddContactView {
    @BindView(R.id.ll_user)
    RelativeLayout llUser;
    @BindView(R.id.list)
    XRecyclerView list;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    private ProgressDialog progressDialog;
    private CommonAdapter adapter;
    private List<DoctorEntity> datas = new ArrayList<>();
    private ChatAddContactAPresenter presenter;
    /**
     * Starts at -1 so that load-more before any search fails the dataCount > datas.size() test and
     * only shows the no-more toast.
     */
    private int dataCount = -1;
    private int page = 0;
    /**
     * Paging cursor taken from the last loaded doctor; a fresh search passes "0" instead.
     */
    private String lastid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_add_contact;
    }

    @Override
    protected void onInitView() {
        query.setHint(R.string.addfriend);
        presenter = new ChatAddContactAPresenter(this);
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key event triggers a search; event is
                // null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PLog.e("onEditorAction" + v.getText());
                    // Resetting page to 0 makes setSearchData clear the old results instead of
                    // appending.
                    page = 0;
                    presenter.search(v.getText(), "0");
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setHasFixedSize(true);
        adapter = new CommonAdapter<DoctorEntity>(mContext, R.layout.item_group_chat, datas, 1) {
            @Override
            public void convert(ViewHolder holder, DoctorEntity bean) {
                TextView name = (TextView) holder.getView(R.id.group_name);
                ImageView icon = (ImageView) holder.getView(R.id.image_group);
                name.setText(bean.getName());
                // Sex "1" selects the man default header for image loading, and any other value,
                // null included, selects the women one.
                if ("1".equals(bean.getSex())) {
                    ImageUtils.loadImageHeaderMan(mContext, bean.getHead_img_path(), icon);
                } else {
                    ImageUtils.loadImageHeaderWomen(mContext, bean.getHead_img_path(), icon);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<DoctorEntity>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, DoctorEntity o, int position) {
                Intent intent = new Intent(mContext, ChatInviteDetailActivity.class);
                // The "from" value 2 and the Parcelable or Serializable doctor are what the detail
                // screen receives.
                intent.putExtra("from", 2);
                intent.putExtra("bean", o);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, DoctorEntity o, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);

        list.setRefreshing(false);

        list.setLoadingMoreEnabled(true);

        list.setRefreshing(false);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only ends the indicator; no reload happens.
                list.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example: total_count 25 with 10 loaded means another page is requested with
                // lastid; with 25 of 25 loaded, the toast shows and the footer is closed.
                if (dataCount > datas.size()) {
                    page++;
                    presenter.search(query.getText(), lastid);
                } else {
                    ToastUtil.showShort(mContext, R.string.no_more_load);
                    loadComplete();
                }
            }
        });
    }

    @Override
    protected void onInitData() {

    }

    /**
     * add contact
     *
     * @param view
     */
    public void addContact(View view) {

    }

    /**
     * back
     *
     * @param v
     */
    @Override
    public void back(View v) {
        finish();
    }

    @Override
    public void setSearchData(SearchDoctor sd) {
        // Page 0 means a new search, so earlier results are dropped; later pages append.
        if (page == 0) {
            datas.clear();
        }
        dataCount = sd.getTotal_count();
        // A total of zero shows the empty-state layout and hides the list, and any other total
        // does the reverse.
        if (dataCount != 0) {
            llUser.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            llUser.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
        if (sd.getDoctor_list() != null && sd.getDoctor_list().size() > 0) {
            // The cursor moves only when the page is non-empty, so an empty page leaves lastid
            // unchanged for the next request.
            lastid = sd.getDoctor_list().get(sd.getDoctor_list().size() - 1).getLast_sort_id();
            datas.addAll(sd.getDoctor_list());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPage(int pageIndex) {
        // Lets the presenter overwrite the page counter that onLoadMore increments.
        page = pageIndex;
    }

    @Override
    public void loadComplete() {
        // Ends the list's load-more footer state, called from the presenter and from the no-more
        // branch.
        list.loadMoreComplete();
    }

}
