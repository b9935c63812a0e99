// Stand-in for the Firebase Realtime Database client (not served by Maven Central): reads a JSON
// tree from a local file, named by the system property firebase.database.file (default
// stubs/firebase-database.json), and hands it to listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    /**
     * A file path, not a location in the database.
     */
    private final String path;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ValueEventListener, Runnable> reads = new HashMap<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file once and, on the main looper, calls onDataChange with the root snapshot, or
     * onCancelled when the file cannot be read or parsed. Later changes to the file are not seen.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Runnable read = new Runnable() {
            @Override
            public void run() {
                JsonElement root;
                // The file is read on the main thread, while the Firebase client does its reading
                // off that thread.
                try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                    root = JsonParser.parseReader(reader);
                } catch (IOException | JsonParseException e) {
                    listener.onCancelled(new DatabaseError(path + ": " + e.getMessage()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(null, root));
            }
        };
        reads.put(listener, read);
        handler.post(read);
        return listener;
    }

    /**
     * Drops the listener: a call not yet made to it is not made.
     */
    public void removeEventListener(ValueEventListener listener) {
        Runnable read = reads.remove(listener);
        if (read != null) {
            handler.removeCallbacks(read);
        }
    }
}
