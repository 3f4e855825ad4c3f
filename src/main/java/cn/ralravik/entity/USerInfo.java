package cn.ralravik.entity;

import java.io.Serializable;

/**
 * The account service's reply to login, registration and profile calls of the older screens: a
 * code (0 success) and the user as result (Gson maps the fields by name).
 */
public class USerInfo implements Serializable {

    private int code;
    private Info result;

    public int getCode() {
        return code;
    }

    public Info getResult() {
        return result;
    }

    public void setResult(Info result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "USerInfo{code=" + code + ", result=" + result + '}';
    }

    /**
     * 用户资料: the account's fields as UserInfoBean holds them, with the older screens' third-party ones.
     */
    public static class Info extends UserInfoBean {

        private String weiboId;
        private int thirdType;

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }

        public int getThirdType() {
            return thirdType;
        }
    }
}
