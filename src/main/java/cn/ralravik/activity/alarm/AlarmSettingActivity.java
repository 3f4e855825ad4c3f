/*
 * Shows the alarm list saved under the "ALARM" key, lets the user add, edit or delete alarms
 * through ConfigAlarmActivity, and sends the list to the device through K6BlueTools. onCreate
 * loads saved data with initData before initAlarmList binds it to the ListView. Editor results
 * arrive in onActivityResult, which changes mAlarmData, keeps it sorted by hour then minute,
 * refreshes the list height and empty-state views, and calls syncAlarm to send and save. A list
 * received in OnDataReceived replaces the local one and is saved the same way.
 */
package cn.ralravik.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.adapter.AlarmItemAdapter;
import cn.ralravik.adapter.IAlarmItemEventCallBack;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlarmSettingActivity extends BaseTitleBlueActivity implements
		IAlarmItemEventCallBack {

	@Override
	public void OnDataReceived(Message message) {
		switch (message.what) {
		case 906713296: {
			L.e("rd95", "OnDataReceived: + message = message.what=SEND_ALARM_k6");
			break;
		}
		case -548758119: {
			// The received list is saved before it is shown, so initData loads it the next time
			// this screen opens.
			ArrayList<K6_SendAlarmInfoStruct>  alarmList = (ArrayList<K6_SendAlarmInfoStruct>) message.getData().getSerializable("data");
			L.e("rd95", "OnDataReceived: + RCVD_ALARM = message.what=" + alarmList.size()+ " ====="+ alarmList.toString());
			SharedPreferenceUtils.saveObject("ALARM",alarmList);
			updateAlarm(alarmList);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void alarmItemDeleteOnClick() {
		// The adapter's list is copied into mAlarmData before syncing, so the device and storage
		// get the list as the adapter holds it after the delete.
		mAlarmData.clear();
		mAlarmData.addAll(mAlarmAdapter.getDatas());
		setListViewHeightBasedOnChildren(mAlarmListView);
		syncAlarm();
		upAlarmUi();
	}

	@Override
	public void alarmItemOnClick(int position, K6_SendAlarmInfoStruct item, Boolean isEdit) {
		//调跳转到闹钟设置界面，position：闹钟item在list的位置；item：闹钟数据；isEdit:是否此闹钟已经存在；
		Intent intent = new Intent(this, ConfigAlarmActivity.class);
		intent.putExtra(FLAG_POSITION, position);
		intent.putExtra(FLAG_ITEM, item);
		intent.putExtra(FLAG_EDIT, isEdit);
		// The editor's result comes back to onActivityResult under ALARM_EDIT_REQUEST.
		startActivityForResult(intent, ALARM_EDIT_REQUEST);
	}

	@Override
	public void alarmItemOnSwithButonChanged() {
	}

	/**
	 * Intent extra keys for sending data to ConfigAlarmActivity and reading its result.
	 */
	private static final String FLAG_POSITION = "POSITION";
	private static final String FLAG_ITEM = "ITEM";
	private static final String FLAG_EDIT = "FLAG_EDIT";
	private static final String FLAG_CHANGE = "CHANGE";

	public static final int CHANGE_NO = 0;// 未作修改
	public static final int CHANGE_MODIFY = 1;// 修改
	public static final int CHANGE_DELETE = 2;// 删除

	private static final int ALARM_EDIT_REQUEST = 1;

	/**
	 * Weekday labels handed to the adapter, Sunday at index 0; index 7 is set to an empty string
	 * in onCreate.
	 */
	public String[] days = new String[8];

	private static final int MAX_ALARM_NUM = 5;



	private ListView mAlarmListView; // 闹钟列表

	/**
	 * The list bound to the adapter, sent by syncAlarm and saved under "ALARM"; most paths change
	 * it in place.
	 */
	private List<K6_SendAlarmInfoStruct> mAlarmData;

	private AlarmItemAdapter mAlarmAdapter;


	private void initAlarmList() { //展现闹钟列表
		mAlarmListView = (ListView) findViewById(R.id.lv_alarm_list);
		mAlarmAdapter = new AlarmItemAdapter(this, R.layout.item_alarm, days, this);
		mAlarmAdapter.setDatas(mAlarmData);
		mAlarmListView.setAdapter(mAlarmAdapter);
		setListViewHeightBasedOnChildren(mAlarmListView);
		upAlarmUi();
	}

	private void initData(){ // 初始化数据
		mAlarmData = (List<K6_SendAlarmInfoStruct>) SharedPreferenceUtils.readObject("ALARM");
		if (null == mAlarmData) {
			mAlarmData = new ArrayList<K6_SendAlarmInfoStruct>();
		}
		Log.e("qob","initData " + mAlarmData);
	}

	/**
	 * Gives the ListView a fixed height equal to all rows plus dividers, so every row fits without
	 * the ListView scrolling itself. Example: three rows measured at 100 px with 2 px dividers
	 * give 300 + 2 × 2 = 304.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// item的高度
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			listItem.measure(0, 0);
			// 获取item的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		// 给listView的layoutParams赋值
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	// 发送给手表
	private void syncAlarm() {

		for (int i = 0; i < mAlarmData.size(); i++) {
			// A repeat byte of 0 is replaced by 0x7f, the seven low bits set, before sending; the
			// 0xff mask reads the byte as unsigned.
			if ((mAlarmData.get(i).getWeek_repeat() & 0xff) == 0) {
				mAlarmData.get(i).setWeek_repeat((byte) 0x7f);
			}
			Lg.e("syncAlarm " + mAlarmData.get(i).getHour() + " min " + mAlarmData.get(i).getMin());
		}
		// The cast requires mAlarmData to be an ArrayList at runtime.
		K6BlueTools.sendAlarmInfo((ArrayList<K6_SendAlarmInfoStruct>) mAlarmData) ;
		SharedPreferenceUtils.saveObject("ALARM",mAlarmData);
	}

	/**
	 * 当没有闹钟列表的时候，展示“没有闹钟”样式
	 */
	private void upAlarmUi() {
		if (mAlarmData != null && mAlarmData.size() > 0) {
			findViewById(R.id.not_alarm_ll).setVisibility(View.GONE);
			findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.not_alarm_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.scroll_view).setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Every back press sends and saves the current list, even when nothing changed.
		syncAlarm();
	}
	private void updateAlarm(ArrayList<K6_SendAlarmInfoStruct> AlarmList) {
		// 做兼容性处理
		mAlarmData.clear();
		mAlarmData.addAll(AlarmList);
		if (mAlarmData != null) {
			for (K6_SendAlarmInfoStruct k6_alarm_Info : mAlarmData) {
				Log.e("YAN_ALARM_REPE", (k6_alarm_Info.getWeek_repeat() & 0xff) + "");
				if (k6_alarm_Info.getWeek_repeat() == 0) {
					k6_alarm_Info.setWeek_repeat((byte) 0x7f);
				}
			}
		} else {
			mAlarmData = new ArrayList<K6_SendAlarmInfoStruct>();
		}
		Log.e("qob", "updateAlarm " + mAlarmData.size());
		// The adapter is rebound and the height recomputed because the row count may have changed.
		mAlarmAdapter.setDatas(mAlarmData);
		mAlarmListView.setAdapter(mAlarmAdapter);
		setListViewHeightBasedOnChildren(mAlarmListView);

		upAlarmUi();
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_setting);
		this.setTitle(getString(R.string.CE_Remind));
		days[0] = getString(R.string.CE_Sunday_repeat);
		days[1] = getString(R.string.CE_Monday_repeat);
		days[2] = getString(R.string.CE_Tuesday_repeat);
		days[3] = getString(R.string.CE_Wednesday_repeat);
		days[4] = getString(R.string.CE_Thursday_repeat);
		days[5] = getString(R.string.CE_Friday_repeat);
		days[6] = getString(R.string.CE_Saturday_repeat);
		days[7] = "";
		// initData must run before initAlarmList, which hands mAlarmData to the adapter.
		initData();
		initAlarmList();
		findViewById(R.id.btn_add_remind).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With MAX_ALARM_NUM alarms already listed, a toast is shown instead of opening
				// the editor.
				if(mAlarmData.size()<MAX_ALARM_NUM){
					Intent intent = new Intent(AlarmSettingActivity.this, ConfigAlarmActivity.class);
					intent.putExtra(FLAG_EDIT, false);
					startActivityForResult(intent, ALARM_EDIT_REQUEST);
				}else {
					Toast.makeText(AlarmSettingActivity.this,getString(R.string.CE_AddRemindInfo) ,Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	//用于判断闹钟设置界面返回的数据是否存在于原有闹钟列表之中，存在返回所在的position
	public int isExist(List<K6_SendAlarmInfoStruct> alarmlist,K6_SendAlarmInfoStruct alarmitem)
	{
		for(int i=0;i<alarmlist.size();i++)
		{
			K6_SendAlarmInfoStruct arl=alarmlist.get(i);
			// Alarms are matched by their toString forms, and the index of the first match is
			// returned.
			String alarmItem=alarmitem.toString();
			String alarmlistString=arl.toString();
			if( alarmItem.equals(alarmlistString))
				return i;
		}
		return -1;
	}


	//闹钟编辑界面返回OK后，处理闹钟列表数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ALARM_EDIT_REQUEST && resultCode == RESULT_OK) {
			boolean isEdit = data.getBooleanExtra(FLAG_EDIT, false);
			int position;
			K6_SendAlarmInfoStruct item = (K6_SendAlarmInfoStruct) data.getSerializableExtra(FLAG_ITEM);
			L.i("YAN_AL1",isEdit+"");
			if (!isEdit) {// 如果是新添加的闹钟
				int index=isExist(mAlarmData,item);//判断是否该添加的闹钟已经存在了
				// A duplicate replaces the matching entry and returns early, so upAlarmUi,
				// syncAlarm and the ListView refresh are skipped for this result.
				if(index!=-1){
					//如果存在就是不同的闹钟返回了相同的，此时直接将原来的覆盖掉
					Toast.makeText(this,getString(R.string.CE_exist) ,Toast.LENGTH_SHORT).show();
					mAlarmData.set(index,item);
					return;
				}
				mAlarmData.add(item);//如果没有就添加
				Log.e("qob", "onActivityResult !isEdit " + mAlarmData.size());
				// 给新的list进行排序操作

				Collections.sort(mAlarmData, mComparator);

				L.i("YAN_AL2",mAlarmData.toString());
				mAlarmAdapter.setDatas(mAlarmData);
				mAlarmListView.setAdapter(mAlarmAdapter);
				setListViewHeightBasedOnChildren(mAlarmListView);
			} else {
				// A missing FLAG_CHANGE extra counts as CHANGE_NO, and a missing position as -1,
				// which skips the removal below.
				int changeState = data.getIntExtra(FLAG_CHANGE, CHANGE_NO);
				position = data.getIntExtra(FLAG_POSITION, -1);


				if (changeState == CHANGE_DELETE) {//在编辑闹钟界面删除的闹钟
					if (position != -1) {
						// Exceptions such as an out-of-range position are caught and printed,
						// leaving the list unchanged.
						try {
							mAlarmData.remove(position);
							mAlarmAdapter.setDatas(mAlarmData);
							mAlarmListView.setAdapter(mAlarmAdapter);
							setListViewHeightBasedOnChildren(mAlarmListView);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else if (changeState == CHANGE_MODIFY) {//在编辑闹钟界面处修改的闹钟，先删掉位置在position的item，再添加修改后的闹钟并排序
					if (position != -1) {
						try {
							mAlarmData.remove(position);
							mAlarmAdapter.setDatas(mAlarmData);
							mAlarmListView.setAdapter(mAlarmAdapter);
							setListViewHeightBasedOnChildren(mAlarmListView);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					// The edited item is added even when no position was given, and then the list
					// is resorted.
					mAlarmData.add(item);
					Log.e("qob", "onActivityResult isChange " + mAlarmData.size());
					Collections.sort(mAlarmData, mComparator);
					mAlarmAdapter.setDatas(mAlarmData);
					mAlarmListView.setAdapter(mAlarmAdapter);
					setListViewHeightBasedOnChildren(mAlarmListView);
				} else {// 在列表上面修改闹钟时
					// With CHANGE_NO the returned item still replaces the entry at position when
					// both are present.
					if (position != -1 && item != null) {
						mAlarmData.set(position, item);
						Collections.sort(mAlarmData, mComparator);
						mAlarmAdapter.setDatas(mAlarmData);
						mAlarmListView.setAdapter(mAlarmAdapter);
						setListViewHeightBasedOnChildren(mAlarmListView);
					}
				}
			}

			// Runs after every result that did not hit the duplicate return, deletes included, so
			// the empty view, storage and device follow the list.
			upAlarmUi();
			syncAlarm();
		}
	}

	// 对闹钟列表进行排序时所用到的比较器
	private Comparator<K6_SendAlarmInfoStruct> mComparator = new Comparator<K6_SendAlarmInfoStruct>() {
		@Override
		public int compare(K6_SendAlarmInfoStruct lhs, K6_SendAlarmInfoStruct rhs) {
			int lht = lhs.getHour();

			int rhh = rhs.getHour();

			if (lht != rhh) {
				lht = lhs.getHour();
				rhh = rhs.getHour();
			} else {
				lht = lhs.getMin();
				rhh = rhs.getMin();
			}

			return lht - rhh;
		}
	};
}
