package cn.dradanor.network.config;

import java.io.Serializable;

/**
 * The server's reply envelope: a status code and, on success, the result. The field names are the
 * JSON names of the reply, which V2BaseHttpResponse reads from the same endpoints.
 *
 * @param <T> type of the result
 */
public class BaseEntity<T> implements Serializable {

    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    /**
     * Success is the status ResponseCode.SUCCESS_CODE; every other code goes to onCodeError.
     */
    public boolean isSuccess() {
        return code == ResponseCode.SUCCESS_CODE.getValue();
    }
}
