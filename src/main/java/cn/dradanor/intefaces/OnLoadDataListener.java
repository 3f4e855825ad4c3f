package cn.dradanor.intefaces;

import cn.dradanor.network.config.BaseEntity;

/**
 * Result of a model's load: the data on success, the whole reply when the server answers with an
 * error code, or a failure when no reply came.
 *
 * @param <T> type of the loaded data
 */
public interface OnLoadDataListener<T> {

    void onSuccess(T data);

    void onCodeError(BaseEntity<T> entity);

    void onFailure();
}
