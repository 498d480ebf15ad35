/*
 * Compiles a single Java source string with the system compiler, writing classes to a fresh
 * temporary directory on each call, and reports the outcome as text.
 */
package com.netease.cloud.nasl;

import java.io.StringWriter;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/** Compiles generated sources in memory-backed temp dirs with the test class path; returns javac's messages. */
final class Javac {

    private Javac() {
    }

    /**
     * Returns an empty string on success; on failure it returns javac's diagnostics followed by
     * the full source, so a failing assertion shows both.
     */
    static String compile(String className, String source) throws Exception {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        Path out = Files.createTempDirectory("javac");
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///" + className.replace('.', '/') + ".java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        StringWriter messages = new StringWriter();
        // -proc:none skips annotation processing, and the test JVM's class path makes project and
        // library types resolvable.
        List<String> options = List.of("-proc:none", "-d", out.toString(), "-cp", System.getProperty("java.class.path"));
        boolean ok = compiler.getTask(messages, null, null, options, null, Collections.singletonList(file)).call();
        return ok ? "" : messages.toString() + "\n" + source;
    }
}
