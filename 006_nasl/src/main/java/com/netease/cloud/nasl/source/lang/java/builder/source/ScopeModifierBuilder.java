/*
 * Chooses the access modifier of a declaration. Scope(Scope) maps an enum value onto one of the
 * four abstract methods. JavaScopeModifierBuilder keeps only the most recent choice and returns it
 * from build() as a single JavaModifier.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;

public interface ScopeModifierBuilder<T> {

    T Public();

    T Protected();

    T Default();

    T Private();

    /**
     * A null scope throws JavaSourceBuildException; the default branch throws only if Scope gains
     * a constant that is not handled here.
     */
    default T Scope(Scope scope) {
        Objects.requireNotNull(scope,
                JavaSourceBuildException::new, "scope == null");
        switch (scope) {
            case Public:
                return Public();
            case Protected:
                return Protected();
            case Default:
                return Default();
            case Private:
                return Private();
            default:
                throw new JavaSourceBuildException("Unhandled scope : " + scope);
        }
    }

    class JavaScopeModifierBuilder implements ScopeModifierBuilder<JavaScopeModifierBuilder>,
            SourceBuilder<JavaModifier> {

        /**
         * Stays null until a scope method is called, so build() can return null; a later call
         * overwrites an earlier one, so Public() followed by Private() builds private.
         */
        private JavaModifier scope;

        @Override
        public JavaScopeModifierBuilder Public() {
            this.scope = JavaModifier.PUBLIC;
            return this;
        }

        @Override
        public JavaScopeModifierBuilder Protected() {
            this.scope = JavaModifier.PROTECTED;
            return this;
        }

        @Override
        public JavaScopeModifierBuilder Default() {
            this.scope = JavaModifier.DEFAULT;
            return this;
        }

        @Override
        public JavaScopeModifierBuilder Private() {
            this.scope = JavaModifier.PRIVATE;
            return this;
        }

        @Override
        public JavaModifier build() {
            return this.scope;
        }
    }

}
