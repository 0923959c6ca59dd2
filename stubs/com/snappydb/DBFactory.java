// Stand-in for SnappyDB (its served AAR is native code for phones): opens a named store under
// the app's files dir.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {
    public static DB open(Context context, String dbName) throws SnappydbException {
        return new DB(new File(context.getFilesDir(), "snappydb/" + dbName));
    }
}
