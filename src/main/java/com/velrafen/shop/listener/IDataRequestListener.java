/*
 * Callback through which a request hands its finished result back as a plain Object.
 */
package com.velrafen.shop.listener;

public interface IDataRequestListener {
    void loadSuccess(Object data);
}
