/*
 * Builds a small Maven archetype in a temporary folder, derives a Spring Boot project named shop
 * from it, adds generated Spring, MyBatis and dependency content, and checks what refresh writes
 * to disk and what the archive holds. The SpringBootProject wraps a JavaStandardMavenProject over
 * a JavaArchetype, and all changes go through that project object. The test adds all content first
 * and calls refresh once, before any file is read back. POM, write and read are static and
 * package-visible, and ProjectRulesTest and TemplateAndMainTest import them.
 */
package com.netease.cloud.nasl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nasl.source.application.project.JavaArchetype;
import com.netease.cloud.nasl.source.application.project.JavaCatalogs;
import com.netease.cloud.nasl.source.application.project.JavaStandardMavenProject;
import com.netease.cloud.nasl.source.application.project.SpringBootProject;
import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.netease.cloud.nasl.source.application.project.build.dependency.DependencyScope;
import com.netease.cloud.nasl.source.framework.mybatis.MybatisMapperXml;
import com.netease.cloud.nasl.source.framework.mybatis.element.MybatisBind;
import com.netease.cloud.nasl.source.framework.mybatis.element.MybatisSelectElement;
import com.netease.cloud.nasl.source.framework.spring.SpringController;
import com.netease.cloud.nasl.source.framework.spring.SpringService;
import com.netease.cloud.nasl.source.framework.spring.builder.HttpMethod;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.util.JavaBuilder;
import com.netease.cloud.nasl.source.util.SpringBuilder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectJobTest {

    /**
     * JUnit gives each test a fresh temporary folder and deletes it afterwards, so archetype and
     * output trees never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Archetype pom with parent spring-boot-starter-parent 2.7.18, name demo, and a lombok
     * dependency whose version is the ${lombok.version} placeholder. The tests rely on each of
     * these, e.g. the name being replaced by the project name and the placeholder resolving to
     * 1.18.30.
     */
    static final String POM = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<project xmlns=\"http://maven.apache.org/POM/4.0.0\">\n"
            + "  <modelVersion>4.0.0</modelVersion>\n"
            + "  <parent><groupId>org.springframework.boot</groupId><artifactId>spring-boot-starter-parent</artifactId>"
            + "<version>2.7.18</version></parent>\n"
            + "  <groupId>com.example</groupId>\n  <artifactId>demo</artifactId>\n  <version>1.0.0</version>\n"
            + "  <name>demo</name>\n"
            + "  <properties><lombok.version>1.18.30</lombok.version><spring-boot.version>2.7.18</spring-boot.version></properties>\n"
            + "  <dependencies>\n"
            + "    <dependency><groupId>org.projectlombok</groupId><artifactId>lombok</artifactId><version>${lombok.version}</version></dependency>\n"
            + "  </dependencies>\n"
            + "</project>\n";

    /** An archetype folder: archetype.properties, pom.xml, a Java file under the group's package, resources. */
    Path archetype() throws Exception {
        Path dir = tmp.newFolder("demo-archetype").toPath();
        // Coordinates com.example:demo:1.0.0, an exclude pattern **.log and an override ignore
        // path for banner.txt; the exclude pattern is why build.log is asserted absent from the
        // output.
        write(dir.resolve("archetype.properties"), "archetype.groupId=com.example\narchetype.artifactId=demo\n"
                + "archetype.version=1.0.0\narchetype.excludePatterns=**.log\n"
                + "archetype.override.ignorePath=src/main/resources/banner.txt\n");
        write(dir.resolve("pom.xml"), POM);
        // App.java sits under the group's package path and is expected to be copied into the
        // project at the same relative path.
        write(dir.resolve("src/main/java/com/example/App.java"), "package com.example;\n\npublic class App {\n}\n");
        // The test later expects this port line to be kept and the spring.application.name
        // property merged into the same file.
        write(dir.resolve("src/main/resources/application.yml"), "server:\n  port: 8080\n");
        write(dir.resolve("src/main/resources/banner.txt"), "demo\n");
        // Present only so the **.log exclusion has something to drop.
        write(dir.resolve("build.log"), "noise\n");
        return dir;
    }

    /**
     * Creates missing parent directories first, so nested paths such as
     * src/main/java/com/example/App.java can be written in one call; an existing file is
     * overwritten.
     */
    static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the whole file as UTF-8, matching write, so round-tripped text compares equal.
     */
    static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    public void springBootProjectIsWrittenAndZipped() throws Exception {
        JavaArchetype archetype = new JavaArchetype(archetype());
        Path out = tmp.newFolder("out").toPath();
        // The project is named shop under out, so its files land in out/shop and the archive in
        // out/shop.zip.
        SpringBootProject project = new SpringBootProject(new JavaStandardMavenProject("shop", out, archetype));
        // Before any change, the Spring Boot version comes from the archetype pom's parent,
        // 2.7.18.
        assertEquals("2.7.18", project.getSpringBootVersion());

        // A service class with one public greet method that returns the string hello.
        SpringService service = SpringBuilder.service().className("com.example.service", "GreetService")
                .member(JavaBuilder.method("greet").Public().returnType(JavaType.of(String.class))
                        .statement(JavaBuilder.ReturnString("hello")).build())
                .build();
        // A controller mapped at /greet that holds a greetService field of the service type; its
        // get method calls greet on that field, and the /hello GET mapping is checked below as a
        // @GetMapping annotation.
        SpringController controller = SpringBuilder.controller().className("com.example.web", "GreetController")
                .requestMapping("/greet")
                .field("greetService", JavaType.create("com.example.service", "GreetService"), true)
                .method(JavaBuilder.method("get").Public().returnType(JavaType.of(String.class))
                        .statement(JavaBuilder.Return(JavaBuilder.invoke(JavaBuilder.field("greetService").type(JavaType.create("com.example.service", "GreetService")).build()).method("greet").build())).build(),
                        "/hello", HttpMethod.GET)
                .build();
        // A select returning String with a bind named pattern; the bind value keeps its single
        // quotes and plus signs verbatim in the written XML.
        MybatisSelectElement select = new MybatisSelectElement("findByName", JavaType.of(String.class));
        select.addBind(new MybatisBind("pattern", "'%' + name + '%'"));
        select.appendSql("SELECT name FROM greeting WHERE name LIKE #{pattern}");
        // Placed under SRC_MAIN_RESOURCES, so the mapper is written as
        // src/main/resources/GreetMapper.xml.
        MybatisMapperXml mapper = new MybatisMapperXml("GreetMapper", JavaCatalogs.SRC_MAIN_RESOURCES, "com.example.GreetMapper", select);
        project.addSourceFile(service);
        project.addSourceFile(controller);
        project.addSourceFile(mapper);
        // A starter with no version but with an exclusion; the exclusion's artifactId must show up
        // in the written pom.
        Dependency web = new Dependency("org.springframework.boot", "spring-boot-starter-web");
        web.addExclusion("org.springframework.boot", "spring-boot-starter-tomcat");
        project.addDependency(web);
        // Versioned and test-scoped, which is checked as <scope>test</scope> in the pom.
        Dependency junit = new Dependency("junit", "junit", "4.13.2");
        junit.setScope(DependencyScope.TEST);
        project.addDependency(junit);
        // The property ends up in application.yml next to the archetype's port setting rather than
        // replacing the file.
        project.addProperty(null, "spring.application.name", "shop");
        // Overrides the 2.7.18 taken from the archetype; the written pom must carry 2.7.17.
        project.setSpringBootVersion("2.7.17");
        // Writes the project tree, and every assertion below reads back from disk.
        project.refresh();

        Path root = out.resolve("shop");
        String pom = read(root.resolve("pom.xml"));
        // The archetype's name demo has been replaced by the project name.
        assertTrue(pom, pom.contains("<name>shop</name>"));
        assertTrue(pom, pom.contains("<version>2.7.17</version>"));
        assertTrue(pom, pom.contains("<artifactId>spring-boot-starter-tomcat</artifactId>"));
        assertTrue(pom, pom.contains("<scope>test</scope>"));
        assertTrue(Files.exists(root.resolve("src/main/java/com/example/App.java")));
        String controllerSource = read(root.resolve("src/main/java/com/example/web/GreetController.java"));
        assertTrue(controllerSource, controllerSource.contains("@GetMapping(\"/hello\")"));
        assertTrue(Files.exists(root.resolve("src/main/java/com/example/service/GreetService.java")));
        String xml = read(root.resolve("src/main/resources/GreetMapper.xml"));
        assertTrue(xml, xml.contains("<bind name=\"pattern\" value=\"'%' + name + '%'\"/>"));
        String yml = read(root.resolve("src/main/resources/application.yml"));
        assertTrue(yml, yml.contains("port: 8080") && yml.contains("name: shop"));
        // build.log is excluded by the **.log pattern, and archetype.properties itself is not
        // copied into the project.
        assertFalse(Files.exists(root.resolve("build.log")));
        assertFalse(Files.exists(root.resolve("archetype.properties")));

        // The archive sits next to the project directory, and its entry names are prefixed with
        // the project folder, e.g. shop/pom.xml.
        Path zip = project.getArchive();
        assertEquals(out.resolve("shop.zip"), zip);
        Set<String> names = new HashSet<>();
        // try-with-resources closes the ZipFile once its entry names are collected.
        try (ZipFile file = new ZipFile(zip.toFile())) {
            file.stream().map(ZipEntry::getName).forEach(names::add);
        }
        assertTrue(names.toString(), names.contains("shop/pom.xml"));
        assertTrue(names.toString(), names.contains("shop/src/main/java/com/example/web/GreetController.java"));
    }
}
