/*
 * Reads and edits a Maven pom.xml held as a dom4j document: project coordinates, name,
 * description, parent, properties, dependencies and build plugins. Reads go through lazily built
 * caches that pair each parsed value with its live XML element, so later setters change the tree
 * in place. These caches are the parent pair, the properties map, and the dependency and plugin
 * maps. A version text of the form ${key} is resolved against the top-level properties element.
 * Adding a dependency or plugin first fills the matching cache from the document, then either
 * appends new XML or updates the version of the entry already there.
 */
package com.netease.cloud.nasl.source.application.project.build;

import static com.kxindot.goblin.Objects.*;
import static com.kxindot.goblin.Throws.threx;

import com.kxindot.goblin.map.Pair;
import com.netease.cloud.nasl.source.XmlFile;
import com.netease.cloud.nasl.source.application.JavaApplicationConfiguration;
import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.netease.cloud.nasl.source.application.project.build.dependency.DependencyScope;
import com.netease.cloud.nasl.source.application.project.build.dependency.DependencyType;
import com.netease.cloud.nasl.source.application.project.build.dependency.ExclusionDependency;
import com.netease.cloud.nasl.source.application.project.build.dependency.Parent;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class PomFile extends XmlFile implements JavaApplicationConfiguration {
    
    private final static String PARENT = "parent";
    private final static String NAME = "name";
    private final static String DESCRIPTION = "description";
    private final static String DEPENDENCIES = "dependencies";
    private final static String PROPERTIES = "properties";
    private final static String BUILD = "build";
    private final static String PLUGINS = "plugins";
    private final static String PLUGIN = "plugin";
    /**
     * Property that setParentVersion keeps equal to the parent version when the POM defines it.
     */
    private final static String SPRINGBOOT_VERSION = "spring-boot.version";
    
    /**
     * Parsed parent together with its element, filled by getParent.
     */
    private Pair<Parent, Element> parent;
    /**
     * Top-level property elements by tag name, built on first use by initProperties.
     */
    private Map<String, Element> properties;
    /**
     * Each parsed dependency mapped to its live dependency element; null until first listed or
     * added.
     */
    private Map<Dependency, Element> dependencies;
    /**
     * Same as dependencies, for plugin entries under build/plugins.
     */
    private Map<Dependency, Element> pluginDependencies;

    public PomFile(File file) {
        this(file.toPath());
    }

    public PomFile(Path file) {
        super(file);
        // Only a file whose name equals pom.xml is accepted; a name such as build.xml is passed to
        // threx with an IllegalArgumentException factory.
        if (!PomFile.isPom(this.getFileName())) {
            threx(IllegalArgumentException::new, "不是POM文件: %s", file);
        }
    }
    
    public static boolean isPom(String fileName) {
        return isEqual("pom.xml", fileName);
    }
    
    public Parent getParent() {
        if (isNull(parent)) {
            // The pair is created before the lookup, so a POM without a parent keeps an empty pair
            // and later calls return null without searching again.
            parent = newPair();
            Element element = getNode(PARENT);
            if (isNotNull(element)) {
                // The parent element must contain groupId, artifactId and version children, since
                // getText is called on each one directly.
                String groupId = element.element(Parent.Fields.groupId).getText();
                String artifactId = element.element(Parent.Fields.artifactId).getText();
                String version = element.element(Parent.Fields.version).getText();
                Parent parent = new Parent(groupId, artifactId);
                parent.setVersion(version);
                this.parent.set(parent, element);
            }
        }
        return parent.getKey();
    }

    public String getParentVersion() {
        return getParent().getVersion();
    }

    public void setParentVersion(String version) {
        Parent parent = getParent();
        // getParent yields null when the POM declares no parent, so there is no element to update.
        if (	isNull(parent)) {
            threx(IllegalArgumentException::new, "POM中无parent节点定义!");
        }
        parent.setVersion(version);
        Element element = this.parent.getValue();
        setNode(element, Parent.Fields.version, version);
        // 同步最外层properties中的spring-boot节点
        initProperties();
        // Updated only when the properties element defines spring-boot.version; otherwise just the
        // parent version changes.
        Element springVersion = properties.get(SPRINGBOOT_VERSION);
        if (isNotNull(springVersion)) {
            setNode(springVersion, version);
        }
    }
    
    @Override
    public PomFile clone() {
        PomFile pom = (PomFile)super.clone();
        // The document is replaced with its own dom4j clone, so edits on the copy go to a separate
        // tree.
        pom.xml = (Document)xml.clone();
        return pom;
    }

    @Override
    public String getName() {
        return getNodeText(NAME);
    }
    
    @Override
    public String getDescription() {
        return getNodeText(DESCRIPTION);
    }

    @Override
    public String getGroupId() {
        return getNodeText("groupId");
    }

    @Override
    public String getArtifactId() {
        return getNodeText("artifactId");
    }

    @Override
    public String getVersion() {
        return getNodeText("version");
    }

    @Override
    public void setName(String name) {
        Element node = getNode(NAME);
        if (isNull(node)) {
            // A missing name element is appended to the project element found through groupId.
            node = addNode(getProjectElement(), NAME);
        }
        // A null or blank name is written as an empty string.
        setNode(node, defaultIfBlank(name, ""));
    }

    @Override
    public void setDescription(String description) {
        Element node = getNode(DESCRIPTION);
        if (isNull(node)) {
            node = addNode(getProjectElement(), DESCRIPTION);
        }
        setNode(node, description == null ? "" : description);
    }

    private Element getProjectElement() {
        // The project element is taken as the parent of the groupId node, so a POM without groupId
        // is rejected.
        Element projectElement = Optional.ofNullable(getNode("groupId"))
                .orElseThrow(() -> new IllegalArgumentException("POM文件不合法!不存在groupId标签"))
                .getParent();
        if (isNull(projectElement)) {
            throw new IllegalArgumentException("POM文件不合法!不存在project标签");
        }
        return projectElement;
    }

    @Override
    public void setGroupId(String groupId) {
        // A null argument fails at toString.
        setNode(getNode("groupId"), groupId.toString());
    }

    @Override
    public void setArtifactId(String artifactId) {
        setNode(getNode("artifactId"), artifactId.toString());
    }

    @Override
    public void setVersion(String version) {
        setNode(getNode("version"), version.toString());
    }

    @Override
    public List<Dependency> listDependencies() {
        // Returns the cached keys as an unmodifiable list, in hash map order rather than document
        // order.
        if (isNotNull(dependencies)) {
            return newUnmodifiableList(dependencies.keySet());
        }
        Element node = getNode(DEPENDENCIES);
        // Without a dependencies element the cache stays null, so the next call reads the document
        // again.
        if (isNull(node)) {
            return unmodifiableEmptyList();
        }
        dependencies = newHashMap();
        loadDependencies(dependencies, node, "dependency");
        // Recurses once; the cache is now set, so the first branch returns.
        return listDependencies();
    }

    @Override
    public List<Dependency> listPluginDependencies() {
        if (isNotNull(pluginDependencies)) {
            return newUnmodifiableList(pluginDependencies.keySet());
        }
        Element node = getNode(BUILD);
        if (isNull(node)) {
            return unmodifiableEmptyList();
        }
        // Plugins are read only from build/plugins; a build element without plugins counts as
        // none.
        node = node.element(PLUGINS);
        if (isNull(node)) {
            return unmodifiableEmptyList();
        }
        pluginDependencies = newHashMap();
        loadDependencies(pluginDependencies, node, PLUGIN);
        return listPluginDependencies();
    }

    private void loadDependencies(Map<Dependency, Element> dependencies, Element parent, String tag) {
        List<Element> elements = parent.elements(tag);
        if (isNotEmpty(elements)) {
            for (Element element : elements) {
                // Each entry must have groupId and artifactId children; version may be missing and
                // then becomes null.
                String groupId = element.element(Dependency.Fields.groupId).getText();
                String artifactId = element.element(Dependency.Fields.artifactId).getText();
                // A version such as ${spring-boot.version} is replaced by that property's text.
                String version = findProperty(element.element(Dependency.Fields.version));
                Dependency dependency = new Dependency(groupId, artifactId, version);
                // Entries that are equal under Dependency.equals overwrite each other, keeping the
                // last element.
                dependencies.put(dependency, element);
            }
        }
    }
    
    @Override
    public void addDependency(Dependency dependency) {
        if (isNull(dependency)) {
            return;
        }
        if (isNull(dependencies)) {
            // Fills the cache from the document, so an existing entry is found instead of
            // duplicated.
            listDependencies();
            // No dependencies node yet: start with an empty cache, the node is added below.
            if (isNull(dependencies)) {
                dependencies = newHashMap();
            }
        }
        Element dependencyElement;
        if (!dependencies.containsKey(dependency)) {
            Element parent = getNode(DEPENDENCIES);
            if (isNull(parent)) {
                // The dependencies element is created under the root when absent.
                parent = addNode(getRoot(), DEPENDENCIES);
            }
            dependencyElement = addNode(parent, "dependency");
            setDependency(dependencyElement, dependency);
        } else {
            String version = dependency.getVersion();
            dependencyElement = dependencies.get(dependency);
            // An existing dependency given without a version is left unchanged, including its
            // scope, type and exclusions.
            if (isBlank(version)) {
                return;
            }
            setVersion(dependencyElement, version);
            // Removing before the put below makes the map hold the new key object; HashMap.put
            // alone would keep the old key with its old version.
            dependencies.remove(dependency);
        }
        // Scope, systemPath, type and exclusions are written for new entries and for updated
        // existing ones; null or empty values leave the XML as it is.
        setScope(dependencyElement, dependency.getScope());
        setScopePath(dependencyElement, dependency.getScopePath());
        setType(dependencyElement, dependency.getType());
        setExclusions(dependencyElement, dependency.getExclusions());
        dependencies.put(dependency, dependencyElement);
    }

    @Override
    public void addPluginDependency(Dependency dependency) {
        if (isNull(dependency)) {
            return;
        }
        if (isNull(pluginDependencies)) {
            listPluginDependencies();
            // No build/plugins node yet: start with an empty cache, the nodes are added below.
            if (isNull(pluginDependencies)) {
                pluginDependencies = newHashMap();
            }
        }
        Element dependencyElement;
        if (!pluginDependencies.containsKey(dependency)) {
            Element build = getNode(BUILD);
            if (isNull(build)) {
                build = addNode(getRoot(), BUILD);
            }
            Element plugins = build.element(PLUGINS);
            if (isNull(plugins)) {
                plugins = addNode(build, PLUGINS);
            }
            dependencyElement = addNode(plugins, PLUGIN);
            setDependency(dependencyElement, dependency);
        } else {
            String version = dependency.getVersion();
            // Unlike addDependency, a known plugin without a version is rejected instead of
            // skipped.
            if (isBlank(version)) {
                threx(IllegalArgumentException::new, "版本号不能为空!");
            }
            dependencyElement = pluginDependencies.get(dependency);
            setVersion(dependencyElement, version);
            pluginDependencies.remove(dependency);
        }
        pluginDependencies.put(dependency, dependencyElement);
    }

    /**
     * 查找版本号。
     * 当版本号是属性变量时，去properties节点查找该变量对应的值。
     * 当版本号不是属性变量时，直接返回该版本号的值。
     */
    private String findProperty(Element version) {
        initProperties();
        return isNull(version) ? null : findProperty(version.getText());
    }

    /**
     * 查找节点属性的值。当是属性变量时，去properties节点查找该变量对应的值。
     * @param key 可能是属性变量，如：${spring-boot.version}
     */
    private String findProperty(String key) {
        initProperties();
        String value = key;
        // Only a whole-string placeholder is resolved; 1.${x} is returned as is. For
        // ${spring-boot.version}, substring(2, 21) of the 22 characters gives spring-boot.version.
        if (key.startsWith("${") && key.endsWith("}")) {
            key = key.substring(2, key.length() - 1);
            Element property = properties.get(key);
            if (isNull(property)) {
                // An undefined property is passed to threx with an IllegalArgumentException
                // factory rather than returned as null.
                threx(IllegalArgumentException::new, "POM中不存在属性: %s", key);
            }
            value = property.getText();
        }
        return value;
    }

    private void initProperties() {
        if (isNull(properties)) {
            Element node = getNode(PROPERTIES);
            if (isNull(node)) {
                properties = newHashMap();
            } else {
                // Direct children of properties are keyed by tag name, and a repeated name keeps
                // the later element. The map is built once, so properties added afterwards are not
                // seen.
                properties = node.elements()
                        .stream()
                        .collect(Collectors.toMap(Node::getName, Function.identity(), (a, b) -> b));
            }
        }
    }

    private void setVersion(Element dependency, String version) {
        // Blank versions are ignored; a missing version element is added first.
        if (isNotBlank(version)) {
            Element versionElement = dependency.element(Dependency.Fields.version);
            if (isNull(versionElement)) {
                versionElement = addNode(dependency, Dependency.Fields.version);
            }
            versionElement.setText(version);
        }
    }
    
    private void setScope(Element dependency, DependencyScope scope) {
        if (isNotNull(scope)) {
            Element scopeElement = dependency.element(Dependency.Fields.scope);
            if (isNull(scopeElement)) {
                scopeElement = addNode(dependency, Dependency.Fields.scope);
            } 
            // Writes the Maven scope text, so TEST becomes test.
            scopeElement.setText(scope.value());
        }
    }
    
    private void setScopePath(Element dependency, String scopePath) {
        if (isNotNull(scopePath)) {
            Element scopePathElement = dependency.element("systemPath");
            if (isNull(scopePathElement)) {
                scopePathElement = addNode(dependency, "systemPath");
            }
            scopePathElement.setText(scopePath);
        }
    }
    
    private void setType(Element dependency, DependencyType type) {
        if (isNotNull(type)) {
            Element typeElement = dependency.element(Dependency.Fields.type);
            if (isNull(typeElement)) {
                typeElement = addNode(dependency, Dependency.Fields.type);
            }
            typeElement.setText(type.value());
        }
    }
    
    private void setExclusions(Element dependency, Set<ExclusionDependency> exclusions) {
        if (isNotEmpty(exclusions)) {
            Element excluElement = dependency.element(Dependency.Fields.exclusions);
            if (isNull(excluElement)) {
                excluElement = addNode(dependency, Dependency.Fields.exclusions);
            } 
            // Existing exclusions are read back so equal entries are not added twice; new ones are
            // appended after them.
            List<ExclusionDependency> exists = excluElement.elements("exclusion")
                    .stream()
                    .map(e -> new ExclusionDependency(e.elementText("groupId"), e.elementText("artifactId")))
                    .collect(Collectors.toList());
            for (ExclusionDependency exclusion : exclusions) {
                if (exists.contains(exclusion)) {
                    continue;
                }
                Element eeElement = addNode(excluElement, "exclusion");
                addNode(eeElement, "groupId").setText(exclusion.getGroupId());
                addNode(eeElement, "artifactId").setText(exclusion.getArtifactId());
            }
        }
    }
    
    private void setDependency(Element node, Dependency dependency) {
        addNode(node, Dependency.Fields.groupId).setText(dependency.getGroupId());
        addNode(node, Dependency.Fields.artifactId).setText(dependency.getArtifactId());
        String version = dependency.getVersion();
        // A null version adds no version element at all.
        if (isNotNull(version)) {
            addNode(node, "version").setText(version);
        }
    }
    
}
