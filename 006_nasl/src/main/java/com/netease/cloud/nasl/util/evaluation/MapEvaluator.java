/*
 * Resolves each placeholder name by map lookup and converts the value to a String. A missing key
 * or null value returns null, so the placeholder stays in the output.
 */
package com.netease.cloud.nasl.util.evaluation;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.typeconvert.TypeConvertException;

import java.util.Map;

/**
 * Evaluate using {@code Map<String, Object>}
 */
public class MapEvaluator extends AbstractEvaluator<Map<String, Object>> {

    @Override
    protected String eval(String name, Map<String, Object> values) {
        Object value = values.get(name);
        try {
            return Objects.isNull(value) ? null : (String) Objects.convert(value, String.class);
        } catch (TypeConvertException e) {
            // Conversion failures become an unchecked EvaluateException with the original message
            // and cause.
            throw new EvaluateException(e.getMessage(), e);
        }
    }

}
