/*
 * Each test starts without config files and with a fresh PresetManager, drives the launcher with
 * text commands and checks both the screens printed and the JSON saved in the config folder.
 * Game.rows reads the list rows, whose labels carry a folder's kit count as the name, two spaces,
 * then (n). Buttons are clicked by label or by their 1-based place among the screen's widgets,
 * which is how a row's ⋯ button is reached. The two helpers at the end read folder names and
 * single kits back from the saved JSON.
 */
package dev.quadator.inventorypresets;

import static dev.quadator.inventorypresets.Game.create;
import static dev.quadator.inventorypresets.Game.play;
import static dev.quadator.inventorypresets.Game.rows;
import static dev.quadator.inventorypresets.Game.saved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_310;

/** One test a job of ../shared/JOBS.md, played through the launcher. */
class JobsTest {
    /**
     * Create-button labels handed to Game.create.
     */
    private static final String FOLDER = "+ Create Kit Folder";
    private static final String KIT = "+ Create Kit";

    @BeforeEach
    void freshStart() throws Exception {
        Game.reset();
    }

    @Test
    void modLoads() {
        assertTrue(Game.STARTUP.contains("Kit Plugins mod loaded"));
        // Loading must also have added the open-GUI binding to the client's keys.
        assertTrue(class_310.method_1551().keys.contains(KeyBindings.OPEN_GUI));
    }

    @Test
    void iOpensKitPluginsInCreativeModeOnly() {
        // A plain join leaves the player in creative mode, so i opens the empty folder list.
        assertTrue(play("join", "key i").endsWith("== Kit Plugins - Kit Folders ==\nKit Plugins - Kit Folders\n"
                + "No kit folders yet. Click + Create Kit Folder.\n[1] field: \"\" (Search kit folders...)\n"
                + "[2] button: + Create Kit Folder\n[3] button: Import\n[4] button: Export\n[5] button: Options\n"
                + "[6] button: Close\n"));
        String survival = play("join", "gamemode survival", "key i");
        assertTrue(survival.endsWith("> key i\n[action bar] §cKit Plugins only works in creative mode.\n(no screen)\n"));
    }

    @Test
    void createKitFolder() throws Exception {
        // The typed name is three spaces, and Enter on it keeps the naming screen open.
        play("join", "key i", "click " + FOLDER, "type    ");
        assertTrue(play("key enter").contains("== What will you name this kit folder? ==\nWhat will you name this kit folder?\n"));
        // Cancel closes every screen instead of returning to the list.
        assertTrue(play("click Cancel").endsWith("> click Cancel\n(no screen)\n"));
        play("key i", "click " + FOLDER, "type Builder");
        // The folder is saved to presets.json as soon as it is created.
        assertEquals("Builder  (0)", rows(play("key enter")));
        assertEquals("Builder", saved("presets.json").getAsJsonArray("presets").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    void browseFolders() {
        play("join", "key i");
        // Folders are sorted ignoring case and four rows fit, so alpha to echo are shown and Gamma
        // waits on page 2.
        String list = create(FOLDER, "delta", "Beta", "alpha", "Gamma", "echo");
        assertEquals("alpha  (0), Beta  (0), delta  (0), echo  (0)", rows(list));
        assertTrue(list.substring(list.lastIndexOf("\n== ")).contains("\nScroll 1/2\n"));
        // Scrolling by 3 moves just one row, the most that five rows with four visible allow.
        String scrolled = play("scroll -3");
        assertEquals("Beta  (0), delta  (0), echo  (0), Gamma  (0)", rows(scrolled));
        assertTrue(scrolled.contains("Scroll 2/2"));
        // Widget 1 is the search field; ALP finds alpha, so search ignores case.
        assertEquals("alpha  (0)", rows(play("scroll 1", "click 1", "type ALP")));
        // A search with no match shows the same text as an empty list.
        assertTrue(play("type x").contains("No kit folders yet. Click + Create Kit Folder."));
        assertTrue(play("click Close").endsWith("(no screen)\n"));
    }

    @Test
    void folderOptions() throws Exception {
        play("join", "key i");
        create(FOLDER, "a", "b", "c");
        // The ⋯ of row n is widget 5 + 2n, so 11 is c's; a favourite gets a star and moves to the
        // top.
        assertEquals("★ c  (0), a  (0), b  (0)", rows(play("click 11", "click Favorite")));
        // The rename field starts with the current name, so typing x makes cx.
        assertTrue(play("click 7", "click Rename").contains("[1] field: \"c\" (c) [focused]"));
        assertEquals("★ cx  (0), a  (0), b  (0)", rows(play("type x", "key enter")));
        play("click 9", "click Move Down");
        // The file keeps the stored order a, b, cx rather than the shown one, so moving a down
        // gives b, a, cx.
        assertEquals("[\"b\",\"a\",\"cx\"]", names(saved("presets.json")));
        play("click 9", "click Move Up");
        assertEquals("[\"a\",\"b\",\"cx\"]", names(saved("presets.json")));
        assertTrue(play("click 11", "click Delete").contains("Delete folder 'b'?"));
        // Cancel on the delete prompt goes back to b's options; only Yes, delete removes it.
        assertTrue(play("click Cancel").contains("== Folder Options ==\nOptions for b\n"));
        assertEquals("★ cx  (0), a  (0)", rows(play("click Delete", "click Yes, delete")));
        assertEquals("[\"a\",\"cx\"]", names(saved("presets.json")));
        assertTrue(play("click 7", "click Back").contains("== Kit Plugins - Kit Folders =="));
    }

    @Test
    void kitsInAFolder() throws Exception {
        // The sword is given before any kit exists, so Hoe, checked below, captures it in slot 0.
        play("join", "give 0 diamond_sword", "key i");
        create(FOLDER, "Tools");
        assertTrue(play("click Tools  (0)").contains("== Tools - Kits ==\nTools - Kits\nNo kits yet. Click + Create Kit."));
        String list = create(KIT, "Sword", "Axe", "Pick", "Shovel", "Hoe");
        // Kits keep their creation order and four fit a page, so Hoe starts page 2.
        assertEquals("Sword, Axe, Pick, Shovel", rows(list));
        assertTrue(list.contains("\nScroll 1/2\n"));
        assertEquals("{\"id\":\"minecraft:diamond_sword\",\"count\":1}", kit(saved("presets.json"), 0, 4).getAsJsonArray("items").get(0).toString());
        assertEquals("Axe, Pick, Shovel, Hoe", rows(play("scroll -1")));
        assertEquals("Shovel", rows(play("click 1", "type sh")));
        // Back shows the folder row, widget 6, now counting five kits.
        assertTrue(play("click Back").contains("[6] button: Tools  (5)"));
    }

    @Test
    void loadKit() {
        play("join", "give 0 diamond_sword", "give 9 stone 64", "give 36 iron_boots", "give 39 iron_helmet", "give 40 shield", "key i");
        create(FOLDER, "Tools");
        play("click Tools  (0)");
        create(KIT, "All");
        String loaded = play("clear", "give 1 apple", "click All");
        // Slots go out under other numbers: hotbar 0 and 1 as 36 and 37, main 9 as 9, armor 36 and
        // 39 as 8 and 5, offhand 40 as 45.
        for (String packet : new String[] {"36, 1 minecraft:diamond_sword", "37, empty", "9, 64 minecraft:stone",
                "8, 1 minecraft:iron_boots", "5, 1 minecraft:iron_helmet", "45, 1 minecraft:shield"}) {
            assertTrue(loaded.contains("sent creative slot packet: slot " + packet + "\n"), packet);
        }
        // All 41 slots are sent, empty ones too, and the load closes the screen.
        assertEquals(41, loaded.split("sent creative slot packet").length - 1);
        assertTrue(loaded.endsWith("(no screen)\n"));
        assertTrue(play("inventory").startsWith("> inventory\nslot 0: 1 minecraft:diamond_sword\nslot 9: 64 minecraft:stone\n"
                + "slot 36: 1 minecraft:iron_boots\nslot 39: 1 minecraft:iron_helmet\nslot 40: 1 minecraft:shield\n("));
    }

    @Test
    void undoTheLastLoad() {
        play("join", "key i");
        create(FOLDER, "Tools");
        play("click Tools  (0)");
        create(KIT, "Empty");
        // Empty was captured before the apple existed, so loading it clears slot 4, and Undo on
        // the kit list restores it.
        play("give 4 apple 3", "click Empty", "key i", "click Tools  (1)");
        assertTrue(play("click Undo", "inventory").contains("slot 4: 3 minecraft:apple\n"));
        play("click Empty", "key i", "click Options");
        assertTrue(play("click Undo last loaded kit", "inventory").contains("slot 4: 3 minecraft:apple\n"));
    }

    @Test
    void kitOptions() throws Exception {
        play("join", "give 3 bread 5", "key i");
        create(FOLDER, "Food");
        play("click Food  (0)");
        create(KIT, "Lunch", "Dinner");
        // On the kit list the ⋯ of kit n is widget 4 + 2n, so 6 is Lunch's and 8 is the second
        // kit's.
        String preview = play("click 6", "click Preview");
        // Slots are drawn 18 pixels apart: slot 0 at x 132, and the bread of slot 3 at 132 + 3 ×
        // 18 = 186.
        assertTrue(preview.contains("== Preview - Lunch ==\nPreview - Lunch\nitem empty at 132,48\n"));
        assertTrue(preview.contains("item minecraft:bread at 186,48\ncount 5 at 186,48\n"));
        assertEquals(41, preview.split("\nitem ").length - 1);
        assertTrue(play("click Back").contains("Options for Lunch"));
        // Updating re-captures the inventory, so the cake in slot 40 becomes the kit's last saved
        // item.
        play("give 40 cake", "click Update From Inventory");
        assertEquals("{\"id\":\"minecraft:cake\",\"count\":1}", kit(saved("presets.json"), 0, 0).getAsJsonArray("items").get(40).toString());
        assertEquals("Lunch2, Dinner", rows(play("click 6", "click Rename", "type 2", "key enter")));
        assertEquals("Dinner, Lunch2", rows(play("click 6", "click Move Down")));
        assertEquals("Lunch2, Dinner", rows(play("click 8", "click Move Up")));
        assertTrue(play("click 6", "click Delete").contains("Delete kit 'Lunch2'?"));
        assertEquals("Dinner", rows(play("click Yes, delete")));
        assertEquals("Dinner", rows(play("click 6", "click Back")));
    }

    @Test
    void options() throws Exception {
        assertTrue(play("join", "key i", "click Options").contains("== Kit Plugins Options ==\nKit Plugins Options\n"));
        String[] names = {"Hotbar", "Main Inventory", "Armor", "Offhand", "Server-safe mode", "Profile system"};
        String[] keys = {"applyHotbar", "applyMainInventory", "applyArmor", "applyOffhand", "serverSafeMode", "useWorldProfiles"};
        for (int i = 0; i < 6; i++) {
            // The four part toggles start ON and the other two OFF; each click flips the label and
            // saves at once.
            boolean on = i < 4;
            String toggled = play("click " + names[i] + ": " + (on ? "ON" : "OFF"));
            assertTrue(toggled.contains("[" + (i + 1) + "] button: " + names[i] + ": " + (on ? "OFF" : "ON")), names[i]);
            assertEquals(!on, saved("presets.json").getAsJsonObject("settings").get(keys[i]).getAsBoolean(), keys[i]);
        }
        assertTrue(play("click Back").contains("== Kit Plugins - Kit Folders =="));
    }

    @Test
    void exportAndImport() throws Exception {
        play("join", "key i");
        create(FOLDER, "Kept");
        play("click Export");
        assertEquals("[\"Kept\"]", names(saved("presets-export.json")));
        create(FOLDER, "Dropped");
        play("click Options", "click Armor: ON", "click Back");
        // Import brings back the exported folders and settings: Dropped is gone, and Armor,
        // switched off after the export, is on again.
        assertEquals("Kept  (0)", rows(play("click Import")));
        assertEquals("[\"Kept\"]", names(saved("presets.json")));
        assertTrue(saved("presets.json").getAsJsonObject("settings").get("applyArmor").getAsBoolean());
    }

    @Test
    void kitsPersist() throws Exception {
        play("join", "give 7 torch 16", "give 38 iron_leggings", "key i");
        create(FOLDER, "Cave");
        play("click Cave  (0)");
        create(KIT, "Light");
        play("key escape", "key i", "click Options", "click Offhand: ON", "key escape");
        // Everything checked below must come back from the files.
        Game.newRun();
        assertEquals("Cave  (1)", rows(play("join", "key i")));
        String preview = play("click Cave  (1)", "click 6", "click Preview");
        // Slot 7 sits at 132 + 7 × 18 = 258 on the slot row; armor slot 38 is drawn apart from it,
        // at 104,84.
        assertTrue(preview.contains("item minecraft:torch at 258,48\ncount 16 at 258,48\n"));
        assertTrue(preview.contains("item minecraft:iron_leggings at 104,84\ncount 1 at 104,84\n"));
        // The Offhand setting survives as OFF.
        assertTrue(play("key escape", "key i", "click Options").contains("Offhand: OFF"));
    }

    /**
     * Appends each name as its JSON element, quotes included, giving for instance ["a","cx"].
     */
    private static String names(JsonObject root) {
        StringBuilder names = new StringBuilder();
        root.getAsJsonArray("presets").forEach(p -> names.append(names.length() == 0 ? "[" : ",")
                .append(p.getAsJsonObject().get("name")));
        return names.append("]").toString();
    }

    /**
     * Both indices are zero-based in stored order.
     */
    private static JsonObject kit(JsonObject root, int folder, int kit) {
        return root.getAsJsonArray("presets").get(folder).getAsJsonObject().getAsJsonArray("stages").get(kit).getAsJsonObject();
    }
}
