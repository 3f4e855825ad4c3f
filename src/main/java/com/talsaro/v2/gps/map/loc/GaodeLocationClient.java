/*
 * Wraps the AMap location client behind the shared location-client contract. The constructor calls
 * GaodeUtils.gaodeUpdatePrivacy before creating the client, then sets a high-accuracy mode with a
 * 5000 ms interval and sensor assistance, and registers itself as listener. start and stop drive
 * the AMap client. Each fix arrives in onLocationChanged, is cached as the last known location and
 * is forwarded to the registered listener. In one-shot mode, fixes at exactly 0,0 are skipped, and
 * the first other fix stops updates.
 */
package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talsaro.v2.gps.map.gpsutils.GaodeUtils;

public class GaodeLocationClient extends ILocationClient.ALocationClient implements AMapLocationListener {
	private Context mContext;
	private LocationManager mLocMangager;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private Location location;

	public GaodeLocationClient(Context context, MyLocationChangeListener l) {
		super(l);
		// Any exception during setup is only printed, which can leave mlocationClient null; the
		// null checks in obtainLastKnowLocation, start and stop cover that case.
		try {
			this.mContext = context;
			GaodeUtils.gaodeUpdatePrivacy(context);
			mLocMangager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			mlocationClient = new AMapLocationClient(context);
			//初始化定位参数
			mLocationOption = new AMapLocationClientOption();
			mlocationClient.setLocationListener(this);

			mLocationOption.setInterval(5000);
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//是否开启InnerGps，就是利用手机传感器修正数据，转弯识别更灵敏。
			mLocationOption.setSensorEnable(true);
			mlocationClient.setLocationOption(mLocationOption);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Location obtainLastKnowLocation() {
		if (mlocationClient == null) return null;
		// Once a fix is cached it is returned as is; the AMap client is asked only while nothing
		// is cached, such as before the first update.
		if (location == null) {
			location = mlocationClient.getLastKnownLocation();
		}
		return location;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation == null) {
			return;
		}

		// AMapLocation is a Location subclass, so the same object is cached and forwarded without
		// conversion.
		Location location = aMapLocation;
		this.location = location;
		if (requestOnce) {
			// A one-shot request treats exactly 0,0 as no fix: it logs and returns without
			// stopping, so updates keep coming until a nonzero fix arrives.
			boolean b = (location.getLatitude() == 0 && location.getLongitude() == 0);
			if (b) {
				Log.d("zhou", "lat=" + location.getLatitude() + " lon=" + location.getLongitude());
				return;
			}
			// Clearing the flag before stop ends one-shot mode; this fix is still delivered below.
			requestOnce = false;
			stop();
		}
		notifyLocationChanged(location);
	}

	@Override
	public void requestOnceLocation() {
		requestOnce = true;
		start();
	}

	@Override
	public void start() {
		try {
			if (mlocationClient != null) {
				mlocationClient.startLocation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stop() {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
		}
	}

	@Override
	public void enableBackgroundLocation(boolean need, int notifyId, Notification notification) {

	}

}
