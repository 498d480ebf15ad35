/*
 * Writes Java source text while tracking which simple type names stand for which fully qualified
 * names, so emitted types use short names unless they clash. getTypeName consults setImport, which
 * either records a name or reports a clash. clear resets the text buffer and the name map together
 * so one builder can be reused for another output.
 */
package com.netease.cloud.nasl.source.lang.java.builder.code;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.PlainCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.JavaKeyword;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaTypeReference;

import java.util.Collection;
import java.util.Map;

public abstract class AbstractJavaCodeBuilder extends PlainCodeBuilder<JavaCodeBuilder> implements JavaCodeBuilder {

    /**
     * Maps a simple class name to a fully qualified name; the first full name registered for a
     * simple name keeps it.
     */
    private Map<String, String> imports = Objects.newHashMap(50);

    public AbstractJavaCodeBuilder() {
    }

    public AbstractJavaCodeBuilder(int capacity) {
        super(capacity);
    }

    public AbstractJavaCodeBuilder(CharSequence charSequence) {
        super(charSequence);
    }

    protected final Collection<String> getImports() {
        return imports.values();
    }

    /**
     * Example: with List already mapped to java.util.List, a type com.x.List that needs import
     * comes back as com.x.List, while java.util.List comes back as List. A type whose needImport
     * is false is written by simple name and never recorded.
     */
    protected final String getTypeName(JavaType type) {
        String name = type.getName();
        if (type.isUseFullyQualifiedName() || (type.needImport() && setImport(type))) {
            name = type.getFullName();
        }
        return name;
    }

    protected final boolean setImport(JavaType type) {
        return setImport(type.getName(), type.getFullName());
    }

    protected final boolean setImport(JavaTypeReference reference) {
        return setImport(reference.getName(), reference.getFullName());
    }

    protected final boolean setImport(String fullName) {
        return setImport(JavaType.getClassName(fullName), fullName);
    }

    /**
     * Returns true only on a clash, meaning the simple name is already taken by a different full
     * name; registering the same pair again returns false and changes nothing.
     */
    protected final boolean setImport(String className, String fullName) {
        String name = imports.get(className);
        boolean exists = Objects.isNotNull(name) && !Objects.isEqual(name, fullName);
        if (!exists) {
            imports.putIfAbsent(className, fullName);
        }
        return exists;
    }

    @Override
    public JavaCodeBuilder end() {
        return this.semicolon().space();
    }

    @Override
    public JavaCodeBuilder end(CharSequence cs) {
        return append(cs).end();
    }

    @Override
    public JavaCodeBuilder add(CharSequence cs) {
        return append(cs).space();
    }

    @Override
    public JavaCodeBuilder add(JavaKeyword keyword) {
        return add(keyword.value());
    }

    @Override
    public void clear() {
        super.clear();
        if(!imports.isEmpty()){
            imports.clear();
        }
    }
}
