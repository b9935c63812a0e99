// Stand-in for the Firebase Realtime Database client (not served by Maven Central): reads a JSON
// tree from a local file, named by the system property firebase.database.file (default
// stubs/firebase-database.json), and hands it to listeners.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker only: DataSnapshot.getValue(Class) ignores unknown keys for every class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
