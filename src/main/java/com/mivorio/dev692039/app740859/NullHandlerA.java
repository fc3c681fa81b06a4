/*
 * AdHandler that does nothing. It reports itself unavailable with type id 0, and both prepare and
 * show return false without touching the activity or the views.
 */
package com.mivorio.dev692039.app740859;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullHandlerA extends AdHandler {
  public NullHandlerA() {
  }

  @Override
  protected boolean isAvailable() {
    return false;
  }

  @Override
  protected int getTypeId() {
    return 0;
  }

  @Override
  protected boolean prepare(Activity activity, View adCache) {
    // NULL Method
    return false;
  }

  @Override
  public boolean show(Activity activity, ViewGroup adView, int index) {
    // NULL Method
    return false;
  }
}
