/*
 * Checks the label text format, in which every token is quoted, and its reader: it writes two
 * labels and reads them back token by token, and it rejects mismatched name and value lists, a
 * missing opening quote and a token cut off by end of input.
 */
package com.netease.cloud.nsf.turbine.client.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class StringifyTest {

    @Test
    public void labelsAreWrittenAsCountNamesThenValuesAndReadBackInOrder() {
        Map<String, String> labels = new LinkedHashMap<>();
        labels.put("a", "x\"y");
        labels.put("b", "line1\nback\\slash");
        String text = Stringify.stringifyLabels(labels);
        // The tokens are the count 2, the names a and b, then the values; a quote, newline or
        // backslash inside a value is written as a backslash escape.
        assertEquals("\"2\"\"a\"\"b\"\"x\\\"y\"\"line1\\nback\\\\slash\"", text);

        StringReader reader = new StringReader(text);
        assertEquals("2", Stringify.unstringify(reader));
        assertEquals("a", Stringify.unstringify(reader));
        assertEquals("b", Stringify.unstringify(reader));
        assertEquals("x\"y", Stringify.unstringify(reader));
        assertEquals("line1\nback\\slash", Stringify.unstringify(reader));
        // End of input between tokens yields null, unlike end of input inside a token, which
        // throws.
        assertNull(Stringify.unstringify(reader));
    }

    @Test
    public void malformedInputIsRefused() {
        try {
            Stringify.stringifyLabels(Arrays.asList("a", "b"), Arrays.asList("1"));
            fail("size mismatch accepted");
        } catch (IllegalStateException expected) {
        }
        try {
            Stringify.unstringify(new StringReader("abc\""));
            fail("token without opening quote accepted");
        } catch (IllegalStateException expected) {
        }
        try {
            Stringify.unstringify(new StringReader("\"open"));
            fail("token cut by EOF accepted");
        } catch (IllegalStateException expected) {
        }
    }
}
