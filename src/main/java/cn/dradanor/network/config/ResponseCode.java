/*
 * Maps the server's numeric status codes to named constants, and callers compare a response code
 * against getValue().
 */
package cn.dradanor.network.config;

/**
 * className:ResponseCode
 * classDescription:接口返回status
 */
public enum ResponseCode {

    /**
     * 成功
     */
    SUCCESS_CODE(0),

    /**
     * token过期,重新登录的时候使用
     */
    TOKEN_OVERDUE(10002),

    /**
     * 更新升级
     */
    APP_VERSION(10006),

    /**
     * 数据全部请求完成
     */
    NO_MORE(10007),

    /**
     * 用户不存在
     */
    USER_INEXISTENCE(20001),
    /**
     * 验证码已过期
     */
    VERIFICATION_CODE_EXPIRATION(102),
    /**
     * 验证码错误
     */
    VERIFICATION_CODE_ERROR(103),
    /**
     * 邮箱已注册
     */
    USER_IS_REGISTERED(108),
    /**
     *网络错误
     */
    NETWORK_ERROR(-1),

    /**
     * 邮箱未注册
     */
    IS_NOT_REGISTERED(106),

    /**
     * 密码错误
     */
    WRONG_PASSWORD(107),

    /**
     * 设备不存在
     */
    INEXISTENCE(101),

    /**
     * 无更新
     */
    NOUPDATEWATCHLIST(102);

    /**
     * Values are not unique: VERIFICATION_CODE_EXPIRATION and NOUPDATEWATCHLIST both hold 102, so
     * a response code of 102 equals the getValue() of both constants.
     */
    private final int value;

    ResponseCode(int value) {
        this.value = value;
    }

    /**
     * Returns the raw code given to the constructor, e.g. TOKEN_OVERDUE.getValue() is 10002.
     */
    public int getValue() {
        return value;
    }
}
