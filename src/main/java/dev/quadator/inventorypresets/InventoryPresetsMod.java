/*
 * Client entry point that registers the key binding and reloads presets from disk on each
 * play-connection join. It also checks on every client tick whether the open key was pressed.
 * Loading on join is needed because the serializer reads registries from the connection, and those
 * are absent before it exists.
 */
package dev.quadator.inventorypresets;

import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.screen.PresetListScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class InventoryPresetsMod implements ClientModInitializer {

    public static final String MOD_ID = "kit-plugins";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        KeyBindings.register();
        LOGGER.info("Kit Plugins mod loaded");

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            PresetManager.getInstance().load();
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The key is polled once per tick. The screen opens only when field_1724 exists and
            // method_68878 returns true. Otherwise a red action-bar message is shown, but only if
            // field_1724 exists.
            if (KeyBindings.OPEN_GUI.method_1436()) {
                // Only open if in creative mode, otherwise show warning
                if (client.field_1724 == null || !client.field_1724.method_68878()) {
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(
                                class_2561.method_43470("§cKit Plugins only works in creative mode."),
                                true // actionBar instead of chat
                        );
                    }
                    return;
                }

                // Schedules the screen switch through client.execute rather than switching inside
                // the tick callback itself.
                client.execute(() -> {
                    class_310.method_1551().method_1507(new PresetListScreen());
                });
            }
        });
    }
}
