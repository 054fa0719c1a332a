/*
 * Full-screen photo viewer for a listing's album. When started with intent extra type 0x123, it
 * fetches album groups by info_id, flattens them into one page list shown in a ViewPager, and
 * shows the group names in a LabelsView. Each page change updates the counters, the selected label
 * and the current image path. Clicking a label jumps the pager to that group's first image. The
 * download button goes through PermissionAlertUtils with storage permissions, fetches the current
 * image on a new thread and reports the outcome through a Handler tied to the main thread.
 */
package com.obnoria.housekeeper.listing.activites;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.listing.adapter.AlbumAdapter;
import com.obnoria.housekeeper.listing.ety.AlbumEntity;
import com.obnoria.housekeeper.utils.DownLoadImageService;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements ViewPager.OnPageChangeListener, LabelsView.OnLabelClickListener {


    @BindView(R.id.album_back)
    ImageView albumBack;
    @BindView(R.id.album_item_desc)
    TextView albumItemDesc;
    @BindView(R.id.album_all_desc)
    TextView albumAllDesc;
    @BindView(R.id.album_labels)
    LabelsView albumLabels;
    @BindView(R.id.album_top)
    RelativeLayout albumTop;
    @BindView(R.id.album_bottom)
    LinearLayout albumBottom;
    @BindView(R.id.album_vp)
    ViewPager albumVp;
    @BindView(R.id.album_title)
    TextView albumTitle;
    @BindView(R.id.ib_down)
    ImageButton ibDown;
    private RxPermissions rxPermissions;
    /**
     * Flattened pages in group order; an index here equals a ViewPager position, so onPageSelected
     * and onLabelClick index it directly.
     */
    private List<AlbumEntity.DataBean> images=new ArrayList<>();
    /**
     * Group names in the same order as the labels given to albumLabels, so an index here is a
     * valid argument to setSelects.
     */
    private List<String> lables=new ArrayList<>();
    /**
     * False while a drag is in progress (state 1), true once the pager settles (state 2) or goes
     * idle; only onPageScrollStateChanged reads it.
     */
    private boolean mIsScrolled;
    private int page=0;
    /**
     * Group name of the page currently shown; onLabelClick compares label data against it to
     * ignore clicks on the current group.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws; with the
        // fullscreen flag it hides both title and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_album);
        // Binding has to happen before initData, which uses albumTop, albumBottom and ibDown; they
        // are null until bound.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Relative image path of the current page, set by setBanner and onPageSelected; the download
     * button prefixes it with Constants.BASE_API_URL.
     */
    String url;

    /**
     * Maps the download outcome to message code 0x123 for success or 0x124 for failure and posts
     * it to handler; the bitmap itself is not used.
     */
    private void onDownLoad(String url) {
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                url,
                new DownLoadImageService.ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        Message message = new Message();
                        message.what = 0x123;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        Message message = new Message();
                        message.what = 0x124;
                        handler.sendMessage(message);
                    }
                });
        //启动图片下载线程
        new Thread(service).start();
    }

    /**
     * The no-argument constructor runs while the activity is constructed on the main thread, so
     * this handler uses the main looper and the toasts are shown there whatever thread the
     * download callbacks run on. Any code other than 0x123 is reported as a failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                showMessage("图片已成功保存到本地");
            } else {
                showMessage("图片保存失败！");
            }
        }
    };

    public void initData() {
        rxPermissions = new RxPermissions(this);
        // setAlpha takes 0 to 255, so 120 leaves these backgrounds roughly half transparent over
        // the photo.
        albumTop.getBackground().setAlpha(120);
        albumBottom.getBackground().setAlpha(120);
        ibDown.getBackground().setAlpha(120);
        ibDown.setOnClickListener(view -> {

            // The download runs only from PermissionAlertUtils' callback and reads url at that
            // moment, so it saves whichever page is current when the grant completes.
            PermissionAlertUtils.PermissionCheckAndAlert(this, "用于在个人头像更换、公司认证上传附件等场景读取相册文件内容", () -> {
                onDownLoad(Constants.BASE_API_URL + url);
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        });
        // The album is requested only for type 0x123; with any other type the pager stays empty
        // and no labels are set.
        if (getIntent().getIntExtra("type",0)==0x123) {
            RetrofitManager.getInstance().getRetrofit().create(HouseService.class).
                    getAlbumList(getIntent().getStringExtra("info_id"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxSchedulers.io_main())
                    .doFinally(() -> {//成功或失败都执行

                    }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new Observer<BaseResponse<List<AlbumEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<List<AlbumEntity>> listBaseResponse) {
                            // Only code 200 is treated as success; any other code shows the
                            // server's message and leaves the pager empty.
                            if (listBaseResponse.getCode() == 200) {
                                getAlbumListSuccess(listBaseResponse.getData());
                            } else {
                                showMessage(listBaseResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showMessage(e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.createLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.closeDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.getInstance(this).showShortToast(message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.album_back)
    public void onClick() {
        finish();
    }

    /**
     * Example: group A with 3 images and group B with 2 give images A1, A2, A3, B1, B2, each
     * stamped with its group name, its group's size and its 1-based place in the group; index 3
     * then displays "B 1 /2". An empty list changes nothing.
     */
    public void getAlbumListSuccess(List<AlbumEntity> albumEntityList) {
        if (albumEntityList.size() > 0) {
            for (int i = 0; i < albumEntityList.size(); i++) {
                lables.add(albumEntityList.get(i).getName());
                for (int j = 0; j < albumEntityList.get(i).getData().size(); j++) {
                    AlbumEntity.DataBean dataBean = albumEntityList.get(i).getData().get(j);
                    dataBean.setTag(albumEntityList.get(i).getName());
                    dataBean.setSize(albumEntityList.get(i).getData().size());
                    dataBean.setSort(j+1);
                    images.add(dataBean);
                }
            }
            albumLabels.setLabels(lables);
            // Selects the first label to match page 0, which setBanner shows first.
            albumLabels.setSelects(0);
            // If every group has no images, the labels still appear but no adapter is set.
            if (!images.isEmpty()) {
                setBanner(images);
            }
        }
    }



    /**
     * The page listener is added only after setAdapter, so page 0's tag, url and counters are
     * filled in here directly. The label listener is also attached only here, so label clicks do
     * nothing until images have loaded.
     */
    private void setBanner(List<AlbumEntity.DataBean> images) {
        AlbumAdapter adapter = new AlbumAdapter(images, this);
        albumVp.setAdapter(adapter);
        albumVp.addOnPageChangeListener(this);
        tag = images.get(0).getTag();
        url = images.get(0).getImg_url();
        // The overall counter is 1-based: position 0 of 5 images shows 1/5.
        albumAllDesc.setText("全部 1/" + images.size());
        albumItemDesc.setText(images.get(0).getTag() + " " + images.get(0).getSort() + " /" + images.get(0).getSize());
        albumLabels.setOnLabelClickListener(this);

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Example with A1..B2: position 3 shows "全部 4/5" and "B 1 /2" and selects label B. The loop
     * does not break, so if two groups share a name the last matching label is selected.
     */
    @Override
    public void onPageSelected(int position) {
        url = images.get(position).getImg_url();
        albumAllDesc.setText("全部 " + (position + 1) + "/" + images.size());
        albumItemDesc.setText(images.get(position).getTag() + " " + images.get(position).getSort() + " /" + images.get(position).getSize());
        tag = images.get(position).getTag();
        for (int i = 0; i < lables.size(); i++) {
            if (tag.equals(lables.get(i))) {
                albumLabels.setSelects(i);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0, 1 and 2 are ViewPager's idle, dragging and settling states.
        switch (state) {
            case 0:
                // a drag that ended without settling returns to the first page
                if (!mIsScrolled) {
                    albumVp.setCurrentItem(0, false);
                }
                // Set back to true so a later idle state without a new drag does not jump again.
                mIsScrolled = true;
                break;
            case 1:
                mIsScrolled = false;
                break;
            case 2:
                mIsScrolled = true;
                break;
        }
    }

    /**
     * Ignored unless the screen was started with type 0x123. Clicking the current group's label
     * does nothing. Any other label jumps the pager without animation to the first page whose tag
     * equals the label; onPageSelected then refreshes the counters, url and tag.
     */
    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        if (getIntent().getIntExtra("type",0)==0x123) {
            if (!data.toString().equals(tag)) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getTag().equals(data.toString())) {
                        albumVp.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        }
    }
}
