package cn.ralravik.entity;

/**
 * The account service's reply to a verification-code request (Gson maps it): code 0 sent, 106 no
 * such account, -1 failed.
 */
public class SMSVerify {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SMSVerify{code=" + code + ", msg='" + msg + "'}";
    }
}
