/*
 * Writes a constant of an enum implementing Value<String> as the JSON string returned by its
 * value() method, the counterpart of NaslNodeEnumDeserializer.
 */
package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.netease.cloud.nasl.util.Value;

import java.io.IOException;

public class NaslNodeEnumSerializer<T extends Enum<?> & Value<String>> extends JsonSerializer<T> {

    private Class<T> type;

    @SuppressWarnings("unchecked")
    public NaslNodeEnumSerializer(Class<?> type) {
        // Any class that is not an enum implementing Value is rejected here, so the unchecked cast
        // only ever stores a matching type.
        if (type.isEnum() && Value.class.isAssignableFrom(type)) {
            this.type = (Class<T>) type;
        } else {
            throw new IllegalArgumentException("Invalid nasl enum type : " + type);
        }
    }

    @Override
    public void serialize(T value, JsonGenerator gen, SerializerProvider serializers)
                                                                                      throws IOException {
        // A null constant becomes JSON null instead of calling value() on it.
        if (value == null) {
            gen.writeNull();
        } else {
            gen.writeString(value.value());
        }
    }

    @Override
    public Class<T> handledType() {
        return type;
    }
}
