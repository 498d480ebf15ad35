/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Files, directories, streams and class-path resources.
 */
public final class Resources {

    private Resources() {
    }

    // ---------------------------------------------------------------- class-path scanning

    /**
     * Receives what {@link Resources#loadResources} finds under a package: each entry of a jar, or the
     * package's directory when it lies on disk.
     */
    public interface JarResourceLoader<T> {

        /**
         * One file entry of a jar under the package (sub-packages included).
         *
         * @param packageName   the entry's package in dotted form
         * @param fileName      the entry's file name without extension
         * @param fileExtension the extension without the dot ("" when none)
         * @return false to stop reading this jar
         */
        boolean fileEntry(URL url, JarFile jar, JarEntry entry, String jarFilePath, String packageName, String fileName,
                String fileExtension, Collection<T> collector) throws Exception;

        /** The package's directory on disk. */
        Collection<T> loadFromFile(URL url, Path file) throws Exception;
    }

    /**
     * Finds every location of the package on the class loader's path (directories and jars) and hands
     * each to the loader; returns all that it collected.
     */
    public static <T> Collection<T> loadResources(String packageName, JarResourceLoader<T> loader, ClassLoader classLoader) {
        String path = Classes.toPathPattern(packageName);
        ClassLoader cl = classLoader != null ? classLoader : Classes.getAvailableClassLoader();
        Collection<T> collector = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = cl.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Collection<T> found = loader.loadFromFile(url, Paths.get(url.toURI()));
                    if (found != null) {
                        collector.addAll(found);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    scanJar(url, path, loader, collector);
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load resources of package " + packageName, e);
        }
        return collector;
    }

    private static <T> void scanJar(URL url, String path, JarResourceLoader<T> loader, Collection<T> collector) throws Exception {
        URLConnection connection = url.openConnection();
        connection.setUseCaches(false);
        String file = url.getFile();
        URL jarUrl = new URL(file.substring(0, file.indexOf("!/")));
        String jarFilePath = "file".equals(jarUrl.getProtocol()) ? Paths.get(jarUrl.toURI()).toString() : jarUrl.toString();
        try (JarFile jar = connection instanceof JarURLConnection ? ((JarURLConnection) connection).getJarFile()
                : new JarFile(jarFilePath)) {
            String prefix = path + "/";
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith(prefix)) {
                    continue;
                }
                int slash = name.lastIndexOf('/');
                String pkg = Classes.toPackagePattern(name.substring(0, slash));
                String simple = name.substring(slash + 1);
                int dot = simple.lastIndexOf('.');
                String fileName = dot < 0 ? simple : simple.substring(0, dot);
                String ext = dot < 0 ? "" : simple.substring(dot + 1);
                if (!loader.fileEntry(url, jar, entry, jarFilePath, pkg, fileName, ext, collector)) {
                    break;
                }
            }
        }
    }

    // ---------------------------------------------------------------- files and directories

    public static boolean exists(Path path) {
        return path != null && Files.exists(path);
    }

    public static boolean isFile(Path path) {
        return path != null && Files.isRegularFile(path);
    }

    public static boolean isDirectory(Path path) {
        return path != null && Files.isDirectory(path);
    }

    public static Path mkDir(Path directory) {
        try {
            return Files.createDirectory(directory);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Path mkDirs(Path directory) {
        try {
            return Files.createDirectories(directory);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Deletes a file, or a directory with all it holds; false when nothing was there. */
    public static boolean deleteIfExists(Path path) {
        if (!Files.exists(path)) {
            return false;
        }
        try (Stream<Path> walk = Files.walk(path)) {
            for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Gives the file or directory the new name in the same folder and returns the new path. A path not
     * on disk yet is only renamed in memory. An existing target is replaced only when overwrite is true.
     */
    public static Path rename(Path path, String name, boolean overwrite) {
        Path target = path.resolveSibling(name);
        if (target.equals(path) || !Files.exists(path)) {
            return target;
        }
        try {
            return overwrite ? Files.move(path, target, StandardCopyOption.REPLACE_EXISTING) : Files.move(path, target);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "a.b.txt" gives "a.b"; a name without a dot is returned as it is. */
    public static String getFileNameWithoutExt(String fileName) {
        int index = fileName.lastIndexOf('.');
        return index <= 0 ? fileName : fileName.substring(0, index);
    }

    /** The regular files directly in the directory. */
    public static List<Path> listFile(Path directory) {
        return listFile(directory, false);
    }

    /** The regular files in the directory, and with recursive in all its sub-directories. */
    public static List<Path> listFile(Path directory, boolean recursive) {
        return listFile(directory, entry -> true, recursive);
    }

    /**
     * The regular files in the directory that the filter accepts; with recursive also those in
     * sub-directories that the filter accepts.
     */
    public static List<Path> listFile(Path directory, DirectoryStream.Filter<? super Path> filter, boolean recursive) {
        List<Path> files = new ArrayList<>();
        if (isDirectory(directory)) {
            listFile(directory, filter, recursive, files);
        }
        return files;
    }

    private static void listFile(Path directory, DirectoryStream.Filter<? super Path> filter, boolean recursive, List<Path> files) {
        List<Path> children = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(directory, filter)) {
            stream.forEach(children::add);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        children.sort(null);
        for (Path child : children) {
            if (Files.isDirectory(child)) {
                if (recursive) {
                    listFile(child, filter, true, files);
                }
            } else {
                files.add(child);
            }
        }
    }

    // ---------------------------------------------------------------- reading and writing

    public static byte[] readByte(InputStream inputStream) {
        return load(inputStream).readBytes();
    }

    public static String readString(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String readString(InputStream inputStream) {
        return load(inputStream).readString();
    }

    public static String readString(Reader reader) {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[8192];
        try (Reader r = reader) {
            int n;
            while ((n = r.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return sb.toString();
    }

    public static Input load(InputStream inputStream) {
        return new Input(inputStream);
    }

    public static Output load(OutputStream outputStream) {
        return new Output(outputStream);
    }

    /** Reads a stream to its end and closes it. */
    public static final class Input {

        private final InputStream in;

        private Input(InputStream in) {
            this.in = in;
        }

        public byte[] readBytes() {
            try (InputStream is = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(is, out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public String readString() {
            return new String(readBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Copies streams into an output stream; close() closes it. */
    public static final class Output {

        private final OutputStream out;

        private Output(OutputStream out) {
            this.out = out;
        }

        /** Copies the whole input (then closed) into the output. */
        public Output read(InputStream inputStream) {
            try (InputStream is = inputStream) {
                copy(is, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return this;
        }

        public void close() {
            try {
                out.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
