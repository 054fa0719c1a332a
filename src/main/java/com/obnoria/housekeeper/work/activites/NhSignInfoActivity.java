/*
 * Shows a list of SignBean records, passed in the "sign" intent extra, as stacked rows inside an
 * UnderLineLinearLayout. initData inflates one item_sign row per record, fills its five text views
 * and appends it, so rows appear in list order. A missing or empty list shows a message instead,
 * and the back arrow closes the screen.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.message.ety.SignBean;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

import java.util.List;

public class NhSignInfoActivity extends BaseActivity {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    
    @BindView(R.id.underline)
    UnderLineLinearLayout underline;
    List<SignBean> sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nh_sign_info);

        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // This cast is unchecked, so the extra must really be a serializable List of SignBean; a
        // list holding anything else fails only when an element is read.
        sign = (List<SignBean>) getIntent().getSerializableExtra("sign");
        if (sign!=null&&sign.size()>0){
            for (int i=0;i<sign.size();i++){
               // Passing the parent with attachToRoot false gives the row the parent's layout
               // params, and the row is then added explicitly at the end of each pass.
               View v= LayoutInflater.from(NhSignInfoActivity.this).inflate(R.layout.item_sign,underline,false);
                // A record in the "确认中" state shows blank time and comment, while every other
                // state shows both values from the record.
                if (sign.get(i).getState_name().equals("确认中")){
                    ((TextView)v.findViewById(R.id.tx_action)).setText(sign.get(i).getGroup_name());
                    ((TextView)v.findViewById(R.id.tx_action_time)).setText("");
                    ((TextView)v.findViewById(R.id.tx_action_status)).setText(sign.get(i).getState_name());
                    ((TextView)v.findViewById(R.id.tx_action_comment)).setText("");
                    ((TextView)v.findViewById(R.id.tx_action_name)).setText(sign.get(i).getSign_agent_name() + "/" + sign.get(i).getSign_agent_tel());
                }else{
                    ((TextView)v.findViewById(R.id.tx_action)).setText(sign.get(i).getGroup_name());
                    ((TextView)v.findViewById(R.id.tx_action_time)).setText(sign.get(i).getCreate_time());
                    ((TextView)v.findViewById(R.id.tx_action_status)).setText(sign.get(i).getState_name());
                    ((TextView)v.findViewById(R.id.tx_action_comment)).setText(sign.get(i).getComment());
                    ((TextView)v.findViewById(R.id.tx_action_name)).setText(sign.get(i).getSign_agent_name() + "/" + sign.get(i).getSign_agent_tel());}
                underline.addView(v);
            }
        } else {
            // Reached when the extra is null or the list is empty; no rows are added in that case.
            showMessage("第一确认人还未确认！");
            Log.e(TAG, "initData: ");
        }
    }

    @OnClick({R.id.toolbar_back})
    public void onClick() {
        finish();
    }
}
