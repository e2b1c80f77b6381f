/*
 * Looks up PermissionDescDialog's title and description text views in the dialog window and stores
 * them on the dialog. unbind clears them and can run only once.
 */
package com.bratevex.xkkspy.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratevex.xkkspy.R;

public class PermissionDescDialog_ViewBinding implements Unbinder {
  private PermissionDescDialog target;

  public PermissionDescDialog_ViewBinding(PermissionDescDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionDescDialog_ViewBinding(PermissionDescDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDescDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.title_tv = null;
    target.desc_tv = null;
  }
}
