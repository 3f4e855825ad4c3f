/*
 * A serializable track point holding coordinates, accuracy, speed, route, altitude and an int
 * time, with converters between point lists and AMap LatLng lists. Converting to points keeps only
 * coordinates: accuracy, speed and route become 0, and time and altitude stay 0. Converting back
 * builds a new LatLng for each point, in list order.
 */
package com.talsaro.v2.gps.map.loc;

import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.map.gpsutils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointData implements Serializable {
	private double lat;
	private double lng;
	private double accuracy;
	private double speed;
	private int route;
	private double altitude;
	/**
	 * Read as seconds: toString multiplies it by 1000 to pass milliseconds to
	 * TimeUtil.long2String.
	 */
	private int currentTime;
	/**
	 * Output order matches input order; a null list throws NullPointerException on iteration.
	 */
	public static List<PointData> LatLngList2PointData(List<LatLng> list){
		List<PointData> pointDataList = new ArrayList<>();
		for(LatLng latLng:list){
			pointDataList.add(new PointData(latLng.latitude,latLng.longitude,0.0,0.0,0));
		}
		return pointDataList;
	}
	public static List<LatLng> pointData2LatLngList(List<PointData> list){
		List<LatLng> pointDataList = new ArrayList<>();
		for(PointData latLng:list){
			pointDataList.add(latLng.getLatLan());
		}
		return pointDataList;
	}
	public PointData() {
	}

	public PointData(double lat, double lng, double accuracy, double speed, int route) {
		this.lat = lat;
		this.lng = lng;
		this.accuracy = accuracy;
		this.speed = speed;
		this.route = route;
	}

	public PointData(double lat, double lng, double accuracy, double speed, int route, int currentTime) {
		this.lat = lat;
		this.lng = lng;
		this.accuracy = accuracy;
		this.speed = speed;
		this.route = route;
		this.currentTime = currentTime;
	}

	/**
	 * Delegates to the six-argument constructor, then adds altitude.
	 */
	public PointData(double lat, double lng, double accuracy, double speed, int route, int currentTime, double altitude) {
		this(lat, lng, accuracy, speed, route, currentTime);
		this.altitude = altitude;
	}

	public double getAccuracy() {
		return accuracy;
	}

	public double getAltitude() {
		return altitude;
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public double getLat() {
		return lat;
	}

	/**
	 * Builds a new LatLng on each call, so later setter changes do not reach objects returned
	 * earlier.
	 */
	public LatLng getLatLan() {
		return new LatLng(lat, lng);
	}

	public double getLng() {
		return lng;
	}

	public int getRoute() {
		return route;
	}

	public double getSpeed() {
		return speed;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public void setCurrentTime(int currentTime) {
		this.currentTime = currentTime;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setRoute(int route) {
		this.route = route;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	@Override
	public String toString() {
		// 1000L makes the product a long, so a large time such as 3,000,000 s gives 3,000,000,000
		// ms without int overflow.
		return "PointData{" +
				"lat=" + lat +
				", lng=" + lng +
				", accuracy=" + accuracy +
				", speed=" + speed +
				", route=" + route +
				", altitude=" + altitude +
				", currentTime=" + TimeUtil.long2String(1000L * currentTime) +
				'}';
	}
}
