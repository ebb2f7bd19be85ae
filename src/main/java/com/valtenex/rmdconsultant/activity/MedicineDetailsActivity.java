/*
 * Shows medication usage per category across eight tab views: the selected category's total
 * patient count and a list of common-name rows with their details. onInitView reads a 1-based tab
 * index and a YongYaoFenBu bean from the intent and selects that tab through refreshFlow, which
 * asks MedicineDetailsPresenter for the category's common list. The results arrive through
 * send(FenBuXiangQingBean), which installs a BigDetailsAdapter and requests details for the row at
 * the static index; the other send overloads redraw adapters when detail data arrives. Tab clicks
 * reset that index to zero and rerun refreshFlow.
 */
package com.valtenex.rmdconsultant.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.adapter.BigDetailsAdapter;
import com.valtenex.rmdconsultant.adapter.CommentDetailsAdapter;
import com.valtenex.rmdconsultant.base.BaseActivity;
import com.valtenex.rmdconsultant.bean.FenBuXiangQingBean;
import com.valtenex.rmdconsultant.bean.YongYaoFenBu;
import com.valtenex.rmdconsultant.bean.YonyaoMapDetailsBean;
import com.valtenex.rmdconsultant.otherpart.app.SP_AppStatus;
import com.valtenex.rmdconsultant.presenter.MedicineDetailsPresenter;
import com.valtenex.rmdconsultant.view.MedicineDetailsView;

import java.util.ArrayList;
import java.util.List;

public class MedicineDetailsActivity extends BaseActivity implements MedicineDetailsView {
    @BindView(R.id.medicine_one)
    TextView medicineOne;
    @BindView(R.id.medicine_two)
    TextView medicineTwo;
    @BindView(R.id.medicine_three)
    TextView medicineThree;
    @BindView(R.id.medicine_four)
    TextView medicineFour;
    @BindView(R.id.medicine_five)
    TextView medicineFive;
    @BindView(R.id.medicine_six)
    TextView medicineSix;
    @BindView(R.id.medicine_seven)
    TextView medicineSeven;
    @BindView(R.id.medicine_eight)
    TextView medicineEight;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.list_big_detail)
    ListView listBigDetail;
    private MedicineDetailsPresenter presenter;
    private YongYaoFenBu bean;
    int total = 0;
    /**
     * Static, so the value is shared by all instances and outlives the activity; it holds the
     * 1-based extra while the first category loads, then the common-name row (the first, later the
     * tapped one).
     */
    public static int index = 0;
    public static int position = 0;
    private CommentDetailsAdapter commentDetailsAdapter;
    private BigDetailsAdapter adapter;
    private FenBuXiangQingBean data;
    /**
     * The same list instance is handed to every BigDetailsAdapter created in send, so each new
     * adapter sees whatever it holds at that time.
     */
    private List<YonyaoMapDetailsBean.MedicineListBean> medicine_list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_medicine;
    }

    @Override
    protected void onInitView() {
        // The presenter must exist before refreshFlow below, which calls it.
        presenter = new MedicineDetailsPresenter(this);
        //用药分布传来的Id
        index = getIntent().getIntExtra("index", 0);
        // The bean must be non-null with a category at position index - 1; with the default extra
        // of 0, refreshFlow gets -1 and the list lookup throws.
        bean = (YongYaoFenBu) getIntent().getSerializableExtra("bean");
        // Converts the 1-based extra to a 0-based position: an extra of 3 selects medicineFour and
        // loads category_list.get(2).
        refreshFlow(index - 1);
        // From here on index is the common-name row whose details load by default: the first.
        index = 0;
    }

    /**
     * The parameter shadows the static index. Exactly the tab at this position is marked selected
     * and the other seven are cleared; a position outside 0..7 changes no tab state but still
     * shows and loads that category if the list has it.
     */
    private void refreshFlow(int index) {
        total = 0;
        // Throws IndexOutOfBoundsException when the category list has fewer than index + 1
        // entries.
        tv_num.setText("用药总人数：" + bean.getCategory_list().get(index).getPatient_count() + "例");
        switch (index) {
            case 0:
                medicineOne.setSelected(true);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(false);
                medicineFour.setSelected(false);
                medicineFive.setSelected(false);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(false);
                break;
            case 1:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(true);
                medicineThree.setSelected(false);
                medicineFour.setSelected(false);
                medicineFive.setSelected(false);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(false);
                break;
            case 2:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(true);
                medicineFour.setSelected(false);
                medicineFive.setSelected(false);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(false);
                break;
            case 3:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(false);
                medicineFour.setSelected(true);
                medicineFive.setSelected(false);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(false);
                break;
            case 4:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(false);
                medicineFour.setSelected(false);
                medicineFive.setSelected(true);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(false);
                break;
            case 5:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(false);
                medicineFour.setSelected(false);
                medicineFive.setSelected(false);
                medicineSix.setSelected(true);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(false);
                break;
            case 6:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(false);
                medicineFour.setSelected(false);
                medicineFive.setSelected(false);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(true);
                medicineEight.setSelected(false);
                break;
            case 7:
                medicineOne.setSelected(false);
                medicineTwo.setSelected(false);
                medicineThree.setSelected(false);
                medicineFour.setSelected(false);
                medicineFive.setSelected(false);
                medicineSix.setSelected(false);
                medicineSeven.setSelected(false);
                medicineEight.setSelected(true);
                break;
            default:
                break;
        }

        // Sends the category id together with the disease id and data kept in SP_AppStatus;
        // results come back through the MedicineDetailsView send callbacks.
        getMedicineList(bean.getCategory_list().get(index).getId());
    }

    private void getMedicineList(int medicineId) {
        presenter.getMedicineMapCommon(SP_AppStatus.getDisId(), medicineId, SP_AppStatus.getDisData());

    }

    @Override
    protected void onInitData() {

    }

    /**
     * Butter Knife routes clicks on all eight tab views here, and each view id maps to tab
     * position 0 through 7.
     */
    @OnClick({R.id.medicine_one, R.id.medicine_two, R.id.medicine_three, R.id.medicine_four, R.id.medicine_five, R.id.medicine_six, R.id.medicine_seven, R.id.medicine_eight})
    public void OnClick(View view) {
        // A new tab starts again from its first common-name row.
        index = 0;
        switch (view.getId()) {
            case R.id.medicine_one:
                refreshFlow(0);
                break;
            case R.id.medicine_two:
                refreshFlow(1);
                break;
            case R.id.medicine_three:
                refreshFlow(2);
                break;
            case R.id.medicine_four:
                refreshFlow(3);
                break;
            case R.id.medicine_five:
                refreshFlow(4);
                break;
            case R.id.medicine_six:
                refreshFlow(5);
                break;
            case R.id.medicine_seven:
                refreshFlow(6);
                break;
            case R.id.medicine_eight:
                refreshFlow(7);
                break;
            default:
                break;
        }
    }

    @Override
    public void send(FenBuXiangQingBean data) {
        // A new adapter is built on every category load, so the list shows only the latest common
        // list.
        this.data = data;
        adapter = new BigDetailsAdapter(mContext, data.getCommon_list(), presenter, medicine_list);
        listBigDetail.setAdapter(adapter);
        //默认给这个
        if (!data.getCommon_list().isEmpty()) {
            // Loads details for the row at the static index, which is 0 after onInitView or a tab
            // click; an index at or past the list size would make get throw.
            presenter.getMedicineMapDetail(data.getCommon_list().get(index).getId(), SP_AppStatus.getDisId(), SP_AppStatus.getDisData());
        }
        // The listener is replaced on each send; a tap only stores the row position in the static
        // index and makes no request itself.
        listBigDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                Log.e("----", "position " + position + " index " + index);
            }
        });
    }

    @Override
    public void send(YonyaoMapDetailsBean data) {
        // Ignores the passed data and only tells the list adapter to redraw its current rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void send(YonyaoMapDetailsBean data, CommentDetailsAdapter commentAdapter) {
        // Same as the single-argument overload: the comment adapter and data are not used, only
        // the list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void send(YonyaoMapDetailsBean data, CommentDetailsAdapter commentAdapter, FenBuXiangQingBean.CommonListBean bean) {
        // Puts the detail's medicine list into the given comment adapter, then redraws that
        // adapter alone.
        commentAdapter.setData(data.getMedicine_list());
        commentAdapter.notifyDataSetChanged();
    }
}
