/*
 * Wraps a single message string for the event bus; it is set at construction and can be read or
 * replaced afterwards.
 */
package com.velrafen.shop.event;

/**
 * Description:团购消息更新
 */
public class TuangouOrderMsgEvent {
    private String tuangouMessage;

    public TuangouOrderMsgEvent(String tuangouMessage) {
        this.tuangouMessage = tuangouMessage;
    }

    public String getTuangouMessage() {
        return tuangouMessage;
    }

    public void setTuangouMessage(String tuangouMessage) {
        this.tuangouMessage = tuangouMessage;
    }
}
