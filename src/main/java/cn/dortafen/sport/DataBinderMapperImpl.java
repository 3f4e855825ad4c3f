/*
 * Maps this app's layout resources to their binding classes, so a caller holding an inflated view
 * and a layout resource id can get the matching ViewDataBinding. A layout id is first turned into
 * a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the
 * root view's tag string and builds the binding, throwing when the tag is absent or does not
 * match. getLayoutId runs the reverse path, turning a tag string back into a layout resource id
 * through InnerLayoutIdLookup. All tables are static, filled once in static initialisers and only
 * read afterwards, and collectDependencies names the library mappers that cover layouts outside
 * these tables.
 */
package cn.dortafen.sport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.databinding.ActivityContainerBindingImpl;
import cn.dortafen.sport.databinding.ActivityContainerWithoutTitleBindingImpl;
import cn.dortafen.sport.databinding.ActivityImagePreviewBindingImpl;
import cn.dortafen.sport.databinding.ActivityLoginNewBindingImpl;
import cn.dortafen.sport.databinding.CustomCaptureActivityBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBaseBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityEcgBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLoginBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMainBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCalendarBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCycleBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMixSportHistoryBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMusicControlBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoto1BindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhotoBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentBaseBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentConnectBtBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentDemoBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentHomeBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentSportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every supported layout appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup key equal to the tag tested in that case. Drop any one of them and that
 * layout resolves to null, to 0, or to an IllegalArgumentException instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 44 with no gaps or repeats. Starting at 1 matters because
   * SparseIntArray.get returns 0 for a missing key, so 0 is kept to mean the layout id is not
   * handled here.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE = 2;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 4;

  private static final int LAYOUT_CUSTOMCAPTUREACTIVITY = 5;

  private static final int LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING = 6;

  private static final int LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION = 7;

  private static final int LAYOUT_V2ACTIVITYBASE = 8;

  private static final int LAYOUT_V2ACTIVITYBLOODOXYGEN = 9;

  private static final int LAYOUT_V2ACTIVITYBLOODPRESSURE = 10;

  private static final int LAYOUT_V2ACTIVITYCHOICECLOCKDIAL = 11;

  private static final int LAYOUT_V2ACTIVITYCHOOSESPORT = 12;

  private static final int LAYOUT_V2ACTIVITYCOUNTBACKWORDS = 13;

  private static final int LAYOUT_V2ACTIVITYDRINKREMIND = 14;

  private static final int LAYOUT_V2ACTIVITYECG = 15;

  private static final int LAYOUT_V2ACTIVITYFILEDOWNLOAD = 16;

  private static final int LAYOUT_V2ACTIVITYFORCEOTAUPDATE = 17;

  private static final int LAYOUT_V2ACTIVITYGPSSPORT = 18;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTDETAIL = 19;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTRECORD = 20;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTSETTING = 21;

  private static final int LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT = 22;

  private static final int LAYOUT_V2ACTIVITYLOGIN = 23;

  private static final int LAYOUT_V2ACTIVITYMAIN = 24;

  private static final int LAYOUT_V2ACTIVITYMARKREMIND = 25;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCALENDAR = 26;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCYCLE = 27;

  private static final int LAYOUT_V2ACTIVITYMIXSPORTHISTORY = 28;

  private static final int LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL = 29;

  private static final int LAYOUT_V2ACTIVITYMUSICCONTROL = 30;

  private static final int LAYOUT_V2ACTIVITYPHONESWITCH = 31;

  /**
   * The local numbers follow the layout names' order, so v2_activity_photo takes 32 and
   * v2_activity_photo1 takes 33, even though the imports list the photo1 binding first; the switch
   * only needs each number to be unique.
   */
  private static final int LAYOUT_V2ACTIVITYPHOTO = 32;

  private static final int LAYOUT_V2ACTIVITYPHOTO1 = 33;

  private static final int LAYOUT_V2ACTIVITYREMINDERSMODE = 34;

  private static final int LAYOUT_V2ACTIVITYTHREEPARTACCESS = 35;

  private static final int LAYOUT_V2ACTIVITYTIMEFORMAT = 36;

  private static final int LAYOUT_V2FRAGMENTBASE = 37;

  private static final int LAYOUT_V2FRAGMENTCONNECTBT = 38;

  private static final int LAYOUT_V2FRAGMENTDEMO = 39;

  private static final int LAYOUT_V2FRAGMENTEQUIPMENT = 40;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP = 41;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER = 42;

  private static final int LAYOUT_V2FRAGMENTHOME = 43;

  /**
   * The highest local number equals the entry count, 44, which is also the initial capacity given
   * to both lookup tables.
   */
  private static final int LAYOUT_V2FRAGMENTSPORT = 44;

  /**
   * Keyed by the resource ids from R.layout, not by the local numbers, with a SparseIntArray
   * keeping both sides as unboxed ints. The capacity of 44 is only a sizing hint, so adding an
   * entry past it still works.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Each put uses a distinct resource id, so no entry overwrites another; if two R.layout fields
    // ever shared a value, the later put would win and the earlier layout would reach the wrong
    // case. The block runs once, when the class is initialised, before any method can read the
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_container_without_title, LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.custom_capture_activity, LAYOUT_CUSTOMCAPTUREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring, LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_back_ground_permission, LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_base, LAYOUT_V2ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_oxygen, LAYOUT_V2ACTIVITYBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_blood_pressure, LAYOUT_V2ACTIVITYBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial, LAYOUT_V2ACTIVITYCHOICECLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_choose_sport, LAYOUT_V2ACTIVITYCHOOSESPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_countbackwords, LAYOUT_V2ACTIVITYCOUNTBACKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_drink_remind, LAYOUT_V2ACTIVITYDRINKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_ecg, LAYOUT_V2ACTIVITYECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_filedownload, LAYOUT_V2ACTIVITYFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_force_ota_update, LAYOUT_V2ACTIVITYFORCEOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport, LAYOUT_V2ACTIVITYGPSSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail, LAYOUT_V2ACTIVITYGPSSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_record, LAYOUT_V2ACTIVITYGPSSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting, LAYOUT_V2ACTIVITYGPSSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright, LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_login, LAYOUT_V2ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_main, LAYOUT_V2ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_mark_remind, LAYOUT_V2ACTIVITYMARKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_menstrual_calendar, LAYOUT_V2ACTIVITYMENSTRUALCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_menstrual_cycle, LAYOUT_V2ACTIVITYMENSTRUALCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_mix_sport_history, LAYOUT_V2ACTIVITYMIXSPORTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial, LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_music_control, LAYOUT_V2ACTIVITYMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_phone_switch, LAYOUT_V2ACTIVITYPHONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_photo, LAYOUT_V2ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_photo1, LAYOUT_V2ACTIVITYPHOTO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_reminders_mode, LAYOUT_V2ACTIVITYREMINDERSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_three_part_access, LAYOUT_V2ACTIVITYTHREEPARTACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_activity_time_format, LAYOUT_V2ACTIVITYTIMEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_base, LAYOUT_V2FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_connect_bt, LAYOUT_V2FRAGMENTCONNECTBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_demo, LAYOUT_V2FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_equipment, LAYOUT_V2FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map, LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer, LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_home, LAYOUT_V2FRAGMENTHOME);
    // Last put; the table now holds exactly 44 keys, one per LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dortafen.sport.R.layout.v2_fragment_sport, LAYOUT_V2FRAGMENTSPORT);
  }

  /**
   * Returns the mappers of the base adapters library and of the com.chad.library package, so a
   * caller that combines them with this one can resolve layouts and binding ids declared there. A
   * new list holding new instances is built on every call, and the capacity of 2 matches the two
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both dependency mappers are created with no arguments and are not kept by this class, so
    // each call hands the caller independent instances.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view. For example, a layoutId equal to R.layout.v2_activity_main gives local
   * number 24. If the view's tag is the string layout/v2_activity_main_0, a new
   * V2ActivityMainBindingImpl is returned; any other non-null tag throws IllegalArgumentException,
   * and a null tag throws RuntimeException. A layoutId missing from the table gives 0 and goes
   * straight to the null return without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 and every stored value is between 1 and 44, so the > 0 test below is
    // the whole membership check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of layouts
      // handled elsewhere are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag no case can confirm that the view matches the requested layout, so the
        // method fails instead of building a binding for an unchecked view.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: the layout path with a _0 suffix. The switch has
      // no default, but every number stored in the table has a case, so a number taken from the
      // table always either returns or throws inside the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // Calling equals on the string literal, not on the tag, means a tag that is not a String
          // simply fails the test and reaches the throw, where it is joined into the message
          // through its toString.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          // The message carries both the layout name and the tag received, so a mismatch between
          // the inflated view and the requested layout id surfaces here, not later as a binding of
          // the wrong type.
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE: {
          if ("layout/activity_container_without_title_0".equals(tag)) {
            return new ActivityContainerWithoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_without_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCAPTUREACTIVITY: {
          if ("layout/custom_capture_activity_0".equals(tag)) {
            return new CustomCaptureActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_capture_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING: {
          if ("layout/v2_activity_automatic_heart_monitoring_0".equals(tag)) {
            return new V2ActivityAutomaticHeartMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_automatic_heart_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION: {
          if ("layout/v2_activity_back_ground_permission_0".equals(tag)) {
            return new V2ActivityBackGroundPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_back_ground_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBASE: {
          if ("layout/v2_activity_base_0".equals(tag)) {
            return new V2ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODOXYGEN: {
          if ("layout/v2_activity_blood_oxygen_0".equals(tag)) {
            return new V2ActivityBloodOxygenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_oxygen is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODPRESSURE: {
          if ("layout/v2_activity_blood_pressure_0".equals(tag)) {
            return new V2ActivityBloodPressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOICECLOCKDIAL: {
          if ("layout/v2_activity_choice_clock_dial_0".equals(tag)) {
            return new V2ActivityChoiceClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choice_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOOSESPORT: {
          if ("layout/v2_activity_choose_sport_0".equals(tag)) {
            return new V2ActivityChooseSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choose_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCOUNTBACKWORDS: {
          if ("layout/v2_activity_countbackwords_0".equals(tag)) {
            return new V2ActivityCountbackwordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_countbackwords is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYDRINKREMIND: {
          if ("layout/v2_activity_drink_remind_0".equals(tag)) {
            return new V2ActivityDrinkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_drink_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYECG: {
          if ("layout/v2_activity_ecg_0".equals(tag)) {
            return new V2ActivityEcgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_ecg is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFILEDOWNLOAD: {
          if ("layout/v2_activity_filedownload_0".equals(tag)) {
            return new V2ActivityFiledownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_filedownload is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFORCEOTAUPDATE: {
          if ("layout/v2_activity_force_ota_update_0".equals(tag)) {
            return new V2ActivityForceOtaUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_force_ota_update is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORT: {
          if ("layout/v2_activity_gps_sport_0".equals(tag)) {
            return new V2ActivityGpsSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport is invalid. Received: " + tag);
        }
        // Several GPS sport layouts share the v2_activity_gps_sport prefix. Because equals
        // compares whole strings, layout/v2_activity_gps_sport_0 matches only local number 18 and
        // never this detail case.
        case  LAYOUT_V2ACTIVITYGPSSPORTDETAIL: {
          if ("layout/v2_activity_gps_sport_detail_0".equals(tag)) {
            return new V2ActivityGpsSportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTRECORD: {
          if ("layout/v2_activity_gps_sport_record_0".equals(tag)) {
            return new V2ActivityGpsSportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTSETTING: {
          if ("layout/v2_activity_gps_sport_setting_0".equals(tag)) {
            return new V2ActivityGpsSportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT: {
          if ("layout/v2_activity_lift_wrist_bright_0".equals(tag)) {
            return new V2ActivityLiftWristBrightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_lift_wrist_bright is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLOGIN: {
          if ("layout/v2_activity_login_0".equals(tag)) {
            return new V2ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMAIN: {
          if ("layout/v2_activity_main_0".equals(tag)) {
            return new V2ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMARKREMIND: {
          if ("layout/v2_activity_mark_remind_0".equals(tag)) {
            return new V2ActivityMarkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mark_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMENSTRUALCALENDAR: {
          if ("layout/v2_activity_menstrual_calendar_0".equals(tag)) {
            return new V2ActivityMenstrualCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_menstrual_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMENSTRUALCYCLE: {
          if ("layout/v2_activity_menstrual_cycle_0".equals(tag)) {
            return new V2ActivityMenstrualCycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_menstrual_cycle is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMIXSPORTHISTORY: {
          if ("layout/v2_activity_mix_sport_history_0".equals(tag)) {
            return new V2ActivityMixSportHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mix_sport_history is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL: {
          if ("layout/v2_activity_modify_clock_dial_0".equals(tag)) {
            return new V2ActivityModifyClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_modify_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMUSICCONTROL: {
          if ("layout/v2_activity_music_control_0".equals(tag)) {
            return new V2ActivityMusicControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_music_control is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHONESWITCH: {
          if ("layout/v2_activity_phone_switch_0".equals(tag)) {
            return new V2ActivityPhoneSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_phone_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHOTO: {
          if ("layout/v2_activity_photo_0".equals(tag)) {
            return new V2ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo is invalid. Received: " + tag);
        }
        // This literal differs from the previous case only by the 1 before _0. A view tagged
        // layout/v2_activity_photo_0 therefore fails here and throws, even though the two layouts
        // share most of their name.
        case  LAYOUT_V2ACTIVITYPHOTO1: {
          if ("layout/v2_activity_photo1_0".equals(tag)) {
            return new V2ActivityPhoto1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo1 is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYREMINDERSMODE: {
          if ("layout/v2_activity_reminders_mode_0".equals(tag)) {
            return new V2ActivityRemindersModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_reminders_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTHREEPARTACCESS: {
          if ("layout/v2_activity_three_part_access_0".equals(tag)) {
            return new V2ActivityThreePartAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_three_part_access is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTIMEFORMAT: {
          if ("layout/v2_activity_time_format_0".equals(tag)) {
            return new V2ActivityTimeFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_time_format is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTBASE: {
          if ("layout/v2_fragment_base_0".equals(tag)) {
            return new V2FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTCONNECTBT: {
          if ("layout/v2_fragment_connect_bt_0".equals(tag)) {
            return new V2FragmentConnectBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_connect_bt is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTDEMO: {
          if ("layout/v2_fragment_demo_0".equals(tag)) {
            return new V2FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTEQUIPMENT: {
          if ("layout/v2_fragment_equipment_0".equals(tag)) {
            return new V2FragmentEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_equipment is invalid. Received: " + tag);
        }
        // The two GPS detail fragment layouts differ only in their map and timer suffixes, and
        // each is accepted only by its own case.
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP: {
          if ("layout/v2_fragment_gps_sport_detail_map_0".equals(tag)) {
            return new V2FragmentGpsSportDetailMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_map is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER: {
          if ("layout/v2_fragment_gps_sport_detail_timer_0".equals(tag)) {
            return new V2FragmentGpsSportDetailTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTHOME: {
          if ("layout/v2_fragment_home_0".equals(tag)) {
            return new V2FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_home is invalid. Received: " + tag);
        }
        // Last case, local number 44. A layout added later needs its own case next to these, with
        // a tag literal identical to its InnerLayoutIdLookup key.
        case  LAYOUT_V2FRAGMENTSPORT: {
          if ("layout/v2_fragment_sport_0".equals(tag)) {
            return new V2FragmentSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_sport is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every handled
    // case either returns or throws; callers must treat null as not handled by this mapper.
    return null;
  }

  /**
   * Turns a root view's tag back into a layout resource id. For example, layout/v2_fragment_home_0
   * returns R.layout.v2_fragment_home. A null tag, an unknown string, or a tag with another suffix
   * such as _1 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return for null means InnerLayoutIdLookup is never touched for an untagged view.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, so its map is built on the first call
    // that reaches here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives null, which is turned into 0 before unboxing; unboxing null directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a binding whose layout spans several root views, keyed by the tag on the first view. A
   * null or empty array returns null before any lookup, so views[0] is read only when at least one
   * view exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; ids missing from the table skip the tag check
    // and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the remaining views are not inspected here.
      final Object tag = views[0].getTag();
      // The tag rule still applies, so a handled layout id paired with an untagged first view
      // throws RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout id in the table this method returns null once the
      // tag check passes; all layouts handled here resolve through the single-view method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up the name of a binding-variable id. Only 0 is registered and returns _all; any other
   * id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the binding-variable names. Its table has a single entry and is filled the first time
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so no other variable id has a name in this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag strings to R.layout ids, used only by getLayoutId. Its keys must match
   * the literals tested in getDataBinder character for character; a tag accepted there but missing
   * here would still bind, yet report layout id 0.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 44 is a sizing hint matching the entry count; lookups behave the same whatever the
     * capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // The order of insertion has no meaning here; only the pairing of each key with its R.layout
      // id matters, and every key is unique, so none replaces another.
      sKeys.put("layout/activity_container_0", cn.dortafen.sport.R.layout.activity_container);
      sKeys.put("layout/activity_container_without_title_0", cn.dortafen.sport.R.layout.activity_container_without_title);
      sKeys.put("layout/activity_image_preview_0", cn.dortafen.sport.R.layout.activity_image_preview);
      sKeys.put("layout/activity_login_new_0", cn.dortafen.sport.R.layout.activity_login_new);
      sKeys.put("layout/custom_capture_activity_0", cn.dortafen.sport.R.layout.custom_capture_activity);
      sKeys.put("layout/v2_activity_automatic_heart_monitoring_0", cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring);
      sKeys.put("layout/v2_activity_back_ground_permission_0", cn.dortafen.sport.R.layout.v2_activity_back_ground_permission);
      sKeys.put("layout/v2_activity_base_0", cn.dortafen.sport.R.layout.v2_activity_base);
      sKeys.put("layout/v2_activity_blood_oxygen_0", cn.dortafen.sport.R.layout.v2_activity_blood_oxygen);
      sKeys.put("layout/v2_activity_blood_pressure_0", cn.dortafen.sport.R.layout.v2_activity_blood_pressure);
      sKeys.put("layout/v2_activity_choice_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial);
      sKeys.put("layout/v2_activity_choose_sport_0", cn.dortafen.sport.R.layout.v2_activity_choose_sport);
      sKeys.put("layout/v2_activity_countbackwords_0", cn.dortafen.sport.R.layout.v2_activity_countbackwords);
      sKeys.put("layout/v2_activity_drink_remind_0", cn.dortafen.sport.R.layout.v2_activity_drink_remind);
      sKeys.put("layout/v2_activity_ecg_0", cn.dortafen.sport.R.layout.v2_activity_ecg);
      sKeys.put("layout/v2_activity_filedownload_0", cn.dortafen.sport.R.layout.v2_activity_filedownload);
      sKeys.put("layout/v2_activity_force_ota_update_0", cn.dortafen.sport.R.layout.v2_activity_force_ota_update);
      sKeys.put("layout/v2_activity_gps_sport_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport);
      sKeys.put("layout/v2_activity_gps_sport_detail_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail);
      sKeys.put("layout/v2_activity_gps_sport_record_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_record);
      sKeys.put("layout/v2_activity_gps_sport_setting_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting);
      sKeys.put("layout/v2_activity_lift_wrist_bright_0", cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright);
      sKeys.put("layout/v2_activity_login_0", cn.dortafen.sport.R.layout.v2_activity_login);
      sKeys.put("layout/v2_activity_main_0", cn.dortafen.sport.R.layout.v2_activity_main);
      sKeys.put("layout/v2_activity_mark_remind_0", cn.dortafen.sport.R.layout.v2_activity_mark_remind);
      sKeys.put("layout/v2_activity_menstrual_calendar_0", cn.dortafen.sport.R.layout.v2_activity_menstrual_calendar);
      sKeys.put("layout/v2_activity_menstrual_cycle_0", cn.dortafen.sport.R.layout.v2_activity_menstrual_cycle);
      sKeys.put("layout/v2_activity_mix_sport_history_0", cn.dortafen.sport.R.layout.v2_activity_mix_sport_history);
      sKeys.put("layout/v2_activity_modify_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial);
      sKeys.put("layout/v2_activity_music_control_0", cn.dortafen.sport.R.layout.v2_activity_music_control);
      sKeys.put("layout/v2_activity_phone_switch_0", cn.dortafen.sport.R.layout.v2_activity_phone_switch);
      sKeys.put("layout/v2_activity_photo_0", cn.dortafen.sport.R.layout.v2_activity_photo);
      sKeys.put("layout/v2_activity_photo1_0", cn.dortafen.sport.R.layout.v2_activity_photo1);
      sKeys.put("layout/v2_activity_reminders_mode_0", cn.dortafen.sport.R.layout.v2_activity_reminders_mode);
      sKeys.put("layout/v2_activity_three_part_access_0", cn.dortafen.sport.R.layout.v2_activity_three_part_access);
      sKeys.put("layout/v2_activity_time_format_0", cn.dortafen.sport.R.layout.v2_activity_time_format);
      sKeys.put("layout/v2_fragment_base_0", cn.dortafen.sport.R.layout.v2_fragment_base);
      sKeys.put("layout/v2_fragment_connect_bt_0", cn.dortafen.sport.R.layout.v2_fragment_connect_bt);
      sKeys.put("layout/v2_fragment_demo_0", cn.dortafen.sport.R.layout.v2_fragment_demo);
      sKeys.put("layout/v2_fragment_equipment_0", cn.dortafen.sport.R.layout.v2_fragment_equipment);
      sKeys.put("layout/v2_fragment_gps_sport_detail_map_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map);
      sKeys.put("layout/v2_fragment_gps_sport_detail_timer_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer);
      sKeys.put("layout/v2_fragment_home_0", cn.dortafen.sport.R.layout.v2_fragment_home);
      // Final entry. Its key matches the tag literal in the LAYOUT_V2FRAGMENTSPORT case, which
      // closes the round trip from tag to resource id to binding.
      sKeys.put("layout/v2_fragment_sport_0", cn.dortafen.sport.R.layout.v2_fragment_sport);
    }
  }
}
