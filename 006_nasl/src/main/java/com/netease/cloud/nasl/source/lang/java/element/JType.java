/*
 * Base for type elements that carry a name and can be cloned.
 */
package com.netease.cloud.nasl.source.lang.java.element;

public abstract class JType extends JavaElement implements Cloneable {

    protected String name;

    public JType() {
    }

    public JType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Object.clone copies fields shallowly; because JType is Cloneable, the exception is not
     * expected here and is rethrown unchecked only to satisfy its checked signature.
     */
    @Override
    public JType clone() {
        JType clone = null;
        try {
            clone = (JType) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return clone;
    }
}
