/*
 * Checks archetype and project rules with one case per test. The cases cover which archetype files
 * are kept and in what form, which files keep archetype content over project content, refresh on
 * an executor and after deletion, and how PomFile resolves placeholders, merges dependencies and
 * fails. Each test builds its own archetype or pom in a per-test temporary folder, reusing the POM
 * text and the write and read helpers from ProjectJobTest.
 */
package com.netease.cloud.nasl;

import static com.netease.cloud.nasl.ProjectJobTest.POM;
import static com.netease.cloud.nasl.ProjectJobTest.read;
import static com.netease.cloud.nasl.ProjectJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.cloud.nasl.source.ImmutableFile;
import com.netease.cloud.nasl.source.PropertyFile;
import com.netease.cloud.nasl.source.ResourceRawFile;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.project.JavaArchetype;
import com.netease.cloud.nasl.source.application.project.JavaStandardMavenProject;
import com.netease.cloud.nasl.source.application.project.build.PomFile;
import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.kxindot.goblin.concurrent.ThreadExecutor;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void archetypeFiltersExcludedAndImmutableFiles() throws Exception {
        Path dir = tmp.newFolder("arch").toPath();
        // **.log matches at any depth, so it drops logs/deep/run.log as well as build.log; static
        // is named as a filtered ignore path.
        write(dir.resolve("archetype.properties"), "archetype.excludePatterns=**.log,**.tmp\n"
                + "archetype.filtered.ignorePath=static\n");
        write(dir.resolve("pom.xml"), POM);
        write(dir.resolve("build.log"), "x");
        write(dir.resolve("logs/deep/run.log"), "x");
        write(dir.resolve("notes.tmp"), "x");
        write(dir.resolve("static/site.properties"), "a=b\n");
        write(dir.resolve("conf/site.properties"), "a=b\n");
        JavaArchetype archetype = new JavaArchetype(dir);

        List<String> paths = archetype.stream().map(SourceFile::getRelativePath).sorted().collect(Collectors.toList());
        // Only three paths remain: both .log files and notes.tmp are excluded, and
        // archetype.properties is not listed as a source file.
        assertEquals(List.of("conf/site.properties", "pom.xml", "static/site.properties"), paths);
        // The same file name becomes an ImmutableFile under the ignored static folder but a
        // PropertyFile under conf, so the ignore path decides the file type.
        assertTrue(archetype.getSourceFile("static/site.properties") instanceof ImmutableFile);
        assertTrue(archetype.getSourceFile("conf/site.properties") instanceof PropertyFile);
        // coordinates fall back to the defaults when archetype.properties names none
        assertEquals("com.netease.cloud", archetype.getGroupId());
        assertEquals("1.0-SNAPSHOT", archetype.getVersion());
    }

    @Test
    public void overrideIgnoredFilesKeepTheArchetypeContent() throws Exception {
        Path dir = tmp.newFolder("arch").toPath();
        // Even with a leading slash, the path still matches banner.txt at the archetype root.
        write(dir.resolve("archetype.properties"), "archetype.override.ignorePath=/banner.txt\n");
        write(dir.resolve("pom.xml"), POM);
        write(dir.resolve("banner.txt"), "archetype banner");
        write(dir.resolve("readme.txt"), "archetype readme");
        JavaStandardMavenProject project = new JavaStandardMavenProject("app", tmp.newFolder("out").toPath(), new JavaArchetype(dir));

        // Both names already exist in the archetype and are added again with project content; only
        // banner.txt is on the override ignore path.
        for (String name : new String[] { "banner", "readme" }) {
            ResourceRawFile file = new ResourceRawFile(name, ".txt");
            file.setContent("project " + name);
            project.addSourceFile(file);
        }
        project.refresh();
        // banner.txt keeps the archetype text, while readme.txt takes the project text.
        assertEquals("archetype banner", read(project.getPath().resolve("banner.txt")));
        assertEquals("project readme", read(project.getPath().resolve("readme.txt")));
    }

    @Test
    public void refreshOnAnExecutorWritesFilesAndDeletedProjectRefusesRefresh() throws Exception {
        Path dir = tmp.newFolder("arch").toPath();
        // An empty archetype.properties is accepted; only a missing one is rejected, as a later
        // test shows.
        write(dir.resolve("archetype.properties"), "");
        write(dir.resolve("pom.xml"), POM);
        JavaStandardMavenProject project = new JavaStandardMavenProject("app", tmp.newFolder("out").toPath(), new JavaArchetype(dir));
        // Two worker threads handle five files, so there are more files than threads.
        ThreadExecutor executor = new ThreadExecutor(2);
        for (int i = 0; i < 5; i++) {
            // The third argument puts the file under docs, e.g. f4 lands at docs/f4.txt.
            ResourceRawFile file = new ResourceRawFile("f" + i, ".txt", "docs");
            file.setContent("content " + i);
            project.addSourceFile(file);
        }
        // Refresh runs on the executor and waits up to 10 seconds; the reads below check the last
        // file and the renamed pom after it returns.
        project.refresh(executor, 10, TimeUnit.SECONDS);
        assertEquals("content 4", read(project.getPath().resolve("docs/f4.txt")));
        assertTrue(read(project.getPath().resolve("pom.xml")).contains("<name>app</name>"));

        // delete removes the project directory, and a later refresh throws IllegalStateException
        // instead of recreating it.
        project.delete();
        assertFalse(java.nio.file.Files.exists(project.getPath()));
        try {
            project.refresh();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void archetypeWithoutPropertiesIsRejected() throws Exception {
        Path dir = tmp.newFolder("arch").toPath();
        write(dir.resolve("pom.xml"), POM);
        try {
            // A folder holding only pom.xml is refused with a message naming archetype.properties.
            new JavaArchetype(dir);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("archetype.properties"));
        }
    }

    @Test
    public void pomResolvesPropertiesAndMergesDependencies() throws Exception {
        Path file = tmp.getRoot().toPath().resolve("pom.xml");
        write(file, POM);
        PomFile pom = new PomFile(file);
        // ${lombok.version} resolves through the pom's properties to 1.18.30.
        assertEquals("1.18.30", pom.listDependencies().get(0).getVersion());
        assertEquals("2.7.18", pom.getParentVersion());

        // Changing the parent version also updates the spring-boot.version property, as the
        // assertion below checks.
        pom.setParentVersion("2.7.1");
        // Adding lombok again merges into the existing entry: its version becomes 1.18.32 and the
        // exclusion is added once.
        Dependency lombok = new Dependency("org.projectlombok", "lombok", "1.18.32");
        lombok.addExclusion("g", "a");
        pom.addDependency(lombok);
        // A second add with no version leaves the merged entry as it is, so one lombok artifactId,
        // one exclusion and version 1.18.32 remain.
        pom.addDependency(new Dependency("org.projectlombok", "lombok"));
        String xml = pom.getSourceCode();
        assertTrue(xml, xml.contains("<spring-boot.version>2.7.1</spring-boot.version>"));
        assertTrue(xml, xml.contains("<version>1.18.32</version>"));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts occurrences: one match gives two pieces, hence 1.
        assertEquals(1, xml.split("<artifactId>lombok</artifactId>", -1).length - 1);
        assertEquals(1, xml.split("<exclusion>", -1).length - 1);

        // Adding a plugin with a version and then the same plugin without one is expected to throw
        // IllegalArgumentException.
        try {
            pom.addPluginDependency(new Dependency("org.apache.maven.plugins", "maven-jar-plugin", "3.3.0"));
            pom.addPluginDependency(new Dependency("org.apache.maven.plugins", "maven-jar-plugin"));
            fail("an existing plugin needs a version");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pomWithoutParentOrPropertyFails() throws Exception {
        Path file = tmp.getRoot().toPath().resolve("pom.xml");
        // A pom with no parent and a dependency whose version points at the undefined property
        // ${missing}.
        write(file, "<project><groupId>g</groupId><artifactId>a</artifactId>"
                + "<dependencies><dependency><groupId>x</groupId><artifactId>y</artifactId><version>${missing}</version></dependency></dependencies></project>");
        // Construction succeeds; the unresolved placeholder fails only when dependencies are
        // listed.
        PomFile pom = new PomFile(file);
        assertNull(pom.getParent());
        try {
            // With no parent there is nothing to set, so IllegalArgumentException is expected.
            pom.setParentVersion("1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            pom.listDependencies();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing"));
        }
        // isPom rejects a Gradle build file name.
        assertFalse(PomFile.isPom("build.gradle"));
    }
}
