/*
 * Runs the home screen: a three-column grid of effect categories, a photo/video mode toggle,
 * library and settings buttons, and banner, interstitial and app-open ads. Tapping a grid item
 * goes through a storage permission request to a photo or video picker, chosen by the editPhoto
 * flag, and the picked file opens the matching editor dialog with the tapped effect. Editor
 * actions and the library and settings taps all call showFullAds, which uses the inAds and
 * timeClickInAds fields to show the interstitial at most once every 20 seconds and to preload the
 * next one. onStop and onResume share showOpenAds, so an app-open ad is offered only when the
 * screen comes back after being stopped.
 */
package com.bellatia.photoeffects;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valdelix.ValdeLix;
import com.valdelix.adapter.MenuAdapter;
import com.valdelix.ads.AdmobAds;
import com.valdelix.ads.callback.OnInterstitialAdLoaded;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.OnMenuCreateListener;
import com.valdelix.callback.OnRequestPermissionsListener;
import com.valdelix.callback.OnUpdateUIListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.callback.picker.OnVideoPickerListener;
import com.valdelix.controller.AppController;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.DialogLibrary;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.dialog.picker.DialogVideoPicker;
import com.valdelix.dialog.setting.DialogGeneralSettings;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.model.MenuInfo;
import com.valdelix.model.picker.VideoInfo;
import com.valdelix.util.AndroidUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.bellatia.photoeffects.adapter.EffectParentAdapter;
import com.bellatia.photoeffects.controller.GestureController;
import com.bellatia.photoeffects.databinding.ActivityMainBinding;
import com.bellatia.photoeffects.dialog.DialogPhotoEditor;
import com.bellatia.photoeffects.dialog.DialogVideoEditor;
import com.bellatia.photoeffects.model.EffectParentInfo;
import com.bellatia.photoeffects.util.EffectsUtils;
import com.bellatia.photoeffects.util.PermissionUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own click listener for the four toggle and footer layouts and as the grid adapter's
 * item listener, so all user input arrives at onClick or onItemClick.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, OnItemClickListener {
    /**
     * Lets the anonymous listeners below pass this screen without writing MainActivity.this.
     */
    private final Activity activity = this;
    private ActivityMainBinding binding;
    private ArrayList<EffectParentInfo> listData;
    /**
     * True means photo mode. initWhatEditUI reads it to style the toggle, and onItemClick reads it
     * to pick between the photo and video flows.
     */
    boolean editPhoto = true;
    /**
     * Time of the last interstitial shown, in epoch milliseconds. Starting at 0 lets the first
     * showFullAds call pass the 20-second cooldown at once.
     */
    private long timeClickInAds = 0L;
    /**
     * Set in onStop and read in onResume, so the first onResume after launch shows no app-open ad.
     */
    private boolean showOpenAds = false;
    /**
     * Most recently loaded interstitial. It stays null until the first load callback fires, and
     * showFullAds does nothing while it is null.
     */
    private InterstitialAd inAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen setup runs before setContentView in initUI.
        ValdeLix.setupScreen(activity, 3);
        // Both branches point the save folder at a MediaEffects folder under public Downloads.
        // Only the FileController call differs by Android version.
        if (AndroidUtils.isAndroid30()) {
            FileController.updateSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "MediaEffects");
        } else {
            FileController.setSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "MediaEffects");
        }

        // initUI must run first because it creates binding, which initTheme, initData and
        // initListener all use.
        initUI();
        initTheme();
        initData();
        initListener();

        GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(activity);
        // The consent callback ignores its error argument, and the ad loads below start right away
        // without waiting for consent to finish.
        consentManager.gatherConsent(activity, error -> {
        });

        // Load Ads Banner
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_home));
        // Loads asynchronously. Until onAdLoaded runs, inAds stays null and showFullAds skips.
        AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                inAds = interstitialAd;
            }
        });
    }

    private void initUI() {
        // Binding is created here and set as the content view before any view is themed or wired.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        HeaderViewHelper.setupHome(activity, binding.header);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackground(activity, binding.background);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutAd, 0f);

        ThemeHelper.setTextViewGray(activity, binding.tvWhat);

        ThemeHelper.setTextViewBlack(activity, binding.tvEditPhoto);
        ThemeHelper.setTextViewBlack(activity, binding.tvEditVideo);
        ThemeHelper.setImageViewBlack(activity, binding.ivEditPhoto);
        ThemeHelper.setImageViewBlack(activity, binding.ivEditVideo);

        ThemeHelper.setImageViewColor(activity, binding.ivLibrary);
        ThemeHelper.setImageViewColor(activity, binding.ivSettings);
        ThemeHelper.setTextViewBlack(activity, binding.tvLibrary);
        ThemeHelper.setTextViewBlack(activity, binding.tvSettings);

        // initWhatEditUI is called from here, so a theme change from settings also restyles the
        // toggle with the light or dark selected background.
        initWhatEditUI();
    }

    private void initData() {
        listData = EffectsUtils.getListEffectsParent(activity);
        // Takes four paddings off the screen width and splits the rest into three columns. For
        // example, a 1080 px screen with 16 px padding gives (1080 - 64) / 3 = 338 px per item,
        // using integer division.
        int width = (ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 4) / 3;
        EffectParentAdapter adapter = new EffectParentAdapter(activity, listData, width);
        adapter.setOnItemClickListener(this);

        // The span count of 3 must match the divisor used for the item width above.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
    }

    private void initListener() {
        binding.layoutEditPhoto.setOnClickListener(this);
        binding.layoutEditVideo.setOnClickListener(this);
        binding.layoutLibrary.setOnClickListener(this);
        binding.layoutSettings.setOnClickListener(this);
    }

    private void initWhatEditUI() {
        // The selected layout is disabled, and a disabled view receives no clicks, so only the
        // other option can be tapped. That is why onClick can simply flip editPhoto.
        if (editPhoto) {
            binding.layoutEditPhoto.setEnabled(false);
            binding.layoutEditPhoto.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_what_edit_selected : R.drawable.bg_what_edit_selected_dark);
            binding.layoutEditVideo.setEnabled(true);
            binding.layoutEditVideo.setBackgroundResource(R.drawable.bg_what_edit);
        } else {
            binding.layoutEditPhoto.setEnabled(true);
            binding.layoutEditPhoto.setBackgroundResource(R.drawable.bg_what_edit);
            binding.layoutEditVideo.setEnabled(false);
            binding.layoutEditVideo.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_what_edit_selected : R.drawable.bg_what_edit_selected_dark);
        }
    }

    // ================================== HANDLE EVENTS ==================================

    private void choosePhoto(EffectParentInfo effect) {
        // Passes false so this request shows no interstitial. Ads in this flow come only from the
        // editor's anyAction.
        requestPermissions(false, new OnRequestPermissionsListener() {
            @Override
            public void onAllPermissionGranted(boolean isAllPermissionsGranted) {
                // Skips opening the picker when DialogUtils.enableShowDialogFragment refuses the
                // same tag that is later used to show it.
                if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogPhotoPicker.class.getSimpleName())) {
                    new DialogPhotoPicker(new OnPhotoPickerListener() {
                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listMedia) {
                            // Nothing to do
                        }

                        // Only a single-item pick opens the editor. The list overload above does
                        // nothing.
                        @Override
                        public void onSuccessful(MediaInfo media) {
                            // Shows the background view while the editor is open. onDismiss hides
                            // it again.
                            findViewById(R.id.background).setVisibility(View.VISIBLE);
                            new DialogPhotoEditor(media.getFile(), effect, new OnAnyScreenActionListener() {
                                @Override
                                public void anyAction() {
                                    // Any editor action asks for an interstitial. The 20-second
                                    // cooldown in showFullAds limits how often one actually
                                    // appears.
                                    showFullAds();
                                }

                                @Override
                                public void onDismiss() {
                                    findViewById(R.id.background).setVisibility(View.GONE);
                                }
                            }).show(getSupportFragmentManager(), DialogPhotoEditor.class.getSimpleName());
                        }
                    }).show(getSupportFragmentManager(), DialogPhotoPicker.class.getSimpleName());
                }
            }
        });
    }

    private void chooseVideo(EffectParentInfo effect) {
        // Same flow as choosePhoto, using the video picker and video editor with the same
        // background and ad handling.
        requestPermissions(false, new OnRequestPermissionsListener() {
            @Override
            public void onAllPermissionGranted(boolean isAllPermissionsGranted) {
                if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogVideoPicker.class.getSimpleName())) {
                    new DialogVideoPicker(new OnVideoPickerListener() {
                        @Override
                        public void onSuccessful(ArrayList<VideoInfo> listVideos) {
                            // Nothing to do
                        }

                        @Override
                        public void onSuccessful(VideoInfo videoInfo) {
                            findViewById(R.id.background).setVisibility(View.VISIBLE);
                            new DialogVideoEditor(videoInfo.getFile(), effect, new OnAnyScreenActionListener() {
                                @Override
                                public void anyAction() {
                                    showFullAds();
                                }

                                @Override
                                public void onDismiss() {
                                    findViewById(R.id.background).setVisibility(View.GONE);
                                }
                            }).show(getSupportFragmentManager(), DialogVideoEditor.class.getSimpleName());
                        }
                    }).show(getSupportFragmentManager(), DialogVideoPicker.class.getSimpleName());
                }
            }
        });
    }

    /**
     * Wraps the library permission request with the storage permission list and its explanation
     * text. When showFullAds is true, it also tries to show an interstitial.
     */
    private void requestPermissions(boolean showFullAds, OnRequestPermissionsListener onPermissionsGrantedListener) {
        ValdeLix.requestPermissions(activity, getSupportFragmentManager(), StringUtils.getPermissionInfoStorage(activity),
                true, PermissionUtils.getPermissionStorage(), new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isAllPermissionsGranted) {
                        // Forwards the granted flag unchanged. The callers in this class do not
                        // read it.
                        onPermissionsGrantedListener.onAllPermissionGranted(isAllPermissionsGranted);
                    }
                });

        // The ad attempt runs right after the request is issued, not inside the grant callback, so
        // it does not wait for the user's answer.
        if (showFullAds) {
            showFullAds();
        }
    }

    private void showFullAds() {
        // All three conditions must hold. For example, if the last ad was at 100000 and this call
        // comes at 115000, the difference is 15000, which is not over 20000, so nothing shows.
        if (AppController.enableShowAds(activity) && inAds != null && System.currentTimeMillis() - timeClickInAds > 20000) {
            // Show Ads
            inAds.show(activity);

            // load next Ads
            AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    inAds = interstitialAd;
                }
            });

            // The timestamp changes only when an ad is actually shown, so skipped calls do not
            // restart the cooldown.
            timeClickInAds = System.currentTimeMillis();
        }
    }

    // ========================== IMPLEMENT METHOD ================================

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_edit_photo, R.id.layout_edit_video -> {
                // Both toggle layouts share this branch. Flipping the flag selects the layout that
                // was tapped, because the selected one is disabled.
                editPhoto = !editPhoto;
                initWhatEditUI();
            }
            case R.id.layout_library -> {
                AnimationHelper.setAnimationClick(view);
                // Passes true, so opening the library also tries to show an interstitial, subject
                // to the cooldown.
                requestPermissions(true, new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isAllPermissionsGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogLibrary.class.getSimpleName())) {
                            new DialogLibrary().show(getSupportFragmentManager(), DialogLibrary.class.getSimpleName());
                        }
                    }
                });
            }
            case R.id.layout_settings -> {
                AnimationHelper.setAnimationClick(view);
                requestPermissions(true, new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isAllPermissionsGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogGeneralSettings.class.getSimpleName())) {
                            // Adds three gesture rows to the library's general settings dialog.
                            // Theme and color changes are handled by the update listener below.
                            DialogGeneralSettings dialog = new DialogGeneralSettings("ExampleDev",
                                    new OnMenuCreateListener() {
                                        @Override
                                        public void onCreated(ArrayList<MenuInfo> listMenu, MenuAdapter adapter) {
                                            // All three rows are inserted at index 3, so each one
                                            // pushes the earlier ones down. The final order is the
                                            // gesture header at 3, double tap at 4, and skip
                                            // period at 5.
                                            listMenu.add(3, new MenuInfo(0, getString(R.string.skip_period_length),
                                                    StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)), false, false, false, false));

                                            listMenu.add(3, new MenuInfo(0, getString(R.string.gesture_double_tap),
                                                    getString(R.string.gesture_double_tap_skip_time), false, false, true,
                                                    GestureController.isDoubleTap(activity)));

                                            listMenu.add(3, new MenuInfo(0, getString(R.string.gesture), "", true, false, false, false));
                                        }

                                        @Override
                                        public void onItemClick(int position, ArrayList<MenuInfo> listMenu, MenuAdapter adapter) {
                                            // Rows are matched by their title text, not by
                                            // position, so the inserted rows are found wherever
                                            // they end up.
                                            if (listMenu.get(position).getTitle().equals(getString(R.string.gesture_double_tap))) {
                                                GestureController.setDoubleTap(activity);
                                                // Flips the row's check mark in place and redraws
                                                // only that row after the GestureController call.
                                                listMenu.get(position).setIsChecked(!listMenu.get(position).isChecked());
                                                adapter.notifyItemChanged(position);
                                            } else if (listMenu.get(position).getTitle().equals(getString(R.string.skip_period_length))) {
                                                final ActionSheetSeekBar dialogSeekBar = new ActionSheetSeekBar(activity);
                                                dialogSeekBar.setTitle(getString(R.string.skip_period_length));
                                                // Lets the user pick a value from 1 to 20, starting
                                                // at the currently stored skip period length.
                                                dialogSeekBar.setMinProgress(1);
                                                dialogSeekBar.setMaxProgress(20);
                                                dialogSeekBar.setDefaultProgress(GestureController.getSkipPeriodLength(activity));
                                                dialogSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                                                    @Override
                                                    public void onProgressChanged(int progress) {

                                                    }

                                                    @Override
                                                    public void onStopTrackingTouch(int progress) {

                                                    }

                                                    @Override
                                                    public void onPickSuccess(int progress) {
                                                        // Only a confirmed pick is saved. The row
                                                        // description is then read back from
                                                        // GestureController, so it shows the stored value.
                                                        GestureController.setSkipPeriodLength(activity, progress);
                                                        listMenu.get(position).setDescription(StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)));
                                                        adapter.notifyItemChanged(position);
                                                    }

                                                    @Override
                                                    public void onPickCancel(int progress) {

                                                    }
                                                });
                                                dialogSeekBar.show();
                                            }
                                        }
                                    }, new OnUpdateUIListener() {
                                @Override
                                public void onThemeChanged(int theme) {
                                    // A theme change restyles the whole screen and also refreshes
                                    // the header. A color change below restyles the screen but
                                    // leaves the header alone.
                                    initTheme();
                                    HeaderViewHelper.updateThemeHome(activity, binding.header);
                                }

                                @Override
                                public void onColorChanged(int color) {
                                    initTheme();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), DialogGeneralSettings.class.getSimpleName());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (editPhoto) {
            // Positions index the same listData list given to the adapter, so a grid position maps
            // straight to its effect.
            choosePhoto(listData.get(position));
        } else {
            chooseVideo(listData.get(position));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Nothing
    }

    @Override
    public void onBackPressed() {
        // Hands back navigation to ValdeLix.confirmExit instead of calling super, so Back does not
        // close the screen directly.
        ValdeLix.confirmExit(activity);
    }

    @Override
    public void onResume() {
        // The flag is cleared before the ad call, so each stop allows at most one app-open attempt
        // on the next resume.
        if (showOpenAds) {
            showOpenAds = false;

            if (!(getApplication() instanceof MyApplication)) {
                return;
            }

            // Lấy đối tượng MyApplication
            MyApplication myApp = (MyApplication) getApplication();

            // Hiển thị quảng cáo
            myApp.showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    // Không cần làm gì ở đây
                }
            });
        }
        // super.onResume runs after the app-open ad request.
        super.onResume();
    }

    @Override
    public void onStop() {
        // Marks that the screen left the foreground, so the next onResume offers an app-open ad.
        showOpenAds = true;
        super.onStop();
    }
}
