package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A notification shown on the watch, data type 110: time in seconds (4), kind (1: 1 incoming
 * call, others the app it came from), text encoding (1: 1 ASCII, 2 UTF-8), title length (1),
 * title, content length (2), content. The content is cut to {@link #setMESSAGE_CONTENT_MAX_LENGTH}
 * bytes, the most the bound watch shows, at a character's end. The constants are the packages of
 * the apps whose notifications the app forwards.
 */
public class K6_MessageNoticeStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 110;

    public static final String DIALER = "com.android.dialer";
    public static final String CONTACTS = "com.android.contacts";
    public static final String CONTACTS_HUAWEI = "com.huawei.contacts";
    public static final String XIAOMIMISSCALL = "com.android.incallui";
    public static final String MISSCALLPHONE = "com.android.phone";
    public static final String MESSAGING = "com.android.messaging";
    public static final String MESSAGING_GOOGLE = "com.google.android.apps.messaging";
    public static final String MESSAGING_COMMON = "com.android.mms.service";
    public static final String MMS = "com.android.mms";
    public static final String MMS2 = "com.samsung.android.messaging";
    public static final String WEIXIN = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String LINE = "jp.naver.line.android";
    public static final String TWITTER = "com.twitter.android";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String FACEBOOK_ORCA = "com.facebook.orca";
    public static final String SKYPE = "com.skype.raider";
    public static final String SKYPE_CN = "com.skype.rover";
    public static final String LINKEDIN = "com.linkedin.android";
    public static final String TELEGRAM = "org.telegram.messenger";
    public static final String TELEGRAM_WEB = "org.telegram.messenger.web";
    public static final String KAKAOTALK = "com.kakao.talk";
    public static final String KAKAO_SIMPLE = "com.kakao.simple";
    public static final String KAKAO_YELLOWID = "com.kakao.yellowid";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String PLAY_STORE = "com.android.vending";
    /** Any other app. */
    public static final String PUSH_OTHER = "push.other";

    private static int MESSAGE_CONTENT_MAX_LENGTH = 200;

    private final int time;
    private final byte type;
    private byte codeType = 2;
    private String title = "";
    private String content = "";

    public K6_MessageNoticeStruct(int time, byte type) {
        this.time = time;
        this.type = type;
    }

    public static void setMESSAGE_CONTENT_MAX_LENGTH(int maxLength) {
        MESSAGE_CONTENT_MAX_LENGTH = maxLength;
    }

    public void setSendContext(String title, byte codeType, String content) {
        this.title = title == null ? "" : title;
        this.codeType = codeType;
        this.content = content == null ? "" : content;
    }

    @Override
    public CEDevData toCEDevData() {
        Charset charset = codeType == 1 ? StandardCharsets.US_ASCII : StandardCharsets.UTF_8;
        byte[] t = cut(title.getBytes(charset), 255);
        byte[] c = cut(content.getBytes(charset), MESSAGE_CONTENT_MAX_LENGTH);
        byte[] b = new byte[9 + t.length + c.length];
        System.arraycopy(ByteUtil.intToByte4(time), 0, b, 0, 4);
        b[4] = type;
        b[5] = codeType;
        b[6] = (byte) t.length;
        System.arraycopy(t, 0, b, 7, t.length);
        System.arraycopy(ByteUtil.int2bytes2(c.length), 0, b, 7 + t.length, 2);
        System.arraycopy(c, 0, b, 9 + t.length, c.length);
        return packet(DATA_TYPE, b, b.length, 1);
    }

    /** The text's bytes cut to at most max, at the last whole character (no UTF-8 sequence split). */
    private static byte[] cut(byte[] text, int max) {
        int n = Math.min(text.length, max);
        while (n < text.length && n > 0 && (text[n] & 0xC0) == 0x80) {
            n--;
        }
        return Arrays.copyOf(text, n);
    }
}
