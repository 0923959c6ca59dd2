package com.velrafen.shop.activity.SwitchServers;

/**
 * A server the app can use: its name and its base URL.
 */
public class Servers {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
