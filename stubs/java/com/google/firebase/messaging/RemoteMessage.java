/*
 * Stand-in for Firebase Cloud Messaging, which can't be had here: a received push message with its
 * sender and its data map, which keeps the order the values were put in.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = new LinkedHashMap<String, String>(data);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
