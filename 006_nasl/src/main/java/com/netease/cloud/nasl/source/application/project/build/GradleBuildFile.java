/*
 * Loads a build.gradle file into an ordered list of parts and writes it back with edited project
 * metadata and dependencies. initialize reads the file line by line. It keeps unrecognized lines
 * verbatim and replaces the Spring Boot plugin line with a Dependency. It gathers implementation
 * and testImplementation lines into one map, placed where the first such line appeared, and moves
 * group, version, name, jar.baseName and description values into a ProjectDescriptor.
 * getSourceCode renders that list in order and appends the metadata assignments at the end. The
 * accessors and the renderer depend on state that only initialize creates, so it must run first.
 */
package com.netease.cloud.nasl.source.application.project.build;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.io.IO;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.JavaApplicationConfiguration;
import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.netease.cloud.nasl.source.application.project.build.dependency.DependencyIdentifier;
import com.netease.cloud.nasl.source.application.project.build.dependency.DependencyScope;
import com.netease.cloud.nasl.source.application.project.build.dependency.ExclusionDependency;
import com.netease.cloud.nasl.source.common.PlainSourceCodeBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Gradle构建文件
 * 
 */
public class GradleBuildFile extends SourceFile implements JavaApplicationConfiguration {
    /**
     * Gradle构建文件扩展名
     */
    public static final String EXT = ".gradle";
    
    /**
     * A trimmed line starting with this opens a block that initialize copies verbatim until a line
     * that is exactly a closing brace.
     */
    private static final String IF = "if";    // 条件判读
    /**
     * Delimits values both when parsing and when rendering, so values written in double quotes are
     * not found by the parser.
     */
    private static final String SQ = "\'";
    
    /**
     * Keys are matched with startsWith on trimmed lines, so a longer word sharing the prefix is
     * treated as the same key; ARTIFACTID is the Gradle name property.
     */
    private static final String ID         = "id";
    private static final String NAME       = "jar.baseName";
    private static final String GROUPID    = "group";
    private static final String ARTIFACTID = "name";
    private static final String VERSION    = "version";
    private static final String DESCRIPTION = "description";
    
    private static final String SPRING_BOOT = "org.springframework.boot";
    
    /**
     * testImplementation does not start with implementation, so the two prefixes never overlap and
     * the prefix alone decides the scope.
     */
    private static final String IMPLEMENTATION = "implementation";
    private static final String TEST_IMPLEMENTATION = "testImplementation";
    private static final String EXCLUDE_GROUP = "exclude group";
    
    /**
     * Raw lines as String, the ProjectDescriptor, the Spring Boot Dependency and the dependencies
     * map, each at the position it held when read; null until initialize.
     */
    private List<Object> contents;
    private ProjectDescriptor descriptor;
    /**
     * Stays null when no id line names the Spring Boot plugin.
     */
    private Dependency springboot;
    /**
     * The same map object is referenced from contents once the first dependency line is read, so
     * later changes to it show up in the rendered output.
     */
    private Map<DependencyIdentifier, Dependency> dependencies;
    
    /**
     * 构造Gradle构建文件对象
     * 
     * @param file 文件对象
     */
    public GradleBuildFile(File file) {
        this(file.toPath());
    }
    
    /**
     * 构造Gradle构建文件对象
     * 
     * @param file 文件路径
     */
    public GradleBuildFile(Path file) {
        super(file);
        // Only the exact name build.gradle passes, so settings.gradle or other .gradle files are
        // rejected with an IllegalArgumentException.
        if (!isGradleBuildFile(getFileName())) {
            Throws.threx(IllegalArgumentException::new, "不是Gradle构建文件: %s", file);
        }
    }
    
    /**
     * 是否是Gradle构建文件
     * 
     * @param fileName 文件名称
     * @return true-是, false-否
     */
    public static boolean isGradleBuildFile(final String fileName) {
        return Objects.isEqual("build.gradle", fileName);
    }
    
    /**
     * 获取Spring Boot依赖配置
     * 
     * @return Spring Boot依赖配置
     */
    public Dependency getSpringBoot() {
        // Null before initialize runs or when it found no Spring Boot plugin line.
        return springboot;
    }
    
    /**
     * 设置Spring Boot依赖配置版本
     * 
     * @param version Spring Boot依赖配置版本
     */
    public void setSpringboot(final String version) {
        // Changes the version rendered in the plugin id line; needs a plugin line to have been
        // found, since springboot is otherwise null.
        springboot.setVersion(version);
    }
    
    /**
     * The metadata accessors delegate to the descriptor that initialize creates; values set here
     * are written at the end of getSourceCode, not where the lines were read.
     */
    @Override
    public String getName() {
        return descriptor.getName();
    }
    
    @Override
    public String getDescription() {
        return descriptor.getDescription();
    }
    
    @Override
    public String getGroupId() {
        return descriptor.getGroupId();
    }

    @Override
    public String getArtifactId() {
        return descriptor.getArtifactId();
    }
    
    @Override
    public String getVersion() {
        return descriptor.getVersion();
    }

    @Override
    public void setName(final String name) {
        descriptor.setName(name);
    }
    
    @Override
    public void setDescription(final String description) {
        descriptor.setDescription(description);
    }

    @Override
    public void setGroupId(final String groupId) {
        descriptor.setGroupId(groupId);
    }

    @Override
    public void setArtifactId(final String artifactId) {
        descriptor.setArtifactId(artifactId);
    }
    
    @Override
    public void setVersion(final String version) {
        descriptor.setVersion(version);
    }

    @Override
    public List<Dependency> listDependencies() {
        return Objects.newUnmodifiableList(dependencies.values());
    }

    @Override
    public List<Dependency> listPluginDependencies() {
        // Plugin dependencies are not tracked for Gradle, so this list is always empty.
        return Objects.unmodifiableEmptyList();
    }

    @Override
    public void addDependency(final Dependency dependency) {
        // The dependency is its own key, so one equal to an existing entry replaces that entry's
        // value instead of adding a line.
        dependencies.put(dependency, dependency);
    }
    
    @Override
    public void addPluginDependency(final Dependency dependency) {
        // Gradle不支持
    }
    
    @Override
    public InputStream getSourceStream() {
        // getBytes takes no charset here, so the platform default encoding is used.
        return new ByteArrayInputStream(getSourceCode().getBytes());
    }
    
    @Override
    public String getSourceCode() {
        PlainSourceCodeBuilder builder = new PlainSourceCodeBuilder(512);
        
        // Parts are rendered by type; the ProjectDescriptor matches none of the checks below and
        // emits nothing at its position.
        for (Object obj : contents) {
            if (String.class.isInstance(obj)) {
                builder.append(obj.toString()).linefeed();
                continue;
            }
            
            if (Dependency.class.isInstance(obj)) {
                Dependency d = Dependency.class.cast(obj);
                // For Spring Boot version 2.7.0 this yields an indented line id
                // 'org.springframework.boot' version '2.7.0'.
                builder
                   .indent()
                   .append(ID)
                   .space()
                   .append(SQ).append(d.getGroupId()).append(SQ)
                   .space()
                   .append(VERSION).space().append(SQ).append(d.getVersion()).append(SQ)
                   .linefeed();
                continue;
            }
            
            if (Map.class.isInstance(obj)) {
                @SuppressWarnings("unchecked")
                Map<DependencyIdentifier, Dependency> map = (Map<DependencyIdentifier, Dependency>) obj;
                for (Map.Entry<DependencyIdentifier, Dependency> entry : map.entrySet()) {
                    Dependency d = entry.getValue();
                    builder.indent();
                    // Only TEST scope uses testImplementation; every other scope is written as
                    // implementation.
                    if (d.getScope() == DependencyScope.TEST) {
                        builder.append(TEST_IMPLEMENTATION).space();
                    } else {
                        builder.append(IMPLEMENTATION).space();
                    }
                    Set<ExclusionDependency> exclusions = d.getExclusions();
                    // With exclusions the coordinate is wrapped in parentheses so a closure block
                    // can follow it.
                    if (Objects.isNotEmpty(exclusions)) {
                        builder.lp();
                    }
                    // Group org.foo, artifact bar and version 1.0 give 'org.foo:bar:1.0'; a blank
                    // version drops the last colon, giving 'org.foo:bar'.
                    builder.append(SQ).append(d.getGroupId()).colon().append(d.getArtifactId());
                    String version = d.getVersion();
                    if (Objects.isNotBlank(version)) {
                        builder.colon().append(version);
                    }
                    builder.append(SQ);
                    if (Objects.isNotEmpty(exclusions)) {
                        // Writes ) { followed by one exclude group: 'g', module: 'm' line per
                        // exclusion and an indented closing brace, rebuilding the block whose
                        // lines initialize dropped.
                        builder.rp().space().lcb().linefeed();
                        for (ExclusionDependency ed : exclusions) {
                           builder
                             .indent(2)
                             .append(EXCLUDE_GROUP).colon().space().append(SQ).append(ed.getGroupId()).append(SQ).comma()
                             .space().append("module").colon().space().append(SQ).append(ed.getArtifactId()).append(SQ)
                             .linefeed();
                        }
                        builder.indent().rcb();
                    }
                    builder.linefeed();
                }
            }
        }
        // These assignments are always appended last, because initialize removed the original
        // metadata lines from contents; group 'com.example' is written as group = 'com.example'.
        builder
          .append(GROUPID)
          .space().equalsign().space()
          .append(SQ).append(getGroupId()).append(SQ)
          .linefeed();
        builder
          .append(VERSION)
          .space().equalsign().space()
          .append(SQ).append(getVersion()).append(SQ)
          .linefeed();
        builder
          .append(NAME)
          .space().equalsign().space()
          .append(SQ).append(getName()).append(SQ)
          .linefeed();
        builder
          .append(DESCRIPTION)
          .space().equalsign().space()
          .append(SQ).append(getDescription()).append(SQ)
          .linefeed();
        
        return builder.toString();
    }
    
    /**
     * 初始化Gradle构建文件
     */
    public void initialize() {        
        // Each call rebuilds contents, descriptor and dependencies from the file on disk.
        contents = Objects.newArrayList(100);
        descriptor = new ProjectDescriptor();
        // The descriptor is stored in contents but renders nothing; it only holds the parsed
        // metadata.
        contents.add(descriptor);
        dependencies = Objects.newLinkedHashMap(80);                
        
        try (BufferedReader reader = new BufferedReader(IO.openReader(Paths.get(getAbsolutePath())))) {
            String line;
            // discoverDependency lets the map enter contents only once. discoverExclude makes the
            // next unmatched line after exclusions be dropped. dependency is the latest parsed
            // entry that exclude lines attach to.
            boolean discoverDependency = false;
            boolean discoverExclude = false;
            boolean ifStart = false;
            Dependency dependency = null;
            
            while (!Objects.isNull(line = reader.readLine())) {                
                String code = line.trim();
                
                // The first trimmed line equal to a closing brace ends the block even if it closes
                // a nested one; plugin or dependency lines inside the block stay plain text.
                if (!ifStart && code.startsWith(IF)) {
                    ifStart = true;
                    contents.add(line);
                    continue;
                }
                
                if (ifStart) {
                    if (code.equals("}")) {
                        ifStart = false;
                    }
                    contents.add(line);
                    continue;
                }
                
                // Only id lines seen before the plugin is found are inspected; id
                // 'org.springframework.boot' version '2.7.0' yields the plugin id and its version,
                // and other ids stay raw lines.
                if (Objects.isNull(springboot) && code.startsWith(ID)) {
                    String[] values = getValues(code);
                    if (Objects.isEqual(values[0], SPRING_BOOT)) {
                        // The artifact id is left empty because the renderer writes only the group
                        // id and version for this entry.
                        springboot = new Dependency(SPRING_BOOT, "");
                        springboot.setVersion(values[1]);
                        contents.add(springboot);
                        continue;
                    } else {
                        contents.add(line);
                        continue;
                    }
                }
                
                // Each dependency line leaves its own position; the map is inserted once, at the
                // first dependency line, so all dependencies render together there.
                if (code.startsWith(IMPLEMENTATION) || code.startsWith(TEST_IMPLEMENTATION)) {
                    dependency = getDependency(code);
                    dependencies.put(dependency, dependency);
                    if (!discoverDependency) {
                        contents.add(dependencies);
                    }
                    discoverDependency = true;
                    continue;
                }
                
                if (code.startsWith(EXCLUDE_GROUP)) {
                    String[] values = getValues(code);
                    // Exclusions attach to the last dependency read, so an exclude line must
                    // follow a dependency line.
                    dependency.addExclusion(values[0], values[1]);
                    discoverExclude = true;
                    continue;
                }
                
                if (code.startsWith(NAME)) {
                    setName(getValue(code));
                    continue;
                }
                
                if (code.startsWith(GROUPID)) {
                    setGroupId(getValue(code));
                    continue;
                }
                
                // The Gradle name property fills the artifact id, not the project name.
                if (code.startsWith(ARTIFACTID)) {
                    setArtifactId(getValue(code));
                    continue;
                }
                
                if (code.startsWith(VERSION)) {
                    setVersion(getValue(code));
                    continue;
                }
                
                if (code.startsWith(DESCRIPTION)) {
                    setDescription(getValue(code));
                    continue;
                }
                
                // The first unmatched line after exclusion lines, normally the block's closing
                // brace, is skipped because getSourceCode writes its own; any unmatched line
                // clears the flag.
                if (!discoverExclude) {
                    contents.add(line);
                } 
                discoverExclude = false;
            }
        } catch (Exception e) {
            // Failures, including I/O errors and lines without the expected quoted values, are
            // passed to Throws.silentThrex.
            Throws.silentThrex(e);
        }
    }
        
    private String[] getValues(final String txt) {
        // Returns each single-quoted substring in order, such as a and b for exclude group: 'a',
        // module: 'b'.
        return StringUtils.substringsBetween(txt, SQ, SQ);
    }
    
    private String getValue(final String txt) {
        return StringUtils.substringBetween(txt, SQ, SQ);
    }
    
    private Dependency getDependency(final String code) {
        // org.foo:bar gives group and artifact only, while org.foo:bar:1.0 adds the version; a
        // fourth part is ignored, and a value without a colon has no second part.
        String[] values = getValue(code).split(":");        
        // values.length == 2 不包含版本号
        Dependency dependency = values.length == 2 ? new Dependency(values[0], values[1]) : new Dependency(values[0], values[1], values[2]);
        if (code.startsWith(TEST_IMPLEMENTATION)) {
            dependency.setScope(DependencyScope.TEST);
        }
        return dependency;
    }
    
    /**
     * The clone is a shallow field copy, which shares only immutable Strings; Cloneable is
     * implemented, so the catch is not expected to run.
     */
    class ProjectDescriptor implements Cloneable {
        private String name;
        private String groupId;
        private String artifactId;
        private String version;
        private String description;
        
        ProjectDescriptor() {
            
        }
        
        String getName() {
            return name;
        }
        
        void setName(String name) {
            this.name = name;
        }

        String getGroupId() {
            return groupId;
        }

        void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        String getArtifactId() {
            return artifactId;
        }

        void setArtifactId(String artifactId) {
            this.artifactId = artifactId;
        }

        String getVersion() {
            return version;
        }

        void setVersion(String version) {
            this.version = version;
        }

        String getDescription() {
            return description;
        }

        void setDescription(String description) {
            this.description = description;
        }

        @Override
        public ProjectDescriptor clone() {
            try {
                return (GradleBuildFile.ProjectDescriptor) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new InternalError(e);
            }
        }
        
        @Override
        public String toString() {
            return String.format(
                "ProjectDescriptor [name=%s, groupId=%s, artifactId=%s, version=%s, description=%s]",
                name, groupId, artifactId, version, description);
        }
    }

    @Override
    protected void clone(final SourceFile clone) throws Exception {
        // The copy's parsed state is cleared so it keeps no reference to this file's list, map or
        // Dependency; it must run initialize before its accessors or getSourceCode are used.
        GradleBuildFile file = GradleBuildFile.class.cast(clone);
        file.contents = null;
        file.descriptor = null;
        file.springboot = null;
        file.dependencies = null;
    }
}
