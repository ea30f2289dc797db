/*
 * Shows a photo editor in a dialog fragment. It loads the chosen image, builds a strip of effect
 * thumbnails for one effect group, and renders the selected effect on a GL surface with an
 * intensity slider. onCreateDialog inflates the binding, then runs initUI, initTheme, initData and
 * initListener. The main surface's creation callback triggers loadImage, whose background decode
 * leads to initEffects on the UI thread. currentPositionInMainEffect is the shared selection read
 * by the touch, slider, click and delayed handlers. Intensity for each effect is stored through
 * DataController, keyed by the effect's config string.
 */
package com.bellatia.photoeffects.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.picker.OnConfirmSaveFileListener;
import com.valdelix.controller.AppController;
import com.valdelix.controller.DataController;
import com.valdelix.dialog.DialogConfirmSaveFile;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.valdelix.helper.photo.PhotoSaveHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.LoadingView;
import com.valdelix.view.popup.PopupView;
import com.bellatia.photoeffects.R;
import com.bellatia.photoeffects.databinding.DialogPhotoEditorBinding;
import com.bellatia.photoeffects.model.EffectParentInfo;
import com.bellatia.photoeffects.util.EffectsUtils;
import com.bellatia.photoeffects.view.ImageGLSurfaceView;
import com.squareup.picasso.Callback;

import java.io.File;

public class DialogPhotoEditor extends DialogFragment {

    /**
     * Percent used when no intensity has been stored for an effect. Intensities are divided by
     * 100, so 95 becomes 0.95 for the GL filter.
     */
    private final int defaultEffectIntensity = 95;
    private final File file;
    private final EffectParentInfo effectParentInfo;
    /**
     * Called on every tap of the done button and again when the dialog is dismissed.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private Activity activity;
    private DialogPhotoEditorBinding binding;
    private String[] listEffects;
    /**
     * Index into listEffects of the selected effect. It starts at the first effect and changes
     * only through thumbnail clicks.
     */
    private int currentPositionInMainEffect = 0;
    private LoadingView loadingView;
    private ImageView ivLeft;
    private ImageView ivRight;

    public DialogPhotoEditor(File file, EffectParentInfo effectParentInfo, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.file = file;
        this.effectParentInfo = effectParentInfo;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.getNewDialog(getActivity());

        // Captured once here and used by every later callback, including the worker threads that
        // post back through runOnUiThread.
        activity = getActivity();
        binding = DialogPhotoEditorBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initUI must run before initTheme, because initTheme styles loadingView, which initUI
        // looks up.
        initUI();
        initTheme();
        initData();
        initListener();

        // Fills layoutAd with a banner, using the ad unit ID taken from string resources.
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_photo_editor));
        return dialog;
    }

    private void initUI() {
        // The header and loading views are included layouts, so their inner controls are found by
        // ID rather than through binding fields.
        ivLeft = binding.header.findViewById(R.id.iv_left);
        ivRight = binding.header.findViewById(R.id.iv_right);
        loadingView = binding.loading.findViewById(R.id.loading_view);
        // Back arrow dismisses the editor. The done icon opens the save confirmation. The header
        // title is the effect group's name.
        HeaderViewHelper.setup(this.getActivity(), binding.header,
                R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        dismiss();
                    }
                },
                R.drawable.ic_done, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        // The confirm dialog is shown only when DialogUtils allows a fragment with
                        // this tag to be shown.
                        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
                            new DialogConfirmSaveFile("jpg", new OnConfirmSaveFileListener() {
                                @Override
                                public void onSaveFile(File newFile) {
                                    // A popup that cannot be cancelled covers the screen while the
                                    // filtered result is rendered and written.
                                    PopupView popupView = new PopupView(activity);
                                    popupView.setCancelable(false);
                                    popupView.show();

                                    // The filtered bitmap arrives through a callback. The file
                                    // write then runs on a new thread, and the UI updates are
                                    // posted back to the activity's UI thread.
                                    binding.iv.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                                        @Override
                                        public void get(Bitmap resultBitmap) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final String photoPath = PhotoSaveHelper.savePhoto(activity, newFile.getName(), resultBitmap);
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // A null path means the save failed. The popup stays
                                                            // up and switches to the storage error text instead
                                                            // of opening the browser.
                                                            if (photoPath != null) {
                                                                popupView.dismiss();
                                                                // The saved file is registered with the media
                                                                // scanner before the browser dialog opens on it.
                                                                FileHelper.scanAddedFile(activity, new File(photoPath));
                                                                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName())) {
                                                                    new DialogMediaBrowser(new File(photoPath)).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                                                }
                                                            } else {
                                                                popupView.setDone(getString(R.string.error_storage));
                                                            }
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }
                                    });
                                }

                                @Override
                                public void onWhatAnAdAndSaveFile(File newFile) {

                                }

                                @Override
                                public void onRemoveAds() {

                                }
                            }).show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
                        }
                        // Runs on every done tap, whether or not the confirm dialog was shown.
                        onAnyScreenActionListener.anyAction();
                    }
                }, effectParentInfo.name());
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackground(activity, binding.loading);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutAd, 0);
        ThemeHelper.setSeekBar(activity, binding.seekBar);
        ThemeHelper.setLoadingView(activity, loadingView);
    }

    private void initData() {
        // Effect config strings for the group at effectParentInfo.position(). Their order matches
        // the names used for thumbnail labels in initEffects.
        listEffects = EffectsUtils.getListEffectsChild(effectParentInfo.position());
        // Aspect-fit keeps the whole photo visible inside the surface.
        binding.iv.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // Loading waits for the GL surface to exist. The callback forwards to the UI thread before
        // loadImage touches any views.
        binding.iv.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadImage();
                    }
                });
            }
        });
    }

    private void initListener() {
        // Press-and-hold comparison. While the finger is down, the filter config is replaced with
        // an empty string. On release, the selected effect and its stored intensity are applied
        // again.
        binding.iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.iv.setFilterWithConfig("");
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.iv.setFilterWithConfig(listEffects[currentPositionInMainEffect]);
                        int valueIntensity = DataController.getData(activity, listEffects[currentPositionInMainEffect] , defaultEffectIntensity);
                        binding.iv.setFilterIntensity(valueIntensity / 100.0f);
                        break;
                }
                // Returns true for every action so the surface keeps receiving the gesture,
                // including the ACTION_UP that restores the effect.
                return true;
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is divided by 100, so 40 gives 0.4. The value is stored under the
                // selected effect's config, so each effect keeps its own intensity. This also
                // fires on programmatic setProgress calls.
                binding.iv.setFilterIntensity(i / 100.0f);
                DataController.setData(activity, listEffects[currentPositionInMainEffect], i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void loadImage() {
        showProcessing();
        // The photo is loaded into an ImageView that is never shown, only so its bitmap can be
        // extracted afterwards.
        ImageView imageView = new ImageView(activity);
        PhotoLoadHelper.loadPhoto(activity, file, imageView, false, new Callback() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Extracting and resizing the bitmap run on a worker thread. The small
                        // copy receives the thumbnail dimension for both sizes.
                        Bitmap bitmap = BitmapUtils.getBitmapFromImageView(imageView);
                        Bitmap smallBitmap = BitmapUtils.resizeBitmap(bitmap,
                                activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item),
                                activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the fragment has no context by the time the worker finishes,
                                // the effects are not built.
                                if (getContext() != null) {
                                    hideProcessing();
                                    initEffects(bitmap, smallBitmap);
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(Exception e) {
                // A load failure shows the exception message and closes the editor.
                ToastHelper.toastLong(activity, e.getMessage());
                dismiss();
            }
        });
    }

    public void initEffects(@NonNull Bitmap bitmap, Bitmap smallBitmap) {
        // Two mutated copies of the same drawable, so changing the stroke on one does not change
        // the other or the shared resource.
        GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.bg_effect_child).mutate();
        GradientDrawable bgSelected = (GradientDrawable) getResources().getDrawable(R.drawable.bg_effect_child).mutate();
        // 1 dp border: a neutral color chosen for light or dark mode on normal items, and the app
        // main color on the selected one.
        bg.setStroke(DPIUtils.dpToPx(activity, 1), ColorUtils.getColor(activity, AppController.isLightMode(activity) ? R.color.border : R.color.border_dark));
        bgSelected.setStroke(DPIUtils.dpToPx(activity, 1), AppController.getAppMainColor(activity));


        // Cleared first so the strip holds exactly one child per effect, in listEffects order. The
        // click handler relies on child index j matching effect index.
        binding.layoutEffects.removeAllViews();
        for (int i = 0; i < listEffects.length; i++) {
            final int effectPosition = i;
            // Inflated without a parent, so the layout params are set explicitly below.
            View view = activity.getLayoutInflater().inflate(R.layout.item_effect_child, null);
            view.setBackground(bg);
            if (i == currentPositionInMainEffect) {
                view.setBackground(bgSelected);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.photo_effect_item),
                    getResources().getDimensionPixelSize(R.dimen.photo_effect_item));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Every item gets a left margin, and only the last also gets a right margin. With 3
            // effects, items 0 and 1 have a right margin of 0 and item 2 has margin_normal.
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_normal),
                    0,
                    i < listEffects.length - 1 ? 0 : getResources().getDimensionPixelSize(R.dimen.margin_normal),
                    0);
            view.setLayoutParams(layoutParams);

            ImageGLSurfaceView ivGL = view.findViewById(R.id.iv_GL);
            // Each thumbnail draws its own effect on the shared small bitmap once its GL surface
            // is ready.
            ivGL.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public void surfaceCreated() {
                    ivGL.setImageBitmap(smallBitmap);
                    ivGL.setFilterWithConfig(listEffects[effectPosition]);
                }
            });

            TextView tv = view.findViewById(R.id.tv);
            // The label comes from the names list of the same group, indexed in step with
            // listEffects.
            tv.setText(EffectsUtils.getListEffectsChildName(effectParentInfo.position())[i]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the item that is already selected does nothing.
                    if (currentPositionInMainEffect != effectPosition) {
                        // Resets every child's background, then highlights the clicked item.
                        for (int j = 0; j < listEffects.length; j++) {
                            binding.layoutEffects.getChildAt(j).setBackground(bg);
                        }
                        view.setBackground(bgSelected);
                        currentPositionInMainEffect = effectPosition;
                        binding.iv.setFilterWithConfig(listEffects[currentPositionInMainEffect]);
                        int valueIntensity = DataController.getData(activity, listEffects[currentPositionInMainEffect], defaultEffectIntensity);
                        binding.iv.setFilterIntensity(valueIntensity / 100.0f);
                        // Setting the slider triggers onProgressChanged, which applies and stores
                        // the same value again.
                        binding.seekBar.setProgress(valueIntensity);
                    }
                }
            });
            binding.layoutEffects.addView(view);
        }

        // The main surface gets the full-size bitmap and the selected effect here. Intensity and
        // slider are set separately below.
        binding.iv.setImageBitmap(bitmap);
        binding.iv.setFilterWithConfig(listEffects[currentPositionInMainEffect]);

        // new Handler() binds to the current thread's looper, which is the UI thread on the path
        // through runOnUiThread. Intensity and slider position are applied 200 ms later rather
        // than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int valueIntensity = DataController.getData(activity, listEffects[currentPositionInMainEffect], defaultEffectIntensity);
                binding.iv.setFilterIntensity(valueIntensity / 100.0f);
                binding.seekBar.setProgress(valueIntensity);
            }
        }, 200);
    }

    private void showProcessing() {
        // Both header buttons are disabled while loading, so neither back nor done responds until
        // hideProcessing enables them again.
        ivLeft.setEnabled(false);
        ivRight.setEnabled(false);
        initButtonStatusUI();
        binding.loading.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideProcessing() {
        ivLeft.setEnabled(true);
        ivRight.setEnabled(true);
        initButtonStatusUI();
        binding.loading.setVisibility(View.GONE);
        loadingView.stop();
    }

    private void initButtonStatusUI() {
        AlphaHelper.setAlpha(ivLeft);
        AlphaHelper.setAlpha(ivRight);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is notified before the base class handles the dismissal.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
