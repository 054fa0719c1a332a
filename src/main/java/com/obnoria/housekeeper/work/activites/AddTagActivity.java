/*
 * Lets the user pick labels for a client, whose id arrives as the "client_id" intent extra, and
 * attach a note to each picked label. onCreate binds the views, sets an adapter over labelEties
 * and starts getLabelList, which fills that shared list from the server and seeds each entry's
 * selection from its state. Row taps and note edits write straight into those LabelEty objects, so
 * save reads the list as the current form state. It checks required notes, posts the changes as
 * JSON and, on success, broadcasts a refresh and closes.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.work.ety.LabelEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared by the adapter, the loader and save; it is refilled in place so the
     * adapter keeps the same reference.
     */
    private List<LabelEty> labelEties;
    /**
     * Kept so getLabelList can call notifyDataSetChanged after refilling the list.
     */
    private BaseQuickAdapter<LabelEty,BaseViewHolder> mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.bind(this);
        labelEties = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // convert runs for every bound row, including rows recycled from other items, so each view
        // property is set on every call, not only when the row is first created.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<LabelEty, BaseViewHolder>(R.layout.item_add_tag,labelEties) {
            @Override
            protected void convert(BaseViewHolder helper, LabelEty item) {
                TextView tv_tag = helper.getView(R.id.tv_tag);
                EditText et_content = helper.getView(R.id.et_content);


                tv_tag.setText(item.getLabel_name());
                // The click flips the item's own flag and restyles this row at once; save later
                // reads that flag, so the list object, not the view, records the choice.
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(!item.isSelect());
                        if(item.isSelect()){
                            tv_tag.setBackgroundResource(R.mipmap.label_bg_true);
                            et_content.setVisibility(View.VISIBLE);
                        }else {
                            tv_tag.setBackgroundResource(R.mipmap.label_bg_false);

                            et_content.setVisibility(View.GONE);
                        }
                    }
                });

                // The row shows the label's current selection, which starts from the server state
                // when the list is loaded. Only "1" starts as selected; null or any other value
                // starts as unselected with the note field hidden.
                if(!item.isSelect()){
                    tv_tag.setBackgroundResource(R.mipmap.label_bg_false);

                    et_content.setVisibility(View.GONE);
                }else {
                    tv_tag.setBackgroundResource(R.mipmap.label_bg_true);
                    et_content.setVisibility(View.VISIBLE);
                }
                // is_must 0 makes the note optional; any other value makes it required, which save
                // enforces.
                if(item.getIs_must()==0){
                    //选填
                    et_content.setHint("情况说明(选填)");
                    et_content.setBackgroundResource(R.drawable.form_edit_bg_grey);


                }else {
                    et_content.setHint("情况说明(必填)");
                    et_content.setBackgroundResource(R.drawable.form_edit_bg_blue);

                    //必填
                }
                // A recycled EditText still carries the watcher made for its previous item;
                // removing it before setText stops that old watcher from copying this item's note
                // into the previous item.
                Object oldWatcher = et_content.getTag(R.id.et_content);
                if(oldWatcher instanceof TextWatcher){
                    et_content.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                et_content.setText(item.getNote_content());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the trimmed text; blank or whitespace-only input becomes null,
                        // which save treats as a missing note for required labels.
                        if(!TextUtils.isEmpty(et_content.getText().toString().trim())){
                            item.setNote_content(et_content.getText().toString().trim());
                        }else {
                            item.setNote_content(null);
                        }
                    }
                };
                et_content.addTextChangedListener(watcher);
                // The watcher is kept on the view under this id key so the next bind of this row
                // can find and remove it.
                et_content.setTag(R.id.et_content, watcher);
            }
        });

        getLabelList();
    }

    @OnClick({R.id.rl_back,R.id.tv_save})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_save:
                save();

                break;

        }
    }

    /**
     * Fetches the client's labels, with the subscription tied to this activity's lifecycle through
     * AutoDispose. A code other than 200 leaves the list unchanged with no message, while a
     * request error shows the exception message.
     */
    private void getLabelList() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getLabelList(getIntent().getStringExtra("client_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<LabelEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<LabelEty>> response) {
                        if(response.getCode() == 200){
                            // Clearing and then adding keeps the adapter's list reference while
                            // replacing its contents.
                            labelEties.clear();
                            labelEties.addAll(response.getData());
                            for (LabelEty labelEty : labelEties){
                                labelEty.setSelect("1".equals(labelEty.getState()));
                            }
                            mAdapter.notifyDataSetChanged();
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
     * Builds one Label for each entry that must be sent and posts them as a JSON array; the whole
     * save stops at the first selected required label with no note.
     */
    private void save() {
        List<Label> labels = new ArrayList<>();
        // Example: A is selected and optional with no note, B is unselected with server state "1",
        // and C is unselected with a null state; the payload holds A with note "" and state "1"
        // and B with state "0", and C is left out.
        for (LabelEty labelEty:labelEties){
            if(labelEty.isSelect()){
                if(labelEty.getIs_must() ==0){
                    labels.add(new Label(labelEty.getLabel_id(),labelEty.getNote_content()==null?"":labelEty.getNote_content(), labelEty.getId(),"1"));
                }else {
                    if(labelEty.getNote_content()==null){
                        ToastUtils.getInstance(this).showShortToast(labelEty.getLabel_name()+"标签情况说明为必填");
                        return;
                    }else {
                        labels.add(new Label(labelEty.getLabel_id(),labelEty.getNote_content(), labelEty.getId(),"1"));
                    }
                }
            }else{
                // A non-null server state means the server already holds this label, so
                // deselecting it is sent as state "0"; labels with no stored state are skipped.
                if(labelEty.getState()!=null){
                    labels.add(new Label(labelEty.getLabel_id(),labelEty.getNote_content(), labelEty.getId(),"0"));
                }
            }
        }

        // The list is empty when nothing is selected and no entry has a server state.
        if(labels.size()==0){
            ToastUtils.getInstance(this).showShortToast("请至少选择一个标签");
            return;
        }



        // The dialog opened here is closed in doFinally, which runs after success, error or
        // disposal.
        LoadingUtils.createLoadingDialog(this);
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .addLable(getIntent().getStringExtra("client_id"),new Gson().toJson(labels))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    LoadingUtils.closeDialog();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.getCode() == 200){
                            // On success, receivers of this action are told to refresh before this
                            // screen closes; the server message is shown whether or not the code
                            // was 200.
                            sendBroadcast(new Intent("visit_list_refresh"));
                            finish();
                        }
                        ToastUtils.getInstance(AddTagActivity.this).showShortToast(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.getInstance(AddTagActivity.this).showShortToast("保存失败，请稍后重试");

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Request item serialized by Gson, so its field names label_id, note_content, id and state
     * become the JSON keys; state "1" marks a selected label and "0" a deselected one.
     */
    private class Label{
        private int label_id;
        private String note_content;
        private String id;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        private String state;

        public Label(int label_id, String note_content,String id,String state) {
            this.label_id = label_id;
            this.note_content = note_content;
            this.id = id;
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLabel_id() {
            return label_id;
        }

        public void setLabel_id(int label_id) {
            this.label_id = label_id;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }
    }
}
