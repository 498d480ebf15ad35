/*
 * Models a Spring YAML configuration file named application or application-<profile>, either
 * planned from a profile name and optional catalog or read from an existing path. Profile-based
 * constructors derive the file name through getName, while path-based ones check the actual file
 * name against PATTERN and recover the profile from the name.
 */
package com.netease.cloud.nasl.source.framework.spring;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.ResourceFile;
import com.netease.cloud.nasl.source.YamlFile;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.nio.file.Path;
import java.util.regex.Pattern;

/**
 * Spring配置文件 {@code application(-${profile}).yml}.
 *
 */
public class SpringPropertyFile extends YamlFile implements ResourceFile {

    private static final String NAME = "application";
    private static final String FORMAT = "application-%s";
    /**
     * Accepts only the .yml extension and at most one hyphenated suffix of word characters, so
     * application-dev.yml matches but application-dev-1.yml and application.yaml do not.
     */
    private static final Pattern PATTERN = Pattern.compile("^application(-\\w+)?\\.yml$");
    private String profile;

    public SpringPropertyFile() {
        super(NAME);
    }

    public SpringPropertyFile(Catalog catalog) {
        super(NAME,catalog);
    }

    public SpringPropertyFile(String profile) {
        this(profile,null);
    }

    public SpringPropertyFile(String profile, Catalog catalog) {
        super(getName(profile),catalog);
        this.profile = profile;
    }

    public SpringPropertyFile(Path file) {
        this(file,null);
    }

    public SpringPropertyFile(Path file, String baseDirectory) {
        super(file, baseDirectory);
        String fileName = this.getFileName();
        if (!isSpringConfigFile(fileName)) {
            Throws.threx(IllegalArgumentException::new,"%s不是Spring配置文件!",fileName);
        }
        if (!NAME.equals(this.name)) {
            // Takes everything after the first hyphen, so a name of application-dev yields the
            // profile dev.
            this.profile = this.name.substring(this.name.indexOf("-") + 1, this.name.length());
        }
    }

    /**
     * 获取配置的 profile
     */
    public String getProfile() {
        return this.profile;
    }

    public static boolean isSpringConfigFile(String fileName) {
        return Objects.isBlank(fileName) ? false : PATTERN.matcher(fileName).matches();
    }

    private static String getName(String profile) {
        return Objects.isBlank(profile) ? NAME : Objects.stringFormat(FORMAT, profile);
    }

}
