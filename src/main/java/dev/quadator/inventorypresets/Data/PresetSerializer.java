/*
 * Converts the preset list and the manager's settings to and from a pretty-printed JSON object
 * holding a settings object and a presets array. Each preset holds stages, and each stage holds an
 * items array. Both directions need the registry lookup taken from the client's method_1562
 * result, so saving and loading only log and skip when it is null. save and exportAll share
 * makeRoot and differ only in the target file, while load and importAll share loadFromPath, which
 * also pushes the settings it reads into the manager. I/O and parse failures are caught and logged
 * rather than thrown.
 */
package dev.quadator.inventorypresets.Data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.quadator.inventorypresets.InventoryPresetsMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_6903;
import net.minecraft.class_7225;

public class PresetSerializer {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * These are relative paths, resolved against the process working directory.
     */
    private static final Path CONFIG_PATH = Paths.get("config", "inventorypresets", "presets.json");
    private static final Path EXPORT_PATH = Paths.get("config", "inventorypresets", "presets-export.json");

    // === Public API ===

    public static void save(List<Preset> presets, PresetManager manager) {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            JsonObject root = makeRoot(presets, manager);
            // makeRoot returns null when registries are missing, and the existing file is then
            // left untouched.
            if (root != null) {
                Files.writeString(CONFIG_PATH, GSON.toJson(root));
            }
        } catch (Exception e) {
            InventoryPresetsMod.LOGGER.error("Failed to save presets", e);
        }
    }

    public static void exportAll(List<Preset> presets, PresetManager manager) {
        try {
            Files.createDirectories(EXPORT_PATH.getParent());
            JsonObject root = makeRoot(presets, manager);
            if (root != null) {
                Files.writeString(EXPORT_PATH, GSON.toJson(root));
            }
        } catch (Exception e) {
            InventoryPresetsMod.LOGGER.error("Failed to export presets", e);
        }
    }

    public static List<Preset> importAll(PresetManager manager) {
        return loadFromPath(EXPORT_PATH, manager);
    }

    public static List<Preset> load(PresetManager manager) {
        return loadFromPath(CONFIG_PATH, manager);
    }

    // === Internal logic ===

    private static JsonObject makeRoot(List<Preset> presets, PresetManager manager) {
        class_7225.class_7874 registries = getRegistries();
        if (registries == null) {
            InventoryPresetsMod.LOGGER.error("Cannot save: registries not available.");
            return null;
        }
        // Builds the ops object from JsonOps and the registry lookup. loadFromPath builds the same
        // kind of object for parsing.
        class_6903<JsonElement> ops = registries.method_57093(JsonOps.INSTANCE);

        JsonArray presetsArray = new JsonArray();

        for (Preset preset : presets) {
            JsonObject presetObj = new JsonObject();
            presetObj.addProperty("name", preset.getName());
            presetObj.addProperty("favorite", preset.isFavorite());

            JsonArray stagesArray = new JsonArray();

            for (Stage stage : preset.getStages()) {
                JsonObject stageObj = new JsonObject();
                stageObj.addProperty("name", stage.getName());

                JsonArray itemsArray = new JsonArray();

                for (class_1799 stack : stage.getItems()) {
                    // Null and method_7960 entries become JSON null, so every slot keeps its
                    // position in the array. Loading turns null back into field_8037.
                    if (stack == null || stack.method_7960()) {
                        itemsArray.add(JsonNull.INSTANCE);
                    } else {
                        // Encoding errors are logged, and when no partial result exists the slot
                        // is written as null, so one bad entry does not abort the save.
                        itemsArray.add(
                                class_1799.field_24671
                                        .encodeStart(ops, stack)
                                        .resultOrPartial(InventoryPresetsMod.LOGGER::error)
                                        .orElse(JsonNull.INSTANCE)
                        );
                    }
                }

                stageObj.add("items", itemsArray);
                stagesArray.add(stageObj);
            }

            presetObj.add("stages", stagesArray);
            presetsArray.add(presetObj);
        }

        JsonObject settings = new JsonObject();
        settings.addProperty("applyHotbar", manager.isApplyHotbar());
        settings.addProperty("applyMainInventory", manager.isApplyMainInventory());
        settings.addProperty("applyArmor", manager.isApplyArmor());
        settings.addProperty("applyOffhand", manager.isApplyOffhand());
        settings.addProperty("serverSafeMode", manager.isServerSafeMode());
        settings.addProperty("useWorldProfiles", manager.isUseWorldProfiles());

        JsonObject root = new JsonObject();
        root.add("settings", settings);
        root.add("presets", presetsArray);

        return root;
    }

    private static List<Preset> loadFromPath(Path path, PresetManager manager) {
        List<Preset> presets = new ArrayList<>();

        // A missing file yields an empty list and leaves the manager's settings unchanged.
        if (!Files.exists(path)) {
            return presets;
        }

        try {
            class_7225.class_7874 registries = getRegistries();
            if (registries == null) {
                InventoryPresetsMod.LOGGER.error("Cannot load: registries not available.");
                return presets;
            }

            class_6903<JsonElement> ops = registries.method_57093(JsonOps.INSTANCE);

            String json = Files.readString(path);
            // Throws if the text is not a JSON object, and the catch below then returns the
            // still-empty list.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();

            // Load settings if present
            if (root.has("settings")) {
                JsonObject settings = root.getAsJsonObject("settings");
                // Missing keys fall back to the same defaults as the PresetManager constructor.
                manager.setSettings(
                        getBool(settings, "applyHotbar", true),
                        getBool(settings, "applyMainInventory", true),
                        getBool(settings, "applyArmor", true),
                        getBool(settings, "applyOffhand", true),
                        getBool(settings, "serverSafeMode", false),
                        getBool(settings, "useWorldProfiles", false)
                );
            }

            JsonArray presetsArray = root.getAsJsonArray("presets");
            // When the presets key is absent, only the settings are applied.
            if (presetsArray == null) return presets;

            for (JsonElement presetElem : presetsArray) {
                JsonObject presetObj = presetElem.getAsJsonObject();

                // A preset without a name makes get return null and throws here, which ends the
                // loop. Presets parsed before it are still returned, because the list is returned
                // after the catch.
                Preset preset = new Preset(presetObj.get("name").getAsString());
                if (presetObj.has("favorite")) {
                    preset.setFavorite(presetObj.get("favorite").getAsBoolean());
                }

                JsonArray stages = presetObj.getAsJsonArray("stages");
                if (stages != null) {
                    for (JsonElement stageElem : stages) {
                        JsonObject stageObj = stageElem.getAsJsonObject();

                        Stage stage = new Stage(stageObj.get("name").getAsString());

                        List<class_1799> items = new ArrayList<>();
                        JsonArray itemArray = stageObj.getAsJsonArray("items");

                        if (itemArray != null) {
                            for (JsonElement itemElem : itemArray) {
                                if (itemElem.isJsonNull()) {
                                    items.add(class_1799.field_8037);
                                } else {
                                    // A parse error is logged, and the slot falls back to
                                    // field_8037 unless a partial result exists.
                                    items.add(
                                            class_1799.field_24671
                                                    .parse(ops, itemElem)
                                                    .resultOrPartial(InventoryPresetsMod.LOGGER::error)
                                                    .orElse(class_1799.field_8037)
                                    );
                                }
                            }
                        }

                        // Pads short arrays and truncates long ones to exactly 41 entries, the
                        // size Stage assumes. For example, a 36-entry array gets 5 field_8037
                        // entries appended, and a 45-entry array loses its last 4.
                        while (items.size() < 41) {
                            items.add(class_1799.field_8037);
                        }

                        // The copy means the stage holds its own list rather than a subList view
                        // of items.
                        stage.setItems(new ArrayList<>(items.subList(0, 41)));
                        preset.addStage(stage);
                    }
                }

                presets.add(preset);
            }

        } catch (Exception e) {
            InventoryPresetsMod.LOGGER.error("Failed to load presets", e);
        }

        return presets;
    }

    private static boolean getBool(JsonObject obj, String key, boolean defaultValue) {
        // The default applies only when the key is absent, not when the key holds some other kind
        // of value.
        return obj.has(key) ? obj.get(key).getAsBoolean() : defaultValue;
    }

    private static class_7225.class_7874 getRegistries() {
        class_310 client = class_310.method_1551();
        // When method_1562 returns null there is no source for the registry lookup, and the
        // callers log and skip their work.
        if (client.method_1562() == null) {
            return null;
        }
        return client.method_1562().method_29091();
    }
}
