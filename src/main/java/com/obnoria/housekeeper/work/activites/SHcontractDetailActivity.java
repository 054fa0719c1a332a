/*
 * Shows the full record of one deal, loaded by the "deal_id" intent extra. onCreate binds the
 * views and builds three lists with their adapters: agents, buyer contacts and seller contacts. It
 * then requests the detail through WorkService. A response with code 200 reaches
 * getContractDetailSuccess, which fills the text views and refills those same lists in place, so
 * the list setup must run before the request is made. Three tabs pick which of three containers is
 * visible, and the "type" extra switches the reason labels between buy/sell and rent wording.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.obnoria.housekeeper.views.UnderLineLinearLayout;
import com.obnoria.housekeeper.work.adapter.ContractListAdapter;
import com.obnoria.housekeeper.work.adapter.ContractSellerListAdapter;
import com.obnoria.housekeeper.work.ety.ContractDetailBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SHcontractDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.c_code)
    TextView cCode;
    @BindView(R.id.c_price)
    TextView cPrice;
    @BindView(R.id.c_tel)
    TextView cTel;
    @BindView(R.id.s_name)
    TextView sName;
    @BindView(R.id.s_address)
    TextView sAddress;
    @BindView(R.id.p_pricein)
    TextView pPricein;
    @BindView(R.id.p_price)
    TextView pPrice;
    @BindView(R.id.p_price_b)
    TextView pPriceB;
    @BindView(R.id.p_price_s)
    TextView pPriceS;
    @BindView(R.id.p_payway)
    TextView pPayway;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_house_id)
    TextView tvHouseId;
    @BindView(R.id.tv_house_code)
    TextView tvHouseCode;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_take_name)
    TextView tvTakeName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.baseinfo)
    LinearLayout baseinfo;
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.underline)
    UnderLineLinearLayout underline;
    @BindView(R.id.tv_contract_state)
    TextView tvContractState;
    @BindView(R.id.container01)
    LinearLayout container01;
    @BindView(R.id.container02)
    LinearLayout container02;
    @BindView(R.id.seller_contact)
    RecyclerView sellerContact;
    @BindView(R.id.container03)
    LinearLayout container03;
    @BindView(R.id.add_contact)
    RelativeLayout addContact;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.rv_contact_img)
    RecyclerView rvContactImg;
    @BindView(R.id.tv_buy_reason)
    TextView tvBuyReason;
    @BindView(R.id.tv_pay_reason)
    TextView tvPayReason;
    @BindView(R.id.c_loan_time)
    TextView cLoanTime;
    @BindView(R.id.c_comment)
    TextView cComment;
    @BindView(R.id.c_payway)
    TextView cPayway;
    @BindView(R.id.c_dis_time)
    TextView cDisTime;
    @BindView(R.id.c_certificate_time)
    TextView cCertificateTime;

    @BindView(R.id.sale_edit_contract)
    ImageView saleEditContract;
    @BindView(R.id.sale_edit_img)
    ImageView saleEditImg;
    @BindView(R.id.c_break_money_b)
    TextView cBreakMoneyB;
    @BindView(R.id.c_break_money_s)
    TextView cBreakMoneyS;
    @BindView(R.id.c_commission_money_b)
    TextView cCommissionMoneyB;
    @BindView(R.id.c_commission_money_s)
    TextView cCommissionMoneyS;
    @BindView(R.id.add_seller_contact)
    RelativeLayout addSellerContact;

    @BindView(R.id.ll_buyer_base)
    LinearLayout llBuyerBase;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;
    @BindView(R.id.tv_take_tel)
    TextView tvTakeTel;
    @BindView(R.id.tv_base_ctime)
    TextView tvBaseCtime;
    @BindView(R.id.tv_etime)
    TextView tvEtime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_house_buy)
    TextView tvHouseBuy;
    @BindView(R.id.tv_house_sale)
    TextView tvHouseSale;
    @BindView(R.id.tv_base_signing)
    TextView tvBaseSigning;
    @BindView(R.id.tv_house_address)
    TextView tvHouseAddress;
    @BindView(R.id.tv_house_room)
    TextView tvHouseRoom;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.rv_agent)
    RecyclerView rvAgent;


    /**
     * Adapters are kept as fields so getContractDetailSuccess can call notifyDataSetChanged after
     * refilling their backing lists.
     */
    private BaseQuickAdapter contactAdapter;
    private BaseQuickAdapter contactAdapter1;
    private BaseQuickAdapter agentListAdapter;
    /**
     * Each of these lists is the data list handed to its adapter. It is refilled with clear and
     * addAll rather than replaced, so the adapter keeps seeing the same instance.
     */
    private ArrayList<ContractDetailBean.BuyInfoBean> contractList;
    private ArrayList<ContractDetailBean.SaleInfoBean> contractSellerList;
    private ArrayList<ContractDetailBean.AgentInfoBean> agentList;
    private String dealId;
    /**
     * Set to the tab position plus one, so it ranges from 1 to 3. Selecting the third tab
     * (position 2) gives 3. It starts at 1 to match the first tab, which is selected at start.
     */
    private int dealType = 1;
    /**
     * Shared by the house image and every agent avatar. The same drawable is shown while loading
     * and when a load fails.
     */
    private RequestOptions options;
    /**
     * Holds the most recent successful response. It stays null until the first 200 response
     * arrives.
     */
    private ContractDetailBean contractDetailBean = null;
    /**
     * Refilled from the response images. tvContractState reports whether this list ended up
     * non-empty.
     */
    private ArrayList<ContractDetailBean.ImgBean> contractImgList = new ArrayList<>();
    private String store_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shcontract_detail);
        // Must follow setContentView, because binding looks the ids up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that value goes to the request
        // unchanged.
        dealId = getIntent().getStringExtra("deal_id");
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_3);
        options.error(R.mipmap.default_3);
        // A "state" extra of 2 hides the image edit button. When the extra is missing, the default
        // of 0 leaves the button shown.
        if (getIntent().getIntExtra("state", 0) == 2) {
            saleEditImg.setVisibility(View.GONE);
        }
        // Both setup calls come before the request because the success callback writes into the
        // lists and adapters they create.
        initAgentList();
        initContractList();
        getContractDetail(dealId);

        // Tabs are added in this order, so positions 0, 1 and 2 map to container01, container02
        // and container03.
        tablayout.addTab(tablayout.newTab().setText("买方信息"));
        tablayout.addTab(tablayout.newTab().setText("卖方信息"));
        tablayout.addTab(tablayout.newTab().setText("交易信息"));

        tablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                dealType = tab.getPosition() + 1;
                switch (tab.getPosition()) {
                    case 0:
                        // Acts only when the chosen container is hidden. If it is already visible,
                        // the others are already gone and nothing changes.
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
    }

    /**
     * 获取合同详情
     *
     * @param dealId
     */
    private void getContractDetail(String dealId) {
        // The network call runs on the io scheduler and its results arrive on the main thread, so
        // the callbacks may touch views. AutoDispose ties the subscription to this activity's
        // lifecycle, so it is disposed when the matching end event arrives.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getContractDetail(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // doFinally runs after completion, after an error, or on disposal, so the
                    // loading indicator is hidden in each case.
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ContractDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ContractDetailBean> baseResponse) {
                        // A response with any other code leaves the screen unchanged and shows no
                        // message. Only onError produces the failure toast.
                        if (baseResponse.getCode() == 200) {
                            getContractDetailSuccess(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the request or its response handling throws, for example on
                        // a network failure.
                        Toast.makeText(SHcontractDetailActivity.this, "获取合同详情失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Buyer and seller lists share one item layout. Each adapter keeps its own list instance,
     * which getContractDetailSuccess later refills.
     */
    private void initContractList() {
        contractList = new ArrayList<>();
        contractSellerList = new ArrayList<>();
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        sellerContact.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContractListAdapter(R.layout.listitem_contact02, contractList);
        contactAdapter1 = new ContractSellerListAdapter(R.layout.listitem_contact02, contractSellerList);
        rvContact.setAdapter(contactAdapter);
        sellerContact.setAdapter(contactAdapter1);
    }

    private void initAgentList() {
        agentList = new ArrayList<>();
        rvAgent.setLayoutManager(new LinearLayoutManager(this));
        // Fills each agent row with name, deal type, handle time and phone. The avatar URL is
        // BASE_API_URL followed by the relative head_img path from the response.
        agentListAdapter = new BaseQuickAdapter<ContractDetailBean.AgentInfoBean, BaseViewHolder>(R.layout.item_deal_agent, agentList) {
            @Override
            protected void convert(BaseViewHolder helper, ContractDetailBean.AgentInfoBean item) {
                helper.setText(R.id.listitem_name, item.getAgent_name())
                        .setText(R.id.listitem_type, item.getDeal_type())
                        .setText(R.id.listitem_time, item.getHandle_time())
                        .setText(R.id.listitem_tel, item.getAgent_tel());

                Glide.with(SHcontractDetailActivity.this)
                        .load(Constants.BASE_API_URL + item.getHead_img())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.listitem_image));
            }
        };
        rvAgent.setAdapter(agentListAdapter);
    }

    /**
     * Called from onNext on the main thread. It rewrites every section of the screen from the
     * given bean, so a later call fully replaces what an earlier one showed.
     */
    public void getContractDetailSuccess(ContractDetailBean bean) {
        contractDetailBean = bean;
        // Appending "" turns whatever getStore_id returns into its string form.
        store_id = bean.getDeal_info().getStore_id()+"";
        Glide.with(this)
                .load(Constants.BASE_API_URL + bean.getHouse_info().getImg_url())
                .apply(options)
                .into(houseImg);

        tvCode.setText("交易编号：" + bean.getDeal_info().getCode());
        tvPrice.setText(bean.getDeal_info().getDeal_money()+ "元");
        tvBaseCtime.setText("创建时间：" + bean.getDeal_info().getCreate_time());
        // An empty check time hides the signing-time row. The text below is still set, but it
        // stays invisible while the row is gone.
        if (TextUtils.isEmpty(bean.getDeal_info().getCheck_time())){
            tvEtime.setVisibility(View.GONE);
        }
        tvEtime.setText("签约时间：" + bean.getDeal_info().getCheck_time());
        tvBaseSigning.setText("签约人：" + bean.getDeal_info().getSub_agent());
        tvHouseAddress.setText(bean.getHouse_info().getProject_name() + "(" + bean.getHouse_info().getAddress() + ")");
        tvHouseRoom.setText("房间信息：" + bean.getHouse_info().getBuild_name() + "-" + bean.getHouse_info().getUnit_name() +
                "-" + bean.getHouse_info().getHouse_name());
        // A "type" extra equal to "2" uses the rent/let-out labels, and any other value uses the
        // buy/sell labels. The same test is repeated below for the transaction tab.
        if (getIntent().getStringExtra("type").equals("2")) {
            tvHouseBuy.setText("租房原因：" + bean.getDeal_info().getBuy_reason());
            tvHouseSale.setText("出租原因：" + bean.getDeal_info().getSale_reason());
        } else {
            tvHouseBuy.setText("买房原因：" + bean.getDeal_info().getBuy_reason());
            tvHouseSale.setText("卖房原因：" + bean.getDeal_info().getSale_reason());
        }
        // The buyer-base block appears only when the deal has a take_code. Otherwise the whole
        // block, with its name and phone rows, is hidden.
        if (TextUtils.isEmpty(bean.getDeal_info().getTake_code())) {
            llBuyerBase.setVisibility(View.GONE);
        } else {
            llBuyerBase.setVisibility(View.VISIBLE);
            tvUserCode.setText("客源编号：" + bean.getDeal_info().getTake_code());
            tvTakeName.setText("带看经纪人：" + bean.getDeal_info().getButter_name());
            tvTakeTel.setText("联系方式：" + bean.getDeal_info().getButter_tel());
        }
        // Each list is cleared before adding, so a repeated load shows only the latest items
        // instead of appending duplicates.
        agentList.clear();
        agentList.addAll(bean.getAgent_info());
        agentListAdapter.notifyDataSetChanged();

        contractList.clear();
        contractList.addAll(bean.getBuy_info());
        contactAdapter.notifyDataSetChanged();
        contractSellerList.clear();
        contractSellerList.addAll(bean.getSale_info());
        contactAdapter1.notifyDataSetChanged();

        // Uses the same project name and address text as tvHouseAddress, shown again in the house
        // section.
        tvProjectName.setText(bean.getHouse_info().getProject_name() + "(" + bean.getHouse_info().getAddress() + ")");
        tvHouseId.setText("房源编号：" + bean.getHouse_info().getHouse_code());
        tvHouseCode.setText("房号：" + bean.getHouse_info().getHouse_name());
        tvArea.setText("面积：" + bean.getHouse_info().getBuild_area() + "㎡");
        tvAgent.setText("勘察经纪人：" + bean.getHouse_info().getSurvey_agent_name());
        tvTel.setText("联系方式：" + bean.getHouse_info().getSurvey_agent_tel());


        // Fills the transaction tab. Money fields get a "元" suffix, so a deal_money of 100 shows
        // as "成交总价：100元".
        cCode.setText("合同编号：" + bean.getDeal_info().getDeal_code());
        cPrice.setText("成交总价：" + bean.getDeal_info().getDeal_money() + "元");
        cBreakMoneyB.setText("买方违约金：" + bean.getDeal_info().getBuy_breach() + "元");
        cBreakMoneyS.setText("卖方违约金：" + bean.getDeal_info().getSale_breach() + "元");
        cCommissionMoneyB.setText("买方支付佣金金额：" + bean.getDeal_info().getBuy_brokerage() + "元");
        cCommissionMoneyS.setText("卖方支付佣金金额：" + bean.getDeal_info().getSale_brokerage() + "元");
        cCertificateTime.setText("办证日期：" + bean.getDeal_info().getCertificate_time());
        cDisTime.setText("注销抵押时间：" + bean.getDeal_info().getMortgage_cancel_time());
        cPayway.setText("付款方式：" + bean.getDeal_info().getPay_way());
        cComment.setText("约定事项：" + bean.getDeal_info().getComment());
        if (getIntent().getStringExtra("type").equals("2")) {
            tvBuyReason.setText("租房原因：" + bean.getDeal_info().getBuy_reason());
            tvPayReason.setText("出租原因：" + bean.getDeal_info().getSale_reason());
        } else {
            tvBuyReason.setText("买房原因：" + bean.getDeal_info().getBuy_reason());
            tvPayReason.setText("卖房原因：" + bean.getDeal_info().getSale_reason());
        }

        // The label reflects only whether any image exists. For example, three images give "已上传>>"
        // and an empty list gives "未上传>>".
        contractImgList.clear();
        contractImgList.addAll(bean.getImg());
        if (bean.getImg().size() > 0) {
            tvContractState.setText("已上传>>");
        } else {
            tvContractState.setText("未上传>>");
        }

    }

    /**
     * One handler is bound to all eight view ids and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.rl_buyer, R.id.rl_seller, R.id.tv_page_turning, R.id.rl_deal, R.id.sale_edit_contract,
            R.id.sale_edit_img, R.id.add_seller_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button finishes the activity and returns to the previous screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
