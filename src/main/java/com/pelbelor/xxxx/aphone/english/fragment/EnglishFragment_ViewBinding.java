/*
 * Binds EnglishFragment's views and click handlers to a root view and releases them again. The
 * constructor looks up each required view by id and fails if one is missing or has the wrong type.
 * It sends clicks on the avatar and on the settings button to onViewClicked. unbind nulls the
 * fragment's view fields and removes both listeners, and it can run only once.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;

public class EnglishFragment_ViewBinding implements Unbinder {
  private EnglishFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View imgHeadView;
  private View settingButton;

  @UiThread
  public EnglishFragment_ViewBinding(final EnglishFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onViewClicked'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
    imgHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoadingView'", RequestLoadingView.class);
    // btn_setting has no field in the fragment, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_name = null;
    target.img_head = null;
    target.rlLoadingView = null;

    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    settingButton.setOnClickListener(null);
    settingButton = null;
  }
}
