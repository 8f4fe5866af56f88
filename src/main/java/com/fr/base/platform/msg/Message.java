/*
 * Platform message addressed to one user, with fixed text, link, title, type, creator and group
 * fields plus a mutable id and read and toasted flags. The id stays 0 until a store assigns one
 * through setId, and createJSONObject copies every field, including the current flags, into a JSON
 * object for clients.
 */
package com.fr.base.platform.msg;

import com.fr.json.JSONObject;

public class Message {

    /**
     * Not final because the saving store assigns it after construction.
     */
    private long id;
    private final long userId;
    private final String username;
    private final String text;
    private final String url;
    private final String title;
    private final long type;
    private final long creator;
    private final String groupId;
    /**
     * Both flags start false and are changed only through their setters.
     */
    private boolean readed;
    private boolean toasted;

    public Message(long userId, String username, String text, String url, String title, long type, long creator, String groupId) {
        this.userId = userId;
        this.username = username;
        this.text = text;
        this.url = url;
        this.title = title;
        this.type = type;
        this.creator = creator;
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isToasted() {
        return toasted;
    }

    public void setToasted(boolean toasted) {
        this.toasted = toasted;
    }

    /**
     * Builds a new JSON object on each call, so later flag changes do not appear in objects
     * returned earlier.
     */
    public JSONObject createJSONObject() {
        // The string fields use the chained put, which returns the same object each time.
        JSONObject json = JSONObject.create().put("username", username).put("text", text).put("url", url)
                .put("title", title).put("groupId", groupId);
        json.put("id", id);
        json.put("userId", userId);
        json.put("type", type);
        json.put("creator", creator);
        json.put("readed", readed);
        json.put("toasted", toasted);
        return json;
    }
}
