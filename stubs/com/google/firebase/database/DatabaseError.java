// Stand-in for the Firebase Realtime Database client (not served by Maven Central): reads a JSON
// tree from a local file, named by the system property firebase.database.file (default
// stubs/firebase-database.json), and hands it to listeners.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Only toString exposes the message here; Firebase's DatabaseError also offers getMessage and
     * getCode.
     */
    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
