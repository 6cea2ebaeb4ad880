/*
 * Writes a kit's slots into the player's inventory and sends each written slot to the server in a
 * packet, keeping one snapshot of the previous inventory for undoLast. capture and apply share a
 * 41-slot layout: 0–8 hotbar, 9–35 main, 36–39 armor, 40 offhand.
 */
package dev.quadator.inventorypresets.util;

import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.Data.Stage;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2873;
import net.minecraft.class_310;

public class InventoryApplier {
    private static Stage lastInventory;

    public static void apply(Stage stage) {
        class_310 client = class_310.method_1551();
        // Returns before the snapshot is taken, so a refused apply leaves the previous undo in
        // place.
        if (client.field_1724 == null || client.method_1562() == null) return;
        if (!client.field_1724.method_68878()) return;
        PresetManager manager = PresetManager.getInstance();
        if (manager.isServerSafeMode() && client.method_1576() == null) return;

        lastInventory = new Stage("Last Inventory");
        capture(lastInventory);

        class_1661 inv = client.field_1724.method_31548();

        if (manager.isApplyHotbar()) {
            // Inventory hotbar slots 0–8 go out as packet slots 36–44.
            for (int i = 0; i < 9; i++) set(client, inv, i, 36 + i, stage.getSlot(i));
        }
        if (manager.isApplyMainInventory()) {
            for (int i = 9; i < 36; i++) set(client, inv, i, i, stage.getSlot(i));
        }
        if (manager.isApplyArmor()) {
            // Inventory armor runs feet to head, the screen handler's armor slots run head (5) to feet (8)
            for (int i = 0; i < 4; i++) set(client, inv, 36 + i, 8 - i, stage.getSlot(36 + i));
        }
        if (manager.isApplyOffhand()) {
            set(client, inv, 40, 45, stage.getSlot(40));
        }
    }

    public static void undoLast() {
        if (lastInventory == null) return;
        applyWithoutUndo(lastInventory);
    }

    /**
     * apply always replaces the snapshot. Putting the old one back afterwards means undo keeps the
     * same snapshot, so repeating undo restores the same inventory again.
     */
    private static void applyWithoutUndo(Stage stage) {
        Stage old = lastInventory;
        lastInventory = null;
        apply(stage);
        lastInventory = old;
    }

    private static void set(class_310 client, class_1661 inv, int invSlot, int packetSlot, class_1799 stackIn) {
        // Writes a copy, so the inventory and the kit never share a stack object.
        class_1799 stack = stackIn.method_7972();
        inv.method_5447(invSlot, stack);
        client.method_1562().method_52787(new class_2873(packetSlot, stack));
    }

    public static void capture(Stage stage) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        class_1661 inv = client.field_1724.method_31548();
        for (int i = 0; i < 41; i++) stage.setSlot(i, inv.method_5438(i).method_7972());
    }
}
