/*
 * Checks the data and loading rules directly on PresetManager, StageListScreen and
 * InventoryApplier. Launcher commands are used to join and to fill and clear the inventory, and in
 * one test to drive the folder list. Each test starts without config files.
 */
package dev.quadator.inventorypresets;

import static dev.quadator.inventorypresets.Game.CONFIG;
import static dev.quadator.inventorypresets.Game.create;
import static dev.quadator.inventorypresets.Game.play;
import static dev.quadator.inventorypresets.Game.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;

import dev.quadator.inventorypresets.Data.Preset;
import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.Data.Stage;
import dev.quadator.inventorypresets.screen.StageListScreen;
import dev.quadator.inventorypresets.util.InventoryApplier;

import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1661;
import net.minecraft.class_310;

/** The rules and error paths that the jobs rest on. */
class RulesTest {

    @BeforeEach
    void freshStart() throws Exception {
        Game.reset();
    }

    @Test
    void savedKitsKeepEverySlotInPlace() throws Exception {
        String stone = "{\"id\":\"minecraft:stone\",\"count\":1},";
        Files.createDirectories(CONFIG);
        // One holds a 3-item kit with a bad id and a 50-item kit; a nameless folder and Lost
        // follow it.
        Files.writeString(CONFIG.resolve("presets.json"), "{\"presets\":[{\"name\":\"One\",\"stages\":["
                + "{\"name\":\"short\",\"items\":[null,{\"id\":\"minecraft:dirt\",\"count\":2},{\"id\":\"Bad Id\",\"count\":1}]},"
                + "{\"name\":\"long\",\"items\":[" + stone.repeat(49) + "{\"id\":\"minecraft:dirt\",\"count\":1}]}]},"
                + "{\"favorite\":true},{\"name\":\"Lost\"}]}");
        String log = play("join");
        assertTrue(log.contains("Not a valid item id: Bad Id"));
        // The bad id only empties its slot, while the nameless folder fails the load, keeping One
        // but not Lost.
        assertTrue(log.contains("Failed to load presets"));

        List<Preset> presets = PresetManager.getInstance().getPresets();
        assertEquals(1, presets.size());
        Stage shortKit = presets.get(0).getStage(0);
        Stage longKit = presets.get(0).getStage(1);
        // Kits are fixed at 41 slots: the short one is padded with empties and the long one cut,
        // so slot 40 is the 41st stone and the dirt at index 49 is gone.
        assertEquals(List.of(41, 41), List.of(shortKit.getItems().size(), longKit.getItems().size()));
        assertEquals("[empty, 2 minecraft:dirt, empty]", shortKit.getItems().subList(0, 3).toString());
        assertEquals("1 minecraft:stone", longKit.getSlot(40).toString());

        PresetManager.getInstance().save();
        JsonArray items = Game.saved("presets.json").getAsJsonArray("presets").get(0).getAsJsonObject()
                .getAsJsonArray("stages").get(0).getAsJsonObject().getAsJsonArray("items");
        assertEquals(41, items.size());
        // Saving writes empty slots as null, the bad id's slot included.
        assertEquals("[null, {\"id\":\"minecraft:dirt\",\"count\":2}, null]", items.asList().subList(0, 3).toString());
    }

    @Test
    void movesAndRemovesAtTheEndsOfTheListChangeNothing() throws Exception {
        play("join");
        PresetManager manager = PresetManager.getInstance();
        Preset first = manager.addPreset("A");
        manager.addPreset("B");
        // Moves past either end, and removals at -1 or at 2 of a two-item list, are ignored
        // without an exception.
        manager.movePreset(0, -1);
        manager.movePreset(1, 1);
        manager.removePreset(-1);
        manager.removePreset(2);
        assertEquals("A,B", manager.getPresets().get(0).getName() + "," + manager.getPresets().get(1).getName());

        first.addStage(new Stage("x"));
        first.addStage(new Stage("y"));
        StageListScreen kits = new StageListScreen(first, null);
        // Kit moves past the ends are ignored the same way.
        kits.moveStage(0, -1);
        kits.moveStage(1, 1);
        assertEquals("x,y", first.getStage(0).getName() + "," + first.getStage(1).getName());
    }

    @Test
    void filteredAndSortedRowsActOnTheirOwnFolder() throws Exception {
        play("join", "key i");
        create("+ Create Kit Folder", "zed", "Bob", "abe", "bee");
        // Rows sort ignoring case as abe, bee, Bob, zed, so widget 11, the third row's ⋯, is
        // Bob's.
        assertEquals("★ Bob  (0), abe  (0), bee  (0), zed  (0)", rows(play("click 11", "click Favorite")));
        assertEquals("★ Bob  (0), abe  (0), bee  (0)", rows(play("click 1", "type B")));
        // Under the filter widget 11 is bee's; bee is deleted though it is stored fourth, so
        // actions follow the row's folder, not its index.
        assertEquals("★ Bob  (0), abe  (0)", rows(play("click 11", "click Delete", "click Yes, delete")));
        assertEquals(List.of("zed", "Bob", "abe"), PresetManager.getInstance().getPresets().stream().map(Preset::getName).toList());
    }

    @Test
    void loadingFollowsThePartTogglesServerSafeModeAndGameMode() {
        // After join server there is no integrated server; one stone goes in each part: hotbar 0,
        // main 9, armor 36, offhand 40.
        play("join server", "give 0 stone", "give 9 stone", "give 36 stone", "give 40 stone");
        Stage kit = new Stage("kit");
        InventoryApplier.capture(kit);
        PresetManager manager = PresetManager.getInstance();
        List<Consumer<Boolean>> toggles = List.of(manager::setApplyHotbar, manager::setApplyMainInventory,
                manager::setApplyArmor, manager::setApplyOffhand);
        // Switching one part off leaves only its slot empty, so off = 1 gives 0 36 40.
        for (int off = 0; off < 4; off++) {
            toggles.get(off).accept(false);
            play("clear");
            InventoryApplier.apply(kit);
            assertEquals(filled(off), filledSlots(), "part " + off + " off");
            toggles.get(off).accept(true);
        }

        // Server-safe mode with no integrated server makes the load change nothing; after a plain
        // join the same mode lets it fill all four parts.
        manager.setServerSafeMode(true);
        play("clear");
        InventoryApplier.apply(kit);
        assertEquals("", filledSlots());
        play("join");
        InventoryApplier.apply(kit);
        assertEquals(filled(-1), filledSlots());

        // Outside creative mode the load changes nothing either.
        play("clear", "gamemode survival");
        InventoryApplier.apply(kit);
        assertEquals("", filledSlots());
    }

    /**
     * The four part slots minus the one at index except; -1 keeps all four.
     */
    private static String filled(int except) {
        StringBuilder slots = new StringBuilder();
        int[] parts = {0, 9, 36, 40};
        for (int i = 0; i < 4; i++) {
            if (i != except) slots.append(parts[i]).append(' ');
        }
        return slots.toString();
    }

    private static String filledSlots() {
        class_1661 inventory = class_310.method_1551().field_1724.method_31548();
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < 41; i++) {
            if (!inventory.method_5438(i).method_7960()) slots.append(i).append(' ');
        }
        return slots.toString();
    }
}
