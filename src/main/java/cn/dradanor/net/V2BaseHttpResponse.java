/*
 * Generic wrapper for a JSON reply made of a status code, an error text and a typed result. Gson
 * fills the package-private fields by name, so the field names must match the reply's keys. Java
 * serialization of the wrapper works only if T is serializable too.
 */
package cn.dradanor.net;

import java.io.Serializable;

public class V2BaseHttpResponse<T> implements Serializable {

    int code;
    String err;
    T result;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
