/*
 * Records which evaluation and which comment under it are targeted, and whether the action is a
 * revise or a reply. toString prints the enum constant's name.
 */
package com.velrafen.shop.entity;

public class CommentConfig {

    public int evaPosition;

    public int commentPosition;//回复位置

    public Type commentType;//回复类型

    public enum Type {

        REVISE("revise"), REPLY("reply");

        private String value;

        private Type(String value) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        return "evaPosition = "+evaPosition+"; commentPosition = "+commentPosition+"; commentType ＝ "+commentType;
    }
}
