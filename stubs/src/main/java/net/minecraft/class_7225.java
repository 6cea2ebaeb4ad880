// Stand-in for the game: the registries that item stacks are read and written with.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {
    class class_7874 {
        public <T> class_6903<T> method_57093(DynamicOps<T> ops) {
            return new class_6903<>(ops);
        }
    }
}
