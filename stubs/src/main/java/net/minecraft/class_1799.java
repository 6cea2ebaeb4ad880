// Stand-in for the game: an item stack, an item id and a count, with its JSON codec.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    /** Writes {"id": ..., "count": ...}; reading fails on a missing or malformed id or count. */
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            Map<String, T> entries = new LinkedHashMap<>();
            entries.put("id", ops.createString(stack.id));
            entries.put("count", ops.createNumeric(stack.count));
            return DataResult.success(ops.createMap(entries));
        }

        // Reading here checks only the id's form, not that the item is registered, needs a count
        // where the game defaults it to 1, and reads no components.
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            return ops.get(input, "id").flatMap(ops::getStringValue).flatMap(id -> {
                if (!id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) {
                    return DataResult.error("Not a valid item id: " + id);
                }
                return ops.get(input, "count").flatMap(ops::getNumberValue)
                        .flatMap(count -> DataResult.success(new class_1799(id, count.intValue())));
            });
        }
    };

    final String id;
    final int count;

    public class_1799(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || id.equals("minecraft:air");
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(id, count);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + id;
    }
}
