// Stand-in (stubs/oss-server) for the OSS server side (ListObjects/GetObject from a folder); see the README.
package stubs.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the OSS service (not the real one): path-style ListObjects (prefix, marker,
 * max-keys; pages of at most PAGE_SIZE keys when max-keys is not given) and GetObject, served
 * from DATA_DIR, where each folder is a bucket and each file below it an object.
 * Run: java stubs.oss.OssServer PORT DATA_DIR [PAGE_SIZE, default 100]
 */
public class OssServer {

    public static HttpServer start(int port, final File dataDir, final int pageSize) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, dataDir.toPath().toAbsolutePath().normalize(), pageSize);
            } catch (IOException | RuntimeException e) {
                error(ex, 500, "InternalError", e.toString(), "");
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path root, int pageSize) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring(1).split("/", 2);
        Path bucket = root.resolve(parts[0]).normalize();
        if (!"GET".equals(ex.getRequestMethod()) || parts[0].isEmpty() || !root.equals(bucket.getParent())) {
            error(ex, 400, "InvalidRequest", "Only GET of a bucket or an object is served.", parts[0]);
        } else if (!Files.isDirectory(bucket)) {
            error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.", parts[0]);
        } else if (parts.length < 2 || parts[1].isEmpty()) {
            list(ex, bucket, parts[0], query(ex.getRequestURI().getRawQuery()), pageSize);
        } else {
            Path object = bucket.resolve(parts[1]).normalize();
            if (!object.startsWith(bucket) || !Files.isRegularFile(object)) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.", parts[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().set("ETag", "\"" + Long.toHexString(Files.size(object)) + "\"");
            ex.getResponseHeaders().set("Last-Modified", httpDate(Files.getLastModifiedTime(object).toMillis()));
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            ex.sendResponseHeaders(200, Files.size(object));
            try (OutputStream os = ex.getResponseBody()) {
                Files.copy(object, os);
            }
        }
    }

    /** Keys in order, those after the marker, at most max-keys of them; NextMarker is the last one sent. */
    private static void list(HttpExchange ex, Path bucket, String name, Map<String, String> q, int pageSize)
            throws IOException {
        String prefix = q.getOrDefault("prefix", "");
        String marker = q.getOrDefault("marker", "");
        int maxKeys = q.containsKey("max-keys") ? Integer.parseInt(q.get("max-keys")) : pageSize;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(bucket)) {
            files = walk.filter(Files::isRegularFile)
                    .filter(p -> key(bucket, p).startsWith(prefix) && key(bucket, p).compareTo(marker) > 0)
                    .sorted((a, b) -> key(bucket, a).compareTo(key(bucket, b)))
                    .collect(Collectors.toList());
        }
        boolean truncated = files.size() > maxKeys;
        List<Path> page = files.subList(0, Math.min(maxKeys, files.size()));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>");
        xml.append(tag("Name", name)).append(tag("Prefix", prefix)).append(tag("Marker", marker))
                .append(tag("MaxKeys", String.valueOf(maxKeys))).append(tag("Delimiter", ""))
                .append(tag("IsTruncated", String.valueOf(truncated)));
        if (truncated) {
            xml.append(tag("NextMarker", key(bucket, page.get(page.size() - 1))));
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Path p : page) {
            xml.append("<Contents>").append(tag("Key", key(bucket, p)))
                    .append(tag("LastModified", iso.format(new Date(Files.getLastModifiedTime(p).toMillis()))))
                    .append(tag("ETag", "\"" + Long.toHexString(Files.size(p)) + "\"")).append(tag("Type", "Normal"))
                    .append(tag("Size", String.valueOf(Files.size(p)))).append(tag("StorageClass", "Standard"))
                    .append("<Owner>").append(tag("ID", "local")).append(tag("DisplayName", "local")).append("</Owner>")
                    .append("</Contents>");
        }
        send(ex, 200, xml.append("</ListBucketResult>").toString());
    }

    private static String key(Path bucket, Path file) {
        return bucket.relativize(file).toString().replace(File.separatorChar, '/');
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static void error(HttpExchange ex, int status, String code, String message, String bucket) throws IOException {
        send(ex, status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>" + tag("Code", code) + tag("Message", message)
                + tag("RequestId", UUID.randomUUID().toString()) + tag("HostId", "127.0.0.1") + tag("BucketName", bucket)
                + "</Error>");
    }

    private static void send(HttpExchange ex, int status, String xml) throws IOException {
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private static String httpDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 100);
        System.out.println("OSS stand-in on 127.0.0.1:" + args[0] + ", buckets in " + args[1]);
    }
}
