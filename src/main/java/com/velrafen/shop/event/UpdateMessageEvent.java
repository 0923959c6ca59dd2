package com.velrafen.shop.event;

/**
 * Asks the order screens to refresh: the message names what changed, an order kind's label or
 * Constants.UPDATE_ORDERHEAD.
 */
public class UpdateMessageEvent {
    private final String message;

    public UpdateMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
