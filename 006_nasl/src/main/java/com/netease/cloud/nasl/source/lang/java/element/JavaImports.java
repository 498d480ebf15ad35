/*
 * Holds the import names of a source file as an ordered set, which the code builder renders.
 */
package com.netease.cloud.nasl.source.lang.java.element;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class JavaImports extends JavaElement implements Iterable<String> {

    private Set<String> imports;

    public JavaImports() {
        this(16);
    }

    public JavaImports(int capacity) {
        // The LinkedHashSet keeps insertion order and ignores duplicates, so adding the same name
        // twice leaves one entry; the no-argument constructor passes a capacity of 16.
        imports = Objects.newLinkedHashSet(capacity);
    }

    public boolean isEmpty() {
        return imports.isEmpty();
    }

    public int size() {
        return imports.size();
    }

    /**
     * Returns the live set, so any change made through it alters these imports.
     */
    public Collection<String> getImports() {
        return imports;
    }

    public void addImport(String name) {
        imports.add(name);
    }

    public void addImports(Collection<String> imports) {
        this.imports.addAll(imports);
    }

    @Override
    public Iterator<String> iterator() {
        return imports.iterator();
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
