/*
 * Builds a typed object from flat properties by mapping key paths onto public fields. A key such
 * as "nsf.type" reaches field type of field nsf, and "tags[0].key" reaches field key of the first
 * list element. The public entry points store either the loaded stream or the system properties in
 * a field that every recursive step reads, so each call replaces the source for any read still in
 * progress on the same instance.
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

    @SuppressWarnings("unchecked")
    @Override
    public <T> T readProperty(Class<T> type, InputStream is)  throws IOException {

        properties = new Properties();
        properties.load(is);
        return readProperty(type, "");

    }

    @SuppressWarnings("unchecked")
    public <T> T readProperty(Class<T> type){
        properties = System.getProperties();
        return readProperty(type, "");
    }

    /**
     * Returns null when no field at this level or below got a value, so empty nested objects are
     * dropped rather than created. For example, with only "nsf.type=dubbo" set, the root gets an
     * nsf object whose type is "dubbo", and other nested fields stay null. Types that cannot be
     * instantiated also yield null.
     */
    private <T> T readProperty(Class<T> type, String prefix)  {

        T ins;
        try {
            ins = type.newInstance();

            boolean empty = true;

            OUT: for (Field field: type.getFields()) {

                Object primitive = parseAsPrimitive(ins, field.getType(), properties.getProperty(prefix + field.getName()));
                if (primitive != null) {
                    empty = false;
                    field.set(ins, primitive);
                    continue;
                }

                // List fields are read element by element until an index has neither a plain value
                // nor any nested keys. For example, "tags[0].key=a", "tags[0].value=1" and
                // "tags[1].key=b" give a two-element list, and index 2 ends the loop. A gap such
                // as a missing [1] ends the list early.
                if (field.getType().isAssignableFrom(ArrayList.class)) {

                    int index = 0;
                    ArrayList myList = new ArrayList();

                    while (true) {

                        Type genericType = field.getGenericType();
                        if (genericType instanceof ParameterizedType) {

                            Class subType = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[0];

                            String name = prefix + field.getName() + "[" + index + "]";
                            Object Temp = parseAsPrimitive(ins, subType, properties.getProperty(name));
                            if (Temp == null) {
                                Temp = readProperty(subType, name + ".");
                            }

                            if (null == Temp) {
                                // An empty list is not assigned, so the field keeps its default
                                // and does not count as set.
                                if (myList.size() > 0) {
                                    empty = false;
                                    field.set(ins, myList);
                                }
                                break;
                            }

                            myList.add(Temp);
                            index++;
                        }
                    }

                } else {
                    // A non-list field that had no direct value is treated as a nested object
                    // under "fieldName.".
                    Object Temp = readProperty(field.getType(), prefix + field.getName() + ".");
                    if (null != Temp) {
                        empty = false;
                        field.set(ins, Temp);
                    }
                }
            }
            return empty ? null : ins;

        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Returns null when the value is missing or the type is not String, Integer/int or
     * Boolean/boolean. A non-numeric integer value throws NumberFormatException out of the whole
     * read.
     */
    @SuppressWarnings("unchecked")
    private <T> Object parseAsPrimitive(T ins, Class<?> type, String stringValue) throws IllegalAccessException {

        if (type == java.lang.String.class) {
            return stringValue;
        }

        if (type == java.lang.Integer.class || type.getName().equals("int")) {
            String value = stringValue;
            if (null != value) {
                return Integer.valueOf(value);
            }
        }

        if (type == java.lang.Boolean.class || type.getName().equals("boolean")) {
            String value = stringValue;
            if (null != value) {
                // Only lowercase prefixes are recognised: "true" and "t" give true, "false" gives
                // false, and "TRUE" or "yes" give null.
                if (value.startsWith("t")) {
                    return true;
                }
                if (value.startsWith("f")) {
                    return false;
                }
            }
        }

        return null;
    }

}
