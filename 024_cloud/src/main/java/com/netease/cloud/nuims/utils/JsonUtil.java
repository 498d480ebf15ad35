/*
 * Static JSON helpers over one shared ObjectMapper: they parse to a tree or a typed object, create
 * an empty object node, and write any object as text. Jackson's checked JsonProcessingException,
 * an IOException, is rethrown as UncheckedIOException so callers need no throws clause.
 */
package com.netease.cloud.nuims.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UncheckedIOException;

/**
 * Jackson JSON 工具类
 */
public class JsonUtil {

    /**
     * Fields in the JSON with no matching property are skipped instead of failing the read.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtil() {
    }

    public static JsonNode readJsonNode(String json) {
        try {
            return MAPPER.readTree(json);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T readObject(String json, Class<T> valueType) {
        try {
            return MAPPER.readValue(json, valueType);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Not a parse; returns a new empty object node on each call.
     */
    public static ObjectNode createJsonObject() {
        return MAPPER.createObjectNode();
    }

    public static String toJsonString(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
