/*
 * Holds typed references to the views of the video editor dialog layout, whose root is a
 * LinearLayout. Callers get an instance through inflate, which inflates the layout and hands its
 * root to bind, or call bind directly with an already inflated root. bind looks up all twelve
 * child views by ID in a fixed order. It builds the instance only when every view is found, and
 * otherwise throws with the name of the first missing field. Every field is final and set once in
 * the private constructor.
 */
package com.bellatia.photoeffects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellatia.photoeffects.R;
import com.bellatia.photoeffects.view.VideoPlayerGLSurfaceView;

public final class DialogVideoEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chrCurrentTime;

  @NonNull
  public final Chronometer chrTotalTime;

  @NonNull
  public final View header;

  @NonNull
  public final HorizontalScrollView hsvEffects;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutController;

  @NonNull
  public final LinearLayout layoutEffects;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarController;

  @NonNull
  public final VideoPlayerGLSurfaceView videoGLSurfaceView;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogVideoEditorBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
      @NonNull View header, @NonNull HorizontalScrollView hsvEffects,
      @NonNull ImageView ivPlayPause, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutController, @NonNull LinearLayout layoutEffects,
      @NonNull LinearLayout layoutParent, @NonNull SeekBar seekBar,
      @NonNull SeekBar seekBarController, @NonNull VideoPlayerGLSurfaceView videoGLSurfaceView) {
    this.rootView = rootView;
    this.chrCurrentTime = chrCurrentTime;
    this.chrTotalTime = chrTotalTime;
    this.header = header;
    this.hsvEffects = hsvEffects;
    this.ivPlayPause = ivPlayPause;
    this.layoutAd = layoutAd;
    this.layoutController = layoutController;
    this.layoutEffects = layoutEffects;
    this.layoutParent = layoutParent;
    this.seekBar = seekBar;
    this.seekBarController = seekBarController;
    this.videoGLSurfaceView = videoGLSurfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the XML layout parameters of the
    // root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment happens by hand below, so bind always
    // receives the layout root itself. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEditorBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up last; reported if it is missing.
    String missingName;
    // The labelled block lets any failed lookup jump straight to the throw below, skipping the
    // remaining lookups. Reaching the return means all twelve views were found.
    missingId: {
      missingName = "chrCurrentTime";
      Chronometer chrCurrentTime = rootView.findViewById(R.id.chr_current_time);
      if (chrCurrentTime == null) {
        break missingId;
      }

      missingName = "chrTotalTime";
      Chronometer chrTotalTime = rootView.findViewById(R.id.chr_total_time);
      if (chrTotalTime == null) {
        break missingId;
      }

      missingName = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "hsvEffects";
      HorizontalScrollView hsvEffects = rootView.findViewById(R.id.hsv_effects);
      if (hsvEffects == null) {
        break missingId;
      }

      missingName = "ivPlayPause";
      ImageView ivPlayPause = rootView.findViewById(R.id.iv_play_pause);
      if (ivPlayPause == null) {
        break missingId;
      }

      missingName = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      missingName = "layoutController";
      RelativeLayout layoutController = rootView.findViewById(R.id.layout_controller);
      if (layoutController == null) {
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

      missingName = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingId;
      }

      missingName = "seekBarController";
      SeekBar seekBarController = rootView.findViewById(R.id.seek_bar_controller);
      if (seekBarController == null) {
        break missingId;
      }

      missingName = "videoGLSurfaceView";
      VideoPlayerGLSurfaceView videoGLSurfaceView = rootView.findViewById(R.id.video_GL_surface_view);
      if (videoGLSurfaceView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A root of another type
      // fails here with ClassCastException rather than the missing-view error.
      return new DialogVideoEditorBinding((LinearLayout) rootView, chrCurrentTime, chrTotalTime,
          header, hsvEffects, ivPlayPause, layoutAd, layoutController, layoutEffects, layoutParent,
          seekBar, seekBarController, videoGLSurfaceView);
    }
    // Reached only through break. For example, if seek_bar is absent, the first nine lookups have
    // succeeded and the message ends in seekBar. The message names the field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
