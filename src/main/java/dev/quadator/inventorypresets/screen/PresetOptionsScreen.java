/*
 * Shows on/off toggles for PresetManager's apply and mode settings, a button that calls
 * InventoryApplier.undoLast, and Back to the parent. Each toggle captures its setting's value when
 * the screen is built. Clicking writes the opposite value through a Setter lambda and opens a new
 * PresetOptionsScreen with the same parent, so every label is read again.
 */
package dev.quadator.inventorypresets.screen;

import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.util.InventoryApplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class PresetOptionsScreen extends class_437 {
    private final class_437 parent;

    public PresetOptionsScreen(class_437 parent) {
        super(class_2561.method_43470("Kit Plugins Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Settings are read once per build, and each label shows the getter's value at that
        // moment.
        PresetManager m = PresetManager.getInstance();

        int x = this.field_22789 / 2 - 100;
        int y = 48;

        // Toggles step down 24 px each from y = 48; the undo button gets 28 px after the last
        // toggle.
        addToggle("Hotbar", m.isApplyHotbar(), v -> m.setApplyHotbar(v), x, y, "Save and load your hotbar slots.");
        y += 24;
        addToggle("Main Inventory", m.isApplyMainInventory(), v -> m.setApplyMainInventory(v), x, y, "Save and load the main inventory area.");
        y += 24;
        addToggle("Armor", m.isApplyArmor(), v -> m.setApplyArmor(v), x, y, "Save and load armor slots.");
        y += 24;
        addToggle("Offhand", m.isApplyOffhand(), v -> m.setApplyOffhand(v), x, y, "Save and load the offhand slot.");
        y += 24;
        addToggle("Server-safe mode", m.isServerSafeMode(), v -> m.setServerSafeMode(v), x, y, "Adds safer behavior for multiplayer/server use.");
        y += 24;
        addToggle("Profile system", m.isUseWorldProfiles(), v -> m.setUseWorldProfiles(v), x, y, "Separate kit folders by world/server profile.");
        y += 28;

        method_37063(class_4185.method_46430(class_2561.method_43470("Undo last loaded kit"), btn -> InventoryApplier.undoLast())
                .method_46434(x, y, 200, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Restore the inventory you had before loading a kit.")))
                .method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Back"),
                        btn -> field_22787.method_1507(parent)
                ).method_46434(x + 50, this.field_22790 - 32, 100, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Return to the kit folder list.")))
                .method_46431());
    }

    private void addToggle(String name, boolean value, Setter setter, int x, int y, String tooltip) {
        method_37063(class_4185.method_46430(
                        class_2561.method_43470(name + ": " + (value ? "ON" : "OFF")),
                        btn -> {
                            // The flip uses the value captured at build time; for example, Hotbar
                            // shown as ON calls setApplyHotbar(false), and the rebuilt screen
                            // shows "Hotbar: OFF".
                            setter.set(!value);
                            field_22787.method_1507(new PresetOptionsScreen(parent));
                        }
                ).method_46434(x, y, 200, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470(tooltip)))
                .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Local functional interface so each toggle can take a lambda that calls the matching
     * PresetManager setter.
     */
    private interface Setter {
        void set(boolean v);
    }
}
