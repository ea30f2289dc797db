/*
 * Binds the effect thumbnail item layout, a RelativeLayout holding an ImageGLSurfaceView and a
 * TextView, to typed fields. inflate hands the inflated root to bind. bind finds both children by
 * ID and throws with the name of the missing field if either is absent.
 */
package com.bellatia.photoeffects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatia.photoeffects.R;
import com.bellatia.photoeffects.view.ImageGLSurfaceView;

public final class ItemEffectChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageGLSurfaceView ivGL;

  @NonNull
  public final TextView tv;

  private ItemEffectChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageGLSurfaceView ivGL, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivGL = ivGL;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the returned binding wraps the item root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_effect_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectChildBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up last; reported if it is missing.
    String missingName;
    // missingName is set before each lookup, so a missing iv_GL reports ivGL and a missing tv
    // reports tv.
    missingId: {
      missingName = "ivGL";
      ImageGLSurfaceView ivGL = rootView.findViewById(R.id.iv_GL);
      if (ivGL == null) {
        break missingId;
      }

      missingName = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemEffectChildBinding((RelativeLayout) rootView, ivGL, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
