// Stand-in for the Firebase Realtime Database client (not served by Maven Central): reads a JSON
// tree from a local file, named by the system property firebase.database.file (default
// stubs/firebase-database.json), and hands it to listeners.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The root of the tree in the file.
     */
    public DatabaseReference getReference() {
        // Each call reads the property anew and names a file, not a database location.
        return new DatabaseReference(System.getProperty("firebase.database.file", "stubs/firebase-database.json"));
    }
}
