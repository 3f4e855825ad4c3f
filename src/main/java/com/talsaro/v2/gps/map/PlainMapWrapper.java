/*
 * Draws the route without map tiles on a plain view: the wrapper's methods write camera, route and
 * flag fields of the inner TrackView and ask it to redraw, and onDraw projects every point with
 * Web Mercator relative to centerLat and centerLng. A fit asked for before the view has a size
 * waits in fitPoints, and snapshots asked for then wait in pendingSnapshots; onSizeChanged runs
 * the fit, reports the map loaded and takes the waiting snapshots. The animate arguments are not
 * used, so every camera change is immediate.
 */
package com.talsaro.v2.gps.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map renderers (AMap 3D needs its native library, Google Maps needs Play
 * services): where neither can run, MapFactory hands out this wrapper, which draws no map tiles
 * but the route itself on a plain view, in Web Mercator like the real maps, with its start and end
 * marks and the user's position, so the sport screens still show where the workout went.
 */
public class PlainMapWrapper extends IMapWrapper {
    private final TrackView view;

    public PlainMapWrapper(Context context) {
        view = new TrackView(context);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    protected void applyMapType() {
        // onDraw reads the satellite flag, flipped by the base changeMapType, to pick its colours,
        // so a redraw is all the switch needs.
        view.invalidate();
    }

    @Override
    public void newLatLngZoom(LatLng latLng, float zoom, boolean animate) {
        if (latLng == null) return;
        view.centerLat = latLng.latitude;
        view.centerLng = latLng.longitude;
        // The zoom is the power of two in worldSize, so zoom 17 makes the world 2^17 tiles across.
        view.zoom = zoom;
        view.invalidate();
    }

    @Override
    public void zoom(List<PointData> points, boolean animate) {
        if (points == null || points.isEmpty()) return;
        view.fitPoints = new ArrayList<>(PointData.pointData2LatLngList(points));
        // fit returns at once while the view has no size; onSizeChanged then runs it with
        // fitPoints still set.
        view.fit();
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        view.gestures = enabled;
    }

    @Override
    public void setMyLocationConfig(boolean show, boolean follow) {
        view.showMe = show;
        view.followMe = follow;
        view.invalidate();
    }

    @Override
    protected void showMyLocation(Location location) {
        // The base has already stored location in myLocation, which onDraw uses for the dot;
        // follow also recentres on it, keeping the zoom.
        if (view.followMe) {
            view.centerLat = location.getLatitude();
            view.centerLng = location.getLongitude();
        }
        view.invalidate();
    }

    /**
     * Draws the view into a bitmap; before the view has a size the picture waits for it.
     */
    @Override
    public void snapshot(final SnapshotCallback callback) {
        if (callback == null) return;
        // A zero-size view cannot back a bitmap, so the callback is queued and onSizeChanged takes
        // the picture.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.pendingSnapshots.add(callback);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    @Override
    public void drawTrack(List<LatLng> track, LatLng start, LatLng end, float widthPx) {
        // A null track becomes an empty list because onDraw calls size on it.
        view.track = track == null ? new ArrayList<LatLng>() : new ArrayList<>(track);
        view.start = start;
        view.end = end;
        view.lineWidth = widthPx;
        view.invalidate();
    }

    /**
     * The drawing surface; loaded once it first gets a size.
     */
    @SuppressLint("ViewConstructor")
    private class TrackView extends View {
        private static final int TILE = 256;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        final List<SnapshotCallback> pendingSnapshots = new ArrayList<>();
        List<LatLng> track = new ArrayList<>();
        List<LatLng> fitPoints;
        LatLng start;
        LatLng end;
        float lineWidth = 6f;
        /**
         * Camera centre used until a position, fit, drag or newLatLngZoom replaces it.
         */
        double centerLat = 39.9;
        double centerLng = 116.4;
        float zoom = GPSMapInitUtils.getDefaultZoom();
        boolean gestures = true;
        boolean showMe;
        boolean followMe;
        private float lastX;
        private float lastY;

        TrackView(Context context) {
            super(context);
        }

        /** Pixels of the whole world at the current zoom. */
        private double worldSize() {
            // Example: zoom 17 on a density-2 screen gives 256 × 131072 × 2 = 67,108,864 pixels.
            return TILE * Math.pow(2, zoom) * getResources().getDisplayMetrics().density;
        }

        private double worldX(double lng, double size) {
            return (lng + 180) / 360 * size;
        }

        private double worldY(double lat, double size) {
            // Latitude is clamped to ±85 because at ±90 the ratio below becomes infinite or zero
            // and y would be infinite.
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
            // Mercator y grows southward: latitude 0 gives sin 0 and log 1 = 0, so y = size/2;
            // northern latitudes approach 0.
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        }

        private float screenX(double lng, double size) {
            return (float) (worldX(lng, size) - worldX(centerLng, size) + getWidth() / 2.0);
        }

        private float screenY(double lat, double size) {
            return (float) (worldY(lat, size) - worldY(centerLat, size) + getHeight() / 2.0);
        }

        /**
         * Centres the points' bounds and picks the largest zoom at which they fit with a margin.
         */
        void fit() {
            // Without points or a size, fitPoints is left as it is so onSizeChanged can try again.
            if (fitPoints == null || getWidth() == 0 || getHeight() == 0) return;
            double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
            for (LatLng p : fitPoints) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
            centerLat = (minLat + maxLat) / 2;
            centerLng = (minLng + maxLng) / 2;
            // Spans are measured at zoom 0, where the world is base pixels wide; each zoom step
            // doubles them.
            double base = TILE * getResources().getDisplayMetrics().density;
            double w = worldX(maxLng, base) - worldX(minLng, base);
            double h = worldY(minLat, base) - worldY(maxLat, base);
            float margin = 0.8f;
            // A zero span in one direction, as for a route running due north, leaves only the
            // other to decide; with both zero the scale stays MAX_VALUE.
            double scale = Math.min(w <= 0 ? Double.MAX_VALUE : getWidth() * margin / w,
                    h <= 0 ? Double.MAX_VALUE : getHeight() * margin / h);
            // Example: a 1000-pixel-wide view and a width span of 0.5 pixels at zoom 0 give scale
            // 1000 × 0.8 / 0.5 = 1600 and zoom log2(1600) ≈ 10.6, kept within 3 to 19; a single
            // point falls back to the default zoom.
            zoom = scale == Double.MAX_VALUE ? GPSMapInitUtils.getDefaultZoom()
                    : (float) Math.max(3, Math.min(19, Math.log(scale) / Math.log(2)));
            // Cleared so a later size change does not refit over the user's drags.
            fitPoints = null;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w == 0 || h == 0) return;
            fit();
            // notifyMapLoaded ignores repeats, so only the first real size reports the map loaded.
            notifyMapLoaded();
            // The queue is copied and cleared before the loop, so snapshot can add to it again
            // without disturbing the iteration.
            List<SnapshotCallback> waiting = new ArrayList<>(pendingSnapshots);
            pendingSnapshots.clear();
            for (SnapshotCallback callback : waiting) {
                snapshot(callback);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Light ground and a blue route, or in satellite mode a dark ground and a yellow route.
            canvas.drawColor(satellite ? Color.rgb(38, 50, 44) : Color.rgb(236, 233, 224));
            double size = worldSize();
            // Style is set back to STROKE on every draw because drawMark leaves the shared paint
            // on FILL.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(lineWidth);
            paint.setColor(satellite ? Color.rgb(255, 214, 0) : Color.rgb(56, 89, 255));
            if (track.size() > 1) {
                path.reset();
                path.moveTo(screenX(track.get(0).longitude, size), screenY(track.get(0).latitude, size));
                for (int i = 1; i < track.size(); i++) {
                    path.lineTo(screenX(track.get(i).longitude, size), screenY(track.get(i).latitude, size));
                }
                canvas.drawPath(path, paint);
            }
            // Mark radius of 7 dp; the user's dot uses 80% of it. Marks are drawn after the line
            // so they sit on top, the user's last.
            float r = 7 * getResources().getDisplayMetrics().density;
            drawMark(canvas, start, size, r, Color.rgb(46, 160, 67));
            drawMark(canvas, end, size, r, Color.rgb(220, 50, 47));
            if (showMe && myLocation != null) {
                drawMark(canvas, new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), size, r * 0.8f, Color.rgb(30, 136, 229));
            }
        }

        /** A filled dot with a white ring. */
        private void drawMark(Canvas canvas, LatLng at, double size, float r, int color) {
            if (at == null) return;
            float x = screenX(at.longitude, size), y = screenY(at.latitude, size);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, r, paint);
            paint.setColor(color);
            // The coloured disc covers 70% of the radius, leaving a white ring 0.3 r wide.
            canvas.drawCircle(x, y, r * 0.7f, paint);
        }

        /**
         * A drag moves the camera with the finger while gestures are on.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With gestures off the touch is left unconsumed.
            if (!gestures) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                double size = worldSize();
                // Subtracting the finger's move makes the ground follow the finger: a drag 100
                // pixels right moves the centre 100 world pixels west.
                double x = worldX(centerLng, size) - (event.getX() - lastX);
                double y = worldY(centerLat, size) - (event.getY() - lastY);
                centerLng = x / size * 360 - 180;
                // Inverse Mercator: y = size/2 gives sinh(0) = 0 and latitude 0.
                centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
                invalidate();
            }
            // Updated on every event, ACTION_DOWN included, so the first move measures from where
            // the finger landed.
            lastX = event.getX();
            lastY = event.getY();
            // Consuming ACTION_DOWN is what makes the view receive the moves that follow.
            return true;
        }
    }
}
