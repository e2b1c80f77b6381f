/*
 * Connects a GuideFragment to its layout. The constructor finds the guide image by id, stores it
 * in the fragment's field and sends its debounced clicks to guideBottomClick. unbind undoes both
 * and may run only once.
 */
package com.bratevex.xkkspy.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View guideIvView;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this view, findRequiredView throws with this description in the message.
    // castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.guide_iv, "field 'guide_iv' and method 'guideBottomClick'");
    target.guide_iv = Utils.castView(view, R.id.guide_iv, "field 'guide_iv'", ImageView.class);
    guideIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideBottomClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_iv = null;

    guideIvView.setOnClickListener(null);
    guideIvView = null;
  }
}
