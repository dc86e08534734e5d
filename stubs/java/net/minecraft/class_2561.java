// Stand-in for Text: a literal or a translation key with arguments, resolved through the mods' language files.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    static void loadLanguage(String modId) {
        // Reads only en_us whatever language is chosen; the game loads en_us and then overlays the
        // chosen language.
        String path = "assets/" + modId + "/lang/en_us.json";
        var in = class_2561.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            new Gson().fromJson(reader, JsonObject.class).entrySet()
                    .forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
