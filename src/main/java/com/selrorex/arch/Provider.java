/*
 * A process-wide registry holding one instance per class key, with a reflective injector that
 * fills @Provide fields from it.
 */
package com.selrorex.arch;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Provider {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    /**
     * A second set for the same type replaces the first; the test uses this to swap in its own
     * billing use case.
     */
    public static <T> void set(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    /**
     * Lookup is by exact key only: an object registered under an interface is not found by its
     * implementing class.
     */
    public static <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (null == instance) {
            throw new IllegalStateException("Nothing provides " + type.getName());
        }

        return type.cast(instance);
    }

    public static void provide(Object target) {
        // Walks the class and every superclass up to Object, so @Provide fields declared in an
        // abstract base such as MainTypeFragment are filled for its subclasses.
        for (Class<?> type = target.getClass(); null != type; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Provide.class)) {
                    field.setAccessible(true);
                    try {
                        // The key is the declared field type, so a field must use exactly the
                        // registered type; a missing one throws IllegalStateException from get.
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
