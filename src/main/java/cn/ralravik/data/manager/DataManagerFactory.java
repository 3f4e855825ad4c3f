/*
 * Lazily builds a single factory and, per kind of data, a single manager. getInstance creates the
 * factory on its first call; each of the eight getters creates its manager while its field is
 * still null, passes it through init so initManager runs before the manager is returned, and from
 * then on returns that same object. Every getter locks the factory, so two threads asking at once
 * cannot create two managers of one kind.
 */
package cn.ralravik.data.manager;

/**
 * Hands out one manager per kind of data, made and initialised on first request, so the Bluetooth
 * service and the screens of a process share them.
 */
public class DataManagerFactory {

    /**
     * Null until the first getInstance call; that method locks the class, so two threads cannot
     * each make a factory.
     */
    private static DataManagerFactory instance;

    /**
     * Each manager field stays null until its getter is first called and is not reassigned
     * afterwards.
     */
    private DevSportDataManager devSportDataManager;
    private HeartDataManager heartDataManager;
    private SleepDataManager sleepDataManager;
    private GpsDataManager gpsDataManager;
    private GpsStepInfoPointManager gpsStepInfoPointManager;
    private BloodOxygenManager bloodOxygenManager;
    private BloodPressureManager bloodPressureManager;
    private PressureManager pressureManager;

    public static synchronized DataManagerFactory getInstance() {
        if (instance == null) {
            instance = new DataManagerFactory();
        }
        return instance;
    }

    /**
     * The managers set up their DAOs in initManager, e.g. BloodOxygenManager's getDataList reads
     * the DAO it makes there, so a manager must not be handed out before this call.
     */
    private static <T extends BaseDataManager> T init(T manager) {
        manager.initManager();
        return manager;
    }

    public synchronized DevSportDataManager getDevSportDataManager() {
        if (devSportDataManager == null) {
            devSportDataManager = init(new DevSportDataManager());
        }
        return devSportDataManager;
    }

    public synchronized HeartDataManager getHeartDataManager() {
        if (heartDataManager == null) {
            heartDataManager = init(new HeartDataManager());
        }
        return heartDataManager;
    }

    public synchronized SleepDataManager getSleepDataManager() {
        if (sleepDataManager == null) {
            sleepDataManager = init(new SleepDataManager());
        }
        return sleepDataManager;
    }

    public synchronized GpsDataManager getGpsDataManager() {
        if (gpsDataManager == null) {
            gpsDataManager = init(new GpsDataManager());
        }
        return gpsDataManager;
    }

    public synchronized GpsStepInfoPointManager getGpsStepInfoPointManager() {
        if (gpsStepInfoPointManager == null) {
            gpsStepInfoPointManager = init(new GpsStepInfoPointManager());
        }
        return gpsStepInfoPointManager;
    }

    public synchronized BloodOxygenManager getBloodOxygenManager() {
        if (bloodOxygenManager == null) {
            bloodOxygenManager = init(new BloodOxygenManager());
        }
        return bloodOxygenManager;
    }

    public synchronized BloodPressureManager getBloodPressureManager() {
        if (bloodPressureManager == null) {
            bloodPressureManager = init(new BloodPressureManager());
        }
        return bloodPressureManager;
    }

    public synchronized PressureManager getPressureManager() {
        if (pressureManager == null) {
            pressureManager = init(new PressureManager());
        }
        return pressureManager;
    }
}
