/*
 * Turns a JSON scalar into a constant of an enum implementing Value<String>, passing the token's
 * text and the enum class captured at construction to Value.valueOf.
 */
package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.netease.cloud.nasl.util.Value;

import java.io.IOException;

public class NaslNodeEnumDeserializer<T extends Enum<?> & Value<String>> extends JsonDeserializer<T> {

    private Class<T> type;

    @SuppressWarnings("unchecked")
    public NaslNodeEnumDeserializer(Class<?> type) {
        // Both checks guard the unchecked cast below, which the generic bound cannot enforce at
        // runtime; a wrong class fails when the deserializer is built, not in the middle of
        // parsing.
        if (type.isEnum() && Value.class.isAssignableFrom(type)) {
            this.type = (Class<T>) type;
        } else {
            throw new IllegalArgumentException("Invalid nasl enum type : " + type);
        }
    }

    @Override
    public T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
                                                                   JsonProcessingException {
        return Value.valueOf(p.getValueAsString(), type);
    }

    @Override
    public Class<?> handledType() {
        return type;
    }
}
