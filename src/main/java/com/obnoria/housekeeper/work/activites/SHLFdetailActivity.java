/*
 * Shows one client-requirement record and its three related lists, and refreshes them after
 * contact reordering or a returning screen. onCreate sets up three tabs that switch between three
 * containers, each holding a RecyclerView with a quick adapter. It then requests the record by the
 * "take_id" intent extra. getSHLFDetail(String) fetches the record over WorkService, and on code
 * 200 passes the data to getSHLFDetail(SHLFDetail), which fills the header and requirement views
 * and replaces the contents of the three lists behind the adapters. The "type" intent extra equal
 * to "2" switches labels, price units and the rent-type row to the rental form. Pinning a contact
 * posts the new order and then reloads the record through the same fetch path.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.views.DrawableCenterTextView;
import com.obnoria.housekeeper.views.swipelayout.SwipeLayout;
import com.obnoria.housekeeper.work.ety.MatchEntity;
import com.obnoria.housekeeper.work.ety.SHLFDetail;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * View fields are bound by ButterKnife in onCreate. Each adapter keeps a reference to its list
 * field, so those lists are emptied and refilled in place rather than reassigned.
 */
public class SHLFdetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.tv_client_code)
    TextView tvClientCode;
    @BindView(R.id.tv_client_level)
    TextView tvClientLevel;
    @BindView(R.id.tv_client_macth)
    TextView tvClientMacth;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_client_type)
    TextView tvClientType;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_client_date)
    TextView tvClientDate;
    @BindView(R.id.tv_client_tel)
    TextView tvClientTel;
    @BindView(R.id.tv_client_up_time)
    TextView tvClientUpTime;
    @BindView(R.id.tv_client_pro)
    TextView tvClientPro;
    @BindView(R.id.tv_client_form)
    TextView tvClientForm;
    @BindView(R.id.tv_need_property_type)
    TextView tvNeedPropertyType;
    @BindView(R.id.tv_need_rent_type)
    TextView tvNeedRentType;
    @BindView(R.id.tv_need_type)
    TextView tvNeedType;
    @BindView(R.id.tv_need_region)
    TextView tvNeedRegion;
    @BindView(R.id.tv_need_price)
    TextView tvNeedPrice;
    @BindView(R.id.tv_need_area)
    TextView tvNeedArea;
    @BindView(R.id.tv_need_floor)
    TextView tvNeedFloor;
    @BindView(R.id.tv_need_decoration)
    TextView tvNeedDecoration;
    @BindView(R.id.tv_need_purpose)
    TextView tvNeedPurpose;
    @BindView(R.id.tv_need_pay_way)
    TextView tvNeedPayWay;
    @BindView(R.id.tv_need_tag)
    TextView tvNeedTag;
    @BindView(R.id.tv_need_macth)
    TextView tvNeedMacth;
    @BindView(R.id.tv_need_comment)
    TextView tvNeedComment;
    @BindView(R.id.container01)
    LinearLayout container01;
    @BindView(R.id.look_house_rv)
    RecyclerView lookHouseRv;
    BaseQuickAdapter<SHLFDetail.TakeHouseBean, BaseViewHolder> lookHouseAdapter;
    @BindView(R.id.container02)
    LinearLayout container02;
    /**
     * Backing list of lookHouseAdapter; getSHLFDetail(SHLFDetail) clears and refills it.
     */
    ArrayList<SHLFDetail.TakeHouseBean> lookHouseDatas = new ArrayList<>();
    /**
     * Glide options with the same default image as placeholder and error. They are built in
     * onCreate before any row can bind.
     */
    RequestOptions options;
    @BindView(R.id.contact)
    RecyclerView contact;
    BaseQuickAdapter<SHLFDetail.ContactBean, BaseViewHolder> contactAdapter;
    List<SHLFDetail.ContactBean> contactDatas = new ArrayList<>();
    @BindView(R.id.follow_up_rv)
    RecyclerView followUpRv;
    @BindView(R.id.container03)
    LinearLayout container03;
    @BindView(R.id.add_look_house)
    DrawableCenterTextView addLookHouse;
    @BindView(R.id.add_follow_up)
    DrawableCenterTextView addFollowUp;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.add_contact)
    RelativeLayout addContact;

    private BaseQuickAdapter<SHLFDetail.FollowBean, BaseViewHolder> followAdapter;
    private List<SHLFDetail.FollowBean> followDatas = new ArrayList<>();
    /**
     * The last record bound by getSHLFDetail(SHLFDetail). The pin-to-top success path reads
     * take_id from it to reload.
     */
    SHLFDetail detail;
    /**
     * onActivityResult reloads the record when a result arrives with this request code and result
     * code 18.
     */
    private int REQUESTCODE=1006;
    private ArrayList<String> arrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shlfdetail);
        // Must run after setContentView and before any bound view field is touched.
        ButterKnife.bind(this);
        // The launching intent must carry a "type" extra, because equals is called on it directly.
        // "2" shows the rent-type row. The same check recurs in intChange2Str and in the binding
        // method.
        if(getIntent().getStringExtra("type").equals("2")){
            tvNeedRentType.setVisibility(View.VISIBLE);
        }else {
            tvNeedRentType.setVisibility(View.GONE);
        }

        options = new RequestOptions();
        options.placeholder(R.mipmap.default_1);
        options.error(R.mipmap.default_1);

        // The tab order sets the positions 0, 1 and 2 used by the listener below: viewed houses,
        // contacts and follow-up records. The first title later gains a count.
        tablayout.addTab(tablayout.newTab().setText("带看房源"));
        tablayout.addTab(tablayout.newTab().setText("联系人"));
        tablayout.addTab(tablayout.newTab().setText("跟进记录"));

        tablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Each case acts only when its container is hidden. Switching leaves
                        // exactly one of the three containers visible.
                        if (container01.getVisibility() == View.GONE) {
                            container01.setVisibility(View.VISIBLE);
                            container02.setVisibility(View.GONE);
                            container03.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (container02.getVisibility() == View.GONE) {
                            container02.setVisibility(View.VISIBLE);
                            container01.setVisibility(View.GONE);
                            container03.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (container03.getVisibility() == View.GONE) {
                            container03.setVisibility(View.VISIBLE);
                            container01.setVisibility(View.GONE);
                            container02.setVisibility(View.GONE);
                        }
                        break;

                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        lookHouseRv.setLayoutManager(new LinearLayoutManager(this));
        lookHouseAdapter=new BaseQuickAdapter<SHLFDetail.TakeHouseBean, BaseViewHolder>(R.layout.listitem_look_house, lookHouseDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SHLFDetail.TakeHouseBean item) {

                // Image paths are relative, so the API base URL is prefixed before Glide loads
                // them into the row icon.
                Glide.with(SHLFdetailActivity.this).load(Constants.BASE_API_URL + item.getImg_url()).apply(options).into((ImageView) helper.getView(R.id.listitem_icon));
                // The price goes through intChange2Str. For example, a price of 120 with type "2"
                // shows "120.0万/月", and a price of 0 shows "--".
                helper.setText(R.id.listitem_house_name,item.getTitle())
                        .setText(R.id.listitem_house_fill,item.getIntent()+"%")
                        .setText(R.id.listitem_house_address,item.getDescribe())
                        .setText(R.id.listitem_state,item.getHouse_state())
                        .setText(R.id.listitem_house_state,item.getFinish_state())
                        .setText(R.id.listitem_first_time,"首次看房时间："+item.getFirst_take_time())
                        .setText(R.id.listitem_last_time,"最后看房时间："+item.getLast_take_time())
                        .setText(R.id.listitem_house_checkcount,"带看次数："+item.getTake_num())
                        .setText(R.id.listitem_house_newprice,intChange2Str(Double.valueOf(item.getPrice())));
                // Sets the state badge background alpha to 120 out of 255, which is partly
                // transparent.
                helper.getView(R.id.listitem_state).getBackground().setAlpha(120);
            }
        };
        lookHouseRv.setAdapter(lookHouseAdapter);
        lookHouseAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        contact.setLayoutManager(new LinearLayoutManager(this));


        contactAdapter=new BaseQuickAdapter<SHLFDetail.ContactBean, BaseViewHolder>(R.layout.listitem_contact02, contactDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SHLFDetail.ContactBean item) {
            // Rows are recycled, so tv_top is made visible again before the first row hides it.
            helper.setVisible(R.id.tv_top,true);
            // Position 0 is the primary rights holder. It is already on top, so its pin control is
            // hidden, and it registers no tv_delete click.
            if(helper.getPosition()==0){
                helper.setText(R.id.tv_tag,"主权益人");
                helper.setVisible(R.id.tv_top,false);
                SwipeLayout swipelayout = helper.getView(R.id.swipelayout);
                swipelayout.setDragHelper();
            }else {
                helper.setText(R.id.tv_tag,"附权益人");
                helper.addOnClickListener(R.id.tv_delete);
            }
                // Shows only the first phone number, or nothing when the list is empty. getTel()
                // must be non-null.
                helper.setText(R.id.tv_name,item.getName())
                        .setText(R.id.tv_tel,"联系电话："+(item.getTel().size()>0?item.getTel().get(0):""));

                // setGone(id, true) makes the icon visible again. Sex 0 hides it, and 1 or 2 pick
                // the man or woman image.
                helper.setGone(R.id.iv_sex,true);
                switch (item.getSex()) {
                    case 0:
                        helper.setGone(R.id.iv_sex,false);
                        break;
                    case 1:
                        helper.setImageResource(R.id.iv_sex,R.mipmap.ic_man);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_sex,R.mipmap.ic_woman);
                        break;
                }
                helper.addOnClickListener(R.id.tv_top);
                helper.addOnClickListener(R.id.ll_content);
            }
        };
        contact.setAdapter(contactAdapter);

        // Only tv_top clicks are acted on; tv_delete and ll_content clicks reach this listener and
        // match no case.
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){

                case R.id.tv_top:

                    // Sends the tapped contact's id together with the current first contact's id.
                    // For example, tapping row 2 sends row 2's id and row 0's id, then reloads on
                    // success.
                    maintainChangeSortSuccess(""+contactDatas.get(position).getContact_id(),""+contactDatas.get(0).getContact_id());

                    break;
            }
        });

        followUpRv.setLayoutManager(new LinearLayoutManager(this));
        followAdapter=new BaseQuickAdapter<SHLFDetail.FollowBean, BaseViewHolder>(R.layout.listitem_look_follow, followDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SHLFDetail.FollowBean item) {
                // The next visit time is cut to its first 10 characters. Null shows nothing, and a
                // shorter value is shown whole; for example, a 19-character value keeps its first
                // 10 characters.
                helper.setText(R.id.follow_type,"跟进方式："+item.getFollow_type())
                        .setText(R.id.follow_time,"跟进时间："+item.getFollow_time())
                        .setText(R.id.tv_follow_checkcount,item.getTake_num()+"")
                        .setText(R.id.follow_content,item.getFollow_comment()+"")
                        .setText(R.id.follow_date,"下次回访时间："+(item.getNext_follow_time()==null?"":item.getNext_follow_time().length()<10?item.getNext_follow_time():item.getNext_follow_time().substring(0,10)));
                // Follow types 1 and 2 hide ll_container; type 3 shows it.
                switch (item.getFollow_type_id()) {
                    case 1:
                        helper.setVisible(R.id.ll_container,false);
                        break;
                    case 2:
                        helper.setVisible(R.id.ll_container,false);
                        break;
                    case 3:
                        helper.setVisible(R.id.ll_container,true);
                        break;
                }
            }
        };
        followUpRv.setAdapter(followAdapter);
        followAdapter.setOnItemClickListener((adapter, view, position) -> {
        });


        // The initial load uses the "take_id" extra. The lists stay empty until the response
        // binds.
        getSHLFDetail(getIntent().getStringExtra("take_id"));


    }

    /**
     * Posts the new contact order. On code 200 it reloads using the take_id of the bound record
     * rather than the intent extra. Any other code shows the server message, and a failed request
     * shows a generic "request failed" text. AutoDispose ties the subscription to this activity's
     * lifecycle.
     */
    private void maintainChangeSortSuccess(String contact_id, String top_contact_id) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .maintainChangeSort(contact_id, top_contact_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            getSHLFDetail(""+detail.getBase_info().getTake_id());
                        } else {
                            showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the record on the io scheduler and handles it on the main thread. Code 200 hands the
     * data to the binding overload of the same name. Any other code shows the server message, and
     * an error shows the "request failed" text.
     */
    private void getSHLFDetail(String take_id) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getSHLFDetail(take_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(this::hideLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<SHLFDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SHLFDetail> shlfDetailBaseResponse) {
                        if (shlfDetailBaseResponse.getCode() == 200) {
                            // Calls the SHLFDetail overload, not this String version, so there is
                            // no recursion.
                            getSHLFDetail(shlfDetailBaseResponse.getData());
                        } else {
                            showMessage(shlfDetailBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Values at or below zero become "--". Otherwise the double's string form gets a unit suffix.
     * For example, 85.5 with a non-"2" type gives "85.5万", and with type "2" it gives "85.5万/月".
     */
    private String intChange2Str(double i){
    if(i<=0){
        return "--";
    }else {
        if(getIntent().getStringExtra("type").equals("2")){
            return i+"万/月";
        }else {

            return i+"万";
        }
    }
}
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.add_contact, R.id.add_look_house, R.id.add_follow_up})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the screen by finishing the activity.
            case R.id.iv_back:
                finish();
                break;
        }
    }





    /**
     * Stores the record, fills the header, and fills the requirement block by property type, then
     * replaces all three lists. getBase_info(), getNeed_info(), and the three list getters must be
     * non-null.
     */
    public void getSHLFDetail(SHLFDetail jsondata) {
        detail=jsondata;
        // A value of 1 shows a fixed source label. Any other value shows the server's source text.
        if(jsondata.getBase_info().getIs_from_home()==1){
            tvClientForm.setText("来源：置业家");
        }else {
            tvClientForm.setText("来源："+jsondata.getBase_info().getSource());
        }
        tvClientCode.setText("客源编号："+jsondata.getBase_info().getTake_code());
        tvClientType.setText("方式："+jsondata.getBase_info().getGet_way());
        tvClientDate.setText("时间："+jsondata.getBase_info().getAccept_time());
        tvClientName.setText(jsondata.getBase_info().getClient_name());
        // Sex 0 hides the header icon, and 1 or 2 choose the image. Other values leave the icon as
        // laid out.
        switch (jsondata.getBase_info().getClient_sex()) {
            case 0:
                ivSex.setVisibility(View.GONE);
                break;
            case 1:
                ivSex.setImageResource(R.mipmap.ic_man);
                break;
            case 2:
                ivSex.setImageResource(R.mipmap.ic_woman);
                break;
        }
        tvClientTel.setText("联系方式："+jsondata.getBase_info().getClient_tel());
        tvClientUpTime.setText("上次跟进："+(TextUtils.isEmpty(jsondata.getBase_info().getLast_follow_time())?"":jsondata.getBase_info().getLast_follow_time()));
        tvClientLevel.setText("客户等级："+jsondata.getBase_info().getClient_level());
        tvClientMacth.setText("进度：" + jsondata.getBase_info().getTake_num());

        tvClientPro.setText("");


        // Fills the rent type only for rentals. onCreate hides this row for other types, and an
        // empty value shows just the label.
        if(getIntent().getStringExtra("type").equals("2")){
            tvNeedRentType.setText("租赁类型："+(TextUtils.isEmpty(jsondata.getNeed_info().getRent_type())?"":jsondata.getNeed_info().getRent_type()));
        }
        // Property type 1 is residential, 2 is a shop and 3 is an office. The cases reuse the same
        // text views for different fields; for example, tvNeedFloor shows purchase use for types 2
        // and 3. Any other value leaves the requirement views unchanged.
        switch (jsondata.getBase_info().getProperty_type()) {
            case 1:
                tvNeedPropertyType.setText("意向物业：住宅");
                tvNeedRegion.setVisibility(View.GONE);
                //意向价格
                if(getIntent().getStringExtra("type").equals("2")){
                    // Rental residential prices take a yuan-per-month suffix, and sales take 万.
                    // For example, "3000" for a rental shows "意向价格：3000元/月", and an empty price
                    // shows only the label.
                    tvNeedPrice.setText("意向价格：" + (TextUtils.isEmpty(jsondata.getNeed_info().getTotal_price()) ? "" :  (jsondata.getNeed_info().getTotal_price()+"元/月")));

                }else {
                    tvNeedPrice.setText("意向价格：" + (TextUtils.isEmpty(jsondata.getNeed_info().getTotal_price()) ? "" :  (jsondata.getNeed_info().getTotal_price()+"万")));
                }
                //意向面积
                tvNeedArea.setText("意向面积：" + (TextUtils.isEmpty(jsondata.getNeed_info().getArea()) ? "" : jsondata.getNeed_info().getArea() + "㎡"));
                //意向户型
                tvNeedType.setText("意向户型：" + jsondata.getNeed_info().getHouse_type());
                //意向楼层
                if (!TextUtils.isEmpty(jsondata.getNeed_info().getFloor_min())&&!TextUtils.isEmpty(jsondata.getNeed_info().getFloor_max())) {
                    // Both floor bounds give "min~max层"; for example, 5 and 12 show "意向楼层：5~12层".
                    // A single bound is shown alone with 层. With neither bound, the text keeps its
                    // layout value.
                    tvNeedFloor.setText("意向楼层：" + jsondata.getNeed_info().getFloor_min() + "~" + jsondata.getNeed_info().getFloor_max() + "层");
                }else {
                    if(!TextUtils.isEmpty(jsondata.getNeed_info().getFloor_min())&&TextUtils.isEmpty(jsondata.getNeed_info().getFloor_max())){
                        tvNeedFloor.setText("意向楼层：" + jsondata.getNeed_info().getFloor_min() + "层");

                    }else {
                        if(TextUtils.isEmpty(jsondata.getNeed_info().getFloor_min())&&!TextUtils.isEmpty(jsondata.getNeed_info().getFloor_max())){
                            tvNeedFloor.setText("意向楼层：" + jsondata.getNeed_info().getFloor_max() + "层");

                        }
                    }
                }
                //置业目的
                tvNeedPurpose.setText("置业目的：" + jsondata.getNeed_info().getBuy_purpose());
                //装修要求
                tvNeedDecoration.setText("装修要求：" + jsondata.getNeed_info().getDecorate());
                //付款方式
                tvNeedPayWay.setText("付款方式：" + dataToString(jsondata.getNeed_info().getPay_type()));
                //已选标签
                if(getIntent().getStringExtra("type").equals("2")){
                    // For rentals the match tags are labelled as facilities of interest. Otherwise
                    // they are labelled as selected tags.
                    tvNeedTag.setText("关注配套：" + ToString(jsondata.getNeed_info().getMatch_tags()));
                }else {
                    tvNeedTag.setText("已选标签：" + ToString(jsondata.getNeed_info().getMatch_tags()));
                }
                // Residential records already show the tags in tvNeedTag, so the separate
                // facilities row is hidden.
                tvNeedMacth.setVisibility(View.GONE);
                //备注
                tvNeedComment.setText("备注："+jsondata.getNeed_info().getComment());
                break;
            case 2:
                tvNeedPropertyType.setText("意向物业：商铺");
                // Shop prices always use 万, whatever the type extra. The shop-type list is joined
                // with commas by dataToString.
                tvNeedRegion.setVisibility(View.GONE);
                //意向价格
                tvNeedPrice.setText("意向价格：" + (TextUtils.isEmpty(jsondata.getNeed_info().getTotal_price()) ? "" :  (jsondata.getNeed_info().getTotal_price()+"万")));
                //意向面积
                tvNeedArea.setText("意向面积：" +(TextUtils.isEmpty(jsondata.getNeed_info().getArea()) ? "" : jsondata.getNeed_info().getArea() + "㎡"));
                //商铺类型
                tvNeedType.setText("商铺类型：" + dataToString(jsondata.getNeed_info().getShop_type()));
                //购买用途
                tvNeedFloor.setText("购买用途："+jsondata.getNeed_info().getBuy_use());
                //装修要求
                tvNeedDecoration.setVisibility(View.GONE);
                //置业目的
                tvNeedPurpose.setVisibility(View.GONE);
                //付款方式
                tvNeedPayWay.setText("付款方式：" + dataToString(jsondata.getNeed_info().getPay_type()));
                //已选标签
                tvNeedTag.setVisibility(View.GONE);
                //关注配套
                tvNeedMacth.setText("关注配套："+ToString(jsondata.getNeed_info().getMatch_tags()));
                //备注
                tvNeedComment.setText("备注："+jsondata.getNeed_info().getComment());
                break;
            case 3:
                tvNeedPropertyType.setText("意向物业：写字楼");
                // Office records reuse tvNeedType for the office level and tvNeedDecoration for
                // the years already used, with a 年 suffix.
                tvNeedRegion.setVisibility(View.GONE);
                //意向价格
                tvNeedPrice.setText("意向价格：" + (TextUtils.isEmpty(jsondata.getNeed_info().getTotal_price()) ? "" :  (jsondata.getNeed_info().getTotal_price()+"万")));
                //意向面积
                tvNeedArea.setText("意向面积：" +(TextUtils.isEmpty(jsondata.getNeed_info().getArea()) ? "" : jsondata.getNeed_info().getArea() + "㎡"));
                //级别
                tvNeedType.setText("级别："+jsondata.getNeed_info().getOffice_level());
                //购买用途
                tvNeedFloor.setText("购买用途："+jsondata.getNeed_info().getBuy_use());
                //使用年限
                tvNeedDecoration.setText("已使用年限："+jsondata.getNeed_info().getUsed_years()+"年");
                //置业目的
                tvNeedPurpose.setVisibility(View.GONE);
                //付款方式
                tvNeedPayWay.setText("付款方式：" + dataToString(jsondata.getNeed_info().getPay_type()));
                //已选标签
                tvNeedTag.setVisibility(View.GONE);
                //关注配套
                tvNeedMacth.setText("关注配套："+ToString(jsondata.getNeed_info().getMatch_tags()));
                //备注
                tvNeedComment.setText("备注："+jsondata.getNeed_info().getComment());
                break;
        }

        // Clearing before addAll makes a reload replace the rows instead of appending. The
        // adapters hold these same list objects, so the notify calls below are needed for the
        // screens to redraw.
        contactDatas.clear();
        followDatas.clear();
        lookHouseDatas.clear();

        // The first tab gets a count when there are houses; for example, 3 houses show "带看房源(3)",
        // and none shows the plain title. The other two titles stay fixed.
        tablayout.getTabAt(0).setText("带看房源" + (jsondata.getTake_house().size()>0?"("+jsondata.getTake_house().size()+")":""));
        contactDatas.addAll(jsondata.getContact());
        lookHouseDatas.addAll(jsondata.getTake_house());
        followDatas.addAll(jsondata.getFollow());
        followAdapter.notifyDataSetChanged();
        lookHouseAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
    }



    /**
     * Joins the match-tag names with commas and no trailing separator. A null or empty list gives
     * "". A separator is added only once the builder already has text, so names "" and "B" give
     * "B", not ",B".
     */
    private String ToString(List<MatchEntity> data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(data.get(i).getName());

            }
            return stringBuilder.toString();
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * Does the same comma join for plain strings, used for pay and shop types. For example, "A",
     * "B" and "C" give "A,B,C", and null gives "".
     */
    private String dataToString(List<String> data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(data.get(i));
            }
            return stringBuilder.toString();
        } else {
            return stringBuilder.toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both result code 18 and this screen's request code match. The reload
        // uses the intent's take_id, so bound data is replaced the same way as on first load.
        if(resultCode==18){
            if(requestCode==REQUESTCODE){
                getSHLFDetail(getIntent().getStringExtra("take_id"));
            }
        }
    }
}
