// Stand-in for Fabric API: makes a mod's key binding known to the client's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().keys.add(binding);
        return binding;
    }
}
