/*
 * Represents a .properties file as a Properties map. Files loaded from disk are parsed on
 * construction, while name-only files start empty and are marked modified. getSourceCode always
 * rebuilds the text from the map as key=value lines, so comments and formatting from the source
 * are not kept. getSourceStream returns the original bytes until the map is changed.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.resource.property.OrderedProperties;
import com.kxindot.goblin.resource.property.PropertyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * properties text file<br>
 */
public class PropertyFile extends SourceFile {

    public static final String EXSTENSION = ".properties";

    /**
     * False only for a file loaded from disk and not yet changed. It decides whether
     * getSourceStream uses the original bytes or the rebuilt text.
     */
    private boolean modified = false;
    private Properties properties;

    public PropertyFile(String name) {
        super(extension(name));

        // A new file has no backing bytes, so it must be served from the map.
        this.modified = true;
        this.properties = new OrderedProperties();
    }

    public PropertyFile(File file) {
        this(file.toPath(), null);
    }

    public PropertyFile(Path file) {
        this(file, null);
    }

    public PropertyFile(File file, String baseDirectory) {
        this(file.toPath(), baseDirectory);
    }

    public PropertyFile(Path file, String baseDirectory) {
        super(file, baseDirectory);

        // The extension must equal .properties exactly, including the dot and the case; otherwise
        // construction fails.
        if (!isPropertyFileExtension(getExtension())) {
            Throws.threx(IllegalArgumentException::new, "不是properties文件: %s", file);
        }

        // modified is still false here, so this parses the superclass stream rather than the empty
        // map.
        this.properties = PropertyUtil.load(getSourceStream(), true);
    }

    public static boolean isPropertyFile(String fileName) {
        if (Objects.isBlank(fileName)) {
            return false;
        }
        int i = fileName.lastIndexOf(".");
        // Takes the text from the last dot onward. For example, app.properties gives .properties
        // and returns true, while a name without a dot returns false.
        return i == -1 ? false : isPropertyFileExtension(fileName.substring(i, fileName.length()));
    }

    public static boolean isPropertyFileExtension(String ext) {
        return EXSTENSION.equals(ext);
    }

    public String getProperty(String key) {
        return this.properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }

    public Object setProperty(String key, String value) {
        try {
            // The finally block marks the file modified even if setProperty throws.
            return this.properties.setProperty(key, value);
        } finally {
            this.modified = true;
        }
    }

    public Set<String> keySet() {
        return this.properties.stringPropertyNames();
    }

    public Set<Map.Entry<String, String>> entrySet() {
        Set<String> keys = keySet();
        // Copies the values into a LinkedHashMap in keySet's iteration order. The returned entries
        // are a snapshot, so changing them does not touch the properties.
        Map<String, String> map = new LinkedHashMap<>(keys.size());

        for (String key : keys) {
            map.put(key, this.properties.getProperty(key));
        }

        return map.entrySet();
    }

    @Override
    public InputStream getSourceStream() {
        return !this.modified
            ? super.getSourceStream()
            : new ByteArrayInputStream(getSourceCode().getBytes());
    }

    @Override
    public String getSourceCode() {
        StringBuilder builder = new StringBuilder(512);
        Set<String> keys = keySet();
        // Each key becomes one line, with its value written as stored. For example, port with
        // value 8080 gives port=8080 followed by a newline.
        for (String key : keys) {
            builder.append(key);
            builder.append("=");

            String value = getProperty(key);
            if (Objects.isNotNull(value)) {
                builder.append(value);
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    private static String extension(String name) {
        // Appends .properties only when the name has no dot: app becomes app.properties, while
        // app.yml stays as it is.
        int index = name.lastIndexOf(".");
        if (index == -1) {
            name += EXSTENSION;
        }

        return name;
    }

    @Override
    protected void clone(SourceFile clone) throws Exception {
        PropertyFile file = PropertyFile.class.cast(clone);
        // Gives the clone its own copy of the map, so setting a property on one file does not
        // change the other.
        file.properties = (Properties) this.properties.clone();
    }
}
