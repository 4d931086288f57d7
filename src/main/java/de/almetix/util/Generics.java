/*
 * Static factories that return new empty ArrayList, HashSet and LinkedList instances, with the
 * element type inferred from the assignment target so callers don't repeat it.
 */
package de.almetix.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

/** Factory methods that infer the element type from the assignment. */
public final class Generics {

    private Generics() {
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<T>();
    }

    public static <T> HashSet<T> newHashSet() {
        return new HashSet<T>();
    }

    public static <T> LinkedList<T> newLinkedList() {
        return new LinkedList<T>();
    }
}
