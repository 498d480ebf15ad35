/*
 * Keeps an ordered, mutable list of annotations that can be iterated and rendered as a group by
 * the code builder. The list is used in place, not copied. The list constructor, setAnnotations
 * and getAnnotations all share the caller's list, so a change on either side shows on both.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.Iterator;
import java.util.List;

public class JavaAnnotations extends JavaStatement implements Iterable<JavaAnnotation> {
    
    private List<JavaAnnotation> annotations;
    
    /**
     * Passes null to the list constructor, which substitutes a fresh empty list.
     */
    public JavaAnnotations() {
        this((List<JavaAnnotation>) null);
    }
    
    /**
     * The capacity only sizes the new backing list; the list still starts empty.
     */
    public JavaAnnotations(int capacity) {
        this.annotations = Objects.newArrayList(capacity);
    }
    
    public JavaAnnotations(List<JavaAnnotation> annotations) {
        this.annotations = Objects.isNull(annotations) ? Objects.newArrayList() : annotations;
    }
    
    public boolean isEmpty() {
        return annotations.isEmpty();
    }
    
    public int size() {
        return annotations.size();
    }
    
    public List<JavaAnnotation> getAnnotations() {
        return annotations;
    }
    
    /**
     * Follows the bounds rules of List.get, so an index outside 0 to size minus one fails.
     */
    public JavaAnnotation getAnnotation(int index) {
        return annotations.get(index);
    }
    
    public void setAnnotation(int index, JavaAnnotation annotation) {
        annotations.set(index, annotation);
    }
    
    /**
     * Stores the argument as given, without the null substitution that the constructor applies.
     */
    public void setAnnotations(List<JavaAnnotation> annotations) {
        this.annotations = annotations;
    }
    
    public void addAnnotation(JavaAnnotation annotation) {
        annotations.add(annotation);
    }
    
    @Override
    public Iterator<JavaAnnotation> iterator() {
        return annotations.iterator();
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
