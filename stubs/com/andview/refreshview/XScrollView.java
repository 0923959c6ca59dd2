// Stand-in for XRefreshView's XScrollView (not served): a plain ScrollView to put inside an XRefreshView.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** XRefreshView finds this as its scrolling content and reads its scroll position from it. */
public class XScrollView extends ScrollView {
    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
