// Stand-in for the AndRouter library (not served): an Intent to a table's Activity, with the
// URL's int path segments (":i{name}") and the caller's params as extras.
package cn.campusapp.router.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityRoute implements IRoute {
    private final Context context;
    private final Intent intent;
    private Activity forResultActivity;
    private int requestCode;
    private Activity animActivity;
    private int enterAnim, exitAnim;

    public ActivityRoute(Context context, Class<? extends Activity> target) {
        this.context = context;
        this.intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public ActivityRoute withParams(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityRoute addExtras(Bundle bundle) {
        intent.putExtras(bundle);
        return this;
    }

    public ActivityRoute setAnimation(Activity activity, int enterAnim, int exitAnim) {
        this.animActivity = activity;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public ActivityRoute withOpenMethodStartForResult(Activity activity, int requestCode) {
        this.forResultActivity = activity;
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public void open() {
        if (forResultActivity != null) {
            forResultActivity.startActivityForResult(intent, requestCode);
        } else if (animActivity != null) {
            animActivity.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
        if (animActivity != null) {
            animActivity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
