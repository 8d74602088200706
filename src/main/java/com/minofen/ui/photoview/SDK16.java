/*
 * Calls View.postOnAnimation, added in API 16, so callers must check the version first.
 */
package com.minofen.ui.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {
  public static void postOnAnimation(View view, Runnable runnable) {
    view.postOnAnimation(runnable);
  }
}
