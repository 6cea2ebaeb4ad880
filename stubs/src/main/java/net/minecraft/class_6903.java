// Stand-in for the game: ops that know the registries and hand everything on to the given ops.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

/**
 * Unlike the game's registry ops, these hold no registry lookup.
 */
public class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    class_6903(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    public T createString(String value) {
        return delegate.createString(value);
    }

    public T createNumeric(Number value) {
        return delegate.createNumeric(value);
    }

    public T createMap(Map<String, T> entries) {
        return delegate.createMap(entries);
    }

    public DataResult<T> get(T input, String key) {
        return delegate.get(input, key);
    }

    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }
}
