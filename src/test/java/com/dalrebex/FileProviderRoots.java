/*
 * Empties FileProvider's static root cache by reflection, so the provider's next lookup builds its
 * roots for the current test's storage folder.
 */
package com.dalrebex;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider caches its roots in a static map that outlives a test, while every Robolectric test
 * has its own external storage folder: tests that share files forget them first.
 */
final class FileProviderRoots {

    static void forget() throws Exception {
        // The field is private and static, so it is read with a null instance once made
        // accessible.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
