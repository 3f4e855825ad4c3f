package ce.com.cenewbluesdk.net;

/**
 * Answer of an {@link HttpRequest}, delivered on the main thread with the response body.
 */
public interface RequestCallBack<T> {
    void onSuccess(String response);

    void onError(String response);
}
