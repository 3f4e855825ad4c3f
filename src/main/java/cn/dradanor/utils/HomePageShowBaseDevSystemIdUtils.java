package cn.dradanor.utils;

import android.content.Context;

import cn.dradanor.entity.InterfaceShowConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Which features the home and device tabs show for a watch, looked up by the watch's customer id
 * in the assets file interface_show_config.json. Customer id 0 is the default for watches the
 * file does not list and for no watch at all.
 */
public class HomePageShowBaseDevSystemIdUtils {

    private static final String CONFIG_FILE = "interface_show_config.json";
    private static final int DEFAULT_CUSTOM_ID = 0;

    private final String configJson;

    public HomePageShowBaseDevSystemIdUtils(Context context) {
        String json = "[]";
        try (InputStream in = context.getAssets().open(CONFIG_FILE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
            json = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        configJson = json;
    }

    /**
     * A new copy of the entry for customId, or of the default entry when there is none, so a
     * caller may change it; null only when the file has no default entry either.
     */
    public InterfaceShowConfig getByCustomId(int customId) {
        List<InterfaceShowConfig> configs = new Gson().fromJson(configJson,
                new TypeToken<List<InterfaceShowConfig>>() {
                }.getType());
        InterfaceShowConfig fallback = null;
        for (InterfaceShowConfig config : configs) {
            if (config.getCustomId() == customId) {
                return config;
            }
            if (config.getCustomId() == DEFAULT_CUSTOM_ID) {
                fallback = config;
            }
        }
        return fallback;
    }
}
