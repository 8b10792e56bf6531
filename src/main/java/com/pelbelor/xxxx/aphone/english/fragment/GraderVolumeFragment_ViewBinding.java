/*
 * Connects GraderVolumeFragment's rv_choiceness field to the RecyclerView with id rv_choiceness
 * under the given root view, and clears that field again on unbind.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.xxxx.aphone.R;

public class GraderVolumeFragment_ViewBinding implements Unbinder {
  private GraderVolumeFragment target;

  @UiThread
  public GraderVolumeFragment_ViewBinding(GraderVolumeFragment target, View source) {
    this.target = target;

    // Throws if the root view has no view with this id or if that view is not a RecyclerView.
    target.rv_choiceness = Utils.findRequiredViewAsType(source, R.id.rv_choiceness, "field 'rv_choiceness'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraderVolumeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_choiceness = null;
  }
}
