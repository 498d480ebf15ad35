/*
 * Loads a project template directory into a list of typed source files, driven by an
 * archetype.properties file at its root. loadFiles reads that file, lets the subclass read its own
 * keys, and then lists the directory, skipping excluded names. It maps each path to a SourceFile
 * through the subclass mapper or the built-in type checks, and wraps paths named in the
 * override-ignore list. The template cannot be renamed or refreshed. Reads through iterator() or
 * collectSourceFiles() return clones of the loaded files, except ImmutableFile instances, which
 * are returned as they are.
 */
package com.netease.cloud.nasl.source.application.project;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.concurrent.ThreadExecutor;
import com.netease.cloud.nasl.source.ImmutableFile;
import com.netease.cloud.nasl.source.NotOverrideSourceFile;
import com.netease.cloud.nasl.source.PropertyFile;
import com.netease.cloud.nasl.source.ScriptFile;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.XmlFile;
import com.netease.cloud.nasl.source.YamlFile;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public abstract class Archetype extends AbstractProject {
    /**
     * Required at the template root; loadFiles throws without it, and ExcludeFilter always leaves
     * it out of the file list.
     */
    private static final String ARCHETYPE_PROPERTIES = "archetype.properties";
    /**
     * Comma-separated path fragments; any file whose full path contains one is loaded as an
     * ImmutableFile.
     */
    protected static final String ARCHETYPE_IMMUTABLE = "archetype.filtered.ignorePath";
    /**
     * Comma-separated wildcards that ExcludeFilter turns into regexes and tests against each file
     * name.
     */
    protected static final String ARCHETYPE_EXCLUDE = "archetype.excludePatterns";
    /**
     * Comma-separated relative paths, with or without a leading "/", whose files are wrapped in
     * NotOverrideSourceFile.
     */
    private static final String OVERRIDE_IGNORE = "archetype.override.ignorePath";
    private static final String DOCKER_FILE = "Dockerfile";


    private PropertyFile properties;
    private Set<String> overrideIgnores;
    /**
     * Set once, when the object is built; loading files later does not change it.
     */
    private final Long lastModified = System.currentTimeMillis();

    public Archetype(Path path) {
        super(path);
    }

    public PropertyFile getProperties() {
        return properties;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public Collection<SourceFile> collectSourceFiles() {
        return collectSourceFiles(null);
    }

    /**
     * A null predicate is replaced by one that accepts every file, so the result is every file,
     * with each non-immutable one cloned before it is filtered.
     */
    public Collection<SourceFile> collectSourceFiles(Predicate<SourceFile> predicate) {
        if (Objects.isNull(predicate)) {
            predicate = e -> true;
        }
        return stream()
                .map(s -> ImmutableFile.class.isInstance(s) ? s : s.clone())
                .filter(predicate)
                .collect(Collectors.toList());
    }

    @Override
    public Iterator<Catalog> catalogIterator() {
        return catalogs.cloneIterator();
    }

    /**
     * Empty on purpose: the template's name cannot be changed through this type.
     */
    @Override
    public final void setName(String name) {
    }

    /**
     * The refresh overloads are empty, so the file list is never reloaded through them.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public synchronized void refresh(ThreadExecutor executor) {
    }

    @Override
    public synchronized void refresh(ThreadExecutor executor, int timeout, TimeUnit unit) {
    }

    @Override
    public Iterator<SourceFile> iterator() {
        // Wraps the parent's iterator so callers receive clones and not the stored instances,
        // except for ImmutableFile.
        return new ArchetypeIterator(super.iterator());
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected List<SourceFile> loadFiles(Path directory) {
        Path path = directory.resolve(ARCHETYPE_PROPERTIES);
        if (!Resources.isFile(path)) {
            Throws.threx(IllegalArgumentException::new,
                    "不合法的原型工程,配置文件不存在: %s", path);
        }
        properties = new PropertyFile(path);
        // Must run before the files are mapped, because the subclass mapper can use values set
        // here.
        readProperties(properties);
        // If the key is missing, splitting "" gives a set holding one empty string.
        overrideIgnores = Objects.newHashSet(properties.getProperty(OVERRIDE_IGNORE, "").split(","));

        ExcludeFilter filter = new ExcludeFilter(properties.getProperty(ARCHETYPE_EXCLUDE));
        List<Path> files = Resources.listFile(directory, filter, true);
        if (Objects.isEmpty(files)) {
            return Objects.unmodifiableEmptyList();
        }
        ImmutableDirectories immutables = new ImmutableDirectories(
                properties.getProperty(ARCHETYPE_IMMUTABLE));
        List<SourceFile> list = files.stream().
                map(new FileMapper(getSourceFileMapper(), immutables)).collect(Collectors.toList());
        // Replaces entries in place, so the list keeps its order and length.
        for (int i = 0; i < list.size(); i++) {
            SourceFile sourceFile = list.get(i);
            if (overrideIgnores.contains(sourceFile.getRelativePath()) ||
                    overrideIgnores.contains("/" + sourceFile.getRelativePath())) {
                list.set(i, new NotOverrideSourceFile(sourceFile));
            }
        }
        return list;
    }

    protected abstract void readProperties(PropertyFile properties);

    protected abstract SourceFileMapper getSourceFileMapper();

    /**
     * Clones each mutable file as it is handed out, in the same way as collectSourceFiles.
     */
    class ArchetypeIterator implements Iterator<SourceFile> {

        Iterator<SourceFile> iterator;

        ArchetypeIterator(Iterator<SourceFile> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public SourceFile next() {
            SourceFile file = iterator.next();
            return ImmutableFile.class.isInstance(file) ? file : file.clone();
        }
    }

    /**
     * Hook for subclasses; returning null hands the file to the built-in type checks in
     * FileMapper.
     */
    @FunctionalInterface
    public interface SourceFileMapper {
        SourceFile toSourceFile(String filename,
                                String extension, Path path, Path archetype);
    }

    /**
     * A null list (blank property) means no file is immutable.
     */
    private class ImmutableDirectories {
        private final List<String> paths;

        ImmutableDirectories(String immutable) {
            paths = Objects.isBlank(immutable)
                    ? null : Arrays.stream(immutable.split(","))
                    .map(String::toLowerCase).collect(Collectors.toList());
        }

        /**
         * Plain substring test on the whole path string, so "static" also matches "/a/static2/x".
         */
        boolean isImmutable(Path file) {
            if (Objects.isEmpty(paths)) {
                return false;
            }
            for (String path : paths) {
                if (file.toString().contains(path)) {
                    return true;
                }
            }
            return false;
        }
    }

    private class ExcludeFilter implements DirectoryStream.Filter<Path> {

        /**
         * The two arrays are matched by index; replaceEach picks "**" before "*" at the same
         * position because it comes first.
         */
        private String[] wildcardSymbols = new String[]{"**", "*", "?", "."};
        private String[] patternSymbols = new String[]{".*", "[^/]*", ".", "\\."};
        private List<Pattern> patterns;

        ExcludeFilter(String excludes) {
            if (Objects.isNotBlank(excludes)) {
                patterns = Arrays.stream(excludes.split(","))
                        .map(this::toPattern).map(Pattern::compile).collect(Collectors.toList());
            }
        }

        @Override
        public boolean accept(Path entry) throws IOException {
            String fileName = entry.getFileName().toString();
            if (Objects.isEqual(fileName, ARCHETYPE_PROPERTIES)) {
                return false;
            }
            if (Objects.isEmpty(patterns)) {
                return true;
            }
            // Prefixes the separator, so on "/" systems a pattern such as "/target" matches a file
            // named "target".
            fileName = File.separator + fileName;
            for (Pattern pattern : patterns) {
                if (pattern.matcher(fileName).find()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Example: "**.log" becomes "^.*\.log$", which matches "/app.log" and so excludes it.
         */
        String toPattern(String wildcard) {
            wildcard = StringUtils.replaceEach(wildcard, wildcardSymbols, patternSymbols);
            return "^" + wildcard + "$";
        }
    }

    private class FileMapper implements Function<Path, SourceFile> {

        private SourceFileMapper mapper;
        private ImmutableDirectories immutables;

        FileMapper(SourceFileMapper mapper, ImmutableDirectories immutables) {
            this.mapper = mapper;
            this.immutables = immutables;
        }

        @Override
        public SourceFile apply(Path path) {
            // Only the template's last path element is passed on as the base directory name.
            String baseDirectory = Archetype.this.getPath().getFileName().toString();
            // Immutable paths win over every other mapping, including the subclass mapper.
            if (immutables.isImmutable(path)) {
                return new ImmutableFile(path, baseDirectory);
            }
            String fileName = path.getFileName().toString();
            // The extension keeps its dot: "pom.xml" gives ".xml", and "Dockerfile" gives "".
            int index = fileName.lastIndexOf(".");
            String extension = index == -1 ? "" : fileName.substring(index, fileName.length());
            if (Objects.isNotNull(mapper)) {
                SourceFile file = mapper.toSourceFile(fileName, extension, path,
                        Archetype.this.getPath());
                if (Objects.isNotNull(file)) {
                    return file;
                }
            }
            if (PropertyFile.isPropertyFileExtension(extension)) {
                return new PropertyFile(path, baseDirectory);
            }
            if (XmlFile.isXmlExtension(extension)) {
                return new XmlFile(path, baseDirectory);
            }
            if (YamlFile.isYamlExtension(extension)) {
                return new YamlFile(path, baseDirectory);
            }
            // Dockerfile has no extension, so it is matched by its exact name.
            if (ScriptFile.isScriptFileExtension(extension)
                    || DOCKER_FILE.equals(fileName)) {
                return new ScriptFile(path);
            }
            // Any file that no check claims is kept as an ImmutableFile.
            return new ImmutableFile(path, baseDirectory);
        }

    }
}
