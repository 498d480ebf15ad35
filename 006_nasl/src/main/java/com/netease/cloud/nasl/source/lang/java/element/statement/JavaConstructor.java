/*
 * Describes a constructor declaration whose name, annotations and modifiers come from JavaMember.
 * This class adds the bracketed parameters, the body block, a single throws type and a list of
 * generic types. All four start null, are filled through the setters, and are read by the builder
 * overload for this type.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;

import java.util.List;

public class JavaConstructor extends JavaMember {
    
    private JavaBracket bracket;
    private JavaBlock block;
    /**
     * Holds one JType, so there is one throws entry per constructor.
     */
    private JType throwsType;
    private List<JType> genericTypes;
    
    public JType getThrowsType() {
        return throwsType;
    }
    
    public JavaBracket getBracket() {
        return bracket;
    }
    
    public JavaBlock getBlock() {
        return block;
    }
    
    public List<JType> getGenericTypes() {
        return genericTypes;
    }
    
    public void setThrowsType(JType throwsType) {
        this.throwsType = throwsType;
    }
    
    public void setBracket(JavaBracket bracket) {
        this.bracket = bracket;
    }
    
    public void setBlock(JavaBlock block) {
        this.block = block;
    }
    
    public void setGenericTypes(List<JType> genericTypes) {
        this.genericTypes = genericTypes;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
