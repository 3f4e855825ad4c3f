// Stand-in for the server's catalogue: dials, watch faces and preview per watch model, app and firmware releases, and weather by location, from data/*.json; the files they name are served from data/k6File.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads catalog.json (per watch model: its preview, its dials and the faces on offer), releases.json
 * (the app's newest version and each model's newest firmware) and weather.json (a few places) once,
 * and answers from them with the file URLs, sizes and times of the files under k6File. A watch model
 * is found by its id (the watch's customer id); the entry "*" stands for every model not listed.
 */
final class Catalog {

    /** ResponseCode.INEXISTENCE: no such watch model, face or place. */
    static final int INEXISTENCE = 101;
    static final int PAGE_SIZE = 10;

    private final Path files;
    private final JsonArray devices;
    private final JsonObject releases;
    private final JsonArray places;

    Catalog(Path data) throws IOException {
        files = data.resolve("k6File");
        devices = read(data.resolve("catalog.json")).getAsJsonArray("devices");
        releases = read(data.resolve("releases.json"));
        places = read(data.resolve("weather.json")).getAsJsonArray("cities");
    }

    /** app/faceConfig.do: deviceId; the model's dials as FaceConfigBean, timed by their image files. */
    void faceConfig(StandInServer.Request request) throws IOException {
        JsonObject device = device(request.param("deviceId"));
        if (device == null) {
            request.refuse(INEXISTENCE, "no such watch model");
            return;
        }
        List<Map<String, Object>> dials = new ArrayList<>();
        for (JsonElement element : device.getAsJsonArray("dials")) {
            JsonObject dial = element.getAsJsonObject();
            String image = dial.get("image").getAsString();
            long changed = Files.getLastModifiedTime(files.resolve(image)).toMillis();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", dial.get("id").getAsInt());
            bean.put("createTime", changed);
            bean.put("updateTime", changed);
            bean.put("showOrder", dial.get("showOrder").getAsInt());
            bean.put("deviceId", request.param("deviceId"));
            bean.put("type", dial.get("type").getAsInt());
            bean.put("showStatus", 1);
            bean.put("imgUrl", request.fileUrl(image));
            bean.put("editable", dial.get("editable").getAsInt());
            dials.add(bean);
        }
        request.reply(dials);
    }

    /** app/faces.do: deviceId, pageIndex (from 0); one page of the model's faces as FaceMoreBaseBean. */
    void faces(StandInServer.Request request) throws IOException {
        JsonObject device = device(request.param("deviceId"));
        if (device == null) {
            request.refuse(INEXISTENCE, "no such watch model");
            return;
        }
        JsonArray faces = device.getAsJsonArray("faces");
        int pageIndex = Math.max(0, parseInt(request.param("pageIndex")));
        int start = pageIndex * PAGE_SIZE;
        List<Map<String, Object>> pageData = new ArrayList<>();
        for (int i = start; i < Math.min(start + PAGE_SIZE, faces.size()); i++) {
            JsonObject face = faces.get(i).getAsJsonObject();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("file", request.fileUrl(face.get("file").getAsString()));
            bean.put("faceid", face.get("faceId").getAsInt());
            bean.put("binid", face.get("binId").getAsString());
            bean.put("preview", request.fileUrl(face.get("preview").getAsString()));
            bean.put("title", face.get("title").getAsString());
            bean.put("fileSize", Files.size(files.resolve(face.get("file").getAsString())));
            pageData.add(bean);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageCount", (faces.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.put("total", faces.size());
        page.put("pageSize", PAGE_SIZE);
        page.put("pageIndex", pageIndex);
        page.put("start", start);
        page.put("pageData", pageData);
        request.reply(page);
    }

    /** app/faceDetail.do: binId; the face's title and preview image as FaceDetailBean. */
    void faceDetail(StandInServer.Request request) throws IOException {
        for (JsonElement device : devices) {
            for (JsonElement element : device.getAsJsonObject().getAsJsonArray("faces")) {
                JsonObject face = element.getAsJsonObject();
                if (face.get("binId").getAsString().equals(request.param("binId"))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("title", face.get("title").getAsString());
                    bean.put("imgUrl", request.fileUrl(face.get("preview").getAsString()));
                    request.reply(bean);
                    return;
                }
            }
        }
        request.refuse(INEXISTENCE, "no such face");
    }

    /** app/appConfig.do: deviceId; the model's preview image as DeviceDetailBean. */
    void appConfig(StandInServer.Request request) throws IOException {
        JsonObject device = device(request.param("deviceId"));
        if (device == null) {
            request.refuse(INEXISTENCE, "no such watch model");
            return;
        }
        request.reply(Map.of("previewUrl", request.fileUrl(device.get("preview").getAsString())));
    }

    /**
     * app/getAppInfo.do: product "android" asks for the app (against appVersion), any other product
     * (the watch's customer id) for its firmware (against deviceVersion). A list of one OtaModel,
     * with needUpdate and updateFlag set when the release is newer; empty when there is none.
     */
    void appInfo(StandInServer.Request request) throws IOException {
        String product = String.valueOf(request.param("product"));
        JsonObject release;
        String installed;
        if (product.equalsIgnoreCase("android")) {
            release = releases.getAsJsonObject("app");
            installed = request.param("appVersion");
        } else {
            release = null;
            for (JsonElement element : releases.getAsJsonArray("firmware")) {
                String of = element.getAsJsonObject().get("product").getAsString();
                if (of.equals(product) || of.equals(request.param("customerId")) || of.equals("*") && release == null) {
                    release = element.getAsJsonObject();
                }
            }
            installed = request.param("deviceVersion");
        }
        List<Map<String, Object>> models = new ArrayList<>();
        if (release != null) {
            String version = release.get("version").getAsString();
            boolean newer = compareVersions(version, installed) > 0;
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("version", version);
            if (release.has("versionCode")) {
                model.put("versionCode", release.get("versionCode").getAsInt());
            }
            model.put("downloadUrl", request.fileUrl(release.get("file").getAsString()));
            model.put("size", Files.size(files.resolve(release.get("file").getAsString())));
            model.put("updateDesc", release.get("desc").getAsString());
            model.put("needUpdate", newer);
            model.put("updateFlag", newer ? 1 : 0);
            if (release.has("resourceFile")) {
                model.put("resourcePath", request.fileUrl(release.get("resourceFile").getAsString()));
                model.put("resourceVersion", release.get("resourceVersion").getAsString());
            }
            models.add(model);
        }
        request.reply(models);
    }

    /**
     * weather/info.do: lon, lat (else city); the weather of the nearest place of weather.json as
     * WeatherBean, its days dated from today.
     */
    void weather(StandInServer.Request request) throws IOException {
        JsonObject place = null;
        try {
            double lon = Double.parseDouble(request.param("lon"));
            double lat = Double.parseDouble(request.param("lat"));
            double best = Double.MAX_VALUE;
            for (JsonElement element : places) {
                JsonObject candidate = element.getAsJsonObject();
                double dLat = candidate.get("lat").getAsDouble() - lat;
                double dLon = (candidate.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    place = candidate;
                }
            }
        } catch (RuntimeException noPosition) {
            for (JsonElement element : places) {
                if (element.getAsJsonObject().get("city").getAsString().equalsIgnoreCase(request.param("city"))) {
                    place = element.getAsJsonObject();
                }
            }
        }
        if (place == null) {
            request.refuse(INEXISTENCE, "no weather for this location");
            return;
        }
        JsonObject now = place.getAsJsonObject("now");
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement element : place.getAsJsonArray("days")) {
            JsonObject day = element.getAsJsonObject().deepCopy();
            day.addProperty("day", today.plusDays(days.size()).toString());
            days.add(day);
        }
        long time = System.currentTimeMillis();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("city", place.get("city").getAsString());
        bean.put("tmp", now.get("tmp").getAsString());
        bean.put("condCode", now.get("cond_code").getAsInt());
        bean.put("condTxt", now.get("cond_text").getAsString());
        bean.put("updateTime", time);
        bean.put("createTime", time);
        bean.put("nowWeather", now);
        bean.put("dayList", days);
        request.reply(bean);
    }

    /** k6File/...: a file of the data folder's k6File. */
    void file(StandInServer.Request request) throws IOException {
        Path file = files.resolve(request.path.substring("k6File/".length())).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            request.send(404, "text/plain", ("no such file: /" + request.path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        request.send(200, type, Files.readAllBytes(file));
    }

    /** The model by id, else the "*" entry; null without either. */
    private JsonObject device(String deviceId) {
        JsonObject any = null;
        for (JsonElement element : devices) {
            String id = element.getAsJsonObject().get("deviceId").getAsString();
            if (id.equals(deviceId)) {
                return element.getAsJsonObject();
            }
            if (id.equals("*")) {
                any = element.getAsJsonObject();
            }
        }
        return any;
    }

    /**
     * Compares the numbers in two version names, e.g. "V1.0.9" is newer than "1.0.8.3": 1 when a is
     * newer, 0 when equal, -1 when older; a missing b counts as older than anything.
     */
    static int compareVersions(String a, String b) {
        if (b == null || b.isEmpty()) {
            return 1;
        }
        List<String> x = numbers(a);
        List<String> y = numbers(b);
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            String p = i < x.size() ? x.get(i) : "";
            String q = i < y.size() ? y.get(i) : "";
            // Without leading zeros, a longer number is a larger one.
            int order = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (order != 0) {
                return order > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static List<String> numbers(String version) {
        List<String> numbers = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(version);
        while (m.find()) {
            numbers.add(m.group().replaceFirst("^0+", ""));
        }
        return numbers;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
