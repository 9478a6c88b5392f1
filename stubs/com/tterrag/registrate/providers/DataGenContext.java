// Stand-in for Registrate's DataGenContext: the entry a data generator callback is for.
package com.tterrag.registrate.providers;

import java.util.function.Supplier;

public record DataGenContext<R, E extends R>(String getName, Supplier<E> entry) {
    public E get() {
        return entry.get();
    }
}
