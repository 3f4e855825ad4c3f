/*
 * Shows and edits one do-not-disturb window (start and end hour:minute) and sends it to the
 * connected band. On creation, the hour and minute picker lists are built. updateUI then loads the
 * saved NoDisturbEntity, or creates and sends the 23:00–07:00 default, attaches a one-row adapter
 * and sets the switch from the saved flag. Tapping the start or end area of the row sets isStart
 * and opens a two-column picker dialog. Its confirm button writes into the shared noDisturbEntitie
 * and redraws the row. Pressing back sends the window and switch state to the device and saves
 * both, while a device report in OnDataReceived replaces the saved copy and reloads the screen.
 */
package cn.ralravik.activity.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;

import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.NoDisturbEntity;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.MySwitchButton;
import cn.dradanor.dialog.DialogBuilder;
import cn.dortafen.sport.R;

import java.util.ArrayList;

public class DeviceNoDisturbActivity extends BaseTitleBlueActivity implements View.OnClickListener {
    private MySwitchButton switchButton;
    @BindView(R.id.lv_nodisturb)
    ListView lvNoDisturb;
    private NoDisturbEntity noDisturbEntitie;
    private ArrayList<String> durationList1;
    private ArrayList<String> durationList2;
    /**
     * Picks which half of the window the picker dialog edits and which fields its confirm button
     * writes: true for start, false for end. The row's click listeners set it just before calling
     * showChooseTimeDialog2.
     */
    private boolean isStart;
    /**
     * The click listeners fill hour and min from the entity, and the dialog's confirm button sets
     * them from the pickers before copying them into the entity.
     */
    private String hour;
    private String min;
    /**
     * Used only when storage has no saved window. The values are two-digit strings so they match
     * entries in the picker lists.
     */
    private String start_hour = "23";
    private String start_min = "00";
    private String end_hour = "07";
    private String end_min = "00";
    private NoDisturbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the picker lists before any row exists, so no dialog can open before
        // durationList1 and durationList2 are filled.
        initListData();
        setContentView(R.layout.activity_device_nodisturb);
        // Must follow setContentView so lvNoDisturb can be found in the inflated layout. updateUI
        // below uses it.
        ButterKnife.bind(this);
        switchButton = (MySwitchButton) findViewById(R.id.sw_no_disturb);
        setTitle(getString(R.string.CE_DisturbTime));
        // The switch only hides or shows the time row here. Nothing goes to the device until back
        // is pressed.
        switchButton.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {

            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (isOpen) {
                    adapter.setCloseNoDistureb(false);
                } else {
                    adapter.setCloseNoDistureb(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        updateUI();
    }

    /**
     * Pads to two digits so values match the picker list strings, e.g. 7 becomes "07" and 23 stays
     * "23".
     */
    private String formatTime(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return "" + i;
        }
    }

    /**
     * durationList1 holds "00" to "23" (24 entries) and durationList2 holds "00" to "59" (60
     * entries). The dialog finds the current value's index with indexOf, so stored strings must
     * use this same two-digit form.
     */
    private void initListData() {
        durationList1 = new ArrayList<String>();
        durationList2 = new ArrayList<String>();

        for (int i = 0; i < 60; i++) {

            durationList2.add(formatTime(i));
        }

        for (int i = 0; i <= 23; i++) {
            durationList1.add(formatTime(i));
        }


    }

    /**
     * 发送免打扰数据到设备
     */
    private void setNodisturbData() {
        // The SDK call takes a list, but only one window entry is built and sent.
        ArrayList<K6_NoDisturb> sets = new ArrayList<K6_NoDisturb>();


        // Each two-digit string is parsed and narrowed to a byte, e.g. "07" becomes 7. Hours 0–23
        // and minutes 0–59 fit in a byte unchanged.
        K6_NoDisturb noDisturb = new K6_NoDisturb(
                (byte) Integer.parseInt(noDisturbEntitie.getStart_hour()),
                (byte) Integer.parseInt(noDisturbEntitie.getStart_min()),
                (byte) Integer.parseInt(noDisturbEntitie.getEnd_hour()),
                (byte) Integer.parseInt(noDisturbEntitie.getEnd_min()));
        sets.add(noDisturb);

        // The switch state is sent as 1 for open and 0 for closed. The same state and the entity
        // are then saved under the key updateUI reads.
        K6BlueTools.sendNoDisturb(sets, switchButton.isOpen() ? 1 : 0);
        SharedPreferenceUtils.saveObject("NO_DISTURB_YD", noDisturbEntitie);
        SharedPreferenceUtils.getInstance().setNoDisturbSwitch(switchButton.isOpen() ? true : false);

    }


    /**
     * 选择时间
     */
    @SuppressWarnings("deprecation")
    private void showChooseTimeDialog2() {
        View outerView = View.inflate(this, R.layout.dialog_select_two2, null);
        String initMin, initHour;
        // The dialog title and the starting picker positions both come from the half being edited.
        if (isStart) {
            ((TextView) outerView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_StartTime));
            initMin = noDisturbEntitie.getStart_min();
            initHour = noDisturbEntitie.getStart_hour();
        } else {
            ((TextView) outerView.findViewById(R.id.tv_top)).setText(getString(R.string.CE_EndTime));
            initMin = noDisturbEntitie.getEnd_min();
            initHour = noDisturbEntitie.getEnd_hour();
        }
        //左
        final PlanPickerView planPickerView1 = (PlanPickerView) outerView.findViewById(R.id.npv_select_left);
        planPickerView1.setShowCount(5);

        String[] contentToShow = durationList1.toArray(new String[durationList1.size()]);

        // indexOf locates the stored value, e.g. "23" is at index 23. A string not in the list
        // gives -1.
        planPickerView1.setDisplayedValuesAndPickedIndex(contentToShow, durationList1.indexOf(initHour), true);
        planPickerView1.setNormalTextColor(getResources().getColor(R.color.green_50));
        planPickerView1.setSelectedTextColor(getResources().getColor(R.color.green_50));
        //右
        final PlanPickerView planPickerView2 = (PlanPickerView) outerView.findViewById(R.id.npv_select_right);
        planPickerView2.setShowCount(5);
        String[] contentToShow2 = durationList2.toArray(new String[durationList2.size()]);
        planPickerView2.setDisplayedValuesAndPickedIndex(contentToShow2, durationList2.indexOf(initMin), true);
        planPickerView2.setNormalTextColor(getResources().getColor(R.color.green_50));
        planPickerView2.setSelectedTextColor(getResources().getColor(R.color.green_50));
        // 自定义一个dialog
        DialogBuilder builder = new DialogBuilder(this);
        // Both branches build the same dialog and differ only in whether confirm writes the start
        // or the end fields.
        if (isStart) {
            builder.setShowNum(2).setContentView(outerView)
                    .setTip(getString(R.string.CE_DisturbTime))
                    .setLeftText(getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure))
                    .addLeftClick(new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).addRightClick(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // getContentByCurrValue returns the displayed string, so the entity keeps
                    // two-digit strings that later parse cleanly.
                    hour = planPickerView1.getContentByCurrValue();
                    min = planPickerView2.getContentByCurrValue();
                    noDisturbEntitie.setStart_hour(hour);
                    noDisturbEntitie.setStart_min(min);
                    // Re-attaching the adapter makes the list rebuild the row with the new time.
                    // The change is sent to the device only on back.
                    lvNoDisturb.setAdapter(adapter);
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            builder.setShowNum(2).setContentView(outerView)
                    .setTip(getString(R.string.CE_DisturbTime))
                    .setLeftText(getResources().getString(R.string.CE_Cancel)).setRightText(getString(R.string.Comment_sure))
                    .addLeftClick(new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).addRightClick(new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    hour = planPickerView1.getContentByCurrValue();
                    min = planPickerView2.getContentByCurrValue();
                    noDisturbEntitie.setEnd_hour(hour);
                    noDisturbEntitie.setEnd_min(min);
                    lvNoDisturb.setAdapter(adapter);

                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Changes made in the dialogs and the switch are sent to the device and saved on every
        // back press.
        setNodisturbData();
    }

    /**
     * Shows the window from the activity's noDisturbEntitie as a single row, or no rows when the
     * switch is off.
     */
    class NoDisturbAdapter extends BaseAdapter {
        private boolean isCloseNoDistureb = false;

        @Override
        public int getCount() {
            // Returning 0 empties the list, which is how the row disappears when do-not-disturb is
            // closed.
            if (isCloseNoDistureb) {
                return 0;
            }
            return 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns the same shared entity for any position.
            return noDisturbEntitie;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without using convertView, so the text always
            // reflects the current entity.
            convertView = LayoutInflater.from(DeviceNoDisturbActivity.this).inflate(
                    R.layout.item_no_disturb, parent, false);
            TextView tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            TextView tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);

            LinearLayout llStartTime = (LinearLayout) convertView.findViewById(R.id.ll_start_time);
            LinearLayout llEndTime = (LinearLayout) convertView.findViewById(R.id.ll_end_time);

            tvStartTime.setText(noDisturbEntitie.getStart_hour() + ":" + noDisturbEntitie.getStart_min());
            tvEndTime.setText(noDisturbEntitie.getEnd_hour() + ":" + noDisturbEntitie.getEnd_min());

            llStartTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The field is set before the dialog opens so it uses the start values and its
                    // confirm writes the start fields.
                    isStart = true;
                    hour = noDisturbEntitie.getStart_hour();
                    min = noDisturbEntitie.getStart_min();
                    showChooseTimeDialog2();

                }
            });

            llEndTime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The same step for the end half: false makes the dialog edit and write the
                    // end fields.
                    isStart = false;
                    hour = noDisturbEntitie.getEnd_hour();
                    min = noDisturbEntitie.getEnd_min();
                    showChooseTimeDialog2();
                }
            });
            return convertView;
        }

        public void setCloseNoDistureb(boolean isCloseNoDistureb) {
            this.isCloseNoDistureb = isCloseNoDistureb;
        }
    }

    private void updateUI() {
        noDisturbEntitie = (NoDisturbEntity) SharedPreferenceUtils.readObject("NO_DISTURB_YD");
        if (noDisturbEntitie == null) {
            noDisturbEntitie = new NoDisturbEntity(start_hour, start_min, end_hour, end_min);
            setNodisturbData();
        }
        // A new adapter is made on each call, so its hide flag starts at false and is then set
        // from the saved switch value.
        adapter = new NoDisturbAdapter();
        lvNoDisturb.setAdapter(adapter);
        if (SharedPreferenceUtils.getInstance().getNoDisturbSwitch()) {
            switchButton.setOpen(true);
            adapter.setCloseNoDistureb(false);
        } else {
            switchButton.setOpen(false);
            adapter.setCloseNoDistureb(true);
        }
    }

    @Override
    public void OnDataReceived(Message message) {
        super.OnDataReceived(message);
        // no-disturb settings reported by the device
        if (message.what == -1599861463) {
            // The window arrives as a serialized K6_NoDisturb under "data" and the on/off state in
            // arg1, where any nonzero value means on.
            K6_NoDisturb k6NoDisturb = (K6_NoDisturb) message.getData().getSerializable("data");
            int status = message.arg1;
            SharedPreferenceUtils.getInstance().setNoDisturbSwitch(status==0?false:true);
            NoDisturbEntity noDisturbEntity = new NoDisturbEntity();
            // Device numbers are padded with formatTime so they match picker entries, e.g. 7
            // becomes "07".
            noDisturbEntity.setStart_hour(formatTime( k6NoDisturb.getStart_time_hour()));
            noDisturbEntity.setStart_min(formatTime(k6NoDisturb.getStart_time_min()) );
            noDisturbEntity.setEnd_hour(formatTime( k6NoDisturb.getEnd_time_hour()));
            noDisturbEntity.setEnd_min(formatTime( k6NoDisturb.getEnd_time_min()));
            SharedPreferenceUtils.saveObject("NO_DISTURB_YD", noDisturbEntity);
            // updateUI reads back from storage, so the screen shows exactly what was just saved.
            updateUI();
        }
    }
}
