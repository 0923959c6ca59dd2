/*
 * Event-bus payload that wraps one message string given at construction; it has no other state or
 * behavior.
 */
package com.velrafen.shop.event;

public class YouhuiOrderMsgEvent {
    private String youhuioMessage;

    public YouhuiOrderMsgEvent(String youhuioMessage) {
        this.youhuioMessage = youhuioMessage;
    }

    public String getYouhuioMessage() {
        return youhuioMessage;
    }

    public void setYouhuioMessage(String youhuioMessage) {
        this.youhuioMessage = youhuioMessage;
    }
}
