/*
 * Static helpers for reading an activity's launch extras and starting activities. The
 * startActivity variants share one intent recipe: an explicit component, clear-top plus single-top
 * flags, and the extras copied in only when given.
 */
package com.seltatix.drabelio.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NavigationUtils {

  /**
   * Never returns null. It returns an empty Bundle when the activity has no intent or the intent
   * carries no extras, so callers can read keys without a null check.
   */
  public static Bundle getActivityExtras(Activity activity) {
    Bundle extras = null;
    Intent intent = activity.getIntent();
    if(intent != null) {
      extras = intent.getExtras();
    }
    if(extras == null) {
      extras = new Bundle();
    }
    return extras;
  }

  public static void launchIntent(Context context, Intent intent) {
    context.startActivity(intent);
  }

  @SuppressWarnings("rawtypes")
  public static void startActivity(Context context, Class clazz) {
    startActivityWithExtras(context, clazz, null);
  }

  @SuppressWarnings("rawtypes")
  public static void startActivityWithExtras(Context context, Class clazz, Bundle extras) {
    Intent intent = new Intent(context, clazz);
    // With CLEAR_TOP and SINGLE_TOP, if the target already sits in the task, the activities above
    // it are finished and the existing instance gets the intent through onNewIntent instead of
    // being recreated.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (extras != null) {
      intent.putExtras(extras);
    }
    context.startActivity(intent);
  }

  @SuppressWarnings("rawtypes")
  public static void startActivityForResultWithExtras(Activity activity, Class clazz, Bundle extras, int requestCode) {
    Intent intent = new Intent(activity, clazz);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (extras != null) {
      intent.putExtras(extras);
    }
    activity.startActivityForResult(intent, requestCode);
  }


}
