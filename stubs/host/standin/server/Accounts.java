// Stand-in for the server's accounts: email sign-up and login with tokens, profile, goals and head image, unregistering and find-password codes; third-party sign-in is refused.
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The accounts of one run, in memory. A request is the caller's when its "token" (header, as the
 * app's TokenInterceptor sends it, or parameter) was issued to them, else when its "userId" (header,
 * or the parameter the app's ParameterUtil adds to every call) is theirs: right after sign-up the app
 * sends the profile with the user id alone. The refusal codes are those of the app's ResponseCode.
 */
final class Accounts {

    /** A request that lacks what the endpoint needs; ResponseCode has no code of its own for it. */
    static final int BAD_REQUEST = 1;
    static final int CODE_ERROR = 103;
    static final int NOT_REGISTERED = 106;
    static final int WRONG_PASSWORD = 107;
    static final int REGISTERED = 108;
    static final int TOKEN_OVERDUE = 10002;

    /** setUserInfo's number fields: the profile and the daily goals; the app's beans hold all but height and weight as int. */
    private static final List<String> NUMBERS = List.of("sex", "birthYear", "height", "weight",
            "goalSleep", "goalStep", "goalDistance", "goalDuration", "goalCalorie");
    private static final List<String> DECIMALS = List.of("height", "weight");
    private static final List<String> TEXTS = List.of("nickName", "phone");
    /** Once one of these is set the profile counts as filled in (modifyFlag 1), so login skips that screen. */
    private static final List<String> PROFILE = List.of("nickName", "sex", "birthYear", "height", "weight");
    private static final Pattern HEAD_PATH = Pattern.compile("k6File/head/(\\d{1,9})/([^/]+)");

    static final class User {
        final int userId;
        final String email;
        final String registTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String password;
        String token;
        int modifyFlag;
        final Map<String, String> fields = new HashMap<>();
        StandInServer.Upload head;
        String headName;
        String headIcon;
        int headVersion;

        User(int userId, String email, String password) {
            this.userId = userId;
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, User> byEmail = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** The find-password code last sent to each email. */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;
    /** Told the user id of an account that is gone, so its records go too. */
    IntConsumer onUnregister = userId -> { };

    /** user/registEmail.do: email, password; the new account and its first token. */
    synchronized void register(StandInServer.Request request) throws IOException {
        String email = email(request);
        String password = request.param("password");
        if (email.isEmpty() || password == null || password.isEmpty()) {
            request.refuse(BAD_REQUEST, "email and password are required");
        } else if (byEmail.containsKey(email)) {
            request.refuse(REGISTERED, "this email is registered");
        } else {
            User user = new User(nextId++, email, password);
            byEmail.put(email, user);
            byId.put(user.userId, user);
            issueToken(user);
            StandInServer.LOG.info("registered " + email + " as user " + user.userId);
            request.reply(bean(user));
        }
    }

    /** user/login.do: email, password; the account with a new token. */
    synchronized void login(StandInServer.Request request) throws IOException {
        User user = byEmail.get(email(request));
        if (user == null) {
            request.refuse(NOT_REGISTERED, "this email is not registered");
        } else if (!user.password.equals(request.param("password"))) {
            request.refuse(WRONG_PASSWORD, "wrong password");
        } else {
            issueToken(user);
            request.reply(bean(user));
        }
    }

    /** user/loginThird.do, loginQQ.do, loginWX.do: sign-in services are not rebuilt, so always refused. */
    void thirdPartyLogin(StandInServer.Request request) throws IOException {
        request.refuse(NOT_REGISTERED, "third-party sign-in is not available from the stand-in");
    }

    /**
     * user/setUserInfo.do, as a form or multipart: the profile and goal fields that are sent, and the
     * "headIcon" file part, whose URL then comes back as headIcon.
     */
    synchronized void setUserInfo(StandInServer.Request request) throws IOException {
        User user = caller(request);
        if (user == null) {
            request.refuse(TOKEN_OVERDUE, "log in first");
            return;
        }
        for (String name : NUMBERS) {
            String value = request.param(name);
            if (value != null) {
                boolean whole = value.trim().matches("-?\\d{1,9}");
                if (!whole && !(DECIMALS.contains(name) && value.trim().matches("-?\\d{1,9}\\.\\d+"))) {
                    request.refuse(BAD_REQUEST, name + " is not a" + (DECIMALS.contains(name) ? " number: " : " whole number: ") + value);
                    return;
                }
            }
        }
        for (String name : request.params.keySet()) {
            if (NUMBERS.contains(name) || TEXTS.contains(name)) {
                user.fields.put(name, request.param(name).trim());
                if (PROFILE.contains(name)) {
                    user.modifyFlag = 1;
                }
            }
        }
        StandInServer.Upload head = request.files.get("headIcon");
        if (head != null) {
            // A new name for each image, so that image caches keyed by URL fetch the new one.
            String extension = head.filename.replaceFirst(".*\\.", "").replaceAll("[^A-Za-z0-9]", "");
            user.head = head;
            user.headName = ++user.headVersion + (extension.isEmpty() ? "" : "." + extension);
            user.headIcon = request.fileUrl("head/" + user.userId + "/" + user.headName);
        }
        request.reply(bean(user));
    }

    /**
     * user/unregister.do: email, token; the caller (see the class comment: an app that signed up and
     * has not logged in since keeps no token) must own the email. The account, its tokens and its
     * records are gone.
     */
    synchronized void unregister(StandInServer.Request request) throws IOException {
        String email = email(request);
        User user = byEmail.get(email);
        if (user == null) {
            request.refuse(NOT_REGISTERED, "this email is not registered");
        } else if (caller(request) != user) {
            request.refuse(TOKEN_OVERDUE, "the request is not this account's");
        } else {
            byEmail.remove(email);
            byId.remove(user.userId);
            byToken.values().removeIf(owner -> owner == user);
            codes.remove(email);
            onUnregister.accept(user.userId);
            StandInServer.LOG.info("unregistered " + email);
            request.reply(null);
        }
    }

    /** user/findPwdEmail.do: email; makes the code that would be mailed and writes it to the log. */
    synchronized void findPassword(StandInServer.Request request) throws IOException {
        String email = email(request);
        if (!byEmail.containsKey(email)) {
            request.refuse(NOT_REGISTERED, "this email is not registered");
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        StandInServer.LOG.info("find-password code for " + email + ": " + code);
        request.reply(null);
    }

    /** user/verifyCode.do: email, code; whether it is the code last made for that email. */
    synchronized void verifyCode(StandInServer.Request request) throws IOException {
        if (codeMatches(request)) {
            request.reply(null);
        } else {
            request.refuse(CODE_ERROR, "wrong code");
        }
    }

    /** user/resetPwd.do: email, password, code; sets the password, and the code is used up. */
    synchronized void resetPassword(StandInServer.Request request) throws IOException {
        String email = email(request);
        User user = byEmail.get(email);
        String password = request.param("password");
        if (user == null) {
            request.refuse(NOT_REGISTERED, "this email is not registered");
        } else if (!codeMatches(request)) {
            request.refuse(CODE_ERROR, "wrong code");
        } else if (password == null || password.isEmpty()) {
            request.refuse(BAD_REQUEST, "password is required");
        } else {
            user.password = password;
            codes.remove(email);
            StandInServer.LOG.info("password reset for " + email);
            request.reply(bean(user));
        }
    }

    /** k6File/head/&lt;userId&gt;/&lt;name&gt;: a head image kept by setUserInfo; false for other paths. */
    synchronized boolean headImage(StandInServer.Request request) throws IOException {
        if (!request.path.startsWith("k6File/head/")) {
            return false;
        }
        Matcher m = HEAD_PATH.matcher(request.path);
        User user = m.matches() ? byId.get(Integer.parseInt(m.group(1))) : null;
        if (user == null || !m.group(2).equals(user.headName)) {
            request.send(404, "text/plain", "no such head image".getBytes(StandardCharsets.UTF_8));
        } else {
            String name = user.headName.toLowerCase();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            request.send(200, type, user.head.bytes);
        }
        return true;
    }

    /** The account a request comes from (see the class comment), or null. */
    synchronized User caller(StandInServer.Request request) {
        String token = request.header("token") != null ? request.header("token") : request.param("token");
        if (token != null && byToken.containsKey(token)) {
            return byToken.get(token);
        }
        String userId = request.header("userId") != null ? request.header("userId") : request.param("userId");
        try {
            return userId == null ? null : byId.get(Integer.parseInt(userId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean codeMatches(StandInServer.Request request) {
        String code = codes.get(email(request));
        return code != null && code.equals(request.param("code"));
    }

    private void issueToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
    }

    private static String email(StandInServer.Request request) {
        String email = request.param("email");
        return email == null ? "" : email.trim().toLowerCase();
    }

    /** The account as the app's UserInfoBean reads it; the password is not sent back. */
    private static Map<String, Object> bean(User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userId", user.userId);
        bean.put("email", user.email);
        bean.put("userName", user.email);
        bean.put("token", user.token);
        bean.put("registTime", user.registTime);
        bean.put("modifyFlag", user.modifyFlag);
        bean.put("headIcon", user.headIcon);
        user.fields.forEach((name, value) -> {
            if (NUMBERS.contains(name)) {
                double number = Double.parseDouble(value);
                bean.put(name, number == Math.rint(number) ? (Object) (long) number : (Object) number);
            } else {
                bean.put(name, value);
            }
        });
        return bean;
    }
}
