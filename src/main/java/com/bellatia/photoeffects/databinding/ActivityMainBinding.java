/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each id in a fixed order and either returns a binding that holds all the
 * views or throws at the first missing one. Every field is final and set once in the private
 * constructor, so a binding never has a view swapped out afterwards.
 */
package com.bellatia.photoeffects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellatia.photoeffects.R;

/**
 * Typed handles to the activity_main views; bind throws unless all nineteen are present.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root; bind casts whatever view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout footer;

  /**
   * Also a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivEditPhoto;

  @NonNull
  public final ImageView ivEditVideo;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutEditPhoto;

  @NonNull
  public final LinearLayout layoutEditVideo;

  @NonNull
  public final LinearLayout layoutLibrary;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEditPhoto;

  @NonNull
  public final TextView tvEditVideo;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvWhat;

  /**
   * Private, so instances are made only by bind, and only after every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView ivEditPhoto,
      @NonNull ImageView ivEditVideo, @NonNull ImageView ivLibrary, @NonNull ImageView ivSettings,
      @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutEditPhoto,
      @NonNull LinearLayout layoutEditVideo, @NonNull LinearLayout layoutLibrary,
      @NonNull LinearLayout layoutParent, @NonNull LinearLayout layoutSettings,
      @NonNull RecyclerView rv, @NonNull TextView tvEditPhoto, @NonNull TextView tvEditVideo,
      @NonNull TextView tvLibrary, @NonNull TextView tvSettings, @NonNull TextView tvWhat) {
    this.rootView = rootView;
    this.background = background;
    this.footer = footer;
    this.header = header;
    this.ivEditPhoto = ivEditPhoto;
    this.ivEditVideo = ivEditVideo;
    this.ivLibrary = ivLibrary;
    this.ivSettings = ivSettings;
    this.layoutAd = layoutAd;
    this.layoutEditPhoto = layoutEditPhoto;
    this.layoutEditVideo = layoutEditVideo;
    this.layoutLibrary = layoutLibrary;
    this.layoutParent = layoutParent;
    this.layoutSettings = layoutSettings;
    this.rv = rv;
    this.tvEditPhoto = tvEditPhoto;
    this.tvEditVideo = tvEditVideo;
    this.tvLibrary = tvLibrary;
    this.tvSettings = tvSettings;
    this.tvWhat = tvWhat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, so the root itself, not the parent, is returned and
    // bound; it is added to the parent by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up last; reported if it is missing.
    String missingName;
    // A labelled block: every failed lookup breaks out to the throw below, and only a full pass
    // through all nineteen lookups reaches the return.
    missingId: {
      missingName = "background";
      // findViewById searches rootView and all its descendants, so a view with this id anywhere in
      // the tree satisfies the lookup.
      View background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      missingName = "footer";
      LinearLayout footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      missingName = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingName = "ivEditPhoto";
      // Each field name is the camel-case form of its XML id, for example iv_edit_photo becomes
      // ivEditPhoto; the error message reports the field name, not the id.
      ImageView ivEditPhoto = rootView.findViewById(R.id.iv_edit_photo);
      if (ivEditPhoto == null) {
        break missingId;
      }

      missingName = "ivEditVideo";
      ImageView ivEditVideo = rootView.findViewById(R.id.iv_edit_video);
      if (ivEditVideo == null) {
        break missingId;
      }

      missingName = "ivLibrary";
      ImageView ivLibrary = rootView.findViewById(R.id.iv_library);
      if (ivLibrary == null) {
        break missingId;
      }

      missingName = "ivSettings";
      ImageView ivSettings = rootView.findViewById(R.id.iv_settings);
      if (ivSettings == null) {
        break missingId;
      }

      missingName = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      missingName = "layoutEditPhoto";
      LinearLayout layoutEditPhoto = rootView.findViewById(R.id.layout_edit_photo);
      if (layoutEditPhoto == null) {
        break missingId;
      }

      missingName = "layoutEditVideo";
      LinearLayout layoutEditVideo = rootView.findViewById(R.id.layout_edit_video);
      if (layoutEditVideo == null) {
        break missingId;
      }

      missingName = "layoutLibrary";
      LinearLayout layoutLibrary = rootView.findViewById(R.id.layout_library);
      if (layoutLibrary == null) {
        break missingId;
      }

      missingName = "layoutParent";
      // The first absent view decides the message: if both layout_parent and rv were missing, the
      // exception names layoutParent, because it is looked up earlier.
      LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingName = "layoutSettings";
      LinearLayout layoutSettings = rootView.findViewById(R.id.layout_settings);
      if (layoutSettings == null) {
        break missingId;
      }

      missingName = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingName = "tvEditPhoto";
      TextView tvEditPhoto = rootView.findViewById(R.id.tv_edit_photo);
      if (tvEditPhoto == null) {
        break missingId;
      }

      missingName = "tvEditVideo";
      TextView tvEditVideo = rootView.findViewById(R.id.tv_edit_video);
      if (tvEditVideo == null) {
        break missingId;
      }

      missingName = "tvLibrary";
      TextView tvLibrary = rootView.findViewById(R.id.tv_library);
      if (tvLibrary == null) {
        break missingId;
      }

      missingName = "tvSettings";
      TextView tvSettings = rootView.findViewById(R.id.tv_settings);
      if (tvSettings == null) {
        break missingId;
      }

      missingName = "tvWhat";
      TextView tvWhat = rootView.findViewById(R.id.tv_what);
      if (tvWhat == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root class throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityMainBinding((RelativeLayout) rootView, background, footer, header,
          ivEditPhoto, ivEditVideo, ivLibrary, ivSettings, layoutAd, layoutEditPhoto,
          layoutEditVideo, layoutLibrary, layoutParent, layoutSettings, rv, tvEditPhoto,
          tvEditVideo, tvLibrary, tvSettings, tvWhat);
    }
    // Reached only through a break; for example, a layout without tv_what gives "Missing required
    // view with ID: tvWhat".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
