/*
 * Holds the elements of a MyBatis mapper XML file, keyed by id in insertion order, and renders
 * them as the file's text. The constructors and addElement fill the map, and merge pulls in
 * another mapper file's elements. getSourceCode writes the XML declaration, the DOCTYPE, an
 * optional header comment, then the mapper element with its namespace, with each element's content
 * preceded by a blank line.
 */
package com.netease.cloud.nasl.source.framework.mybatis;

import com.netease.cloud.nasl.source.ResourceFile;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.catalog.Catalog;
import com.netease.cloud.nasl.source.framework.mybatis.element.MybatisElement;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Mybatis的xml mapping文件
 */
public class MybatisMapperXml extends SourceFile implements ResourceFile {

    /**
     * Shared empty array that the shorter constructors pass, so the full constructor starts with
     * no elements.
     */
    static final MybatisElement[] EMPTY = new MybatisElement[0];

    private String namespace;
    /**
     * Keyed by element id; the LinkedHashMap keeps the order in which ids were first added, and
     * that is the order they are written out.
     */
    private Map<String, MybatisElement> mybatisElementMap;

    private String comment;

    private static final String DEFAULT_INDENT = "    ";

    public MybatisMapperXml(String name, Catalog catalog) {
        this(name, catalog, null, null, EMPTY);
    }

    /**
     * Mybatis mapper xml
     *
     * @param name      名字
     * @param catalog   目录
     * @param namespace 命名空间
     */
    public MybatisMapperXml(String name, Catalog catalog, String namespace) {
        this(name, catalog, namespace, null, EMPTY);
    }

    /**
     * Mybatis mapper xml
     *
     * @param name      名字
     * @param catalog   目录
     * @param namespace 命名空间
     * @param comment   注释
     */
    public MybatisMapperXml(String name, Catalog catalog, String namespace, String comment) {
        this(name, catalog, namespace, comment, EMPTY);
    }

    /**
     * Mybatis mapper xml
     *
     * @param name              名字
     * @param catalog           目录
     * @param namespace         命名空间
     * @param mybatisElements   Mybatis元素
     */
    public MybatisMapperXml(String name, Catalog catalog, String namespace, MybatisElement... mybatisElements) {
        this(name, catalog, namespace, null, mybatisElements);
    }

    /**
     * Mybatis mapper xml
     *
     * @param name              名字
     * @param catalog           目录
     * @param namespace         命名空间
     * @param comment           注释
     * @param mybatisElements   Mybatis元素
     */
    public MybatisMapperXml(String name, Catalog catalog, String namespace, String comment, MybatisElement... mybatisElements) {
        super(name);
        this.namespace = namespace;
        // The file's directory is taken from the catalog's path, so catalog must be non-null.
        this.relativeDirectory = catalog.getPath().toString();
        this.comment = comment;
        this.setExtension("xml");
        this.mybatisElementMap = new LinkedHashMap<>();
        if (null != mybatisElements) {
            for (MybatisElement mybatisElement : mybatisElements) {
                // Null elements and elements with a blank id are dropped. If two elements share an
                // id, the later one replaces the earlier one but keeps the earlier one's position.
                if (null != mybatisElement
                        && StringUtils.isNotBlank(mybatisElement.getId())) {
                    this.mybatisElementMap.put(mybatisElement.getId(), mybatisElement);
                }
            }
        }
    }

    /**
     * 获取命名空间
     *
     * @return {@link String}
     */
    public String getNamespace() {
        return this.namespace;
    }

    /**
     * 获取Mybatis元素列表
     *
     * @return {@link Collection}<{@link MybatisElement}>
     */
    public Collection<MybatisElement> getMybatisElementList() {
        return this.mybatisElementMap.values();
    }

    /**
     * 添加元素
     *
     * @param mybatisElement Mybatis元素
     * @return {@link MybatisMapperXml}
     */
    public MybatisMapperXml addElement(MybatisElement mybatisElement) {
        if (null == mybatisElement) {
            return this;
        }
        if (null == this.mybatisElementMap) {
            this.mybatisElementMap = new LinkedHashMap<>();
        }
        // Unlike the constructor, this does no id check: an element whose id is already present
        // replaces the stored one in its old position.
        this.mybatisElementMap.put(mybatisElement.getId(), mybatisElement);
        return this;
    }

    /**
     * 合并
     *
     * @param sourceFile 抽象的源代码文件对象
     * @return {@link MybatisMapperXml}
     */
    public MybatisMapperXml merge(SourceFile sourceFile) {
        if (sourceFile instanceof MybatisMapperXml) {
            MybatisMapperXml anotherMapper = (MybatisMapperXml) sourceFile;
            if (null == this.mybatisElementMap) {
                this.mybatisElementMap = new LinkedHashMap<>();
            }
            // The other file's elements are added one by one through addElement, so any ids
            // already present here are overwritten by the other file's versions.
            for (MybatisElement mybatisElement : anotherMapper.getMybatisElementList()) {
                this.addElement(mybatisElement);
            }
        }
        return this;
    }

    /**
     * 获取源代码
     *
     * @return {@link String}
     */
    @Override
    public String getSourceCode() {
        StringBuilder sb = new StringBuilder();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<!DOCTYPE mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\" \"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n");
        // A given comment takes priority; otherwise a generated header is written only when the
        // namespace ends in "Mapper".
        if (!StringUtils.isEmpty(this.comment)) {
            sb.append("<!--\n")
                    .append(comment)
                    .append("\n-->\n");
        } else {
            if (this.namespace.endsWith("Mapper")) {
                String[] mapperNameSplit = this.namespace.split("\\.");
                // Example: namespace "a.b.UserMapper" splits to the last segment "UserMapper", the
                // suffix is cut to leave "User", and the header reads "automatically generated
                // User Mapper xml".
                String mapperName = mapperNameSplit[mapperNameSplit.length - 1];
                mapperName = mapperName.substring(0, mapperName.length() - "Mapper".length());
                sb.append("<!--\n")
                        .append("  automatically generated ").append(mapperName).append(" Mapper xml")
                        .append("\n-->\n");
            }
        }
        sb.append("<mapper namespace=\"")
                .append(this.namespace)
                .append("\">");
        // Elements with an empty id are skipped when rendering; each element that is kept is
        // preceded by a blank line.
        for (MybatisElement mybatisElement : this.mybatisElementMap.values()) {
            if (null == mybatisElement
                    || StringUtils.isEmpty(mybatisElement.getId())) {
                continue;
            }
            sb.append("\n\n");
            String elementContent = mybatisElement.getContent();
            elementContent.replaceAll("\n", "    \n");
            sb.append(elementContent);
        }
        // The closing tag goes on its own line after the last element.
        sb.append("\n</mapper>");
        return sb.toString();
    }
}
