/*
 * An IntentService whose onHandleIntent is empty, so each intent it receives reaches its worker
 * thread and is then dropped with no effect.
 */
package com.dalrebex.fcm;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class MyFirebaseMessagingService extends IntentService {

    // The system creates a service through its no-argument constructor.
    public MyFirebaseMessagingService() {
        super("MyFirebaseMessagingService");
    }

    public MyFirebaseMessagingService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {



    }
}
