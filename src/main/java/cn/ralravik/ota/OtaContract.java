/*
 * Pairs the callbacks an OTA screen implements with the presenter actions that drive it: start
 * first, then startOtaUpdate.
 */
package cn.ralravik.ota;

public interface OtaContract {

    interface View {
        void showOtaUpdateInfo(OtaModel result, String devVer);

        void showOtaUpdateError(int type);

        void updateProgress(int progress);
    }

    interface Presenter {
        void start();

        void startOtaUpdate();
    }

}
