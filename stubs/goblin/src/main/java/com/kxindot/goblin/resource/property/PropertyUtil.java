/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.resource.property;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.kxindot.goblin.resource.property.resolver.PropertyResolver;

/**
 * Loading properties and parsing property text into values.
 */
public final class PropertyUtil {

    private static final Map<Class<?>, PropertyResolver<?>> RESOLVERS = new HashMap<>();

    static {
        RESOLVERS.put(String.class, s -> s);
        RESOLVERS.put(Integer.class, s -> Integer.valueOf(s.trim()));
        RESOLVERS.put(Long.class, s -> Long.valueOf(s.trim()));
        RESOLVERS.put(Short.class, s -> Short.valueOf(s.trim()));
        RESOLVERS.put(Byte.class, s -> Byte.valueOf(s.trim()));
        RESOLVERS.put(Double.class, s -> Double.valueOf(s.trim()));
        RESOLVERS.put(Float.class, s -> Float.valueOf(s.trim()));
        RESOLVERS.put(Boolean.class, s -> Boolean.valueOf(s.trim()));
        RESOLVERS.put(Character.class, s -> s.isEmpty() ? null : s.charAt(0));
        RESOLVERS.put(BigDecimal.class, s -> new BigDecimal(s.trim()));
        RESOLVERS.put(BigInteger.class, s -> new BigInteger(s.trim()));
    }

    private PropertyUtil() {
    }

    /** Reads UTF-8 properties text and closes the stream; ordered keeps the file's key order. */
    public static Properties load(InputStream inputStream, boolean ordered) {
        Properties properties = ordered ? new OrderedProperties() : new Properties();
        try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    /** The resolver for a type; a type with none raises IllegalArgumentException. */
    @SuppressWarnings("unchecked")
    public static <T> PropertyResolver<T> getResolver(Class<T> type) {
        PropertyResolver<?> resolver = RESOLVERS.get(type);
        if (resolver == null) {
            throw new IllegalArgumentException("No property resolver for " + type.getName());
        }
        return (PropertyResolver<T>) resolver;
    }
}
