package ce.com.cenewbluesdk.proxy;

/**
 * Told the result of a packet: what a processor parsed from the watch, or whether a send went
 * out (1) or not (0).
 */
public interface K6BleDataResult<T> {
    boolean bleDataResult(T t);
}
