/*
 * Checks that before the first join the mod opens no screen, refuses to load or save presets,
 * leaves the file on disk as written, and applies no kit.
 */
package dev.quadator.inventorypresets;

import static dev.quadator.inventorypresets.Game.CONFIG;
import static dev.quadator.inventorypresets.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.Data.Stage;
import dev.quadator.inventorypresets.util.InventoryApplier;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Before any join there is no player and no registries. Surefire gives this class its own JVM. */
class BeforeJoinTest {

    @Test
    void nothingOpensLoadsSavesOrAppliesBeforeAJoin() throws Exception {
        Game.reset();
        // Nothing follows the command echo but no screen, so i opened nothing.
        assertTrue(play("key i").endsWith("> key i\n(no screen)\n"));

        String file = "{\"presets\":[{\"name\":\"Old\"}]}";
        Files.createDirectories(CONFIG);
        Files.writeString(CONFIG.resolve("presets.json"), file);
        PresetManager manager = PresetManager.getInstance();
        // The refusal is printed and the folder just written never reaches the manager.
        assertTrue(Game.capture(manager::load).contains("Cannot load: registries not available."));
        assertEquals(0, manager.getPresetCount());
        // addPreset still tries to save, and the refused save leaves presets.json exactly as
        // written above.
        assertTrue(Game.capture(() -> manager.addPreset("New")).contains("Cannot save: registries not available."));
        assertEquals(file, Files.readString(CONFIG.resolve("presets.json")));

        // Applying prints nothing at all, not even a refusal.
        assertEquals("", Game.capture(() -> InventoryApplier.apply(new Stage("kit"))));
    }
}
