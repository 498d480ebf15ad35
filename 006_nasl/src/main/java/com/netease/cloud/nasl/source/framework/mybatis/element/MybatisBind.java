/*
 * Keeps a bind's name and value expression and renders them as one self-closing XML bind tag.
 */
package com.netease.cloud.nasl.source.framework.mybatis.element;

/**
 * A bind element of a select: {@code <bind name="pattern" value="'%' + name + '%'"/>}
 */
public class MybatisBind {

    private final String name;

    private final String value;

    public MybatisBind(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getContent() {
        return "<bind name=\"" + escape(name) + "\" value=\"" + escape(value) + "\"/>";
    }

    private static String escape(String text) {
        // The ampersand is replaced first, or the & of entities added later would be escaped
        // again; for example a"b becomes a&quot;b.
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
