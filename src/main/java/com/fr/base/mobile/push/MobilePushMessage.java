/*
 * Message value for mobile push, holding sender, description, title and a JSON content payload set
 * once at construction; only the content has a getter.
 */
package com.fr.base.mobile.push;

import com.fr.json.JSONObject;

public class MobilePushMessage {

    private final String sender;
    private final String description;
    private final String title;
    private final JSONObject content;

    public MobilePushMessage(String sender, String description, String title, JSONObject content) {
        this.sender = sender;
        this.description = description;
        this.title = title;
        this.content = content;
    }

    public JSONObject getContent() {
        return content;
    }
}
