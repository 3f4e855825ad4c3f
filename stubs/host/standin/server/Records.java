// Stand-in for the server's record service: one kind of record (sport or sleep) per user, uploaded as a JSON array and handed back from a day on.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * record/upload&lt;Kind&gt;Data.do takes the form field "data", a JSON array of records, each the
 * user's by its own "userId" or else the caller's; a record sent again (same day and startTime)
 * replaces the earlier one, and the server stamps uploadTime. record/get&lt;Kind&gt;Data.do takes
 * userId, the day field (sportDay or sleepDay: the first day wanted) and num (at most that many),
 * and answers {"data": the records, oldest first, "lastUpdateDay": the day of the last one}, the
 * shape the app's data managers read.
 */
final class Records {

    private final String dayField;
    private final Accounts accounts;
    /** userId to the user's records by day and start time. */
    private final Map<String, Map<String, JsonObject>> byUser = new HashMap<>();

    Records(String dayField, Accounts accounts) {
        this.dayField = dayField;
        this.accounts = accounts;
    }

    synchronized void upload(StandInServer.Request request) throws IOException {
        JsonArray records;
        try {
            records = JsonParser.parseString(String.valueOf(request.param("data"))).getAsJsonArray();
        } catch (RuntimeException e) {
            request.refuse(Accounts.BAD_REQUEST, "data is not a JSON array of records");
            return;
        }
        Accounts.User caller = accounts.caller(request);
        long now = System.currentTimeMillis();
        int stored = 0;
        for (JsonElement element : records) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject record = element.getAsJsonObject().deepCopy();
            if (!record.has("userId") && caller != null) {
                record.addProperty("userId", caller.userId);
            }
            if (!record.has("userId")) {
                continue;
            }
            record.addProperty("uploadTime", now);
            byUser.computeIfAbsent(record.get("userId").getAsString(), id -> new HashMap<>())
                    .put(day(record) + "/" + record.get("startTime"), record);
            stored++;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", new JsonArray());
        result.put("stored", stored);
        request.reply(result);
    }

    synchronized void download(StandInServer.Request request) throws IOException {
        String userId = request.param("userId");
        Accounts.User caller = accounts.caller(request);
        if (userId == null && caller != null) {
            userId = String.valueOf(caller.userId);
        }
        long from = number(request.param(dayField), 0);
        long num = number(request.param("num"), 100);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : byUser.getOrDefault(userId, Map.of()).values()) {
            if (day(record) >= from) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong(this::day).thenComparingLong(r -> number(r.get("startTime"), 0)));
        JsonArray data = new JsonArray();
        found.stream().limit(num).forEach(data::add);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", data);
        result.put("lastUpdateDay", data.size() == 0 ? from : day(data.get(data.size() - 1).getAsJsonObject()));
        request.reply(result);
    }

    /** Forgets an unregistered user's records. */
    synchronized void drop(int userId) {
        byUser.remove(String.valueOf(userId));
    }

    private long day(JsonObject record) {
        return number(record.get(dayField), 0);
    }

    private static long number(Object value, long otherwise) {
        try {
            return value instanceof JsonElement ? ((JsonElement) value).getAsLong() : Long.parseLong(String.valueOf(value).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
