/*
 * Checks the Freemarker engine lifecycle for one class loader, from registration through rendering
 * and failure cases to removal, and checks that JacksonSource.main prints one visibility
 * expression. The templates live in a temporary class-path folder that only a dedicated loader can
 * see.
 */
package com.netease.cloud.nasl;

import static com.netease.cloud.nasl.ProjectJobTest.read;
import static com.netease.cloud.nasl.ProjectJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.netease.cloud.nasl.util.JacksonSource;
import com.netease.cloud.nasl.util.freemarker.Freemarker;
import com.netease.cloud.nasl.util.freemarker.FreemarkerManager;
import com.netease.cloud.nasl.util.freemarker.FreemarkerProcessException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateAndMainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void templateFileIsRenderedThroughTheManager() throws Exception {
        Path root = tmp.newFolder("cp").toPath();
        write(root.resolve("templates/greet.ftl"), "Hello ${name}<#list items as i>, ${i}</#list>!");
        write(root.resolve("templates/broken.ftl"), "${missing.value}");
        // The loader has a null parent, so it sees only the temp folder and bootstrap classes;
        // templates under templates/ are then addressed by bare file name such as greet.ftl.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { root.toUri().toURL() }, null)) {
            assertNull(FreemarkerManager.getEngine(loader));
            FreemarkerManager.registerConfiguration(loader);
            Freemarker engine = FreemarkerManager.getEngine(loader);
            // Registering the same loader again keeps the first engine, as assertSame checks.
            FreemarkerManager.registerConfiguration(loader);
            assertSame(engine, FreemarkerManager.getEngine(loader));

            Map<String, Object> model = Map.of("name", "NASL", "items", java.util.List.of("a", "b"));
            // The list writes each item after a comma, giving Hello NASL, a, b!.
            assertEquals("Hello NASL, a, b!", engine.process("greet.ftl", model));
            Path out = tmp.getRoot().toPath().resolve("greet.txt");
            engine.process("greet.ftl", model, out);
            assertEquals("Hello NASL, a, b!", read(out));
            try {
                // broken.ftl dereferences an undefined variable, which surfaces as
                // FreemarkerProcessException.
                engine.process("broken.ftl", model);
                fail();
            } catch (FreemarkerProcessException expected) {
            }
            try {
                engine.getTemplate("absent.ftl");
                fail();
            } catch (IllegalArgumentException expected) {
            }
            // After removal the loader has no engine again; try-with-resources then closes the
            // loader.
            FreemarkerManager.removeConfiguration(loader);
            assertNull(FreemarkerManager.getEngine(loader));
        }
    }

    @Test
    public void jacksonSourceMainPrintsTheVisibilityExpression() {
        // System.out is swapped for a buffer and restored in finally even if main throws, so later
        // tests keep normal output.
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        try {
            JacksonSource.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // trim drops any trailing line break from the captured text.
        assertEquals("JsonAutoDetect.Visibility.ANY", bytes.toString().trim());
    }
}
