/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.kxindot.goblin.map.Pair;
import com.kxindot.goblin.typeconvert.TypeConvertException;

/**
 * Null, emptiness and requirement checks, collection factories and string helpers.
 */
public final class Objects {

    private Objects() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /** Null, an empty char sequence, collection, map or array. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        } else if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        } else if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        } else if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean isEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static <T> boolean contains(T[] array, T element) {
        return array != null && Arrays.asList(array).contains(element);
    }

    public static boolean contains(Collection<?> collection, Object element) {
        return collection != null && collection.contains(element);
    }

    // ---------------------------------------------------------------- requirements

    public static <T> T requireNotNull(T obj) {
        return requireNotNull(obj, "object == null");
    }

    public static <T> T requireNotNull(T obj, String format, Object... args) {
        return requireNotNull(obj, IllegalArgumentException::new, format, args);
    }

    public static <T, E extends RuntimeException> T requireNotNull(T obj, Function<String, E> exception, String format, Object... args) {
        if (obj == null) {
            throw exception.apply(stringFormat(format, args));
        }
        return obj;
    }

    public static <T extends CharSequence> T requireNotBlank(T cs) {
        return requireNotBlank(cs, "blank text");
    }

    public static <T extends CharSequence> T requireNotBlank(T cs, String format, Object... args) {
        return requireNotBlank(cs, IllegalArgumentException::new, format, args);
    }

    public static <T extends CharSequence, E extends RuntimeException> T requireNotBlank(T cs, Function<String, E> exception, String format, Object... args) {
        if (isBlank(cs)) {
            throw exception.apply(stringFormat(format, args));
        }
        return cs;
    }

    public static <T> T requireNotEmpty(T obj, String format, Object... args) {
        return requireNotEmpty(obj, IllegalArgumentException::new, format, args);
    }

    public static <T, E extends RuntimeException> T requireNotEmpty(T obj, Function<String, E> exception, String format, Object... args) {
        if (isEmpty(obj)) {
            throw exception.apply(stringFormat(format, args));
        }
        return obj;
    }

    public static void requireTrue(boolean expression, String format, Object... args) {
        requireTrue(expression, IllegalArgumentException::new, format, args);
    }

    public static <E extends RuntimeException> void requireTrue(boolean expression, Function<String, E> exception, String format, Object... args) {
        if (!expression) {
            throw exception.apply(stringFormat(format, args));
        }
    }

    // ---------------------------------------------------------------- collections

    public static <E> List<E> newArrayList() {
        return new ArrayList<>();
    }

    public static <E> List<E> newArrayList(int capacity) {
        return new ArrayList<>(capacity);
    }

    public static <E> List<E> newArrayList(Collection<? extends E> elements) {
        return new ArrayList<>(elements);
    }

    @SafeVarargs
    public static <E> List<E> newArrayList(E... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <E> List<E> asList(E... elements) {
        return Arrays.asList(elements);
    }

    public static <E> List<E> newUnmodifiableList(Collection<? extends E> elements) {
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }

    public static <E> List<E> unmodifiableEmptyList() {
        return Collections.emptyList();
    }

    public static <E> Set<E> newHashSet() {
        return new HashSet<>();
    }

    @SafeVarargs
    public static <E> Set<E> newHashSet(E... elements) {
        return new HashSet<>(Arrays.asList(elements));
    }

    public static <E> Set<E> newLinkedHashSet() {
        return new LinkedHashSet<>();
    }

    public static <E> Set<E> newLinkedHashSet(int capacity) {
        return new LinkedHashSet<>(capacity);
    }

    public static <E> Set<E> newLinkedHashSet(Collection<? extends E> elements) {
        return new LinkedHashSet<>(elements);
    }

    @SafeVarargs
    public static <E> Set<E> newLinkedHashSet(E... elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static <K, V> Map<K, V> newHashMap() {
        return new HashMap<>();
    }

    public static <K, V> Map<K, V> newHashMap(int capacity) {
        return new HashMap<>(capacity);
    }

    public static <K, V> Map<K, V> newLinkedHashMap() {
        return new LinkedHashMap<>();
    }

    public static <K, V> Map<K, V> newLinkedHashMap(int capacity) {
        return new LinkedHashMap<>(capacity);
    }

    public static <K, V> Map<K, V> newConcurrentHashMap() {
        return new ConcurrentHashMap<>();
    }

    public static <K, V> Pair<K, V> newPair() {
        return new Pair<>();
    }

    // ---------------------------------------------------------------- strings

    /** {@link String#format} with no arguments leaves the text as it is (a lone "%" stays). */
    public static String stringFormat(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }

    public static String stringJoin(CharSequence delimiter, CharSequence... elements) {
        return String.join(delimiter, elements);
    }

    public static String stringReplace(String text, String target, String replacement) {
        return text == null ? null : text.replace(target, replacement);
    }

    public static String substringAfterLast(String text, String separator) {
        if (text == null) {
            return null;
        }
        int index = text.lastIndexOf(separator);
        return index < 0 ? "" : text.substring(index + separator.length());
    }

    public static String substringBeforeLast(String text, String separator) {
        if (text == null) {
            return null;
        }
        int index = text.lastIndexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The text, or the default when it is null or blank. */
    public static <T extends CharSequence> T defaultIfBlank(T text, T defaultText) {
        return isBlank(text) ? defaultText : text;
    }

    // ---------------------------------------------------------------- conversion

    /**
     * Converts a value to the given type: an instance is cast, String takes the text form, numbers,
     * booleans and characters are parsed from text. Anything else raises TypeConvertException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) throws TypeConvertException {
        if (value == null) {
            return null;
        }
        Class<?> target = wrap(type);
        if (target.isInstance(value)) {
            return (T) value;
        }
        if (target == String.class) {
            return (T) String.valueOf(value);
        }
        String text = value instanceof Character || value instanceof CharSequence || value instanceof Number
                || value instanceof Boolean ? value.toString().trim() : null;
        if (text == null) {
            throw new TypeConvertException(stringFormat("Can't convert %s to %s", value.getClass().getName(), type.getName()));
        }
        try {
            if (target == Integer.class) return (T) Integer.valueOf(new BigDecimal(text).intValueExact());
            if (target == Long.class) return (T) Long.valueOf(new BigDecimal(text).longValueExact());
            if (target == Short.class) return (T) Short.valueOf(new BigDecimal(text).shortValueExact());
            if (target == Byte.class) return (T) Byte.valueOf(new BigDecimal(text).byteValueExact());
            if (target == Double.class) return (T) Double.valueOf(text);
            if (target == Float.class) return (T) Float.valueOf(text);
            if (target == BigDecimal.class) return (T) new BigDecimal(text);
            if (target == BigInteger.class) return (T) new BigDecimal(text).toBigIntegerExact();
            if (target == Boolean.class && ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text))) {
                return (T) Boolean.valueOf(text);
            }
            if (target == Character.class && text.length() == 1) return (T) Character.valueOf(text.charAt(0));
        } catch (NumberFormatException | ArithmeticException e) {
            throw new TypeConvertException(stringFormat("Can't convert '%s' to %s", text, type.getName()), e);
        }
        throw new TypeConvertException(stringFormat("Can't convert '%s' to %s", text, type.getName()));
    }

    static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
