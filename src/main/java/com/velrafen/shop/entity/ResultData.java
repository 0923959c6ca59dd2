package com.velrafen.shop.entity;

/**
 * The server's envelope: statusCode 200 is success, 300 a refusal with its message, 301 not
 * logged in.
 */
public class ResultData<T> {
    private Integer statusCode;
    private String message;
    private T data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
