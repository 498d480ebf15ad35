/*
 * Binds flat key/value properties onto plain objects by reflection, reading either a properties
 * stream or the JVM system properties. Both public readProperty entry points store their source in
 * the properties field and then call the private recursive readProperty, so that field must be set
 * first and is shared by every nested call. A field's key is the current prefix plus its name;
 * nested objects extend the prefix with the field name and a dot, and list elements use name[i].
 */
package com.netease.cloud.nsf.agent.config;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Properties;

public class PropertiesReader implements PropertyReader {
    private Properties properties;

    @Override
    public <T> T readProperty(Class<T> type, InputStream is) throws IOException {
        properties = new Properties();
        properties.load(is);
        return readProperty(type, "");
    }

    @Override
    public void readExternalProperty(InputStream is) throws IOException {
        Properties props = new Properties();
        props.load(is);
        for (String key : props.stringPropertyNames()) {
            // The prefix test is case-sensitive, so keys such as nsfFoo are skipped too, while
            // NSF.x is copied.
            if (key.startsWith("nsf")) {
                continue;
            }
            System.setProperty(key, props.get(key).toString());
        }
    }

    /**
     * 从系统属性中读取配置
     */
    public <T> T readProperty(Class<T> type) {
        properties = System.getProperties();
        return readProperty(type, "");
    }

    /**
     * Needs a public no-argument constructor and binds only public fields; an instantiation or
     * access failure, or a type with no matching key at any depth, yields null, so absent sections
     * stay null in the parent.
     */
    private <T> T readProperty(Class<T> type, String prefix) {
        T ins;
        boolean empty = true;
        try {
            ins = type.newInstance();
            // 遍历类属性
            for (Field f : type.getFields()) {
                // 简单类
                Object value = parseAsPrimitive(ins, f.getType(), properties.getProperty(prefix + f.getName()));
                if (value != null) {
                    empty = false;
                    f.set(ins, value);
                    continue;
                }
                // 列表
                if (f.getType().isAssignableFrom(ArrayList.class)) {
                    int index = 0;
                    ArrayList myList = new ArrayList();
                    // Reads name[0], name[1] and so on until the first index with neither a simple
                    // value nor any nested key; with items[0] and items[1] set and items[2] absent
                    // the list holds two elements, and an empty list leaves the field untouched.
                    while (true) {
                        // 泛型类型
                        Type fc = f.getGenericType();
                        if (fc instanceof ParameterizedType) {
                            @SuppressWarnings("unchecked")
                            Class subType = (Class) ((ParameterizedType) fc).getActualTypeArguments()[0];
                            String name = prefix + f.getName() + "[" + index + "]";
                            Object reading = parseAsPrimitive(ins, subType, properties.getProperty(name));
                            if (reading == null) {
                                reading = readProperty(subType, name + ".");
                            }
                            if (null == reading) {
                                if (myList.size() > 0) {
                                    empty = false;
                                    f.set(ins, myList);
                                }
                                break;
                            } else {
                                myList.add(reading);
                            }
                        }
                        index++;
                    }
                    continue;
                }
                // 类型
                Object reading = readProperty(f.getType(), prefix + f.getName() + ".");
                if (null != reading) {
                    empty = false;
                    f.set(ins, reading);
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            ins = null;
        }
        if (empty) {
            ins = null;
        }
        return ins;
    }


    private <T> Object parseAsPrimitive(T ins, Class<?> type, String value) throws IllegalAccessException {
        if (type == String.class) {
            return value;
        }
        if (type == Integer.class || type.getName().equals("int")) {
            if (null != value) {
                // A non-numeric value throws NumberFormatException, which is not caught and leaves
                // readProperty.
                return Integer.valueOf(value);
            }
        }
        if (type == Boolean.class || type.getName().equals("boolean")) {
            if (null == value) {
                return null;
            }
            // Only the first letter counts and case matters: any value starting with lowercase t
            // is true and with lowercase f is false, while "True" or "yes" give null and the field
            // keeps its default.
            if (value.startsWith("t")) {
                return true;
            } else if (value.startsWith("f")) {
                return false;
            }
        }
        return null;
    }
}
