package dev.quadator.inventorypresets;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {

    public static final class_304.class_11900 CATEGORY = new class_304.class_11900(
            class_2960.method_60655("inventorypresets", "general")
    );

    /**
     * Null until register() runs. The tick handler in InventoryPresetsMod reads it, so
     * onInitializeClient calls register before hooking that handler.
     */
    public static class_304 OPEN_GUI;

    public static void register() {
        OPEN_GUI = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.inventorypresets.open_presets",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_I,
                CATEGORY
        ));
    }
}
