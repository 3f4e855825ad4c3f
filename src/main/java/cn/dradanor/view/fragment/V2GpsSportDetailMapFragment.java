/*
 * Shows the map page of a GPS sport session inside V2GpsSportActivity, using that activity's
 * V2GpsSportVM instead of its own view model. onActivityCreated wires the buttons, sets up the map
 * through initMap and then observes the shared LiveData. Location updates move the my-location
 * marker, point list changes redraw the track, and sport type and status set the title. The timer
 * button requests a map snapshot, stores it on the view model and posts -1 to uiAction, while the
 * other two buttons switch the map type or recenter on the latest location.
 */
package cn.dradanor.view.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class V2GpsSportDetailMapFragment  extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailMapBinding> implements View.OnClickListener{

    /**
     * Taken from the host activity in onActivityCreated. Every observer and click branch reads it,
     * so none of them may run before that call.
     */
    V2GpsSportVM viewModel2;
    /**
     * mapFragment, mapWrapper and mapDrawHelper are all set in initMap, and mapDrawHelper draws
     * through the same mapWrapper.
     */
    MapFragment mapFragment;
    IMapWrapper mapWrapper;
    MapDrawHelper mapDrawHelper;
    MapLayout mapLayout;

    /**
     * Builds the decor view's drawing cache, posts -1 to uiAction, then asks the map for an
     * asynchronous snapshot. Exceptions thrown while making the request are printed and swallowed.
     */
    private void getDView(){
        //获取当前整个屏幕的图片
        Activity activity = getActivity();
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();


        viewModel2.uiAction.setValue(-1);
        try{
            mapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmapMap) {
                    // A stored bitmap means an earlier snapshot already finished. The new bitmap
                    // replaces it, but uiAction is not posted a second time.
                    if(viewModel2.timeGPSSportAnim.bitmapMap!=null){
                        viewModel2.timeGPSSportAnim.bitmapMap = bitmapMap;
                        return;
                    }


                    viewModel2.timeGPSSportAnim.bitmapMap = bitmapMap;
                    viewModel2.uiAction.setValue(-1);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Must run after binding is ready, because it looks up the child map fragment and map_layout.
     * locFollow runs before the load callback is registered, so the my-location setting is applied
     * before the map loads.
     */
    private void initMap(){
        mapFragment = (MapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);

        mapLayout = binding.getRoot().findViewById(R.id.map_layout);
        mapLayout.setOnTouchMoveListener(new MapLayout.OnTouchMoveListener() {
            @Override
            public void onMove(float distanceX, float distanceY) {
            }
        });

        locFollow();
        // When loading finishes, zooms to fit the recorded points if there are any. If the map
        // fragment has no last address, it also requests one location fix and centres on it at the
        // default zoom.
        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                if(mapWrapper!=null && viewModel2.pointList.getValue()!=null){
                    mapWrapper.zoom(viewModel2.pointList.getValue(),true);
                }

                // A known last address means the map already has a place to show, so the one-off
                // location request is skipped.
                if(mapFragment.hasLastAddress()){
                    return;
                }

                ILocationClient locationClient = MapFactory.createLocationClient(getActivity(), new ILocationClient.MyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        if(mapWrapper!=null){
                            mapWrapper.newLatLngZoom(MapUtil.Loc2Point(location), GPSMapInitUtils.getDefaultZoom(),true);
                        }
                    }
                });
                locationClient.requestOnceLocation();
            }
        });


    }

    private void locFollow() {
        // Enables the my-location configuration with both options on, and only when the wrapper
        // exists.
        if(mapWrapper!=null) mapWrapper.setMyLocationConfig(true,true);
    }

    private void setTitle(SportType sportType,@Nullable String postfix){
        TextView tvTitle = binding.getRoot().findViewById(R.id.tv_title);
        if(sportType==null || tvTitle==null) return;
        // A sport type named Run with postfix Paused gives Run:Paused, and a null postfix gives
        // Run alone. Nothing changes if either the type or the title view is missing.
        tvTitle.setText(sportType.name+(postfix==null?"":(":"+postfix)));
    }


    @Override
    public void initImmersionBar() {
        // Full-screen mode is used only below API 23 when the brand string matches that exact,
        // case-sensitive value and a navigation bar exists. Every other device gets the default
        // ImmersionBar setup.
        if (android.os.Build.VERSION.SDK_INT < 23 && android.os.Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).fullScreen(true).init();
        } else {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be V2GpsSportActivity; any other host throws
        // ClassCastException here.
        viewModel2 = ((V2GpsSportActivity) getActivity()).getViewModel();

        binding.goTimer.setOnClickListener(this);
        binding.map.setOnClickListener(this);
        binding.location.setOnClickListener(this);


        initMap();

        viewModel2.locationMutableLiveData.observe(getViewLifecycleOwner(), new Observer<Location>() {
            @Override
            public void onChanged(@Nullable Location loc) {
                // Updates that arrive before the map has loaded are dropped, not queued, so the
                // marker appears with the first update after loading.
                if(mapWrapper.isLoaded())
                    mapWrapper.setMyLocationData(loc);
            }
        });

        viewModel2.pointList.observe(getViewLifecycleOwner(), new Observer<ArrayList<PointData>>() {
            @Override
            public void onChanged(@Nullable ArrayList<PointData> pointData) {
                // Each change hands the whole current point list to the draw helper.
                mapDrawHelper.draw(pointData,2);
            }
        });

        viewModel2.sportType.observe(getViewLifecycleOwner(), new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType sportType) {
                setTitle(sportType,null);
            }
        });

        viewModel2.sportStatus.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Status 1 adds the pause suffix and status 0 removes it. Other values leave the
                // title unchanged, and a null status throws when it is unboxed.
                if(integer==1) setTitle(viewModel2.sportType.getValue(),getString(R.string.liu_pause));
                else if(integer==0) setTitle(viewModel2.sportType.getValue(),null);
            }
        });
    }

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_map;
    }

    @Override
    public void onClick(View v) {
        // The location branch recenters at the default zoom only when a location has already been
        // received; with none it does nothing.
        if(v.getId()==R.id.map) mapWrapper.changeMapType();
        else if(v.getId()==R.id.location){
            if(mapWrapper!=null){
                Location loc = viewModel2.locationMutableLiveData.getValue();
                if(loc!=null)
                    mapWrapper.newLatLngZoom(MapUtil.Loc2Point(loc), GPSMapInitUtils.getDefaultZoom(),true);
            }
        }else if(v.getId()==R.id.go_timer){
            // The snapshot is taken asynchronously, and its result arrives later through the
            // callback set up in getDView.
            getDView();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the bar style is applied again each time the fragment comes back
        // into view.
        initImmersionBar();
    }
}
