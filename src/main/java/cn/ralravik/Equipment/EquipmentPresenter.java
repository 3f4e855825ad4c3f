package cn.ralravik.Equipment;

/**
 * 设备页: whether the bound watch has a firmware update waiting, as the last OTA check found; the
 * device screens show their update marks from it.
 */
public class EquipmentPresenter {

    public static boolean isNeedOta = false;
}
