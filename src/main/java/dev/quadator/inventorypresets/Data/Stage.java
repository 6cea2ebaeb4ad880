/*
 * Holds a named stage as a list of 41 slot entries, prefilled with field_8037 and addressed by
 * index through getSlot and setSlot. Both methods ignore indexes outside 0 to 40, and getSlot
 * returns field_8037 for them.
 */
package dev.quadator.inventorypresets.Data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

public class Stage {

    private String name;
    private List<class_1799> items;

    public Stage(String name) {
        this.name = name;
        this.items = new ArrayList<>(41);
        for (int i = 0; i < 41; i++) {
            this.items.add(class_1799.field_8037);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<class_1799> getItems() {
        return items;
    }

    /**
     * Stores the list as given, without checking its size. loadFromPath passes exactly 41 entries.
     */
    public void setItems(List<class_1799> items) {
        this.items = items;
    }

    public class_1799 getSlot(int slot) {
        if (slot < 0 || slot >= 41) return class_1799.field_8037;
        return items.get(slot);
    }

    public void setSlot(int slot, class_1799 stack) {
        if (slot < 0 || slot >= 41) return;
        items.set(slot, stack);
    }
}
