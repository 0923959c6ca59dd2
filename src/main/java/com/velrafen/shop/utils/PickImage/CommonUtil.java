/*
 * Converts dp to pixels by screen density, adding 0.5 to round: 3dp at density 1.5 gives 5.
 */
package com.velrafen.shop.utils.PickImage;

import android.content.Context;

public class CommonUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
