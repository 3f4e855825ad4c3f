package ce.com.cenewbluesdk.proxy;

/**
 * The sending side of the link: a listener attached by a send key (a K6_Action.SEND_R string) is
 * told 1 when a packet sent under that key has been written to the watch, 0 when it could not be.
 */
public interface IK6SendDataManager {
    void addSendDataResultListner(String key, K6BleDataResult<Integer> result);
}
