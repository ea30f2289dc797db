/*
 * Plays a video through a GL surface view with a chosen filter, lets the user pick one filter from
 * a strip of previews and set its strength, and saves a filtered copy of the video. onCreateDialog
 * runs initUI, initTheme, initData and initListener in that order. The player's prepared callback
 * then builds the effect strip through initEffects and starts a 100 ms loop that moves the
 * progress bar. The strip, the strength slider and the save task share currentPositionInMainEffect
 * and listEffects. Saving asks for a target file, then genVideo renders it while a popup shows the
 * growing file size.
 */
package com.bellatia.photoeffects.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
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
import com.valdelix.controller.FileController;
import com.valdelix.dialog.DialogConfirmSaveFile;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.FileSizeUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.popup.PopupView;
import com.valdelix.view.popup.PopupViewFull;
import com.bellatia.photoeffects.R;
import com.bellatia.photoeffects.controller.GestureController;
import com.bellatia.photoeffects.databinding.DialogVideoEditorBinding;
import com.bellatia.photoeffects.model.EffectParentInfo;
import com.bellatia.photoeffects.util.EffectsUtils;
import com.bellatia.photoeffects.view.ImageGLSurfaceView;
import com.bellatia.photoeffects.view.VideoPlayerGLSurfaceView;

import java.io.File;

import org.wysaid.nativePort.CGEFFmpegNativeLibrary;

/**
 * Serves as both the click and the touch listener for its own views: touches go to the gesture
 * detector, and clicks handle the play/pause button.
 */
public class DialogVideoEditor extends DialogFragment implements View.OnClickListener, View.OnTouchListener {
    private Activity activity;

    private Dialog dialog;
    /**
     * Index into listEffects of the selected filter. It starts at 0, so the first child filter is
     * applied when the strip is first built, and the save task reads it.
     */
    private int currentPositionInMainEffect = 0;
    /**
     * Filter config strings for the parent effect, one per strip item, in the same order as the
     * names from getListEffectsChildName.
     */
    private String[] listEffects;

    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private final EffectParentInfo effectParentInfo;
    private final File file;
    /**
     * Created in the first prepared callback and then reused. Its null check keeps a later prepare
     * from starting a second polling loop.
     */
    private Handler handler;

    private PopupViewFull popupViewFull;
    /**
     * True from onPreExecute until onPostExecute. updateMessage stops rescheduling itself once
     * this turns false.
     */
    private boolean isProcessing = false;
    /**
     * Output path picked in the confirm dialog. The save task writes to it, and updateMessage
     * reads its size while the file grows.
     */
    private String newFile = "";

    private GestureDetector gestureDetector;

    private DialogVideoEditorBinding binding;

    /**
     * Takes the source video, the parent effect whose child filters are offered, and the listener
     * told about actions and about dismissal.
     */
    public DialogVideoEditor(File file, EffectParentInfo effectParentInfo, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.file = file;
        this.effectParentInfo = effectParentInfo;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        // Keeps the screen on while the editor is open; onDestroy clears the flag.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DialogVideoEditorBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Order matters: initData fills listEffects before the video is prepared, and the prepared
        // callback's initEffects and the slider listener both index into it.
        initUI();
        initTheme();
        initData();
        initListener();

        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_video_editor));

        return dialog;
    }

    private void initUI() {
        // The left header button closes the editor; the right one starts the save flow.
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, view -> {
            AnimationHelper.setAnimationClick(view);
            dismiss();
        }, R.drawable.ic_done, view -> {
            AnimationHelper.setAnimationClick(view);

            // Saving goes on only if the saved folder exists or can be created; otherwise an error
            // popup is shown.
            if (FileHelper.createFolder(FileController.getSavedFolder(activity))) {
                // enableShowDialogFragment checks the tag, so a second confirm dialog is not
                // stacked over one already showing.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
                    DialogConfirmSaveFile dialogConfirmSaveFile = new DialogConfirmSaveFile("mp4", new OnConfirmSaveFileListener() {
                        @Override
                        public void onWhatAnAdAndSaveFile(File file) {
                            // do nothing
                        }

                        @Override
                        public void onRemoveAds() {
                            // do nothing
                        }

                        @Override
                        public void onSaveFile(File file) {
                            // Only onSaveFile starts rendering; the other two callbacks ignore
                            // their events.
                            newFile = file.getPath();
                            new genVideo().execute();
                        }
                    });
                    dialogConfirmSaveFile.show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
                }

                // The listener is told whenever the folder check passes, whether or not a file is
                // later chosen.
                onAnyScreenActionListener.anyAction();
            } else {
                PopupView popupView = new PopupView(activity);
                popupView.show();
                popupView.setDone(getString(R.string.error_storage));
            }
        }, effectParentInfo.name());

        binding.videoGLSurfaceView.setZOrderOnTop(false);
        // Places this surface as a media overlay, above other surfaces in the window but not above
        // the whole window.
        binding.videoGLSurfaceView.setZOrderMediaOverlay(true);

        // onTouch feeds this detector, and its listener handles single and double taps on the
        // video.
        gestureDetector = new GestureDetector(activity, new GestureListener());
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutAd, 0f);

        ThemeHelper.setSeekBar(activity, binding.seekBar);
        ThemeHelper.setSeekBarDark(activity, binding.seekBarController);
    }

    private void initData() {
        listEffects = EffectsUtils.getListEffectsChild(effectParentInfo.position());

        // A player that is already playing is stopped and reset before the new Uri is loaded.
        if (binding.videoGLSurfaceView.getPlayer() != null && binding.videoGLSurfaceView.getPlayer().isPlaying()) {
            binding.videoGLSurfaceView.getPlayer().stop();
            binding.videoGLSurfaceView.getPlayer().reset();
        }

        binding.videoGLSurfaceView.setVideoUri(Uri.fromFile(file), new VideoPlayerGLSurfaceView.PlayPreparedCallback() {
            @Override
            public void playPrepared(MediaPlayer mediaPlayer) {
                binding.ivPlayPause.setImageResource(R.drawable.ic_pause);

                initEffects();

                mediaPlayer.start();
                binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - binding.videoGLSurfaceView.getPlayer().getDuration());
                // The bar's max is the duration in ms, so its progress is a position in ms, which
                // is what seekTo in onStopTrackingTouch expects.
                binding.seekBarController.setMax(mediaPlayer.getDuration());

                // Refreshes every 100 ms. It stops rescheduling once getContext() is null (the
                // fragment is detached) or the player is null.
                if (handler == null) {
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (getContext() != null && binding.videoGLSurfaceView.getPlayer() != null) {
                                binding.seekBarController.setProgress(binding.videoGLSurfaceView.getPlayer().getCurrentPosition());
                                binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - binding.videoGLSurfaceView.getPlayer().getCurrentPosition());

                                handler.postDelayed(this, 100);
                            }
                        }
                    }, 100);
                }
            }
        }, new VideoPlayerGLSurfaceView.PlayCompletionCallback() {
            @Override
            public boolean playFailed(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion callback; the editor closes with a message instead.
                ToastHelper.toastLong(activity, getString(R.string.sorry_cannot_edit_video));
                dismiss();
                return true;
            }

            @Override
            public void playComplete(MediaPlayer mediaPlayer) {
                // On completion only the icon changes; the play button starts playback again.
                binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            }
        });
    }

    private void initListener() {
        binding.videoGLSurfaceView.setOnClickListener(this);
        binding.videoGLSurfaceView.setOnTouchListener(this);
        binding.ivPlayPause.setOnClickListener(this);

        // Seeks only when the finger lifts, not on every progress step while dragging.
        binding.seekBarController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (binding.videoGLSurfaceView.getPlayer() != null) {
                    binding.videoGLSurfaceView.getPlayer().seekTo(binding.seekBarController.getProgress());
                }
            }
        });

        // Strength slider: progress divided by 100 gives the filter intensity, so 75 becomes
        // 0.75f.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for programmatic setProgress calls too, such as those in initEffects,
                // so any change, user-made or not, resumes playback.
                if (!binding.videoGLSurfaceView.getPlayer().isPlaying()) {
                    binding.videoGLSurfaceView.getPlayer().start();
                    binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                }

                float intensity = (float) progress / 100;
                binding.videoGLSurfaceView.setFilterIntensity(intensity);

                // Stored under the filter's config string, so each filter keeps its own strength;
                // it is read back with a default of 95.
                DataController.setData(activity, listEffects[currentPositionInMainEffect], progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Decodes the preview bitmap on a worker thread, then builds the strip on the UI thread.
     */
    public void initEffects() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The parent's avatar, scaled to the item size, is the source image shared by
                // every preview.
                Bitmap srcResize = BitmapUtils.scaleBitmapKeepAspectRatio(BitmapUtils.decodeResource(activity, effectParentInfo.avatar()), activity.getResources().getDimensionPixelSize(R.dimen.photo_effect_item));
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The editor may have been closed while decoding; its resources are gone.
                        if (getContext() == null) {
                            return;
                        }

                        // Both drawables come from the same resource; mutate() gives each its own
                        // state, so the stroke set on one does not change the other.
                        final GradientDrawable backgroundNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                        final GradientDrawable backgroundSelected = (GradientDrawable) getResources().getDrawable(R.drawable.bg_effect_child).mutate();
                        backgroundNormal.setStroke(DPIUtils.dpToPx(activity, 1f), AppController.isLightMode(activity) ? ColorUtils.getColor(activity, R.color.border) : ColorUtils.getColor(activity, R.color.border_dark));
                        backgroundSelected.setStroke(DPIUtils.dpToPx(activity, 1f), AppController.getAppMainColor(activity));

                        // Clears earlier items so that a second call, for example after the player
                        // is prepared again, does not add duplicates.
                        binding.layoutEffects.removeAllViews();

                        for (int i = 0; i < listEffects.length; i++) {
                            View view = activity.getLayoutInflater().inflate(R.layout.item_effect_child, null);
                            view.setBackground(backgroundNormal);

                            if (i == currentPositionInMainEffect) {
                                view.setBackground(backgroundSelected);
                            }

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.photo_effect_item), getResources().getDimensionPixelSize(R.dimen.photo_effect_item));
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // Every item gets a left margin, and only the last also gets a right
                            // one. With three items only index 2 gets the right margin, so each
                            // gap equals one margin.
                            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, i < listEffects.length - 1 ? 0 : getResources().getDimensionPixelSize(R.dimen.margin_normal), 0);
                            view.setLayoutParams(layoutParams);

                            ImageGLSurfaceView ivGL = view.findViewById(R.id.iv_GL);
                            final int effectPosition = i;
                            // The preview image and filter are applied only once that item's GL
                            // surface has been created.
                            ivGL.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                                @Override
                                public void surfaceCreated() {
                                    ivGL.setImageBitmap(srcResize);
                                    ivGL.setFilterWithConfig(listEffects[effectPosition]);
                                }
                            });

                            TextView tv = view.findViewById(R.id.tv);
                            // The names array is indexed by the same i, so it must be at least as
                            // long as listEffects.
                            tv.setText(EffectsUtils.getListEffectsChildName(effectParentInfo.position())[i]);

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping the item that is already selected does nothing.
                                    if (currentPositionInMainEffect != effectPosition) {
                                        // This assumes the children of layoutEffects are exactly
                                        // the strip items, in order.
                                        for (int j = 0; j < listEffects.length; j++) {
                                            // background normal
                                            binding.layoutEffects.getChildAt(j).setBackground(backgroundNormal);
                                        }

                                        // set background cho item selected
                                        view.setBackground(backgroundSelected);

                                        currentPositionInMainEffect = effectPosition;
                                        binding.videoGLSurfaceView.setFilterWithConfig(listEffects[currentPositionInMainEffect]);

                                        // update data
                                        int intensity = DataController.getData(activity, listEffects[currentPositionInMainEffect], 95);
                                        binding.videoGLSurfaceView.setFilterIntensity((float) intensity / 100);

                                        // update seek bar
                                        binding.seekBar.setProgress(intensity);

                                        // update play pause
                                        if (!binding.videoGLSurfaceView.getPlayer().isPlaying()) {
                                            binding.videoGLSurfaceView.getPlayer().start();
                                            binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
                                        }
                                    }
                                }
                            });

                            binding.layoutEffects.addView(view);
                        }

                        // Applies the selected filter to the main video once the strip is built.
                        binding.videoGLSurfaceView.setFilterWithConfig(listEffects[currentPositionInMainEffect]);

                        // Applies the saved strength after 200 ms. The setProgress call fires
                        // onProgressChanged, which stores the value again and resumes playback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int intensity = DataController.getData(activity, listEffects[currentPositionInMainEffect], 95);
                                binding.videoGLSurfaceView.setFilterIntensity((float) intensity / 100);
                                binding.seekBar.setProgress(intensity);
                            }
                        }, 200);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Only the play/pause button is handled here; other clicks fall through.
        if (id == R.id.iv_play_pause) {
            if (binding.videoGLSurfaceView.getPlayer().isPlaying()) {
                binding.videoGLSurfaceView.getPlayer().pause();
                binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            } else {
                binding.videoGLSurfaceView.getPlayer().start();
                binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses playback while the fragment is paused and sets the icon, so the button matches
        // the state on return.
        if (binding.videoGLSurfaceView.getPlayer().isPlaying()) {
            binding.videoGLSurfaceView.getPlayer().pause();
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
        }

        super.onPause();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        onAnyScreenActionListener.onDismiss();

        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag, releases the GL view, then stops and releases its
        // player.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding.videoGLSurfaceView.release();
        binding.videoGLSurfaceView.getPlayer().stop();
        binding.videoGLSurfaceView.getPlayer().release();

        super.onDestroy();
    }

    /**
     * Renders the filtered video off the UI thread. The result is the output path on success or an
     * empty string on failure.
     */
    private class genVideo extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            if (binding.videoGLSurfaceView.getPlayer().isPlaying()) {
                binding.videoGLSurfaceView.getPlayer().pause();
                binding.ivPlayPause.setImageResource(R.drawable.ic_play);
            }

            popupViewFull = new PopupViewFull(activity);
            // The first message shows 0 B; updateMessage replaces it with the current size of the
            // file.
            popupViewFull.setMessage(String.format(getString(R.string.saving_video_keep_app_open), "0 B"));
            popupViewFull.setCancelable(false);
            popupViewFull.show();

            isProcessing = true;

            // Polling starts after 100 ms and reschedules itself every 100 ms while isProcessing
            // holds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateMessage();
                }
            }, 100);

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return doWork();
        }

        private String doWork() {
            // Uses the selected filter and the slider's strength (progress 80 gives 0.8f); the
            // remaining arguments are fixed.
            boolean success = CGEFFmpegNativeLibrary.generateVideoWithFilter(
                    newFile,
                    file.getPath(),
                    listEffects[currentPositionInMainEffect],
                    (float) binding.seekBar.getProgress() / 100,
                    null,
                    0,
                    0f,
                    false);

            if (success) {
                return newFile;
            }

            // An empty string marks failure, and onPostExecute checks it with isStringNull.
            return "";
        }

        private void updateMessage() {
            if (isProcessing && popupViewFull != null) {
                popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), FileSizeUtils.getFileSizeString(new File(newFile))));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateMessage();
                    }
                }, 100);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing the flag ends the updateMessage loop at its next tick.
            isProcessing = false;

            // On success the popup closes, the file goes to FileHelper.scanAddedFile and a media
            // browser opens on it. On failure the popup stays open with an error message.
            if (!StringUtils.isStringNull(result)) {
                popupViewFull.dismiss();

                FileHelper.scanAddedFile(activity, new File(result));

                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName())) {
                    DialogMediaBrowser dialogMediaBrowser = new DialogMediaBrowser(new File(result));
                    dialogMediaBrowser.show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                }
            } else {
                popupViewFull.setDone(getString(R.string.sorry_cannot_edit_video));
            }

            super.onPostExecute(result);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Fires only after a tap is confirmed not to be a double tap, and toggles the controls
            // with a fade.
            if (binding.layoutController.getVisibility() == View.VISIBLE) {
                binding.layoutController.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                binding.layoutController.setVisibility(View.GONE);
            } else {
                binding.layoutController.setVisibility(View.VISIBLE);
                binding.layoutController.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            }

            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Seeking by double tap happens only when GestureController allows it; the controls
            // are shown if hidden.
            if (GestureController.isDoubleTap(activity)) {
                if (binding.layoutController.getVisibility() == View.GONE) {
                    binding.layoutController.setVisibility(View.VISIBLE);
                }

                int width = ScreenUtils.getScreenWidth(activity);
                // The skip period is in seconds and is converted to ms, so 10 becomes 10000.
                int skipLength = GestureController.getSkipPeriodLength(activity) * 1000;

                // A tap in the left half seeks back and one in the right half seeks forward; x
                // exactly at width/2 does nothing. For example, from 4000 ms with a 10000 ms skip,
                // back gives -6000, which is clamped to 0.
                if ((int) event.getX() < width / 2) {
                    if (binding.videoGLSurfaceView.getPlayer() != null) {
                        int currentPosition = binding.videoGLSurfaceView.getPlayer().getCurrentPosition() - skipLength;
                        if (currentPosition < 0) {
                            currentPosition = 0;
                        }

                        // From API 26, SEEK_CLOSEST seeks to the exact frame; the older seekTo may
                        // land on a nearby sync frame.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            binding.videoGLSurfaceView.getPlayer().seekTo(currentPosition, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            binding.videoGLSurfaceView.getPlayer().seekTo(currentPosition);
                        }
                    }
                } else if ((int) event.getX() > width / 2) {
                    if (binding.videoGLSurfaceView.getPlayer() != null) {
                        int currentPosition = binding.videoGLSurfaceView.getPlayer().getCurrentPosition() + skipLength;
                        // Forward seeks are clamped to the duration, so the target never passes
                        // the end of the video.
                        if (currentPosition > binding.videoGLSurfaceView.getPlayer().getDuration()) {
                            currentPosition = binding.videoGLSurfaceView.getPlayer().getDuration();
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            binding.videoGLSurfaceView.getPlayer().seekTo(currentPosition, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            binding.videoGLSurfaceView.getPlayer().seekTo(currentPosition);
                        }
                    }
                }
            }

            return super.onDoubleTap(event);
        }
    }
}
