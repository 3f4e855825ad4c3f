package cn.dradanor.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson conversions for lists kept in preferences, and the parameters that send a downloaded watch
 * face to the watch.
 */
public class JsonUtils {

    public static String beanToJson(Object bean) {
        return new Gson().toJson(bean);
    }

    /**
     * A modifiable list of clazz items, or null for an empty text.
     */
    public static <T> List<T> jsonToBeanList(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Parameters of a market face's transfer (cmd 3, slot 3): its bin file, its preview and the
     * face shape; a downloaded face has no time position or colour of its own.
     */
    public static JSONObject getDownLoadDialJson(String binPath, String imgPath, int faceType) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("cmd", 3);
        params.put("index", 3);
        params.put("filePath", binPath);
        params.put("imgPath", imgPath);
        params.put("faceType", faceType);
        params.put("time_pos", 0);
        params.put("time_up", 0);
        params.put("time_down", 0);
        params.put("color", 0);
        return params;
    }
}
