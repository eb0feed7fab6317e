package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Play services' MapView: no tiles, no fetching. Draws a solid colour per map type
 * and a filled circle at the centre once a marker exists.
 */
public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        markerPaint.setColor(Color.rgb(229, 57, 53));
    }

    /**
     * The lifecycle calls do nothing here; the real MapView needs them forwarded to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (googleMap.getMapType()) {
            case GoogleMap.MAP_TYPE_SATELLITE:
                canvas.drawColor(Color.rgb(46, 74, 46));
                break;
            case GoogleMap.MAP_TYPE_TERRAIN:
                canvas.drawColor(Color.rgb(210, 180, 140));
                break;
            case GoogleMap.MAP_TYPE_HYBRID:
                canvas.drawColor(Color.rgb(55, 71, 79));
                break;
            default:
                canvas.drawColor(Color.rgb(221, 229, 216));
                break;
        }

        // The marker's position is ignored: it is drawn at the view centre wherever the camera or
        // marker points.
        if (googleMap.marker != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 10 * getResources().getDisplayMetrics().density, markerPaint);
        }
    }
}
