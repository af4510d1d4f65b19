// Stand-in for the XG push service's settings (outside service): there is no log to turn on.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean enable) {
    }
}
