// Stand-in for the Firebase Realtime Database client (not served by Maven Central): reads a JSON
// tree from a local file, named by the system property firebase.database.file (default
// stubs/firebase-database.json), and hands it to listeners.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
