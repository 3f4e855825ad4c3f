/*
 * Holds a set of on/off flags and a few integer settings that decide which features the watch and
 * other connected devices show, grouped into three nested beans under a top-level customId.
 * Callers fill the outer object and attach a HomeBean, an EquipmentBean and an OtherControl
 * through the setters. The getters hand back those same instances, so changing a nested bean after
 * it is attached changes what this config reports. Nothing is validated or given a default beyond
 * Java's own field defaults: false for flags, 0 for numbers and null for the three groups until
 * they are set.
 */
package cn.dradanor.entity;

/**
 * 控制手表界面和其他连接设备需要显示什么功能的类。
 **/

public class InterfaceShowConfig {

    /**
     * Plain int with no range check; a new instance starts at 0, which cannot be told apart from
     * an id that was explicitly set to 0.
     */
    private int customId;
    /**
     * The three group references start null, so code that calls getHome(), getEquipment() or
     * getOtherControl() before the matching setter must handle null.
     */
    private HomeBean home;
    private EquipmentBean equipment;
    private OtherControl otherControl;


    public int getCustomId() {
        return customId;
    }

    public HomeBean getHome() {
        return home;
    }

    public EquipmentBean getEquipment() {
        return equipment;
    }

    public OtherControl getOtherControl() {
        return otherControl;
    }
    public void setCustomId(int customId) {
        this.customId = customId;
    }

    /**
     * Replaces the whole group; passing null clears it, and the flag values of the group it
     * replaces are not merged in.
     */
    public void setHome(HomeBean home) {
        this.home = home;
    }

    public void setEquipment(EquipmentBean equipment) {
        this.equipment = equipment;
    }

    public void setOtherControl(OtherControl otherControl) {
        this.otherControl = otherControl;
    }

    /**
     * Static nested class, so it can be created on its own as new
     * InterfaceShowConfig.OtherControl() without an outer instance; the same holds for HomeBean
     * and EquipmentBean.
     */
    public static class OtherControl {

        /**
         * Both flags here and the one below default to false, so a freshly created OtherControl
         * has all three turned off until a setter turns them on.
         */
        private boolean hasPhotoWatchface;
        private boolean hasWeatherNow;
        private boolean hasALIPAY;

        public boolean isHasPhotoWatchface() {
            return hasPhotoWatchface;
        }

        public boolean isHasWeatherNow() {
            return hasWeatherNow;
        }

        public boolean isHasALIPAY() {
            return hasALIPAY;
        }

        public void setHasPhotoWatchface(boolean hasPhotoWatchface) {
            this.hasPhotoWatchface = hasPhotoWatchface;
        }

        public void setHasWeatherNow(boolean hasWeatherNow) {
            this.hasWeatherNow = hasWeatherNow;
        }

        public void setHasALIPAY(boolean hasALIPAY) {
            this.hasALIPAY = hasALIPAY;
        }
    }

    /**
     * Eight independent flags, each read and written on its own; no method ties them together, so
     * any mix of true and false is allowed.
     */
    public static class HomeBean {

        private boolean heartTate;
        private boolean bloodPressure;
        private boolean sleep;
        private boolean ecg;
        private boolean pressure;
        private boolean bloodOxygen;
        private boolean lastWorkOut;
        private boolean hrMeasureButton;

        public boolean isHeartTate() {
            return heartTate;
        }

        public boolean isBloodPressure() {
            return bloodPressure;
        }

        public boolean isSleep() {
            return sleep;
        }

        public boolean isEcg() {
            return ecg;
        }

        public boolean isPressure() {
            return pressure;
        }

        public boolean isBloodOxygen() {
            return bloodOxygen;
        }

        public boolean isLastWorkOut() {
            return lastWorkOut;
        }

        public boolean isHrMeasureButton() {
            return hrMeasureButton;
        }

        public void setHeartTate(boolean heartTate) {
            this.heartTate = heartTate;
        }

        public void setBloodPressure(boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public void setSleep(boolean sleep) {
            this.sleep = sleep;
        }

        public void setEcg(boolean ecg) {
            this.ecg = ecg;
        }

        public void setPressure(boolean pressure) {
            this.pressure = pressure;
        }

        public void setBloodOxygen(boolean bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public void setLastWorkOut(boolean lastWorkOut) {
            this.lastWorkOut = lastWorkOut;
        }

        public void setHrMeasureButton(boolean hrMeasureButton) {
            this.hrMeasureButton = hrMeasureButton;
        }
    }

    /**
     * Mixes flags with three int settings; the ints are stored exactly as given, negative values
     * included, and read 0 until set.
     */
    public static class EquipmentBean {

        private int msgLength;
        private boolean womanStage;
        private boolean watchFace;
        /**
         * watchFaceType and watchFaceId sit beside the watchFace flag but are not tied to it:
         * setting watchFace to false leaves both ints unchanged.
         */
        private int watchFaceType;
        private int watchFaceId;
        private boolean contacts;
        private boolean qrCodeManager;
        private boolean hasGame;
        private boolean downloadLogo;
        private boolean update;

        public int getMsgLength() {
            return msgLength;
        }

        public boolean isWomanStage() {
            return womanStage;
        }

        public boolean isWatchFace() {
            return watchFace;
        }

        public int getWatchFaceType() {
            return watchFaceType;
        }

        public int getWatchFaceId() {
            return watchFaceId;
        }

        public boolean isContacts() {
            return contacts;
        }

        public boolean isQrCodeManager() {
            return qrCodeManager;
        }

        public boolean isHasGame() {
            return hasGame;
        }

        public boolean isDownloadLogo() {
            return downloadLogo;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setMsgLength(int msgLength) {
            this.msgLength = msgLength;
        }

        public void setWomanStage(boolean womanStage) {
            this.womanStage = womanStage;
        }

        public void setWatchFace(boolean watchFace) {
            this.watchFace = watchFace;
        }

        public void setWatchFaceType(int watchFaceType) {
            this.watchFaceType = watchFaceType;
        }

        public void setWatchFaceId(int watchFaceId) {
            this.watchFaceId = watchFaceId;
        }

        public void setContacts(boolean contacts) {
            this.contacts = contacts;
        }

        public void setQrCodeManager(boolean qrCodeManager) {
            this.qrCodeManager = qrCodeManager;
        }

        public void setHasGame(boolean hasGame) {
            this.hasGame = hasGame;
        }

        public void setDownloadLogo(boolean downloadLogo) {
            this.downloadLogo = downloadLogo;
        }

        /**
         * Each setter in this class only writes its own field, so the order in which an
         * EquipmentBean is filled does not matter.
         */
        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
