/*
 * Shows a Baidu map of property markers that are grouped into clusters, with a drag-up panel
 * listing entries below it. onCreate wires everything in order: the list adapter, a district
 * search whose results drop label bubbles at district centers, the scroll panel, the map's
 * starting view, and the ClusterManager with its items and click listeners. The map forwards
 * status changes and marker taps to the ClusterManager. Tapping a cluster or a single item zooms
 * in one level at that point, and an item tap also opens the panel and shows the item's name. The
 * scroll listener fades the panel background and toggles the header block as the panel moves.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yinglan.scrolllayout.ScrollLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.activites.ShDetailActivity;
import com.obnoria.housekeeper.utils.StatusBarUtil;
import com.obnoria.housekeeper.utils.clusterutil.clustering.ClusterItem;
import com.obnoria.housekeeper.utils.clusterutil.clustering.ClusterManager;
import com.obnoria.housekeeper.views.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the map-loaded callback, so onMapLoaded runs once the map reports it has finished
 * loading.
 */
public class MarkerClusterDemo extends BaseActivity implements BaiduMap.OnMapLoadedCallback {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_more)
    ImageView toolbarMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_desc_project)
    TextView tvDescProject;
    @BindView(R.id.tv_more)
    DrawableCenterTextView tvMore;
    @BindView(R.id.tv_focus)
    DrawableCenterTextView tvFocus;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_property)
    DrawableCenterTextView tvProperty;
    @BindView(R.id.tv_area)
    DrawableCenterTextView tvArea;

    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BaiduMap mBaiduMap;
    /**
     * Built in onCreate before addMarkers runs; addMarkers dereferences it, so calling it earlier
     * would throw.
     */
    private ClusterManager<MyItem> mClusterManager;

    /**
     * Starting view from onCreate, replaced by a zoom-only status in onMapLoaded.
     */
    private MapStatus mMapStatus;
    DistrictSearch mDistrictSearch;//行政区域检索
    DistrictSearchOption districtSearchOption;//行政区域检索参数


    /**
     * Choices for the type dialog; the selected index picks the toolbar title from this array.
     */
    String[] types = {"房源分布", "房源成交", "房源跟进"};
    BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to the adapter, so changes to it show once the adapter is notified.
     */
    ArrayList<String> mDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_cluster_demo);
        ButterKnife.bind(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Nine identical strings; convert binds nothing, so each row shows listitem_listing
        // exactly as inflated.
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_listing, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        });
        // Every row opens the same detail screen, whatever position was tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到详情页
            startActivity(new Intent(this, ShDetailActivity.class));
        });

        mDistrictSearch = DistrictSearch.newInstance();
        districtSearchOption = new DistrictSearchOption();

        //设置行政区域检索监听者；
        mDistrictSearch.setOnDistrictSearchListener(result -> {
            // A null result or any error code shows the not-found message and stops here, so the
            // later NO_ERROR check is always true when it is reached.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showMessage("未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Results without boundary polylines are dropped silently, with no marker and no
                // message.
                if (result.getPolylines() == null) {
                    return;
                }
                //获取行政区域中心点坐标，并展示
                setMarker(result.centerPt, result.getCityName());
            }
        });

        String[] distrcitNmes = {"海淀区", "丰台区", "朝阳区", "东城区", "西城区"};
        //设置检索的城市
        districtSearchOption.cityName("北京市");

        // Sends one search for each of the five names, changing districtName on the shared option
        // before each call.
        for (int i = 0; i < 5; i++) {
            //设置区域检索的关键字
            districtSearchOption.districtName(distrcitNmes[i]);
            //发起区域检索请求；
            mDistrictSearch.searchDistrict(districtSearchOption);
        }


        //发起区域检索请求；

        mDistrictSearch.searchDistrict(districtSearchOption);


        mScrollLayout.setMinOffset(0);
        // The panel can rise to half the screen height; on a 1920 px screen the max offset is 960.
        mScrollLayout.setMaxOffset((int) (StatusBarUtil.getScreenHeight(this) * 0.5));
        // Exit position is 50 dp converted to pixels for this screen's density.
        mScrollLayout.setExitOffset(StatusBarUtil.dip2px(this, 50));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // The panel starts at its exit position, collapsed down to the 50 dp strip.
        mScrollLayout.setToExit();

        // Background starts fully transparent; the scroll listener then sets alpha from scroll
        // progress.
        mScrollLayout.getBackground().setAlpha(0);

        // Tapping the root layout sends the panel back to its exit position.
        root.setOnClickListener(view -> {
            mScrollLayout.scrollToExit();
        });


        // Initial camera at zoom 8 over central Beijing, animated in before the items are added.
        mMapStatus = new MapStatus.Builder()
                .target(new LatLng(39.914935, 116.403119))
                .zoom(8)
                .build();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

        mClusterManager = new ClusterManager<MyItem>(this, mBaiduMap);

        addMarkers();


        // The ClusterManager receives map status changes so clusters can regroup on zoom, and
        // marker taps so it can dispatch the cluster and item listeners below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);

        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        mClusterManager.setOnClusterClickListener(cluster -> {

            LatLng ll = cluster.getPosition();
            // The zoom is cut down to a whole number before adding one, so 8.7 becomes 8 and the
            // new level is 9.
            int zoom = (int) mBaiduMap.getMapStatus().zoom;

            MapStatus mapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(zoom + 1)//放大一级
                    .build();
            //改变地图状态
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            return false;
        });

        mClusterManager.setOnClusterItemClickListener(item -> {
            LatLng ll = item.getPosition();
            int zoom = (int) mBaiduMap.getMapStatus().zoom;

            MapStatus mapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(zoom + 1)//放大一级
                    .build();
            //改变地图状态
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            // Besides zooming in, an item tap opens the panel and writes the item's name into
            // tvProject.
            mScrollLayout.setToOpen();
            tvProject.setText(item.mPosition.name);
            return false;
        });
    }

    /**
     * Keeps the panel background, header block and title in step with the panel's position.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {


        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // 更改透明度
            if (currentProgress >= 0) {
                Log.e(TAG, "onScrollProgressChanged: " + currentProgress);
                // At or below 0.65 progress the header block shows; above it the block is hidden
                // and the title is reset.
                if (currentProgress <= 0.65) {
                    show.setVisibility(View.VISIBLE);
                } else {
                    show.setVisibility(View.GONE);
                    toolbarTitle.setText("房源分布");
                }
                // Alpha is 255 minus progress times 255, clamped to 0..255: progress 0.4 gives 102
                // and alpha 153; progress 1.2 clamps to 255 and alpha 0.
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                mScrollLayout.getBackground().setAlpha(255 - (int) precent);
            }
        }

        @Override
        public void onChildScroll(int top) {

        }

        //ScrollLayout滚动结束时，可进行具体操作
        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            switch (currentStatus) {
                case OPENED:
                    break;
                // Reaching the exit state hides the header block and resets the title, the same as
                // progress above 0.65.
                case EXIT:
                    show.setVisibility(View.GONE);
                    toolbarTitle.setText("房源分布");
                    break;
                case CLOSED:
                    break;
            }

        }
    };

    /**
     * Draws a text bubble at a district center; num receives the city name from the search result,
     * with a fixed second line added below it.
     */
    private void setMarker(LatLng ll, String num) {
        View view = View.inflate(getApplicationContext(), R.layout.text_bubble, null);

        ((TextView) view.findViewById(R.id.text)).setText(num + "\n234套");

        // Turns the inflated bubble view into the marker icon; the marker goes straight onto the
        // map, outside the ClusterManager, so it never groups with the items.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(view);

        //创建marker参数配置类
        MarkerOptions options = new MarkerOptions().position(ll).icon(bitmap);

        mBaiduMap.addOverlay(options);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is told about each lifecycle step so it can pause and resume rendering with
        // the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the district search before the map view is destroyed.
        mDistrictSearch.destroy();
        mMapView.onDestroy();
    }

    /**
     * Adds twelve items in two groups, seven around latitude 39.9 and five around 37.7, so at low
     * zoom each group can fold into one cluster.
     */
    public void addMarkers() {
        Bean s = new Bean("云算大楼1", 39.963175, 116.400244);
        Bean s2 = new Bean("云算大楼2", 39.942821, 116.369199);
        Bean s3 = new Bean("云算大楼3", 39.939723, 116.425541);
        Bean s4 = new Bean("4云算大楼", 39.906965, 116.401394);
        Bean s5 = new Bean("5云算大楼", 39.956965, 116.331394);
        Bean s6 = new Bean("6云算大楼", 39.886965, 116.441394);
        Bean s7 = new Bean("7云算大楼", 39.996965, 116.411394);

        List<MyItem> items = new ArrayList<MyItem>();

        items.add(new MyItem(s));
        items.add(new MyItem(s2));
        items.add(new MyItem(s3));
        items.add(new MyItem(s4));
        items.add(new MyItem(s5));
        items.add(new MyItem(s6));
        items.add(new MyItem(s7));


        items.add(new MyItem(new Bean("红星美凯龙楼1", 37.716965, 116.481394)));
        items.add(new MyItem(new Bean("红星美凯龙楼2", 37.696965, 116.411394)));
        items.add(new MyItem(new Bean("红星美凯龙楼3", 37.7963, 116.411394)));
        items.add(new MyItem(new Bean("红星美凯龙楼4", 37.89345, 116.432394)));
        items.add(new MyItem(new Bean("红星美凯龙楼5", 37.7912, 116.434594)));
        // One batch add hands the whole list to the ClusterManager at once.
        mClusterManager.addItems(items);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_title, R.id.toolbar_more, R.id.tv_property})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_more:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("请选择类型");
                // Index 0 is always pre-checked, whatever title is showing; picking an entry sets
                // the title to types[which] and closes the dialog.
                dialog.setSingleChoiceItems(types, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        MarkerClusterDemo.this.toolbarTitle.setText(types[which]);
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                break;
            case R.id.tv_property:
                break;
        }
    }

    //地图标记数据
    class Bean {
        String name;
        double latitude;
        double longitude;

        public Bean(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }


    /**
     * Adapts a Bean to ClusterItem so the ClusterManager can read its position and icon.
     */
    public class MyItem implements ClusterItem {
        private final Bean mPosition;

        private MyItem(Bean ll) {
            mPosition = ll;
        }

        @Override
        public LatLng getPosition() {
            // Returns a new LatLng on every call, built from the Bean's latitude and longitude.
            return new LatLng(mPosition.latitude, mPosition.longitude);
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Inflates a new listitem_marker view on every call and renders it to a bitmap, so the
            // icon shows the item's name.
            View view = View.inflate(getApplicationContext(), R.layout.listitem_marker, null);
            ((TextView) view.findViewById(R.id.list_name)).setText(mPosition.name);

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromView(view);
            return bitmap;
        }
    }

    @Override
    public void onMapLoaded() {
        // Sets only zoom 9, one level past the zoom 8 set in onCreate, and animates to it once
        // loading finishes.
        mMapStatus = new MapStatus.Builder()
                .zoom(9)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }
}
