package com.netease.cloud.nasl.util;

import java.util.Arrays;
import java.util.Objects;

public interface Value<T> {

    /**
     * get original value
     *
     * @return original value
     */
    T value();

    /**
     * get enum value by original value
     *
     * @param value original value
     * @param type  enum class
     * @param <E>   enum type
     * @return enum
     */
    static <T, E extends Enum<?> & Value<T>> E valueOf(T value, Class<E> type) {
        // Scans constants in declaration order and returns the first match, with null matching
        // null. Returns null when none match.
        return Arrays.stream(type.getEnumConstants())
                .filter(e -> Objects.equals(value, Value.class.cast(e).value())).findFirst().orElse(null);
    }
}
