/*
 * A result envelope whose data is left untyped as Object.
 */
package com.velrafen.shop.entity;

public class LoginResult extends ResultData<Object> {
}
