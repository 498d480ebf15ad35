package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums.TagMatchEnum;

/**
 * One tag rule: a label key (compared with the "tag-" prefixed metadata key), an optional value and
 * the way they are compared.
 */
public class TagMatchInfo {

    private String key;
    /**
     * Null asks for the key only (see TagMatcherUtil).
     */
    private String value;
    private TagMatchEnum type = TagMatchEnum.NORMAL;

    /**
     * Reads one rule item: comma-separated fields "tag:key=value" (or "tag:key" for no value) and
     * "type:NORMAL|WITHOUT_VALUE|WITHOUT_KEY|ALL_VALUE"; a field without a name, "key=value", is read
     * as the tag. The type defaults to NORMAL, as does an unknown type name. Items that went through
     * the router's wildcard rewrite ("." to "\.", "*" to "\S*", "?" to "\S", brackets escaped) are
     * read back to the plain text, because tags are compared as plain strings.
     */
    public void parse(String matchInfo) {
        for (String field : matchInfo.split(",")) {
            field = field.trim();
            if (field.startsWith("type:")) {
                String typeName = field.substring("type:".length()).trim().toUpperCase();
                for (TagMatchEnum matchEnum : TagMatchEnum.values()) {
                    if (matchEnum.name().equals(typeName)) {
                        type = matchEnum;
                    }
                }
            } else if (!field.isEmpty()) {
                String tag = field.startsWith("tag:") ? field.substring("tag:".length()) : field;
                int split = tag.indexOf('=');
                if (split < 0) {
                    key = plain(tag.trim());
                } else {
                    key = plain(tag.substring(0, split).trim());
                    value = plain(tag.substring(split + 1).trim());
                }
            }
        }
    }

    private static String plain(String regex) {
        return regex.replace("\\S*", "*").replace("\\S", "?").replace("\\.", ".")
                .replace("\\[", "[").replace("\\]", "]");
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TagMatchEnum getType() {
        return type;
    }

    public void setType(TagMatchEnum type) {
        this.type = type;
    }
}
