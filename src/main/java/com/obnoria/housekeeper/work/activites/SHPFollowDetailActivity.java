/*
 * Shows one property follow-up record as read-only text, built entirely from extras on the
 * launching Intent. onCreate inflates the layout and lets ButterKnife fill the @BindView fields
 * through SHPFollowDetailActivity_ViewBinding. It then writes labelled text into every TextView,
 * with the "from" extra choosing rental or sale wording and units for the two price lines. The
 * back arrow only finishes the activity.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;

public class SHPFollowDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_follow_title)
    TextView tvFollowTitle;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;

    @BindView(R.id.tv_follow_date)
    TextView tvFollowDate;
    @BindView(R.id.tv_follow_type)
    TextView tvFollowType;
    @BindView(R.id.tv_follow_checkway)
    TextView tvFollowCheckway;
    /**
     * Price line, suffixed 元/月 in rental mode and 万 in sale mode, so this one view carries
     * different units depending on the branch.
     */
    @BindView(R.id.tv_follow_price)
    TextView tvFollowPrice;
    /**
     * Second price line, filled from the "deposit" extra in rental mode and from the "bprice"
     * extra otherwise, so the two modes read different keys into this view.
     */
    @BindView(R.id.tv_follow_bprice)
    TextView tvFollowBprice;
    @BindView(R.id.tv_follow_payway)
    TextView tvFollowPayway;
    @BindView(R.id.tv_follow_intent)
    TextView tvFollowIntent;
    @BindView(R.id.tv_follow_urgency)
    TextView tvFollowUrgency;
    @BindView(R.id.tv_follow_remark)
    TextView tvFollowRemark;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each id in the
        // content view and fails if one is absent. Binding in turn must come before the setText
        // calls below, which would otherwise hit null fields.
        setContentView(R.layout.activity_shpfollow_detail);
        ButterKnife.bind(this);
        // 515: rental follow-up (monthly rent and deposit); otherwise a sale follow-up
        if (getIntent().getIntExtra("from", 0) == 515) {
            // getStringExtra returns null for an absent key, and string concatenation then renders
            // the text "null", for example 挂牌标题：null.
            tvFollowTitle.setText("挂牌标题：" + getIntent().getStringExtra("title"));
            tvNextTime.setText("下次回访时间："+getIntent().getStringExtra("next_visit_time"));
            tvFollowType.setText("跟进方式："+getIntent().getStringExtra("follow_type"));
            tvFollowDate.setText("跟进时间："+getIntent().getStringExtra("follow_date"));
            tvFollowCheckway.setText("看房方式："+getIntent().getStringExtra("seetype"));
            tvFollowPrice.setText("出租价格："+getIntent().getStringExtra("price")+"元/月");
            tvFollowBprice.setText("押金："+getIntent().getStringExtra("deposit")+"元");
            tvFollowPayway.setText("收款方式："+getIntent().getStringExtra("paytype"));
            tvLevel.setText("房源等级："+getIntent().getStringExtra("level"));
            // intent and urgency are read as int extras that default to 0, so a caller that sends
            // them as strings sees 0 here rather than its value.
            tvFollowIntent.setText("卖房意愿度：" + getIntent().getIntExtra("intent", 0));
            tvFollowUrgency.setText("卖房紧迫度：" + getIntent().getIntExtra("urgency", 0));
            tvFollowRemark.setText("跟进内容："+getIntent().getStringExtra("follow_remark"));
        }else{
            tvFollowTitle.setText("挂牌标题：" + getIntent().getStringExtra("title"));
            tvNextTime.setText("下次回访时间："+getIntent().getStringExtra("next_visit_time"));
            tvFollowType.setText("跟进方式："+getIntent().getStringExtra("follow_type"));
            tvLevel.setText("房源等级："+getIntent().getStringExtra("level"));
            tvFollowDate.setText("跟进时间："+getIntent().getStringExtra("follow_date"));
            tvFollowCheckway.setText("看房方式："+getIntent().getStringExtra("seetype"));
            tvFollowPrice.setText("挂牌价格："+getIntent().getStringExtra("price")+"万");
            tvFollowBprice.setText("出售底价："+getIntent().getStringExtra("bprice")+"万");
            tvFollowPayway.setText("收款方式："+getIntent().getStringExtra("paytype"));
            tvFollowIntent.setText("卖房意愿度：" + getIntent().getIntExtra("intent", 0));
            tvFollowUrgency.setText("卖房紧迫度：" + getIntent().getIntExtra("urgency", 0));
            tvFollowRemark.setText("跟进内容："+getIntent().getStringExtra("follow_remark"));
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
