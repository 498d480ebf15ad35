/*
 * Serializes strings as double-quoted, backslash-escaped tokens and reads them back one token at a
 * time from a Reader. The label methods build on stringify to flatten label names and values into
 * one string of consecutive quoted tokens. A map of labels is first split into parallel name and
 * value lists. Those lists then go to the list form.
 */
package com.netease.cloud.nsf.turbine.client.boot2;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Stringify {

    /**
     * Returns null if the reader is already at end before any character. If the string is opened
     * but not closed, getChar throws instead. Only \n is translated back to a newline; any other
     * escaped character is appended as is, which undoes the \\ and \" escapes. On IOException the
     * trace is printed and null is returned.
     */
    public static String unstringify(Reader reader) {
        try {
            int first = reader.read();
            if (first == -1) {
                return null;
            }
            if (first != '"') {
                throw new IllegalStateException("String not starts with '\"'!");
            }
            StringBuilder sb = new StringBuilder();
            char cur = 0;
            while ((cur = getChar(reader)) != '"') {
                if (cur == '\\') {
                    char next = getChar(reader);
                    if (next == 'n') {
                        sb.append("\n");
                    } else {
                        sb.append(next);
                    }
                } else {
                    sb.append(cur);
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns end of input inside a quoted string into an exception, so a missing closing quote
     * cannot be mistaken for the -1 sentinel.
     */
    private static char getChar(Reader reader) throws IOException {
        int val = reader.read();
        if (val == -1) {
            throw new IllegalStateException("un stringify failed: EOF occurred.");
        }
        return (char) val;
    }

    public static void stringify(Writer writer, String s) throws IOException {
        writer.append("\"");
        writeEscapedString(writer, s);
        writer.append("\"");
    }

    /**
     * Characters other than backslash, quote and newline, including carriage return, are written
     * unchanged.
     */
    public static void writeEscapedString(Writer writer, String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch(c) {
                case '\\':
                    writer.append("\\\\");
                    break;
                case '"':
                    writer.append("\\\"");
                    break;
                case '\n':
                    writer.append("\\n");
                    break;
                default:
                    writer.append(c);
                    break;
            }
        }
    }

    // Layout: quoted label count, then every quoted name, then every quoted value.
    public static String stringifyLabels(List<String> labelNames, List<String> labelValues) {
        StringWriter wtr = new StringWriter();
        if (labelNames.size() != labelValues.size()) {
            throw new IllegalStateException(String.format("Size of label names and label values don't match!: %s, %s",
                labelNames, labelValues ));
        }
        try {
            int size = labelValues.size();
            // The count is itself a quoted token, so two labels a=x, b=y give "2""a""b""x""y".
            stringify(wtr, size +"");
            for (String name : labelNames) {
                stringify(wtr, name);
            }
            for (int i = 0; i < labelValues.size(); i++) {
                stringify(wtr, labelValues.get(i));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wtr.toString();
    }

    /**
     * Names and values are taken from the same entry, so they stay paired. Their order is whatever
     * the map's entry iteration yields.
     */
    public static String stringifyLabels(Map<String, String> labels) {
        ArrayList<String> labelNames = new ArrayList<String>();
        ArrayList<String> labelValues = new ArrayList<String>();
        for (Map.Entry<String, String> entry : labels.entrySet()) {
            labelNames.add(entry.getKey());
            labelValues.add(entry.getValue());
        }
        return stringifyLabels(labelNames, labelValues);
    }
}
