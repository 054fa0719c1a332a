// Stand-in for com.baidu.mapapi.map.MapView (Baidu map SDK), a plain stand-in written for this
// project: no tiles are loaded; the markers of its map are drawn on a plain background.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Shows its map's markers around the map centre (Web Mercator, 256 dp world at zoom 0, doubling
 * per level). Tapping a marker tells the map's marker click listener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        if (getBackground() == null) {
            setBackgroundColor(0xFFF2EFE9);
        }
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Empty in this stub. Baidu's MapView resumes, pauses and frees its map rendering in these
     * lifecycle calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mMap.onLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : mMap.overlays()) {
            Bitmap icon = iconOf(overlay);
            if (icon != null) {
                PointF point = toScreen(((Marker) overlay).getPosition());
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub only tells taps from other touches. Baidu's MapView also pans and zooms on
        // drags and pinches, which do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        mMap.clickMarker(marker);
                    } else {
                        performClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Marker markerAt(float x, float y) {
        List<Overlay> overlays = mMap.overlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Bitmap icon = iconOf(overlays.get(i));
            if (icon != null) {
                PointF point = toScreen(((Marker) overlays.get(i)).getPosition());
                if (x >= point.x - icon.getWidth() / 2f && x <= point.x + icon.getWidth() / 2f
                        && y >= point.y - icon.getHeight() && y <= point.y) {
                    return (Marker) overlays.get(i);
                }
            }
        }
        return null;
    }

    private static Bitmap iconOf(Overlay overlay) {
        if (!(overlay instanceof Marker) || !overlay.isVisible()) {
            return null;
        }
        Marker marker = (Marker) overlay;
        if (marker.getPosition() == null || marker.getIcon() == null) {
            return null;
        }
        Bitmap bitmap = marker.getIcon().getBitmap();
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    private PointF toScreen(LatLng point) {
        MapStatus status = mMap.getMapStatus();
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
        double[] centre = project(status.target, world);
        double[] p = project(point, world);
        return new PointF((float) (p[0] - centre[0] + getWidth() / 2.0), (float) (p[1] - centre[1] + getHeight() / 2.0));
    }

    private static double[] project(LatLng point, double world) {
        double x = (point.longitude + 180) / 360 * world;
        double lat = Math.toRadians(Math.max(-85, Math.min(85, point.latitude)));
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world;
        return new double[]{x, y};
    }
}
