// Stand-in for ReloadableRegistries: the loot tables, and the reading of the mods' data files from the classpath.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;

public final class class_9383 {
    private class_9383() {}

    public static Map<class_2960, JsonObject> readData(String kind) {
        Map<String, JsonObject> found = new TreeMap<>();
        try {
            // Reads every data folder on the classpath straight from jars and directories, whereas
            // the game loads these files through its resource manager and data packs.
            for (URL url : Collections.list(class_9383.class.getClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries()))
                            if (e.getName().startsWith("data/")) read(found, kind, e.getName().substring(5), jar.getInputStream(e));
                    }
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path p : files.filter(Files::isRegularFile).toList())
                            read(found, kind, root.relativize(p).toString().replace('\\', '/'), Files.newInputStream(p));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read data/*/" + kind, e);
        }
        Map<class_2960, JsonObject> out = new LinkedHashMap<>();
        found.forEach((id, json) -> out.put(class_2960.parse(id), json));
        return out;
    }

    private static void read(Map<String, JsonObject> found, String kind, String name, InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            String[] parts = name.split("/", 3);
            if (parts.length == 3 && parts[1].equals(kind) && parts[2].endsWith(".json"))
                found.put(parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5), new Gson().fromJson(reader, JsonObject.class));
        }
    }

    public static class_2561 text(JsonElement json) {
        return class_2561.method_43471(json.getAsJsonObject().get("translate").getAsString());
    }

    // Stand-in for ReloadableRegistries.Lookup: every loot table, each built once with the Fabric modify event.
    public static class class_9385 {
        private final Map<class_5321<class_52>, class_52> tables = new LinkedHashMap<>();

        public class_9385() {
            class_7225.class_7874 registries = new class_5455().immutable();
            // Vanilla table keys start as empty builders, so their entries come only from MODIFY
            // listeners; Fabric's REPLACE event is not fired for any table here.
            for (class_5321<class_52> key : class_39.ALL) load(key, new class_52.class_53(), LootTableSource.VANILLA, registries);
            class_9383.readData("loot_table").forEach((id, json) -> load(class_5321.method_29179(class_7924.LOOT_TABLE, id),
                    class_52.fromJson(json, registries), LootTableSource.MOD, registries));
        }

        private void load(class_5321<class_52> key, class_52.class_53 builder, LootTableSource source, class_7225.class_7874 registries) {
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, registries);
            tables.put(key, builder.build());
        }

        public class_52 method_58295(class_5321<class_52> key) {
            return tables.getOrDefault(key, class_52.EMPTY);
        }
    }
}
