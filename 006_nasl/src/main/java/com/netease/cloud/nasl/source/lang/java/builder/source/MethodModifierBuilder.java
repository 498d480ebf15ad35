/*
 * Collects method modifiers and turns them into a JavaModifiers set. Scope calls go to a nested
 * JavaScopeModifierBuilder, where the last call wins, while each other modifier fills its own
 * fixed array slot. build() puts the scope into slot 0 and then adds the slots in index order.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifier;
import com.netease.cloud.nasl.source.lang.java.element.JavaModifiers;

public interface MethodModifierBuilder<T> extends ScopeModifierBuilder<T> {

    T Static();

    T Abstract();

    T Final();

    T Synchronized();

    T Native();

    class JavaMethodModifierBuilder implements MethodModifierBuilder<JavaMethodModifierBuilder>,
            SourceBuilder<JavaModifiers> {

        /**
         * The slots are 0 scope, 1 synchronized, 2 native, 3 final, 4 abstract and 5 static;
         * calling the same method twice rewrites the same slot, so each modifier can appear only
         * once.
         */
        private JavaModifier[] modifiers = new JavaModifier[6];

        private JavaScopeModifierBuilder scope = new JavaScopeModifierBuilder();

        @Override
        public JavaMethodModifierBuilder Public() {
            scope.Public();
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Protected() {
            scope.Protected();
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Default() {
            scope.Default();
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Private() {
            scope.Private();
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Static() {
            modifiers[5] = JavaModifier.STATIC;
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Abstract() {
            modifiers[4] = JavaModifier.ABSTRACT;
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Final() {
            modifiers[3] = JavaModifier.FINAL;
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Synchronized() {
            modifiers[1] = JavaModifier.SYNCHRONIZED;
            return this;
        }

        @Override
        public JavaMethodModifierBuilder Native() {
            modifiers[2] = JavaModifier.NATIVE;
            return this;
        }

        @Override
        public JavaModifiers build() {
            // Slot 0 is refilled on every build, so a scope change made between builds is picked
            // up; if no scope was chosen, the slot stays null.
            this.modifiers[0] = scope.build();
            JavaModifiers modifiers = new JavaModifiers();
            // addModifier skips null slots, and the LinkedHashSet keeps insertion order, so
            // calling Static() and then Public() still yields public before static.
            for (JavaModifier modifier : this.modifiers) {
                modifiers.addModifier(modifier);
            }
            return modifiers;
        }
    }

}
