// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK), a plain stand-in written for this
// project: there are no map tiles, only the overlays added here.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: its status (centre and zoom), the overlays added to it and its
 * listeners. A status change takes effect at once; the status-change listener hears of it
 * afterwards on the main thread (start, change, finish).
 */
public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        /** The start of a change with its reason; by default the same as without one. */
        default void onMapStatusChangeStart(MapStatus status, int reason) {
            onMapStatusChangeStart(status);
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapLoadedCallback mLoadedCallback;
    private OnMapStatusChangeListener mStatusChangeListener;
    private OnMarkerClickListener mMarkerClickListener;
    private boolean mLoaded;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded && callback != null) {
            mHandler.post(callback::onMapLoaded);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = update.applyTo(mStatus);
        redraw();
        final MapStatus status = mStatus;
        mHandler.post(() -> {
            OnMapStatusChangeListener listener = mStatusChangeListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        redraw();
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        redraw();
    }

    void removeOverlay(Overlay overlay) {
        if (mOverlays.remove(overlay)) {
            overlay.mMap = null;
            redraw();
        }
    }

    /** The overlays in drawing order (by z-index, then as added). */
    List<Overlay> overlays() {
        List<Overlay> sorted = new ArrayList<>(mOverlays);
        java.util.Collections.sort(sorted, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
        return sorted;
    }

    void redraw() {
        mView.invalidate();
    }

    void onLoaded() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedCallback != null) {
                mHandler.post(() -> mLoadedCallback.onMapLoaded());
            }
        }
    }

    boolean clickMarker(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }
}
