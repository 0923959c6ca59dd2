// Stand-in for SnappyDB (its served AAR is native code for phones): the store's checked error.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }
}
