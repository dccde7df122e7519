package com.brabevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, for each plugin interface, the scanned classes that implement it, and makes new instances
 * of them.
 */
public class PluginRegistry {
    private static final Map<Class<?>, List<Class<?>>> plugins = new HashMap<>();

    /** Keeps the named classes that implement the interface, replacing what it kept before. */
    public static void register(Class<?> type, Set<String> classNames)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        List<Class<?>> found = new ArrayList<>();
        for (String name : classNames) {
            Class<?> clazz = Class.forName(name, false, PluginRegistry.class.getClassLoader());
            if (type.isAssignableFrom(clazz)) {
                found.add(clazz);
            }
        }
        plugins.put(type, found);
    }

    /** A new instance of each class registered for the interface; a class that fails is skipped. */
    public static <T> List<T> loadPlugins(Class<T> type) {
        List<T> instances = new ArrayList<>();
        List<Class<?>> classes = plugins.get(type);
        if (classes != null) {
            for (Class<?> clazz : classes) {
                try {
                    instances.add(type.cast(clazz.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
        return instances;
    }
}
