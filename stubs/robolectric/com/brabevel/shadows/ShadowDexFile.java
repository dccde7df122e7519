// Stands in for dalvik.system.DexFile under Robolectric, which cannot open dex files: this shadow lists the classes on the class path.
package com.brabevel.shadows;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Ignores the file name, where the real DexFile constructor opens that dex file.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    /** Binary names of the classes in every directory and jar of java.class.path. */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // Unlike the real DexFile.entries, the list is the same whatever file name was given.
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            if (Files.isDirectory(path)) {
                try (Stream<Path> files = Files.walk(path)) {
                    files.map(f -> path.relativize(f).toString().replace(File.separatorChar, '/')).forEach(n -> add(names, n));
                }
            } else if (Files.isRegularFile(path)) {
                try (JarFile jar = new JarFile(path.toFile())) {
                    jar.stream().map(JarEntry::getName).forEach(n -> add(names, n));
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void add(List<String> names, String file) {
        if (file.endsWith(".class") && !file.endsWith("-info.class") && !file.startsWith("META-INF/")) {
            names.add(file.substring(0, file.length() - 6).replace('/', '.'));
        }
    }
}
