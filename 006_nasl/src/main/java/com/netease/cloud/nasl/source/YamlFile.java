/*
 * Holds YAML content as a map of nested properties: empty for a new name, or loaded from a .yml or
 * .yaml file through SnakeYAML's SafeConstructor. Dotted keys address nested maps. Reads walk down
 * and return null at a missing or non-map segment, writes create intermediate maps as needed, and
 * removals stop silently. Copying whole properties rebuilds nested maps recursively, while leaf
 * values such as lists or strings are shared. Output is a fresh YAML dump of the map even for
 * disk-backed files, because getSourceStream ignores the stored bytes.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.io.IO;
import com.kxindot.goblin.resource.property.PropertyUtil;
import com.kxindot.goblin.resource.property.resolver.PropertyResolver;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlFile extends SourceFile {
	
	public static final String EXTENSION = ".yml";
	
	/**
	 * Both suffixes are accepted when loading; new files always get ".yml".
	 */
	private static final String[] EXTENSIONS = new String[] { EXTENSION, ".yaml" };
	
	private Map<String, Object> props;
	
	public YamlFile(final String name) {
		this(name, null);
	}
	
	public YamlFile(final String name, final Catalog catalog) {
		// Because the extension is passed in, the name is not split: "application" yields
		// "application.yml", but "application.yml" would yield "application.yml.yml".
		super(name, EXTENSION);
		if (Objects.isNotNull(catalog)) {
			// The catalog path only sets where writeTo places the file; the directory stays null,
			// so the file still counts as in-memory.
			this.relativeDirectory = catalog.getPath().toString();
		}
		this.props = Collections.synchronizedMap(Objects.newLinkedHashMap());
	}
	
	public YamlFile(final Path file) {
		this(file, null);
	}
	
	public YamlFile(final Path file, final String baseDirectory) {
		super(file, baseDirectory);
		// The suffix check runs on the extension split off by the base constructor, so
		// "config.yaml" passes and "config.json" is rejected.
		if (!isYamlExtension(this.getExtension())) {
			Throws.threx(IllegalArgumentException::new, "不是Yaml文件: %s", this.getFileName());
		}
		this.props = new Yaml(new SafeConstructor(new LoaderOptions())).load(IO.openInputStream(file));
		// SnakeYAML returns null for an empty document, which is replaced by an empty map so that
		// lookups never see null.
		this.props = Objects.isNull(this.props) ? Collections.synchronizedMap(Objects.newLinkedHashMap()) : Collections.synchronizedMap(this.props);
	}
	
	public static boolean isYamlFile(final String name) {
		if (Objects.isBlank(name)) { return false; }
		final int i = name.lastIndexOf(".");
		// Only the text from the last dot is tested: "conf/app.yaml" is true, and a name without a
		// dot is false.
		return i == -1 ? false : isYamlExtension(name.substring(i, name.length()));
	}
	
	public static boolean isYamlExtension(final String ext) {
		return Objects.isBlank(ext) ? false : Objects.contains(EXTENSIONS, ext);
	}
	
	public Object getProperty(final String key) {
		return Objects.isBlank(key) ? null : this.getProperty(key, this.props);
	}
	
	public Object getProperty(final String key, final Object defaultValue) {
		final Object prop = this.getProperty(key);
		return Objects.isNull(prop) ? defaultValue : prop;
	}
	
	public <T> T getProperty(final String key, final Class<T> type) {
		Objects.requireNotNull(type, "type == null");
		Object prop = this.getProperty(key);
		if (Objects.isNull(prop)) { return null; }
		// A value already of the requested type is returned directly. Otherwise its toString form
		// is converted by the PropertyUtil resolver, so a stored string "8080" can be read as an
		// Integer. A missing resolver surfaces as ClassCastException.
		if (type.isAssignableFrom(prop.getClass())) { return type.cast(prop); }
		PropertyResolver<T> resolver;
		try {
			resolver = PropertyUtil.getResolver(type);
		} catch (Throwable e) {
			throw new ClassCastException("Can't cast " + prop.getClass() + " to " + type.getName());
		}
		return resolver.resolve((prop).toString());
	}
	
	public <T> T getProperty(final String key, final Class<T> type, final T defaultValue) {
		T prop = this.getProperty(key, type);
		return Objects.isNull(prop) ? defaultValue : prop;
	}
	
	// Dotted keys walk down into nested maps
	@SuppressWarnings("unchecked")
	private Object getProperty(final String key, final Map<String, Object> props) {
		// For "server.port", the value under "server" must be a map, and "port" is then looked up
		// inside it. Because of this split, a top-level key that itself contains a dot, such as
		// "a.b", can never be reached.
		final int index = key.indexOf(".");
		if (index == -1) { return props.get(key); }
		final Object prop = props.get(key.substring(0, index));
		if (Map.class.isInstance(prop)) {
			return this.getProperty(key.substring(index + 1, key.length()), (Map<String, Object>) prop);
		}
		return null;
	}
	
	public void setProperty(final String key, final Object value) {
		this.setProperty(key, value, this.props);
	}
	
	public void setProperties(final YamlFile file) {
		// This replaces the whole property map rather than merging: existing properties are
		// dropped, and nested maps of the other file are rebuilt.
		this.props = Collections.synchronizedMap(Objects.newLinkedHashMap(file.props.size()));
		for (Map.Entry<String, Object> entry : file.props.entrySet()) {
			this.setProperties(entry.getKey(), entry.getValue(), this.props);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void setProperties(final String key, final Object value, final Map<String, Object> props) {
		// Non-map values are stored by reference; each map is rebuilt recursively, so later edits
		// to the copy leave the source map untouched.
		if (!Map.class.isInstance(value)) {
			props.put(key, value);
			return;
		}
		final Map<String, Object> map = Objects.newLinkedHashMap();
		props.put(key, map);
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
			this.setProperties(entry.getKey(), entry.getValue(), map);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void setProperty(final String key, final Object value, final Map<String, Object> props) {
		final int index = key.indexOf(".");
		if (index == -1) {
			this.setProperties(key, value, props);
			return;
		}
		final String pk = key.substring(0, index);
		final String sk = key.substring(index + 1, key.length());
		final Object prop = props.get(pk);
		// A non-map value at an intermediate segment is overwritten: setting "db.url" while "db"
		// is "x" replaces "x" with a new map holding url.
		if (Map.class.isInstance(prop)) {
			this.setProperty(sk, value, (Map<String, Object>) prop);
		} else {
			final Map<String, Object> map = Objects.newLinkedHashMap();
			props.put(pk, map);
			this.setProperty(sk, value, map);
		}
	}
	
	public void removeProperty(final String key) {
		// A null key is ignored. A missing key, or a path through a non-map value, removes
		// nothing.
		if (Objects.isNotNull(key)) {
			this.removeProperty(key, this.props);
		}
	}
	
	@SuppressWarnings("unchecked")
	private void removeProperty(final String key, final Map<String, Object> props) {
		final int index = key.indexOf(".");
		if (index == -1) {
			if (props.containsKey(key)) { props.remove(key); }
			return;
		}
		final Object child = props.get(key.substring(0, index));
		if (Map.class.isInstance(child)) {
			this.removeProperty(key.substring(index + 1, key.length()), (Map<String, Object>) child);
		}
	}
	
	public void clear() {
		this.props.clear();
	}

	@Override
	public String getSourceCode() {
		// dumpAsMap writes the map in block style, so the output is regenerated text, not the
		// original layout or comments.
		return new Yaml().dumpAsMap(this.props);
	}
	
	@Override
	public InputStream getSourceStream() {
		// Overridden so that disk-backed files also emit the current map instead of the stored
		// bytes.
		return new ByteArrayInputStream(this.getSourceCode().getBytes());
	}
	
	@Override
	protected void clone(SourceFile clone) throws Exception {
		YamlFile file = YamlFile.class.cast(clone);
		// The field copy left the clone sharing this map, so a new one is filled with recursively
		// rebuilt entries.
		file.props = Collections.synchronizedMap(Objects.<String, Object>newLinkedHashMap(this.props.size()));
		for (Map.Entry<String, Object> entry : this.props.entrySet()) {
			this.setProperties(entry.getKey(), entry.getValue(), file.props);
		}
	}

}
