/*
 * Binds the dialog_photo_editor layout to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up seven views by id in a fixed order and stops at the first absent
 * one, throwing with that view's field name. If all seven are found, it returns a binding with a
 * LinearLayout root and all seven views.
 */
package com.bellatia.photoeffects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatia.photoeffects.R;
import com.bellatia.photoeffects.view.ImageGLSurfaceView;

/**
 * Typed handles to the dialog_photo_editor views; every field is non-null once bind returns.
 */
public final class DialogPhotoEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  /**
   * Typed as the app's ImageGLSurfaceView, so the XML element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageGLSurfaceView iv;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutEffects;

  @NonNull
  public final LinearLayout layoutParent;

  /**
   * Typed as RelativeLayout; a loading view of any other class makes bind fail with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final SeekBar seekBar;

  private DialogPhotoEditorBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull ImageGLSurfaceView iv, @NonNull FrameLayout layoutAd,
      @NonNull LinearLayout layoutEffects, @NonNull LinearLayout layoutParent,
      @NonNull RelativeLayout loading, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.header = header;
    this.iv = iv;
    this.layoutAd = layoutAd;
    this.layoutEffects = layoutEffects;
    this.layoutParent = layoutParent;
    this.loading = loading;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_photo_editor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoEditorBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up last; reported if it is missing.
    String missingName;
    // A failed lookup leaves the block with missingName still set to that view's field.
    missingId: {
      missingName = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "iv";
      ImageGLSurfaceView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingName = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      missingName = "layoutEffects";
      LinearLayout layoutEffects = rootView.findViewById(R.id.layout_effects);
      if (layoutEffects == null) {
        break missingId;
      }

      missingName = "layoutParent";
      LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingName = "loading";
      RelativeLayout loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingName = "seekBar";
      // The id seek_bar maps to the field seekBar, and that field name is what an error would
      // report.
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogPhotoEditorBinding((LinearLayout) rootView, header, iv, layoutAd,
          layoutEffects, layoutParent, loading, seekBar);
    }
    // For example, a layout lacking the loading view yields "Missing required view with ID:
    // loading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
