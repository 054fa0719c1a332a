/*
 * Shows one listing of kind house, shop or office, picked by the launching intent's "type" extra
 * ("1", "2" or "3") and fetched by its "house_id" extra. onCreate binds the views and hides the
 * editing controls when the "state" extra is one of three listing states. It then starts the
 * request through rfersh and builds the adapters that the matching success handler later fills.
 * Each success handler copies the response into shared fields, into the entity field that the
 * base-info tap opens, and into the lists behind the contact, follow-up, image and match-tag
 * adapters. Three tabs switch among the contact, listing and follow-up panels, and a result with
 * code 18 runs the request again.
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

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.donkingliang.labels.LabelsView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.views.DrawableCenterTextView;
import com.obnoria.housekeeper.work.ety.ContactBean;
import com.obnoria.housekeeper.work.ety.FollowBean;
import com.obnoria.housekeeper.work.ety.House;
import com.obnoria.housekeeper.work.ety.ImgListBean;
import com.obnoria.housekeeper.work.ety.MatchEntity;
import com.obnoria.housekeeper.work.ety.Office;
import com.obnoria.housekeeper.work.ety.Shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife. The plain fields alongside them keep values from the last detail
 * response, so click handlers can read them without another request.
 */
public class SHsurveyDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.container01)
    LinearLayout container01;
    @BindView(R.id.container02)
    LinearLayout container02;
    @BindView(R.id.container03)
    LinearLayout container03;
    @BindView(R.id.contact)
    RecyclerView contact;
    @BindView(R.id.add_contact)
    RelativeLayout addContact;
    @BindView(R.id.follow_up_rv)
    RecyclerView followUpRv;
    @BindView(R.id.add_follow_up)
    DrawableCenterTextView addFollowUp;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    /**
     * Rows of the contact list. mAdapter01 is built on this same list object. Each success handler
     * clears it, refills it with addAll and then notifies mAdapter01.
     */
    private List<ContactBean> list01 = new ArrayList<>();
    private BaseQuickAdapter<ContactBean, BaseViewHolder> mAdapter01;
    @BindView(R.id.houseinfo)
    LinearLayout houseinfo;//房源信息  tag =1
    @BindView(R.id.house_desc)
    TextView houseDesc;//房源描述
    @BindView(R.id.house_ansy_edit)
    ImageView houseAnsyEdit;//房源描述同步编辑
    @BindView(R.id.shopinfo)
    LinearLayout shopinfo;//商铺信息 tag = 2
    @BindView(R.id.shop_desc)
    TextView shopDesc;//商铺描述
    @BindView(R.id.shop_ansy_edit)
    ImageView shopAnsyEdit;//商铺描述同步编辑
    @BindView(R.id.officeinfo)
    LinearLayout officeinfo;//写字楼信息 tag = 3
    @BindView(R.id.office_desc)
    TextView officeDesc;//写字楼描述
    @BindView(R.id.office_ansy_edit)
    ImageView officeAnsyEdit;//写字楼信息同步编辑

    //房源Start
    @BindView(R.id.house_img_rv)
    RecyclerView houseImgRv;
    @BindView(R.id.house_sale)
    TextView houseSale;//房源核心卖点
    @BindView(R.id.house_tags)
    LabelsView houseTags;
    @BindView(R.id.house_edit_img)
    ImageView houseEditImg;
    @BindView(R.id.house_edit_lb)
    ImageView houseEditLb;

    /**
     * Agent name and phone from the latest response, set by each of the three success handlers.
     */
    private String agent_name;
    private String agent_tel;

    /**
     * Taken from the response, not from the intent. It stays null until the first success handler
     * runs, and the news-row check in onClick tests exactly that.
     */
    private String house_id;
    private int hide;
    private String title;
    private String price;
    private String bprie;
    private String seetype;
    private ArrayList<String> paytype;
    private String coreSelling;
    private String decorationStandard;
    private String code;
    private String address;
    private int intent;
    private int urgency;
    private String state;
    private String store_id;
    private String project_id;
    /**
     * Listing level from the last response. Follow-up taps fall back to it when a record carries
     * no level of its own.
     */
    private String levelText;
    private String range_take;
    private String total_take;
    //房源结束


    //写字楼Start
    @BindView(R.id.office_img_rv)
    RecyclerView officeImgRv;
    @BindView(R.id.office_tags)
    LabelsView officeTags;
    @BindView(R.id.office_sale)
    TextView officeSale;
    @BindView(R.id.office_edit_img)
    ImageView officeEditImg;
    @BindView(R.id.office_edit_lb)
    ImageView officeEditLb;
    private String left;
    private String right;
    private String check;
    private String remark;
    //写字楼End

    //商铺Start
    @BindView(R.id.shop_edit_img)
    ImageView shopEditImg;
    @BindView(R.id.shop_edit_lb)
    ImageView shopEditLb;
    @BindView(R.id.left_shop)
    TextView leftShop;
    @BindView(R.id.right_shop)
    TextView rightShop;
    @BindView(R.id.shop_t1)
    TextView shopT1;
    @BindView(R.id.shop_img_rv)
    RecyclerView shopImgRv;
    @BindView(R.id.shop_tags)
    LabelsView shopTags;
    @BindView(R.id.shop_sale)
    TextView shopSale;
    //商铺End
    private RequestOptions options;
    /**
     * Each image adapter wraps the list declared right after it. The success handler for that kind
     * clears and refills the list, then notifies the adapter. Only the adapter for the intent's
     * type is ever created.
     */
    private BaseQuickAdapter<ImgListBean, BaseViewHolder> houseImgAdapter;
    private List<ImgListBean> houseImgs = new ArrayList<>();
    private BaseQuickAdapter<ImgListBean, BaseViewHolder> offcieImgAdapter;
    private List<ImgListBean> offcieImgs = new ArrayList<>();
    private BaseQuickAdapter<ImgListBean, BaseViewHolder> shopImgAdapter;
    private List<ImgListBean> shopImgs = new ArrayList<>();

    /**
     * Set once in onCreate from the state extra. True hides every editing control, hides the move
     * arrows in contact rows, and is passed on when a contact is opened.
     */
    private boolean isEdit = false;

    /**
     * Paired with result code 18 in onActivityResult to decide when to reload the detail.
     */
    private int REQUESTCODE = 1006;
    @BindView(R.id.shop_match_rv)
    RecyclerView shopMatchRv;
    /**
     * Tag names of the latest listing, cleared and rebuilt in response order by each success
     * handler.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    @BindView(R.id.left_company)
    TextView leftCompany;
    @BindView(R.id.right_company)
    TextView rightCompany;
    @BindView(R.id.office_t1)
    TextView officeT1;
    @BindView(R.id.office_checkway)
    TextView officeCheckway;
    @BindView(R.id.office_remark)
    TextView officeRemark;
    @BindView(R.id.baseinfo)
    LinearLayout baseinfo;
    @BindView(R.id.shop_checkway)
    TextView shopCheckway;
    @BindView(R.id.shop_remark)
    TextView shopRemark;

    /**
     * Rows of the follow-up list. The tap handler reads the record at the tapped position straight
     * from this list.
     */
    private List<FollowBean> followBeans = new ArrayList<>();
    private BaseQuickAdapter<FollowBean, BaseViewHolder> followAdapter;
    /**
     * Only the entity matching the type extra is ever set, by its own success handler. The
     * base-info tap checks it for null before putting it into an intent.
     */
    private Office officeEty;
    private Shop shopEty;
    private House houseEty;

    //--基本信息--S--
    @BindView(R.id.tv_housename)
    TextView tvHousename;

    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @BindView(R.id.tv_mortgage)
    TextView tvMortgage;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_brice)
    TextView tvBrice;

    @BindView(R.id.tv_property)
    TextView tvProperty;

    @BindView(R.id.tv_seeway)
    TextView tvSeeway;

    @BindView(R.id.tv_intent)
    TextView tvIntent;

    @BindView(R.id.tv_urgent)
    TextView tvUrgent;

    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.tv_avprice)
    TextView tvAvprice;

    @BindView(R.id.tv_bavprice)
    TextView tvBavprice;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.tv_own)
    TextView tvOwn;
    //--基本信息--E--


    @BindView(R.id.tv_houseCode)
    TextView tvHouseCode;

    @BindView(R.id.tv_reference)
    TextView tvReference;

    @BindView(R.id.match_rv)
    RecyclerView matchRv;

    @BindView(R.id.shop_match_edit)
    ImageView shopMatchEdit;

    /**
     * Match-tag grid data for shops. offcieMAdapter and offcieMDatas further down play the same
     * role for offices.
     */
    private BaseQuickAdapter<MatchEntity, BaseViewHolder> shopMAdapter;
    private List<MatchEntity> shopMDatas = new ArrayList<>();

    @BindView(R.id.shop_lr_edit)
    ImageView shopLrEdit;
    //--成交信息--S--

    @BindView(R.id.tv_estimate)
    TextView tvEstimate;

    @BindView(R.id.tv_range_take)
    TextView tvRangeTake;

    @BindView(R.id.tv_total_take)
    TextView tvTotalTake;

    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;

    @BindView(R.id.tv_highest_price)
    TextView tvHighestPrice;

    @BindView(R.id.tv_lowest_price)
    TextView tvLowestPrice;

    @BindView(R.id.tv_price_person_count)
    TextView tvPricePersonCount;

    @BindView(R.id.tv_last_price1)
    TextView tvLastPrice1;

    @BindView(R.id.tv_highest_price1)
    TextView tvHighestPrice1;

    @BindView(R.id.tv_lowest_price1)
    TextView tvLowestPrice1;

    //--成交信息--E--
    @BindView(R.id.office_match_edit)
    ImageView officeMatchEdit;

    /**
     * Filled only by getOfficeDetailSuccess and shown through offcieMAdapter, which officeInit
     * places on matchRv.
     */
    private List<MatchEntity> offcieMDatas = new ArrayList<>();
    private BaseQuickAdapter<MatchEntity, BaseViewHolder> offcieMAdapter;


    @BindView(R.id.office_lr_edit)
    ImageView officeLrEdit;
    @BindView(R.id.tv_hide)
    TextView tvHide;
    @BindView(R.id.level)
    TextView level;

    /**
     * Both the news row and the base-info row act only after a detail response has arrived. The
     * news row needs the house_id field, which is null until a success handler sets it. The
     * base-info row needs the entity for the current type.
     */
    @OnClick({R.id.ll_news, R.id.baseinfo, R.id.iv_more, R.id.add_follow_up, R.id.iv_back, R.id.add_contact, R.id.shop_edit_img, R.id.shop_edit_lb, R.id.shop_match_edit, R.id.shop_lr_edit, R.id.shop_ansy_edit, R.id.office_edit_img, R.id.office_edit_lb, R.id.office_match_edit, R.id.office_lr_edit, R.id.office_ansy_edit, R.id.house_edit_img, R.id.house_edit_lb, R.id.house_ansy_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            // house_id is only set by a success handler. So the take figures passed on here are
            // the ones that handler already wrote into tvTotalTake and tvRangeTake.
            case R.id.ll_news:
                if (!TextUtils.isEmpty(house_id)) {
                    startActivity(new Intent(this, TakeHistoryActivity.class)
                            .putExtra("house_id", house_id)
                            .putExtra("type","1")
                            .putExtra("total_take", tvTotalTake.getText().toString())
                            .putExtra("range_take", tvRangeTake.getText().toString()));
                }

                break;
            case R.id.baseinfo:
                // Each branch compares the type extra with one code and requires that type's
                // stored entity. The entity object itself travels as the intent extra.
                if (getIntent().getStringExtra("type").equals("1") && houseEty != null) {
                    startActivity(new Intent(this, SHPhouseDetailActivity.class).putExtra("houseEty", houseEty));
                }
                if (getIntent().getStringExtra("type").equals("2") && shopEty != null) {
                    startActivity(new Intent(this, SHPshopDetailActivity.class).putExtra("shopEty", shopEty));
                }
                if (getIntent().getStringExtra("type").equals("3") && officeEty != null) {
                    startActivity(new Intent(this, SHPofficeDetailActivity.class).putExtra("officeEty", officeEty));
                }
                break;
            // Opens the contact screen with no extras, unlike the row tap in mAdapter01, which
            // passes edit, isEdit and the contact.
            case R.id.add_contact:
                startActivity(new Intent(this, SHPaddContactActivity.class));
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks up every
        // @BindView id in the inflated layout. Until then all bound fields are null.
        setContentView(R.layout.activity_shsurvey_detail);
        ButterKnife.bind(this);

        state = getIntent().getStringExtra("state");
        // The shared Glide options show the same default image while loading and on failure. They
        // are built before rfersh, so every adapter that later loads an image finds them ready.
        options = new RequestOptions();
        options.placeholder(R.mipmap.default_1);
        options.error(R.mipmap.default_1);

        // isEdit becomes true only for three exact state strings. A missing state or any other
        // value leaves the editing controls visible.
        if (state != null) {
            if (state.equals("已下架") || state.equals("转代购") || state.equals("转合同")) {
                isEdit = true;
            }
        }


        // True means read-only here. The more menu, both add buttons and the edit and sync-edit
        // icons of all three panels are removed, whichever panel is shown.
        if (isEdit) {
            ivMore.setVisibility(View.GONE);
            addContact.setVisibility(View.GONE);
            houseAnsyEdit.setVisibility(View.GONE);
            houseEditImg.setVisibility(View.GONE);
            houseEditLb.setVisibility(View.GONE);
            addFollowUp.setVisibility(View.GONE);
            officeEditImg.setVisibility(View.GONE);
            officeEditLb.setVisibility(View.GONE);
            officeMatchEdit.setVisibility(View.GONE);
            officeLrEdit.setVisibility(View.GONE);
            officeAnsyEdit.setVisibility(View.GONE);
            shopEditImg.setVisibility(View.GONE);
            shopEditLb.setVisibility(View.GONE);
            shopMatchEdit.setVisibility(View.GONE);
            shopLrEdit.setVisibility(View.GONE);
            shopAnsyEdit.setVisibility(View.GONE);
        }

        // The listener below maps positions 0, 1 and 2 to container01, container02 and
        // container03. The order of these addTab calls must match that switch.
        tablayout.addTab(tablayout.newTab().setText("联系人信息"));
        tablayout.addTab(tablayout.newTab().setText("房源信息"));
        tablayout.addTab(tablayout.newTab().setText("跟进记录"));
        tablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                switch (tab.getPosition()) {
                    case 0://联系人
                        // A container is shown, and the other two hidden, only when it is
                        // currently GONE. If it is already visible or merely INVISIBLE, the tab
                        // change leaves the panels untouched.
                        if (container01.getVisibility() == View.GONE) {
                            container01.setVisibility(View.VISIBLE);
                            container02.setVisibility(View.GONE);
                            container03.setVisibility(View.GONE);
                        }
                        break;
                    case 1://房源信息
                        if (container02.getVisibility() == View.GONE) {
                            container02.setVisibility(View.VISIBLE);
                            container01.setVisibility(View.GONE);
                            container03.setVisibility(View.GONE);
                        }
                        break;
                    case 2://跟进记录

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


        // The request starts before the adapters below exist. The results are delivered through
        // AndroidSchedulers.mainThread, which posts them, so a success handler runs only after
        // onCreate has created the adapters it notifies.
        rfersh();

        contact.setLayoutManager(new LinearLayoutManager(this));

        // Each row shows the name, the report type and the phone numbers joined by listToString.
        // For example, tel ["a","b"] appears as a,b after its label.
        mAdapter01 = new BaseQuickAdapter<ContactBean, BaseViewHolder>(R.layout.listitem_contact, list01) {
            @Override
            protected void convert(BaseViewHolder helper, ContactBean item) {
                helper.setText(R.id.tv_name, "联系人：" + item.getName())
                        .setText(R.id.tv_type, "类型：" + item.getReport_type())
                        .setText(R.id.tv_tel, "联系电话：" + listToString(item.getTel()));


                // The icon is shown first. Sex code 0 hides it, and 1 and 2 pick the icons. Any
                // other value leaves whatever image the row view already holds.
                helper.setGone(R.id.iv_sex, true);
                switch (item.getSex()) {
                    case 0://未知
                        helper.setGone(R.id.iv_sex, false);
                        break;
                    case 1://男
                        helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                        break;
                    case 2://女
                        helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                        break;
                }
                helper.addOnClickListener(R.id.tv_all);
                if (isEdit) {
                    //没有下移上移操作
                    helper.setVisible(R.id.iv_down, false);
                    helper.setVisible(R.id.iv_up, false);
                } else {
                    // With a single contact no arrow listeners are attached. With more than one,
                    // the first row hides its up arrow and keeps its space (setVisible), while the
                    // last row removes its down arrow (setGone). Other rows show both again.
                    if (list01.size() > 1) {
                        if (helper.getPosition() == 0) {
                            helper.setVisible(R.id.iv_up, false);
                        } else {
                            helper.setVisible(R.id.iv_up, true);
                        }
                        if (helper.getAdapterPosition() == list01.size() - 1) {
                            helper.setGone(R.id.iv_down, false);
                        } else {
                            helper.setGone(R.id.iv_down, true);
                        }
                        helper.addOnClickListener(R.id.iv_down);
                        helper.addOnClickListener(R.id.iv_up);
                    }
                }
            }
        };
        contact.setAdapter(mAdapter01);
        // Only taps on tv_all are handled. The position indexes list01 directly, the list this
        // adapter was built on, and that contact is sent together with the current isEdit flag.
        mAdapter01.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_all) {
                startActivity(new Intent(this, SHPaddContactActivity.class).putExtra("edit", 1).putExtra("isEdit", isEdit).putExtra("data", list01.get(position)));
            }
        });


        // houseInit, shopInit or officeInit shows one info panel and hides the other two. Only the
        // adapters of the chosen kind are created, so the other kinds' adapter fields stay null.
        if (getIntent().getStringExtra("type").equals("1")) {
            houseInit();
        }
        if (getIntent().getStringExtra("type").equals("2")) {
            shopInit();
        }
        if (getIntent().getStringExtra("type").equals("3")) {
            officeInit();
        }


        // The follow-up list is vertical and backed by followBeans. Each row shows the method, the
        // comment and the follow time as given.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        followUpRv.setLayoutManager(manager);
        followAdapter = new BaseQuickAdapter<FollowBean, BaseViewHolder>(R.layout.listitem_follow, followBeans) {
            @Override
            protected void convert(BaseViewHolder helper, FollowBean item) {
                helper.setText(R.id.follow_type, "跟进方式：" + item.getFollow_type())
                        .setText(R.id.follow_content, item.getComment())
                        .setText(R.id.follow_date, item.getFollow_time());
            }
        };
        followUpRv.setAdapter(followAdapter);
        // Each tap forwards the tapped record's fields, with pay_way joined by listToString. The
        // level falls back to levelText when the record's level is null or empty. For example, a
        // record with level "" under a listing of level A sends A.
        followAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, SHPFollowDetailActivity.class)
                    .putExtra("next_visit_time", followBeans.get(position).getNext_visit_time())
                    .putExtra("follow_date", followBeans.get(position).getFollow_time())
                    .putExtra("follow_type", followBeans.get(position).getFollow_type())
                    .putExtra("title", followBeans.get(position).getTitle())
                    .putExtra("seetype", followBeans.get(position).getCheck_way())
                    .putExtra("price", followBeans.get(position).getPrice())
                    .putExtra("bprice", followBeans.get(position).getMinimum())
                    .putExtra("paytype", listToString(followBeans.get(position).getPay_way()))
                    .putExtra("level", TextUtils.isEmpty(followBeans.get(position).getLevel()) ? levelText : followBeans.get(position).getLevel())
                    .putExtra("intent", followBeans.get(position).getIntent())
                    .putExtra("urgency", followBeans.get(position).getUrgency())
                    .putExtra("follow_remark", followBeans.get(position).getComment())
            );
        });


    }

    /**
     * Shows the shop panel and sets up a horizontal image strip and a five-column grid of match
     * tags. It creates shopImgAdapter and shopMAdapter over shopImgs and shopMDatas, which
     * getShopDetailSuccess fills.
     */
    private void shopInit() {
        shopinfo.setVisibility(View.VISIBLE);
        houseinfo.setVisibility(View.GONE);
        officeinfo.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        shopImgRv.setLayoutManager(manager);

        shopImgAdapter = new BaseQuickAdapter<ImgListBean, BaseViewHolder>(R.layout.listitem_work_sur_img, shopImgs) {
            @Override
            protected void convert(BaseViewHolder helper, ImgListBean item) {
                // Image paths from the response are appended to Constants.BASE_API_URL. The shared
                // options supply the placeholder and error image.
                Glide.with(SHsurveyDetailActivity.this)
                        .load(Constants.BASE_API_URL + item.getImg_url())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv));
            }
        };
        shopImgRv.setAdapter(shopImgAdapter);
        GridLayoutManager manager1 = new GridLayoutManager(this, 5);
        shopMatchRv.setLayoutManager(manager1);


        // Each match tag shows its name and an icon loaded from BASE_API_URL plus the tag's url,
        // with the same options as the images.
        shopMAdapter = new BaseQuickAdapter<MatchEntity, BaseViewHolder>(R.layout.listitem_match, shopMDatas) {
            @Override
            protected void convert(BaseViewHolder helper, MatchEntity item) {
                helper.setText(R.id.listitem_tv, item.getName());
                ImageView view = helper.itemView.findViewById(R.id.listitem_img);
                Glide.with(SHsurveyDetailActivity.this)
                        .load(Constants.BASE_API_URL + item.getUrl())
                        .apply(options).into(view);

            }
        };
        shopMatchRv.setAdapter(shopMAdapter);

    }

    /**
     * Office counterpart of shopInit. Its match grid lives in matchRv rather than shopMatchRv, and
     * its adapters wrap offcieImgs and offcieMDatas.
     */
    private void officeInit() {
        officeinfo.setVisibility(View.VISIBLE);
        shopinfo.setVisibility(View.GONE);
        houseinfo.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        officeImgRv.setLayoutManager(manager);

        offcieImgAdapter = new BaseQuickAdapter<ImgListBean, BaseViewHolder>(R.layout.listitem_work_sur_img, offcieImgs) {
            @Override
            protected void convert(BaseViewHolder helper, ImgListBean item) {
                Glide.with(SHsurveyDetailActivity.this)
                        .load(Constants.BASE_API_URL + item.getImg_url())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv));
            }
        };
        officeImgRv.setAdapter(offcieImgAdapter);
        GridLayoutManager manager1 = new GridLayoutManager(this, 5);
        matchRv.setLayoutManager(manager1);


        offcieMAdapter = new BaseQuickAdapter<MatchEntity, BaseViewHolder>(R.layout.listitem_match, offcieMDatas) {
            @Override
            protected void convert(BaseViewHolder helper, MatchEntity item) {
                helper.setText(R.id.listitem_tv, item.getName());
                ImageView view = helper.itemView.findViewById(R.id.listitem_img);
                Glide.with(SHsurveyDetailActivity.this)
                        .load(Constants.BASE_API_URL + item.getUrl())
                        .apply(options).into(view);

            }
        };
        matchRv.setAdapter(offcieMAdapter);

    }

    /**
     * Sets up only the image strip. The house panel has no match-tag grid, so shopMAdapter and
     * offcieMAdapter stay null for this type.
     */
    private void houseInit() {
        houseinfo.setVisibility(View.VISIBLE);
        shopinfo.setVisibility(View.GONE);
        officeinfo.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        houseImgRv.setLayoutManager(manager);

        houseImgAdapter = new BaseQuickAdapter<ImgListBean, BaseViewHolder>(R.layout.listitem_work_sur_img, houseImgs) {
            @Override
            protected void convert(BaseViewHolder helper, ImgListBean item) {
                Glide.with(SHsurveyDetailActivity.this)
                        .load(Constants.BASE_API_URL + item.getImg_url())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv));
            }
        };
        houseImgRv.setAdapter(houseImgAdapter);

    }


    /**
     * onStart, onStop and onDestroy only call through to the base class. Each request is ended by
     * its own AutoDispose operator, not by these methods.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the one detail request that matches the type extra and sets tvTag to that kind's
     * label. It uses the house_id extra rather than the field, so a refresh asks for the id the
     * screen was opened with. A type other than 1, 2 or 3 sends nothing.
     */
    private void rfersh() {
        if (getIntent().getStringExtra("type").equals("1")) {
            tvTag.setText("住宅");
            getHouseDetail(getIntent().getStringExtra("house_id"), getIntent().getStringExtra("type"));
        }
        if (getIntent().getStringExtra("type").equals("2")) {
            tvTag.setText("商铺");
            getShopDetail(getIntent().getStringExtra("house_id"), getIntent().getStringExtra("type"));
        }
        if (getIntent().getStringExtra("type").equals("3")) {
            tvTag.setText("写字楼");
            getOfficeDetail(getIntent().getStringExtra("house_id"), getIntent().getStringExtra("type"));
        }
    }

    /**
     * Opens the loading dialog through LoadingUtils. hideLoading closes it and is the doFinally
     * step of each of the three requests.
     */
    @Override
    public void showLoading() {
        LoadingUtils.createLoadingDialog(this);


    }

    @Override
    public void hideLoading() {
        LoadingUtils.closeDialog();
    }

    /**
     * Shows a short toast. The request error handlers pass the throwable's message here.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.getInstance(this).showShortToast(message);

    }

    private void getHouseDetail(String house_id, String type) {

        // Only code 200 is acted on. Other codes and completion are ignored and an error is just
        // toasted, so the screen keeps its previous content. doFinally hides the loading dialog
        // whatever the outcome.
        // AutoDispose ends the subscription with the activity's lifecycle, so no callback reaches
        // views after teardown.
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getHouseDetail(house_id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<House>>() {
                    // Nothing is kept from onSubscribe, because disposal is left to the
                    // AutoDispose operator above.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<House> houseBaseResponse) {
                        if (houseBaseResponse.getCode() == 200) {
                            getHouseDetailSuccess(houseBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request flow as getHouseDetail, aimed at the shop endpoint. A code-200 body goes to
     * getShopDetailSuccess.
     */
    private void getShopDetail(String house_id, String type) {

        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getShopDetail(house_id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Shop>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Shop> houseBaseResponse) {
                        if (houseBaseResponse.getCode() == 200) {
                            getShopDetailSuccess(houseBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request flow as getHouseDetail, aimed at the office endpoint. A code-200 body goes to
     * getOfficeDetailSuccess.
     */
    private void getOfficeDetail(String house_id, String type) {
        RetrofitManager.getInstance().getRetrofit()
                .create(WorkService.class)
                .getOfficeDetail(house_id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Office>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Office> houseBaseResponse) {
                        if (houseBaseResponse.getCode() == 200) {
                            getOfficeDetailSuccess(houseBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Copies a house response into the shared fields and views, then refills the contact, image
     * and follow-up lists. The lists are cleared before the addAll calls, so a repeat call from
     * rfersh replaces rows instead of appending them. houseEty is set first, which is what lets
     * the base-info tap open the house detail.
     */
    private void getHouseDetailSuccess(House house) {
        houseEty = house;
        agent_name = house.getHouse().getAgent_name();
        agent_tel = house.getHouse().getAgent_tel();
        store_id = house.getHouse().getStore_id();
        project_id = house.getHouse().getProject_id() + "";
        house_id = house.getHouse().getHouse_id() + "";
        followBeans.clear();
        list01.clear();

        arrayList.clear();
        // arrayList is rebuilt with the tag names in response order. Clearing it first keeps it
        // from growing on each refresh.
        for (int i = 0; i < house.getDetail().getHouse_tags().size(); i++) {
            arrayList.add(house.getDetail().getHouse_tags().get(i).getTag_name());
        }
        houseImgs.clear();
        // A hide value of 0 is shown as 是, and any other value as 否. The raw value is kept in the
        // hide field.
        tvHide.setText("是否公开：" + (house.getHouse().getHide() == 0 ? "是" : "否"));
        hide = house.getHouse().getHide();
        coreSelling = house.getDetail().getCore_selling();
        decorationStandard = house.getDetail().getDecoration_standard();
        level.setText("等级：" + house.getHouse().getLevel());
        levelText = house.getHouse().getLevel();
        // The label provider maps each index back to the tag name in the response, so labels
        // appear in the same order as house_tags.
        houseTags.setLabels(house.getDetail().getHouse_tags(), (view, index, bean) -> house.getDetail().getHouse_tags().get(index).getTag_name());
        houseSale.setText(house.getDetail().getCore_selling());
        houseDesc.setText(house.getDetail().getDecoration_standard());
        tvHouseCode.setText("房源编号：" + house.getHouse().getHouse_code());
        tvHousename.setText(house.getHouse().getProject_name() + " " + house.getHouse().getHouse());
        tvTitle.setText("挂牌标题：" + house.getHouse().getTitle());

        code = house.getHouse().getHouse_code();
        address = house.getMore().getAbsolute_address();
        intent = house.getHouse().getIntent();
        urgency = house.getHouse().getUrgency();

        title = house.getHouse().getTitle();
        price = house.getHouse().getPrice();
        bprie = house.getHouse().getMinimum() + "";
        seetype = house.getHouse().getCheck_way();
        paytype = (ArrayList<String>) house.getHouse().getPay_way();

        // The source text is written only when is_from_home is 1. Otherwise tv_from keeps whatever
        // text it already had.
        if (house.getHouse().getIs_from_home() == 1) {
            tv_from.setText("来源：置业家");
        }

        // The listing and floor prices are shown as given with 万 appended. The unit prices are
        // shown as given with 元/㎡. Nothing is converted here.
        tvPrice.setText("挂牌价格：" + house.getHouse().getPrice() + "万");
        tvAvprice.setText("(" + house.getHouse().getUnit_price() + "元/㎡)");
        tvBrice.setText("出售底价：" + house.getHouse().getMinimum() + "万");
        tvBavprice.setText("(" + house.getHouse().getUnit_minimum() + "元/㎡)");
        tvPay.setText("收款方式：" + listToString(house.getHouse().getPay_way()));
        tvOwn.setText("产权所属：" + house.getHouse().getProperty_belong());
        tvMortgage.setText("抵押信息：" + house.getHouse().getIs_mortgage());
        tvProperty.setText("产权年限：" + house.getHouse().getProperty_limit());
        tvSeeway.setText("看房方式：" + house.getHouse().getCheck_way());
        tvIntent.setText("卖房意愿度：" + house.getHouse().getIntent());
        tvUrgent.setText("卖房紧迫度：" + house.getHouse().getUrgency());
        tvReference.setText(house.getHouse().getUnit_price() + "元/㎡");
        tvAttention.setText(house.getHouse().getFocus_num() + "");

        // The estimate is not taken from the response. All three kinds set it to --.
        tvEstimate.setText("--");

        // The range and total take counts and the person count are shown as the strings in the
        // take block. The three offer prices go through intChange2Str.
        tvRangeTake.setText(house.getTake().getRange_take());
        tvTotalTake.setText(house.getTake().getTotal_take());
        tvLastPrice.setText(intChange2Str(house.getTake().getLast_price()));
        tvHighestPrice.setText(intChange2Str(house.getTake().getHighest_price()));
        tvLowestPrice.setText(intChange2Str(house.getTake().getLowest_price()));
        tvPricePersonCount.setText(house.getTake().getPrice_person_count());
        // The unit in each label comes from unitChange2Str on the same number, so value and unit
        // agree. A last price of 8500 shows 8500.0 under 元, and 123456 shows 12.3 under 万.
        tvLastPrice1.setText("最新出价(" + unitChange2Str(house.getTake().getLast_price()) + ")");
        tvHighestPrice1.setText("最高出价(" + unitChange2Str(house.getTake().getHighest_price()) + ")");
        tvLowestPrice1.setText("最低出价(" + unitChange2Str(house.getTake().getLowest_price()) + ")");

        // Contacts are appended to the list cleared at the start of this method, and then the
        // adapter redraws every row.
        list01.addAll(house.getContact());
        mAdapter01.notifyDataSetChanged();

        houseImgs.addAll(house.getDetail().getImg_list());
        houseImgAdapter.notifyDataSetChanged();//图片
        followBeans.addAll(house.getFollow());
        followAdapter.notifyDataSetChanged();//跟进记录

    }

    /**
     * Plays the same role as getHouseDetailSuccess for a shop, and also fills the match-tag grid
     * and the left and right neighbour fields. Here coreSelling and decorationStandard come from
     * advantage and describe, and remark comes from the detail block's comment.
     */
    private void getShopDetailSuccess(Shop house) {
        shopEty = house;
        store_id = house.getHouse().getStore_id();
        shopMDatas.clear();
        agent_name = house.getHouse().getAgent_name();
        agent_tel = house.getHouse().getAgent_tel();

        level.setText("等级：" + house.getHouse().getLevel());

        levelText = house.getHouse().getLevel();

        project_id = house.getHouse().getProject_id() + "";
        // Match tags are cleared at the top of this method and refilled here. shopMAdapter exists
        // only because shopInit ran for type 2.
        shopMDatas.addAll(house.getDetail().getMatch_tags());
        shopMAdapter.notifyDataSetChanged();


        shopImgs.clear();
        shopImgs.addAll(house.getDetail().getImg_list());
        shopImgAdapter.notifyDataSetChanged();

        shopTags.setLabels(house.getDetail().getHouse_tags(), (view, index, bean) -> house.getDetail().getHouse_tags().get(index).getTag_name());

        tvHide.setText("是否公开：" + (house.getHouse().getHide() == 0 ? "是" : "否"));
        hide = house.getHouse().getHide();
        intent = house.getHouse().getIntent();
        urgency = house.getHouse().getUrgency();

        title = house.getHouse().getTitle();
        price = house.getHouse().getPrice();
        bprie = house.getHouse().getMinimum() + "";
        seetype = house.getHouse().getCheck_way();
        paytype = (ArrayList<String>) house.getHouse().getPay_way();
        arrayList.clear();
        for (int i = 0; i < house.getDetail().getHouse_tags().size(); i++) {
            arrayList.add(house.getDetail().getHouse_tags().get(i).getTag_name());
        }

        coreSelling = house.getDetail().getAdvantage();
        decorationStandard = house.getDetail().getDescribe();

        shopDesc.setText(decorationStandard);
        shopSale.setText(coreSelling);
        list01.clear();
        followBeans.clear();
        // left, right, check and remark keep the raw values whose labelled forms are written to
        // the shop panel just below.
        left = house.getDetail().getLeft_shop();
        right = house.getDetail().getRight_shop();
        check = house.getHouse().getCheck_way();
        remark = house.getDetail().getComment();
        leftShop.setText("左边公司：" + house.getDetail().getLeft_shop());
        rightShop.setText("右边公司：" + house.getDetail().getRight_shop());
        shopCheckway.setText("看房方式：" + house.getHouse().getCheck_way());
        shopRemark.setText(house.getDetail().getComment());

        code = house.getHouse().getHouse_code();
        address = house.getMore().getAbsolute_address();
        house_id = house.getHouse().getHouse_id() + "";
        tvHouseCode.setText("房源编号：" + house.getHouse().getHouse_code());

        if (house.getHouse().getIs_from_home() == 1) {
            tv_from.setText("来源：置业家");
        }
        tvHousename.setText(house.getHouse().getProject_name() + " " + house.getHouse().getHouse());
        tvTitle.setText("挂牌标题：" + house.getHouse().getTitle());

        tvPrice.setText("挂牌价格：" + house.getHouse().getPrice() + "万");
        tvAvprice.setText("(" + house.getHouse().getUnit_price() + "元/㎡)");
        tvBrice.setText("出售底价：" + house.getHouse().getMinimum() + "万");
        tvBavprice.setText("(" + house.getHouse().getUnit_minimum() + "元/㎡)");
        tvPay.setText("收款方式：" + listToString(house.getHouse().getPay_way()));
        tvOwn.setText("产权所属：" + house.getHouse().getProperty_belong());
        tvMortgage.setText("抵押信息：" + house.getHouse().getIs_mortgage());
        tvProperty.setText("产权年限：" + house.getHouse().getProperty_limit());
        tvSeeway.setText("看房方式：" + house.getHouse().getCheck_way());
        tvIntent.setText("卖房意愿度：" + house.getHouse().getIntent());
        tvUrgent.setText("卖房紧迫度：" + house.getHouse().getUrgency());
        tvReference.setText(house.getHouse().getUnit_price() + "元/㎡");
        tvAttention.setText(house.getHouse().getFocus_num() + "");

        tvEstimate.setText("--");

        tvRangeTake.setText(house.getTake().getRange_take());
        tvTotalTake.setText(house.getTake().getTotal_take());
        tvLastPrice.setText(intChange2Str(house.getTake().getLast_price()));
        tvHighestPrice.setText(intChange2Str(house.getTake().getHighest_price()));
        tvLowestPrice.setText(intChange2Str(house.getTake().getLowest_price()));
        tvPricePersonCount.setText(house.getTake().getPrice_person_count());
        tvLastPrice1.setText("最新出价(" + unitChange2Str(house.getTake().getLast_price()) + ")");
        tvHighestPrice1.setText("最高出价(" + unitChange2Str(house.getTake().getHighest_price()) + ")");
        tvLowestPrice1.setText("最低出价(" + unitChange2Str(house.getTake().getLowest_price()) + ")");

        list01.addAll(house.getContact());
        mAdapter01.notifyDataSetChanged();

        followBeans.addAll(house.getFollow());
        followAdapter.notifyDataSetChanged();


    }

    /**
     * Office counterpart of getShopDetailSuccess. Unlike the shop handler, remark and officeRemark
     * read the comment from the house block. code is read from the more block, while tvHouseCode
     * shows the house block's code.
     */
    public void getOfficeDetailSuccess(Office house) {
        officeEty = house;
        level.setText("等级：" + house.getHouse().getLevel());
        levelText = house.getHouse().getLevel();
        store_id = house.getHouse().getStore_id();
        project_id = house.getHouse().getProject_id() + "";
        offcieMDatas.clear();
        agent_name = house.getHouse().getAgent_name();
        agent_tel = house.getHouse().getAgent_tel();
        // offcieMDatas feeds offcieMAdapter, which officeInit created on matchRv. It is cleared a
        // few lines above, so a refresh replaces the grid.
        offcieMDatas.addAll(house.getDetail().getMatch_tags());
        offcieMAdapter.notifyDataSetChanged();
        offcieImgs.clear();
        offcieImgs.addAll(house.getDetail().getImg_list());
        offcieImgAdapter.notifyDataSetChanged();
        officeTags.setLabels(house.getDetail().getHouse_tags(), (view, index, bean) -> house.getDetail().getHouse_tags().get(index).getTag_name());

        intent = house.getHouse().getIntent();
        urgency = house.getHouse().getUrgency();

        title = house.getHouse().getTitle();
        price = house.getHouse().getPrice();
        bprie = house.getHouse().getMinimum() + "";
        seetype = house.getHouse().getCheck_way();
        tvHide.setText("是否公开：" + (house.getHouse().getHide() == 0 ? "是" : "否"));
        hide = house.getHouse().getHide();
        arrayList.clear();
        for (int i = 0; i < house.getDetail().getHouse_tags().size(); i++) {
            arrayList.add(house.getDetail().getHouse_tags().get(i).getTag_name());
        }
        paytype = (ArrayList<String>) house.getHouse().getPay_way();

        coreSelling = house.getDetail().getAdvantage();
        decorationStandard = house.getDetail().getDescribe();
        officeDesc.setText(decorationStandard);
        officeSale.setText(coreSelling);
        list01.clear();
        followBeans.clear();
        house_id = house.getHouse().getHouse_id() + "";
        left = house.getDetail().getLeft_office();
        right = house.getDetail().getRight_office();
        check = house.getHouse().getCheck_way();
        remark = house.getHouse().getComment();
        leftCompany.setText("左边公司：" + house.getDetail().getLeft_office());
        rightCompany.setText("右边公司：" + house.getDetail().getRight_office());
        officeCheckway.setText("看房方式：" + house.getHouse().getCheck_way());
        officeRemark.setText(house.getHouse().getComment());

        code = house.getMore().getHouse_code();
        address = house.getMore().getAbsolute_address();
        tvHouseCode.setText("房源编号：" + house.getHouse().getHouse_code());

        if (house.getHouse().getIs_from_home() == 1) {
            tv_from.setText("来源：置业家");
        }
        tvHousename.setText(house.getHouse().getProject_name() + " " + house.getHouse().getHouse());
        tvTitle.setText("挂牌标题：" + house.getHouse().getTitle());

        tvPrice.setText("挂牌价格：" + house.getHouse().getPrice() + "万");
        tvAvprice.setText("(" + house.getHouse().getUnit_price() + "元/㎡)");
        tvBrice.setText("出售底价：" + house.getHouse().getMinimum() + "万");
        tvBavprice.setText("(" + house.getHouse().getUnit_minimum() + "元/㎡)");
        tvPay.setText("收款方式：" + listToString(house.getHouse().getPay_way()));
        tvOwn.setText("产权所属：" + house.getHouse().getProperty_belong());
        tvMortgage.setText("抵押信息：" + house.getHouse().getIs_mortgage());
        tvProperty.setText("产权年限：" + house.getHouse().getProperty_limit());
        tvSeeway.setText("看房方式：" + house.getHouse().getCheck_way());
        tvIntent.setText("卖房意愿度：" + house.getHouse().getIntent());
        tvUrgent.setText("卖房紧迫度：" + house.getHouse().getUrgency());
        tvReference.setText(house.getHouse().getUnit_price() + "元/㎡");
        tvAttention.setText(house.getHouse().getFocus_num() + "");

        tvEstimate.setText("--");

        tvRangeTake.setText(house.getTake().getRange_take());
        tvTotalTake.setText(house.getTake().getTotal_take());
        tvLastPrice.setText(intChange2Str(house.getTake().getLast_price()));
        tvHighestPrice.setText(intChange2Str(house.getTake().getHighest_price()));
        tvLowestPrice.setText(intChange2Str(house.getTake().getLowest_price()));
        tvPricePersonCount.setText(house.getTake().getPrice_person_count());
        tvLastPrice1.setText("最新出价(" + unitChange2Str(house.getTake().getLast_price()) + ")");
        tvHighestPrice1.setText("最高出价(" + unitChange2Str(house.getTake().getHighest_price()) + ")");
        tvLowestPrice1.setText("最低出价(" + unitChange2Str(house.getTake().getLowest_price()) + ")");

        list01.addAll(house.getContact());
        mAdapter01.notifyDataSetChanged();

        followBeans.addAll(house.getFollow());
        followAdapter.notifyDataSetChanged();
    }

    /**
     * Formats an offer price. Zero or a negative number gives --, values under 10000 print as the
     * double itself, and larger values are divided by 10000 and shown to one decimal. Dividing by
     * 10000 always gives a terminating decimal, so the exact divide cannot throw. Examples: 0
     * gives --, 8500 gives 8500.0, 123456 gives 12.3.
     */
    private String intChange2Str(double number) {

        if (number <= 0) {
            return "--";
        }

        // Below 10000 there is no scaling, so the text is Java's form of the double, including a
        // trailing .0 for whole numbers.
        if (number < 10000) {
            return number + "";
        } else {
            // The BigDecimal is built from the double's printed form and divided exactly, so a
            // halfway case rounds up: 11500 gives "1.2".
            return BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        }
    }

    /**
     * Joins the strings with commas and no spaces. The comma goes in only once the builder holds
     * text, so ["a","b","c"] gives a,b,c and a one-item list gives just that item.
     */
    private String listToString(List<String> data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(data.get(i));
        }
        return sb.toString();
    }

    /**
     * A reload happens only for the pair REQUESTCODE (1006) and result code 18. rfersh then
     * requests the same type and id from the launching intent, and the success handler replaces
     * the list contents.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 18) {
            if (requestCode == REQUESTCODE) {

                rfersh();
            }

        }
    }

    /**
     * Gives the unit label that matches intChange2Str for the same number. It returns 元 only for
     * values above 0 and below 10000. It returns 万 both for 10000 and above and for zero or
     * negative numbers, which intChange2Str shows as --.
     */
    private String unitChange2Str(double number) {


        if (number <= 0) {
            return "万";
        }

        if (number < 10000) {
            return "元";
        } else {
            return "万";
        }


    }
}
