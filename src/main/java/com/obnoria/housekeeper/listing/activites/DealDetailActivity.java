/*
 * Shows the full record of one client's deal and lets staff act on it or attach files. It loads
 * everything with one detail request keyed by the "client_id" and "house_info" extras. The reply
 * fills sections for the report, confirmation, visit, reservation, two subscription blocks, the
 * contract, group-purchase fees, the process timeline, attachments and labels. The same load sets
 * current_state, current_id, sub_code and disableState, which the tv_edit picker later reads to
 * decide which actions to offer and which ids to pass on. Attachments go through a chain: pick a
 * file, compress it, upload it, append it to the grid, then submit the accumulated list. A
 * "visit_list_refresh" broadcast, registered in onCreate and unregistered in onDestroy, reruns the
 * load.
 */
package com.obnoria.housekeeper.listing.activites;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.CommonServce;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.listing.ety.DealDetailEty;
import com.obnoria.housekeeper.listing.ety.FileExe;
import com.obnoria.housekeeper.utils.CompressUtils;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.FileUtils;
import com.obnoria.housekeeper.utils.FullyGridLayoutManager;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;
import com.obnoria.housekeeper.work.activites.AddTagActivity;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;
import com.obnoria.housekeeper.work.adapter.LabelDetailAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.OnCompressListener;

/**
 * Screen state comes from two sources: intent extras read in onCreate, and the fields loadData
 * overwrites after each response with code 200; the click handlers read whatever the last of these
 * left behind.
 */
public class DealDetailActivity extends BaseActivity {
    @BindView(R.id.underline)
    UnderLineLinearLayout underline;
    /**
     * Holds the data of the last response with code 200 and stays null until one arrives; the
     * picker actions read the reservation row and outward record from it.
     */
    DealDetailEty responsedata;
    /**
     * Set as a string from the sub_min, sub and contract sections in that order, so the last one
     * present wins: contract over sub over sub_min. It is sent to RetreatActivity when a
     * "house_info" extra exists.
     */
    String current_id;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.recy_label)
    RecyclerView recy_label;

    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @BindView(R.id.tv_confirm_person)
    TextView tv_confirm_person;
    @BindView(R.id.tv_confirm_tel)
    TextView tv_confirm_tel;
    @BindView(R.id.tv_confirm_time)
    TextView tv_confirm_time;

    @BindView(R.id.tv_recommend_code)
    TextView tv_recommend_code;
    @BindView(R.id.tv_recommend_time)
    TextView tv_recommend_time;
    @BindView(R.id.tv_recommend_type)
    TextView tv_recommend_type;
    @BindView(R.id.tv_recommend_agent)
    TextView tv_recommend_agent;
    @BindView(R.id.tv_recommend_tel)
    TextView tv_recommend_tel;
    @BindView(R.id.tv_recommend_projcet)
    TextView tv_recommend_projcet;
    @BindView(R.id.tv_recommend_address)
    TextView tv_recommend_address;
    @BindView(R.id.tv_recommend_customer)
    TextView tv_recommend_customer;
    @BindView(R.id.tv_customer_tel)
    TextView tv_customer_tel;
    @BindView(R.id.tv_recommend_sex)
    TextView tv_recommend_sex;
    @BindView(R.id.tv_recommend_comment)
    TextView tv_recommend_comment;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.tv_operator_tel)
    TextView tv_operator_tel;

    @BindView(R.id.tv_visit_agent)
    TextView tv_visit_agent;
    @BindView(R.id.tv_visit_company)
    TextView tv_visit_company;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;
    @BindView(R.id.tv_visit_customer)
    TextView tv_visit_customer;
    @BindView(R.id.tv_visit_tel)
    TextView tv_visit_tel;


    @BindView(R.id.ll_row)
    LinearLayout ll_row;
    @BindView(R.id.tv_row_time)
    TextView tv_row_time;
    @BindView(R.id.tv_row_money)
    TextView tv_row_money;

    @BindView(R.id.tv_row_agent)
    TextView tv_row_agent;
    @BindView(R.id.tv_row_comment)
    TextView tv_row_comment;
    @BindView(R.id.tv_row_customer)
    TextView tv_row_customer;
    @BindView(R.id.tv_row_tel)
    TextView tv_row_tel;



    @BindView(R.id.ll_con)
    LinearLayout ll_con;
    @BindView(R.id.tv_con_code)
    TextView tv_con_code;
    @BindView(R.id.tv_con_time)
    TextView tv_con_time;
    @BindView(R.id.tv_con_house)
    TextView tv_con_house;
    @BindView(R.id.tv_con_property)
    TextView tv_con_property;
    @BindView(R.id.tv_con_are1)
    TextView tv_con_are1;
    @BindView(R.id.tv_con_are2)
    TextView tv_con_are2;
    @BindView(R.id.tv_con_price)
    TextView tv_con_price;

    @BindView(R.id.tv_con_pay_way)
    TextView tv_con_pay_way;
    @BindView(R.id.tv_con_price1)
    TextView tv_con_price1;
    @BindView(R.id.tv_con_price2)
    TextView tv_con_price2;
    @BindView(R.id.tv_con_comment)
    TextView tv_con_comment;
    @BindView(R.id.tv_con_customer)
    TextView tv_con_customer;
    @BindView(R.id.tv_con_tel)
    TextView tv_con_tel;
    @BindView(R.id.tv_con_disable_state)
    TextView tv_con_disable_state;
    /**
     * Assigned only where the contract section is filled, from its contract code, and passed as
     * the "sub_code" extra by the convert actions.
     */
    String sub_code;
    /**
     * Overwritten in turn by the row, sub_min, sub and contract sections, so the latest present
     * stage decides it. It starts at 0, and 0 is what makes the picker offer the retreat and
     * convert entries.
     */
    int disableState;

    @BindView(R.id.ll_sub)
    LinearLayout ll_sub;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_sub_code)
    TextView tv_sub_code;
    @BindView(R.id.tv_sub_time)
    TextView tv_sub_time;
    @BindView(R.id.tv_sub_house)
    TextView tv_sub_house;
    @BindView(R.id.tv_sub_property)
    TextView tv_sub_property;
    @BindView(R.id.tv_sub_are1)
    TextView tv_sub_are1;
    @BindView(R.id.tv_sub_are2)
    TextView tv_sub_are2;
    @BindView(R.id.tv_sub_price)
    TextView tv_sub_price;

    @BindView(R.id.tv_sub_pay_way)
    TextView tv_sub_pay_way;
    @BindView(R.id.tv_sub_type)
    TextView tv_sub_type;
    @BindView(R.id.tv_sub_price2)
    TextView tv_sub_price2;
    @BindView(R.id.tv_sub_comment)
    TextView tv_sub_comment;
    @BindView(R.id.tv_sub_customer)
    TextView tv_sub_customer;
    @BindView(R.id.tv_sub_tel)
    TextView tv_sub_tel;
    @BindView(R.id.tv_sub_disable_state)
    TextView tv_sub_disable_state;

    @BindView(R.id.ll_sub1)
    LinearLayout ll_sub1;
    @BindView(R.id.tv_sub1_title)
    TextView tv_sub1_title;
    @BindView(R.id.tv_sub1_code)
    TextView tv_sub1_code;
    @BindView(R.id.tv_sub1_time)
    TextView tv_sub1_time;
    @BindView(R.id.tv_sub1_house)
    TextView tv_sub1_house;
    @BindView(R.id.tv_sub1_property)
    TextView tv_sub1_property;
    @BindView(R.id.tv_sub1_are1)
    TextView tv_sub1_are1;
    @BindView(R.id.tv_sub1_are2)
    TextView tv_sub1_are2;
    @BindView(R.id.tv_sub1_price)
    TextView tv_sub1_price;

    @BindView(R.id.tv_sub1_pay_way)
    TextView tv_sub1_pay_way;
    @BindView(R.id.tv_sub1_type)
    TextView tv_sub1_type;
    @BindView(R.id.tv_sub1_price2)
    TextView tv_sub1_price2;
    @BindView(R.id.tv_sub1_comment)
    TextView tv_sub1_comment;
    @BindView(R.id.tv_sub1_customer)
    TextView tv_sub1_customer;
    @BindView(R.id.tv_sub1_tel)
    TextView tv_sub1_tel;

    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.tv_receivable)
    TextView tv_receivable;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_received)
    TextView tv_received;
    @BindView(R.id.tv_daishou)
    TextView tv_daishou;
    @BindView(R.id.tv_group_comment)
    TextView tv_group_comment;
    @BindView(R.id.btn_record)
    Button btn_record;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_enclosure)
    RelativeLayout rl_enclosure;

    @BindView(R.id.rcv_other)
    RecyclerView rcvOther;
    /**
     * Backs the attachment grid: each load clears and refills it from the server, and each
     * successful upload appends one entry to it.
     */
    List<DealDetailEty.EnclosureBean> enclosureBeanList = new ArrayList<>();
    /**
     * Replaced with a new adapter on every successful load; upLoadFile refreshes it after
     * appending an entry.
     */
    private BaseQuickAdapter<DealDetailEty.EnclosureBean, BaseViewHolder> mAdapter;


    private RxPermissions rxPermissions;
    /**
     * Uploaded files waiting to be submitted. submitFile sends the whole list as JSON and clears
     * it only on code 200, so after a failed submit the old entries go out again with the next
     * upload.
     */
    ArrayList<FileExe> fileExes = new ArrayList<>();
    /**
     * Besides the title, a value of 1 hides the sub_min, sub and contract sections in loadData.
     */
    int from_type; //1 预约
    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance.
     */
    private MyRefreshReceiver myRefreshReceiver;

    /**
     * Handles the four bound click targets. Only tv_edit branches on the loaded state; the others
     * navigate, finish or start the file picker.
     */
    @OnClick({R.id.tv_edit, R.id.iv_back, R.id.tv_need, R.id.btn_enclosure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_need:
                // Forwards this screen's own "client_id" extra unchanged to the demand detail
                // screen.
                startActivity(new Intent(this, NeedDetailActivity.class)
                        .putExtra("client_id", getIntent().getStringExtra("client_id"))
                );
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_enclosure:
                // Passes the storage permissions and a rationale text to the helper, with
                // selectFile as the callback that opens the system picker.
                PermissionAlertUtils.PermissionCheckAndAlert(DealDetailActivity.this,
                        "用于在个人头像更换、公司认证上传附件等场景读取相册文件内容",
                        this::selectFile,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_edit:
                // Built fresh on every click, so the offered entries always match the state from
                // the latest load. Its order matters because two of the pickers map the chosen
                // position to an action by index.
                List<String> addList = new ArrayList<>();
                // current_state is 4, 5 or 6 only after a load found a dated stage or the extra
                // supplied such a value. Any other value, such as -1 when the extra is missing and
                // nothing loaded yet, offers no menu.
                switch (current_state) {

                    // With disableState 0 the list is [退预约, 转认购, 转签约, 填标签]; otherwise it is just
                    // [填标签].
                    case 4:
                        //预约
                        if (disableState == 0) {
                            addList.add("退预约");
                            addList.add("转认购");
                            addList.add("转签约");
                        }
                        addList.add("填标签");

                        PickViewUtils.showStringPick(this, "", addList, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // 预约设置 1退预约  2转认购， 3转合同  4填标签
                                // 没有前三项时，选中的下标从"填标签"算起
                                int option = "退预约".equals(addList.get(0)) ? options1 : options1 + 3;
                                switch (option) {
                                    case 0:
                                        // Type 1 passes the client_id extra, while types 2 and 3
                                        // pass current_id from the loaded sub or contract (opened
                                        // without a house, the client's id: RetreatActivity finds it).
                                        startActivity(new Intent(DealDetailActivity.this, RetreatActivity.class).putExtra("type", 1).putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case 1:
                                        // Pre-fills the subscription form with the reservation
                                        // row's name and phone, and passes both id extras through.
                                        startActivity(new Intent(DealDetailActivity.this, AddSubActivity.class)
                                                .putExtra("name", responsedata.getRow().getName())
                                                .putExtra("tel", responsedata.getRow().getTel())
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case 2:
                                        // Same pre-fill as the subscription form, but opens the
                                        // contract form instead.
                                        startActivity(new Intent(DealDetailActivity.this, AddConActivity.class)
                                                .putExtra("name", responsedata.getRow().getName())
                                                .putExtra("tel", responsedata.getRow().getTel())
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case 3:
                                        startActivity(new Intent(DealDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                }
                            }
                        });
                        break;
                    // With disableState 0 the list starts with 退认购, then 转认购 only when sub_type is
                    // 2, then 转签约. 填标签 always follows, and 录入团购费 comes last when a group-fee
                    // record exists.
                    case 5:

                        //认购
                        if (disableState == 0) {
                            addList.add("退认购");
                            if (sub_type == 2) {
                                addList.add("转认购");
                            }
                            addList.add("转签约");
                        }
                        addList.add("填标签");
                        // An outward id of 0 means no group-fee record; loadData uses the same
                        // test to hide the group section.
                        if(responsedata!=null){
                            if(responsedata.getOutward()!=null){
                                if(responsedata.getOutward().getOutward_id()!=0){
                                    addList.add("录入团购费");
                                }
                            }
                        }
                        PickViewUtils.showStringPick(this, "", addList, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // Matches on the label text rather than the position, because the
                                // optional 转认购 entry shifts every later index. Example: sub_type
                                // 1, disableState 0 and a fee record give [退认购, 转签约, 填标签, 录入团购费],
                                // so position 1 is "转签约".
                                String s = addList.get(options1);
                                switch (s) {
                                    case "退认购":
                                        // Type 2 marks a subscription retreat. The client_id extra
                                        // carries the client id when no house_info extra exists,
                                        // and current_id (the id of the last loaded sub, sub_min
                                        // or contract) when it does.
                                        startActivity(new Intent(DealDetailActivity.this, RetreatActivity.class)
                                                .putExtra("type", 2)
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("client_id", getIntent().getStringExtra("house_info") == null ? getIntent().getStringExtra("client_id") : current_id));
                                        break;
                                    case "转认购":
                                        // Flags the form with "from_sub" and hands over sub_code
                                        // so the new subscription can refer to the existing one.
                                        startActivity(new Intent(DealDetailActivity.this, AddSubActivity.class)
                                                .putExtra("from_sub", "1")
                                                .putExtra("sub_code", sub_code)
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case "转签约":
                                        // from_type 5 tells the contract form it is converting
                                        // from a subscription identified by sub_code.
                                        startActivity(new Intent(DealDetailActivity.this, AddConActivity.class)
                                                .putExtra("from_type", 5)
                                                .putExtra("sub_code", sub_code)
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case "填标签":
                                        startActivity(new Intent(DealDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case "录入团购费":
                                        // Sends the outward id as a string, and uses the same
                                        // house_info as this screen.
                                        startActivity(new Intent(DealDetailActivity.this, AddGroupActivity.class)
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("outward_id", responsedata.getOutward().getOutward_id() + "")
                                        );
                                        break;
                                }
                            }
                        });
                        break;
                    // The list is [退签约 when disableState is 0, 填标签, 录入团购费 when a fee record
                    // exists].
                    case 6:
                        //签约
                        if (disableState == 0) {
                            addList.add("退签约");
                        }
                        addList.add("填标签");
                        if(responsedata!=null){
                            if(responsedata.getOutward()!=null){
                                if(responsedata.getOutward().getOutward_id()!=0){
                                    addList.add("录入团购费");
                                }
                            }
                        }
                        PickViewUtils.showStringPick(this, "", addList, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // 没有"退签约"时，选中的下标从"填标签"算起
                                int option = "退签约".equals(addList.get(0)) ? options1 : options1 + 1;
                                switch (option) {
                                    case 0:
                                        // Type 3 marks a contract retreat, with the same client_id
                                        // choice as the subscription retreat.
                                        startActivity(new Intent(DealDetailActivity.this, RetreatActivity.class)
                                                .putExtra("type", 3)
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("client_id", getIntent().getStringExtra("house_info") == null ? getIntent().getStringExtra("client_id") : current_id));
                                        break;
                                    case 1:
                                        startActivity(new Intent(DealDetailActivity.this, AddTagActivity.class)
                                                .putExtra("client_id", getIntent().getStringExtra("client_id")));
                                        break;
                                    case 2:
                                        startActivity(new Intent(DealDetailActivity.this, AddGroupActivity.class)
                                                .putExtra("house_info", getIntent().getStringExtra("house_info"))
                                                .putExtra("outward_id", responsedata.getOutward().getOutward_id() + "")
                                        );
                                        break;
                                }
                            }
                        });
                        break;
                }
                break;
        }
    }


    /**
     * All five are read from extras in onCreate. current_state is later overwritten by loadData,
     * while sub_type picks whether 转认购 is offered in the subscription picker.
     */
    private int disabled_state, current_state, sub_type, is_deal, deal_disabled_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        myRefreshReceiver = new MyRefreshReceiver();

        // Any broadcast with this action reloads the whole screen through MyRefreshReceiver.
        registerReceiver(myRefreshReceiver, new IntentFilter("visit_list_refresh"));
        rxPermissions = new RxPermissions(this);

        // Defaults to 0 when absent, which keeps the default title and allows all stage sections
        // to show.
        from_type = getIntent().getIntExtra("from_type", 0);
        if (from_type == 1) {
            tv_title.setText("预约详情");
        }
        // Lays out the attachment grid in four columns.
        rcvOther.setLayoutManager(new FullyGridLayoutManager(this, 4));
        // Missing extras fall back to -1, which on its own is enough to hide the edit entry in the
        // check below.
        disabled_state = getIntent().getIntExtra("disabled_state", -1);
        deal_disabled_state = getIntent().getIntExtra("deal_disabled_state", -1);
        current_state = getIntent().getIntExtra("current_state", -1);
        sub_type = getIntent().getIntExtra("sub_type", -1);
        is_deal = getIntent().getIntExtra("is_deal", -1);
        // The edit entry stays visible only when both disabled states are 0, is_deal is not 0 and
        // the "state" extra is 1. Example: disabled_state 0, deal_disabled_state 0, is_deal
        // missing (-1) and state 1 keeps it visible; a missing state (0) hides it.
        if (!(disabled_state == 0 && deal_disabled_state == 0) || is_deal == 0 || getIntent().getIntExtra("state", 0) != 1) {
            tv_edit.setVisibility(View.GONE);
        }
        // Runs once here; later reloads come only from the refresh broadcast.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches this activity after it
        // is destroyed.
        unregisterReceiver(myRefreshReceiver);
    }

    /**
     * Requests the detail using the "client_id" and "house_info" extras. AutoDispose ties the
     * subscription to this activity's lifecycle, so a reply arriving after destruction is dropped
     * rather than delivered to dead views.
     */
    private void loadData() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getDealDetail(
                        getIntent().getStringExtra("client_id"),
                        getIntent().getStringExtra("house_info")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<DealDetailEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DealDetailEty> response) {
                        // Only code 200 updates the screen. Other codes and errors leave the
                        // previous content in place, and errors also show their message.
                        if (response.getCode() == 200) {
                            // Kept for the click handlers, which read the row and outward record
                            // from it.
                            responsedata = response.getData();
                            // Picks the furthest stage that has a date: a dated contract gives 6,
                            // a dated sub or sub_min gives 5, a dated reservation row gives 4.
                            // With none of these, the previous value stays. Example: no contract
                            // and a sub with sub_time gives 5.
                            if (response.getData().getContract() != null && response.getData().getContract().getContract_time() != null) {
                                current_state = 6;
                            } else if (response.getData().getSub() != null && response.getData().getSub().getSub_time() != null) {
                                current_state = 5;
                            } else if (response.getData().getSub_min() != null && response.getData().getSub_min().getSub_time() != null) {
                                current_state = 5;
                            } else if (response.getData().getRow().getRow_time() != null) {
                                current_state = 4;
                            }
                            // Fills the report section from the "value" block.
                            tv_recommend_code.setText("报备编号：" + response.getData().getValue().getClient_id());
                            tv_recommend_time.setText("报备时间：" + response.getData().getValue().getCreate_time());
                            tv_recommend_type.setText("报备类别：" + response.getData().getValue().getRecommend_type());
                            tv_recommend_agent.setText("报备人：" + response.getData().getValue().getBroker_name());
                            tv_recommend_tel.setText("联系方式：" + response.getData().getValue().getBroker_tel());
                            tv_operator.setText("操作人：" + response.getData().getValue().getRecommend_name());
                            tv_operator_tel.setText("联系方式：" + response.getData().getValue().getRecommend_tel());
                            tv_recommend_projcet.setText("项目名称：" + response.getData().getValue().getProject_name());
                            tv_recommend_address.setText("项目地址：" + response.getData().getValue().getAbsolute_address());
                            tv_recommend_customer.setText("客户姓名：" + response.getData().getValue().getName());
                            tv_customer_tel.setText("联系电话：" + response.getData().getValue().getTel());

                            // A null or empty photo url hides the photo row. Otherwise the image
                            // loads from the API base url plus the relative path, with default_3
                            // shown while loading and on failure.
                            if (responsedata.getValue().getRecommend_photo_url() == null || responsedata.getValue().getRecommend_photo_url().length() == 0) {
                                ll_photo.setVisibility(View.GONE);
                            } else {
                                ll_photo.setVisibility(View.VISIBLE);
                                Glide.with(DealDetailActivity.this)
                                        .load(Constants.BASE_API_URL + responsedata.getValue().getRecommend_photo_url())
                                        .apply(new RequestOptions().error(R.mipmap.default_3).placeholder(R.mipmap.default_3))
                                        .into(iv_photo);

                                // Tapping hands the same full url to any app that can view it.
                                ll_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(Constants.BASE_API_URL + responsedata.getValue().getRecommend_photo_url());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                });
                            }
                            // 1 means male and 2 female; any other value leaves the sex text as it
                            // was.
                            if (response.getData().getValue().getSex() == 1) {
                                tv_recommend_sex.setText("客户性别：男");
                            } else if (response.getData().getValue().getSex() == 2) {
                                tv_recommend_sex.setText("客户性别：女");
                            }
                            tv_recommend_comment.setText("备注：" + response.getData().getValue().getClient_comment());

                            // The confirmation block appears only when the phone check has a
                            // confirming agent's name.
                            if (response.getData().getValue().getTel_check_info().getConfirmed_agent_name() == null) {
                                ll_confirm.setVisibility(View.GONE);
                            } else {
                                ll_confirm.setVisibility(View.VISIBLE);
                                tv_confirm_person.setText("确认人：" + response.getData().getValue().getTel_check_info().getConfirmed_agent_name());
                                tv_confirm_tel.setText("联系方式：" + response.getData().getValue().getTel_check_info().getConfirmed_agent_tel());
                                tv_confirm_time.setText("确认时间：" + response.getData().getValue().getTel_check_info().getConfirmed_time());
                            }
                            tv_visit_customer.setText("客户姓名：" + response.getData().getValue().getConfirm_name());
                            tv_visit_tel.setText("客户电话：" + response.getData().getValue().getConfirm_tel());
                            tv_visit_agent.setText("报备人：" + response.getData().getValue().getBroker_name());
                            // Shows a company only when the broker name contains a "-"; it takes
                            // the second piece. Example: "Li-Acme-East" gives "Acme". Otherwise
                            // the company text keeps its previous content.
                            if(response.getData().getValue().getBroker_name().split("-").length>1){
                                tv_visit_company.setText("所属公司：" +  response.getData().getValue().getBroker_name().split("-")[1]);
                            }
                            tv_visit_time.setText("到访时间：" + response.getData().getValue().getCreate_time());

                            // An undated row hides the reservation section; when shown, its
                            // disabled state becomes disableState.
                            if (response.getData().getRow().getRow_time() == null) {
                                ll_row.setVisibility(View.GONE);
                            } else {
                                ll_row.setVisibility(View.VISIBLE);
                                tv_row_time.setText("预约日期：" + response.getData().getRow().getRow_time());
                                tv_row_money.setText("预约金额：" + response.getData().getRow().getSincerity());

                                tv_row_agent.setText("置业顾问：" + response.getData().getRow().getAdvicer_name());
                                tv_row_comment.setText("备注：" + response.getData().getRow().getComment());
                                tv_row_customer.setText("客户姓名：" + response.getData().getRow().getName());
                                tv_row_tel.setText("客户电话：" + response.getData().getRow().getTel());
                                disableState = response.getData().getRow().getDisabled_state();
                            }
                            // The smaller subscription block shows only when it exists, has a date
                            // and from_type is not 1. It sets current_id and disableState, which
                            // the sub and contract sections below may overwrite.
                            if (response.getData().getSub_min() == null || response.getData().getSub_min().getSub_time() == null || from_type == 1) {
                                ll_sub1.setVisibility(View.GONE);
                            } else {
                                ll_sub1.setVisibility(View.VISIBLE);
                                tv_sub1_title.setText(response.getData().getSub_min().getSub_type() + "信息");
                                tv_sub1_code.setText("定单编号：" + response.getData().getSub_min().getSub_code());
                                tv_sub1_time.setText("认购日期：" + response.getData().getSub_min().getSub_time());
                                tv_sub1_house.setText("房号：" + response.getData().getSub_min().getHouse_info());
                                tv_sub1_property.setText("物业类型：" + response.getData().getSub_min().getProperty());
                                tv_sub1_are1.setText("建筑面积：" + response.getData().getSub_min().getBuild_area());
                                tv_sub1_are2.setText("套内面积：" + response.getData().getSub_min().getIndoor_size());
                                tv_sub1_price.setText("认购价格：" + response.getData().getSub_min().getSub_total_price());
                                tv_sub1_pay_way.setText("付款方式：" + response.getData().getSub_min().getPay_way());
                                tv_sub1_type.setText("定单类型：" + response.getData().getSub_min().getSub_type());
                                tv_sub1_price2.setText("定金金额：" + response.getData().getSub_min().getDown_pay());
                                tv_sub1_comment.setText("备注：" + response.getData().getSub_min().getComment());
                                tv_sub1_customer.setText("客户姓名：" + response.getData().getSub_min().getName());
                                tv_sub1_tel.setText("客户电话：" + response.getData().getSub_min().getTel());

                                current_id = response.getData().getSub_min().getSub_id() + "";
                                disableState = response.getData().getSub_min().getDisabled_state();
                            }
                            // Runs after sub_min, so when both exist the sub's id and disabled
                            // state win.
                            if (response.getData().getSub() == null || response.getData().getSub().getSub_time() == null || from_type == 1) {
                                ll_sub.setVisibility(View.GONE);
                            } else {
                                ll_sub.setVisibility(View.VISIBLE);
                                tv_sub_title.setText(response.getData().getSub().getSub_type() + "信息");
                                tv_sub_code.setText("定单编号：" + response.getData().getSub().getSub_code());
                                tv_sub_time.setText("认购日期：" + response.getData().getSub().getSub_time());
                                tv_sub_house.setText("房号：" + response.getData().getSub().getHouse_info());
                                tv_sub_property.setText("物业类型：" + response.getData().getSub().getProperty());
                                tv_sub_are1.setText("建筑面积：" + response.getData().getSub().getBuild_area());
                                tv_sub_are2.setText("套内面积：" + response.getData().getSub().getIndoor_size());
                                tv_sub_price.setText("认购价格：" + response.getData().getSub().getSub_total_price());
                                tv_sub_pay_way.setText("付款方式：" + response.getData().getSub().getPay_way());
                                tv_sub_type.setText("定单类型：" + response.getData().getSub().getSub_type());
                                tv_sub_price2.setText("定金金额：" + response.getData().getSub().getDown_pay());
                                tv_sub_comment.setText("备注：" + response.getData().getSub().getComment());
                                tv_sub_customer.setText("客户姓名：" + response.getData().getSub().getName());
                                tv_sub_tel.setText("客户电话：" + response.getData().getSub().getTel());

                                current_id = response.getData().getSub().getSub_id() + "";
                                disableState = response.getData().getSub().getDisabled_state();
                                // The disabled badge appears for any non-zero disabled state.
                                if (response.getData().getSub().getDisabled_state() == 0) {
                                    tv_sub_disable_state.setVisibility(View.GONE);
                                } else {
                                    tv_sub_disable_state.setVisibility(View.VISIBLE);
                                }
                            }
                            // Handled last among the stages, so a shown contract decides
                            // current_id, sub_code and disableState.
                            if (response.getData().getContract() == null || response.getData().getContract().getContract_time() == null || from_type == 1) {
                                ll_con.setVisibility(View.GONE);
                            } else {
                                ll_con.setVisibility(View.VISIBLE);
                                tv_con_code.setText("合同编号：" + response.getData().getContract().getContract_code());
                                tv_con_time.setText("签约日期：" + response.getData().getContract().getContract_time());
                                tv_con_house.setText("房号：" + response.getData().getContract().getHouse_info());
                                tv_con_property.setText("物业类型：" + response.getData().getContract().getProperty());
                                tv_con_are1.setText("建筑面积：" + response.getData().getContract().getBuild_area());
                                tv_con_are2.setText("套内面积：" + response.getData().getContract().getIndoor_size());
                                tv_con_price.setText("成交价格：" + response.getData().getContract().getContract_total_price());
                                tv_con_pay_way.setText("付款方式：" + response.getData().getContract().getPay_way());
                                tv_con_price1.setText("首付金额：" + response.getData().getContract().getDown_pay());
                                tv_con_price2.setText("按揭金额：" + response.getData().getContract().getLoan());
                                tv_con_comment.setText("备注：" + response.getData().getContract().getComment());
                                tv_con_customer.setText("客户姓名：" + response.getData().getContract().getName());
                                tv_con_tel.setText("客户电话：" + response.getData().getContract().getTel());

                                sub_code = response.getData().getContract().getContract_code();
                                current_id = response.getData().getContract().getContract_id();
                                disableState = response.getData().getContract().getDisabled_state();
                                if (response.getData().getContract().getDisabled_state() == 0) {
                                    tv_con_disable_state.setVisibility(View.GONE);
                                } else {
                                    tv_con_disable_state.setVisibility(View.VISIBLE);
                                }
                            }
                            // The fee section shows only for a non-null outward record with a
                            // non-zero id.
                            if (response.getData().getOutward() == null || response.getData().getOutward().getOutward_id() == 0) {
                                ll_group.setVisibility(View.GONE);
                            } else {
                                ll_group.setVisibility(View.VISIBLE);
                                tv_receivable.setText("应收团购费：" + response.getData().getOutward().getMoney());
                                tv_discount.setText("折扣团购费：" + response.getData().getOutward().getDebt());
                                tv_received.setText("已收团购费：" + response.getData().getOutward().getReceive_num());
                                // Outstanding amount is receivable minus discount minus received.
                                // Example: 10000 − 2000 − 5000 = 3000.
                                tv_daishou.setText("待收团购费：" + (response.getData().getOutward().getMoney() - response.getData().getOutward().getDebt() - response.getData().getOutward().getReceive_num()));
                                // The listener captures this response, so the record screen gets
                                // the outward id from the load that set it up.
                                btn_record.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(DealDetailActivity.this, RecordActivity.class)
                                                .putExtra("outward_id", response.getData().getOutward().getOutward_id() + ""));
                                    }
                                });
                            }

                            // Clearing first keeps repeated loads from stacking duplicate timeline
                            // rows.
                            underline.removeAllViews();
                            if (response.getData().getValue().getProcess() != null)
                                for (int i = 0; i < response.getData().getValue().getProcess().size(); i++) {
                                    // Inflated without attaching so addView below adds each row
                                    // exactly once. Only the action text is filled; the time and
                                    // status fields are blanked.
                                    View inflate = LayoutInflater.from(DealDetailActivity.this).inflate(R.layout.item_dis_rule, underline, false);
                                    TextView tx_action = inflate.findViewById(R.id.tx_action);
                                    TextView tx_action_time = inflate.findViewById(R.id.tx_action_time);
                                    TextView tx_action_status = inflate.findViewById(R.id.tx_action_status);

                                    tx_action.setText(response.getData().getValue().getProcess().get(i).getProcess_name() + "：" + response.getData().getValue().getProcess().get(i).getTime());
                                    tx_action_time.setText("");
                                    tx_action_status.setText("");
                                    underline.addView(inflate);
                                }

                            // Refills the shared list in place, then builds a new adapter over it,
                            // replacing whatever mAdapter held before.
                            enclosureBeanList.clear();
                            enclosureBeanList.addAll(response.getData().getEnclosure());
                            rcvOther.setAdapter(mAdapter = new BaseQuickAdapter<DealDetailEty.EnclosureBean, BaseViewHolder>(R.layout.listitem_other, enclosureBeanList) {
                                @Override
                                protected void convert(BaseViewHolder helper, DealDetailEty.EnclosureBean item) {
                                    String url = item.getUrl();
                                    // Takes the text after the last '.'; "+ +1" is a unary plus
                                    // and equals +1. Example: "files/plan.DOCX" gives "DOCX",
                                    // lowercased to "docx", which picks the doc icon. A url with
                                    // no dot yields the whole url and normally falls to the
                                    // "other" icon.
                                    String strSuffixFileName = url.substring(item.getUrl().lastIndexOf(".") + +1);
                                    helper.setText(R.id.tv_title, item.getName());
                                    switch (strSuffixFileName.toLowerCase()) { // 首先将字符串全部转换为小写形式
                                        case "jpg":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.jpg);
                                            break;
                                        case "png":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.png);
                                            break;
                                        case "avi":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.avi);
                                            break;
                                        case "mp3":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.mp3);
                                            break;
                                        case "mp4":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.mp4);
                                            break;
                                        case "ppt":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.ppt);
                                            break;
                                        case "xlsx":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.exc);
                                            break;
                                        case "pptx":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.ppt);
                                            break;
                                        case "docx":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.doc);
                                            break;
                                        case "doc":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.doc);
                                            break;
                                        case "exe":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.exe);
                                            break;
                                        case "txt":
                                            helper.setImageResource(R.id.iv_type, R.mipmap.txt);
                                            break;
                                        default:
                                            helper.setImageResource(R.id.iv_type, R.mipmap.other);
                                            break;
                                    }
                                }
                            });

                            // Opens the tapped attachment by joining the API base url with the
                            // stored relative url.
                            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Uri uri = Uri.parse(Constants.BASE_API_URL + enclosureBeanList.get(position).getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            });

                            // Shows the labels from this response in a vertical list.
                            recy_label.setLayoutManager(new LinearLayoutManager(DealDetailActivity.this));
                            recy_label.setAdapter(new LabelDetailAdapter(R.layout.item_label_detail, response.getData().getLabels()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the throwable; the screen keeps what the previous load drew.
                        Log.e("TAG", "onError: " + e.toString());
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //选择文件
    private void selectFile() {
        {

            // Accepts any MIME type but only openable content. Request code 1 is the one
            // onActivityResult matches.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");//无类型限制
            startActivityForResult(intent, 1);

        }

    }


    /**
     * Expects a local path from FileUtils.getPath. A missing file stops with a toast before any
     * compression or network call.
     */
    public void upLoadFile(final String path) {
        File file = new File(path);// 对应文件上传路径
        if (!file.exists()) {
            Toast.makeText(DealDetailActivity.this, "附件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compression runs first; only its successful result is uploaded. onStart opens the
        // loading dialog, which the upload's doFinally or the compression error closes.
        CompressUtils.getInstance().compress(this, file, new OnCompressListener() {
            @Override
            public void onStart() {
                LoadingUtils.createLoadingDialog(DealDetailActivity.this);
            }

            @Override
            public void onSuccess(File file) {

                // The onSuccess parameter shadows the original file, so the compressed file is
                // what gets sent, under the form field "img".
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file
                );
                final MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData(
                        "img", file.getName(), requestBody
                );
                RetrofitManager.getInstance().getRetrofit().create(CommonServce.class)
                        .upLoad("img", multipartBodyPart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> {
                            LoadingUtils.closeDialog();
                        })
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(DealDetailActivity.this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                LoadingUtils.createLoadingDialog(DealDetailActivity.this);
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    // Treats the returned data as a path and records its last "/"
                                    // segment, the full string, the current time and the original
                                    // local path. Example: "upload/a/plan.png" yields "plan.png".
                                    String[] split = baseResponse.getData().toString().split("/");
                                    fileExes.add(new FileExe(split[split.length - 1], baseResponse.getData().toString(), DateUtil.getCurrentTime(), path));
                                    DealDetailEty.EnclosureBean enclosureBean = new DealDetailEty.EnclosureBean();
                                    enclosureBean.setUrl(baseResponse.getData().toString());
                                    // The grid name comes from the compressed file, while the
                                    // stored url is the server's string.
                                    enclosureBean.setName(file.getName());

                                    enclosureBeanList.add(enclosureBean);
                                    // Redraws the grid so the new attachment shows before the
                                    // submit call returns.
                                    mAdapter.notifyDataSetChanged();
                                    // Submits after every successful upload, sending all entries
                                    // accumulated in fileExes.
                                    submitFile();
                                } else
                                    Toast.makeText(DealDetailActivity.this, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only a toast; the attachment list and fileExes stay unchanged.
                                Toast.makeText(DealDetailActivity.this, "附件上传失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure closes the dialog, and no upload is attempted.
                LoadingUtils.closeDialog();
            }
        });


    }

    /**
     * Posts the client id, the JSON of fileExes and the house info. The attachments only reach the
     * deal through this call; uploading alone stores the file on the server.
     */
    private void submitFile() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .sumitFile(getIntent().getStringExtra("client_id"),
                        new Gson().toJson(fileExes),
                        getIntent().getStringExtra("house_info")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                    // Runs on success, error or disposal, so the loading indicator is dismissed in
                    // every case.
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode() == 200) {
                            showMessage("操作成功");
                            // Clearing only on code 200 means the next submit carries just the
                            // files uploaded after this one.
                            fileExes.clear();
                        } else
                            showMessage(response.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // fileExes is kept, so these entries are resent with the next successful
                        // upload.
                        showMessage("附件提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 1 is handled. A cancelled pick (null data), a null uri or
        // an unresolved path ends here without any message.
        if (requestCode == 1) {
            if (data == null) {
                return;
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = FileUtils.getPath(this, uri);
                    if (path != null) {
                        upLoadFile(path);
                    }
                }
            }
        }
    }

    /**
     * A non-static inner class, so onReceive can call loadData on this activity directly.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //更新Ui
            loadData();
        }
    }
}
