/*
 * Binds the parent-effect item layout, whose root is a RelativeLayout, to an image, two nested
 * RelativeLayouts and a label. Instances come only from bind, which checks the four child IDs in
 * declaration order and throws with the first missing field name. inflate inflates without
 * attaching, optionally adds the root to the given parent, then binds it.
 */
package com.bellatia.photoeffects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatia.photoeffects.R;

public final class ItemEffectParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout layoutChild;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TextView tv;

  private ItemEffectParentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout layoutChild, @NonNull RelativeLayout layoutParent,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.layoutChild = layoutChild;
    this.layoutParent = layoutParent;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attachment, if requested, happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_effect_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectParentBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up last; reported if it is missing.
    String missingName;
    // Each lookup sets missingName first, so a break reports exactly the view that was null. For
    // example, a missing layout_child gives a message ending in layoutChild after iv has already
    // been found.
    missingId: {
      missingName = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingName = "layoutChild";
      RelativeLayout layoutChild = rootView.findViewById(R.id.layout_child);
      if (layoutChild == null) {
        break missingId;
      }

      missingName = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingName = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; all four children were checked as non-null above.
      return new ItemEffectParentBinding((RelativeLayout) rootView, iv, layoutChild, layoutParent,
          tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
