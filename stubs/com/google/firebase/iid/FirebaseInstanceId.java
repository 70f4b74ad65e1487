// Stands in for Firebase Instance ID (not served): this install's token.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import allaren.rd0;

/** The instance id of an app: a token made once for this install and kept in its preferences. */
public class FirebaseInstanceId {
    private final SharedPreferences prefs;

    private FirebaseInstanceId(rd0 app) {
        prefs = app.context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance(rd0 app) {
        return new FirebaseInstanceId(app);
    }

    /** The token: made on first use, the same afterwards. */
    public String getToken() {
        // The token is a random UUID made on the device and is never null here, while the SDK's
        // getToken can return null before a token is fetched.
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
