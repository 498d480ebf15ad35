/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.method;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.concurrent.ThreadCompletableExecutor;
import com.kxindot.goblin.method.function.TwoArgConsumer;

/**
 * A method reference with its arguments bound, run later on an owner, possibly on an executor.
 */
public final class MethodReference {

    private MethodReference() {
    }

    public static <O, A, B> TwoArgs<O, A, B> twoArgs(TwoArgConsumer<O, A, B> reference) {
        return new TwoArgs<>(Objects.requireNotNull(reference, "reference == null"));
    }

    public static final class TwoArgs<O, A, B> {

        private final TwoArgConsumer<O, A, B> reference;
        private A first;
        private B second;

        private TwoArgs(TwoArgConsumer<O, A, B> reference) {
            this.reference = reference;
        }

        public TwoArgs<O, A, B> first(A first) {
            this.first = first;
            return this;
        }

        public TwoArgs<O, A, B> second(B second) {
            this.second = second;
            return this;
        }

        /** Runs the method on the owner: on the executor when one is given, else at once. */
        public void commit(O owner, ThreadCompletableExecutor executor) {
            final A a = first;
            final B b = second;
            if (executor == null) {
                reference.accept(owner, a, b);
            } else {
                executor.execute(() -> reference.accept(owner, a, b));
            }
        }
    }
}
