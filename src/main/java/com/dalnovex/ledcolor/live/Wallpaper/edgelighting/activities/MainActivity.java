/*
 * The theme editor copies an incoming LedConfig into its fields and into unprefixed preferences,
 * and draws a preview EdgeLightView by passing "actionDemolivewallpaper" to its apply methods. It
 * wires the seek bars, switches and check boxes of three panel fragments to listeners that edit
 * the same fields. Saving writes the fields to the Themes table, updating the theme's row or
 * inserting a new one, and the copy methods publish the preferences under "finish_" keys. Panel
 * views are looked up only in onPostCreate, after the fragments added in onCreate exist. The
 * editor also handles image picking and cropping, the overlay and wallpaper switches, and ads.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.theme.data.ThemeDbHelper;
import app.theme.ui.ThemeListFragment;
import app.ui.adapters.EmojiAdapter;
import app.ui.listeners.AdLoadFailedListener;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.BackgroundColorClickListener;
import app.ui.listeners.BackgroundImageClickListener;
import app.ui.listeners.BillingActivity;
import app.ui.listeners.BottomListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.EmojiSelectListener;
import app.ui.listeners.ExitConfirmListener;
import app.ui.listeners.HideViewClickListener;
import app.ui.listeners.HoleCircleCheckedListener;
import app.ui.listeners.HoleCircleClickListener;
import app.ui.listeners.HoleCornerSeekListener;
import app.ui.listeners.HoleRadiusSeekListener;
import app.ui.listeners.HoleRadiusYSeekListener;
import app.ui.listeners.HoleRoundClickListener;
import app.ui.listeners.HoleXSeekListener;
import app.ui.listeners.HoleYSeekListener;
import app.ui.listeners.InfilityCheckListener;
import app.ui.listeners.InfilityUClickListener;
import app.ui.listeners.InfilityVClickListener;
import app.ui.listeners.InfillHeightListener;
import app.ui.listeners.InfillRadiusBListener;
import app.ui.listeners.InfillRadiusListener;
import app.ui.listeners.InfillWidthListener;
import app.ui.listeners.LayoutFragment;
import app.ui.listeners.NativeAdFailedListener;
import app.ui.listeners.NotchBottomSeekListener;
import app.ui.listeners.NotchCheckedListener;
import app.ui.listeners.NotchHeightSeekListener;
import app.ui.listeners.NotchRadiusBottomSeekListener;
import app.ui.listeners.NotchRadiusTopSeekListener;
import app.ui.listeners.NotchTopSeekListener;
import app.ui.listeners.OverlayPermissionCheckedListener;
import app.ui.listeners.PlaceholderFourAdListener;
import app.ui.listeners.PlaceholderThreeAdListener;
import app.ui.listeners.SaveCropClickListener;
import app.ui.listeners.SaveWallpaperClickListener;
import app.ui.listeners.ShowDialogClickListener;
import app.ui.listeners.SizeListener;
import app.ui.listeners.SpeedListener;
import app.ui.listeners.TopListener;
import app.ui.listeners.WallpaperToggleListener;
import app.util.BroadcastIntents;
import app.wallpaper.render.WallpaperDrawHelper;
import c.e.b.b.a.AdLoader;
import c.e.b.b.a.e_2;
import c.e.b.b.a.z.b_2;

import com.canhub.cropper.CropImageView;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.CustomImage;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.EdgeLightView;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Arrays;

/**
 * The theme editor. It opens with a theme (LedConfig) as "theme" in the "bundle" extra and
 * "active" set to "create" or "update"; the listeners of app.ui.listeners edit its fields, its
 * unprefixed preferences and the preview.
 */
public class MainActivity extends BillingActivity {
    /**
     * Request code for the image picker; onActivityResult handles only this code itself and passes
     * every other one to the superclass.
     */
    private static final int REQUEST_PICK_IMAGE = 7;
    /**
     * Request code for the read-images permission; when it comes back granted,
     * onRequestPermissionsResult runs applyWallpaperWithPermission again.
     */
    public static final int REQUEST_READ_IMAGES = 8;
    // The Themes columns after Id, in the order LoadThemesTask reads them back.
    private static final String[] THEME_COLUMNS = {"title", "speed", "size", "cornerTop", "cornerBottom",
            "color1", "color2", "color3", "color4", "color5", "color6", "shape", "checkBackground", "colorBg",
            "linkBg", "notchTop", "notchBottom", "notchHeight", "notchRadiusBottom", "notchRadiusTop",
            "notchCheck", "holeX", "holeY", "holeRadiusX", "holeRadiusY", "holeCorner", "holeShape",
            "infilityWidth", "infilityHeight", "infilityRadiusTop", "infilityRadiusBottom", "infilityShape"};

    /**
     * The preview: its shapeRenderer is set up in onCreate, its emojiPaths feed the emoji list,
     * and applyShape redraws it.
     */
    public EdgeLightView edgeLightView;
    public CustomImage backgroundImage;
    public View cropLayout;
    public CropImageView cropImage;
    /**
     * Assigned in onPostCreate, so these views are null until the panel fragments have started.
     */
    public Switch notchSwitch, holeSwitch, infilitySwitch, overlaySwitch, wallpaperSwitch;
    public CheckBox circleCheck, roundCheck, infilityUCheck, infilityVCheck;
    public View notchControlLayout, holeControlLayout, roundLayout, infilityControlLayout;
    public TextView radiusText, cornerText, infilityRadiusBText;
    public SeekBar holeCornerSeek, infilityRadiusBSeek, notchRadiusBottomSeek;

    /**
     * The theme values being edited: loadTheme fills them from theme, the panel listeners change
     * them, and themeValues reads them when saving.
     */
    public int speed, size, top, bottom;
    public String shape;
    public boolean checkNotch;
    public int notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom;
    public String holeShape;
    public int holeX, holeY, holeRadius, holeRadiusY, holeCorner;
    public String infilityShape;
    public int infilityWidth, infilityHeight, infilityRadius, infilityRadiusB;
    /**
     * Background mode with its colour and image link; onResume redraws backgroundImage from these
     * three.
     */
    public int background;
    public String backgroundColor, backgroundLink;
    /**
     * When imageSelected is true, applyWallpaperWithPermission shows background 3 instead of
     * opening the image picker.
     */
    public boolean imageSelected, isReady;

    /**
     * The intent's "active" extra, "create" or "update"; the new-theme dialog sets it to "update"
     * once the row is inserted.
     */
    public String action;
    /**
     * The incoming theme; updateTheme writes to the row with its id, and insertTheme replaces that
     * id with the new row's.
     */
    public LedConfig theme;
    /**
     * While false, the back key asks for confirmation instead of closing the editor.
     */
    public boolean backAllowed = false;
    public boolean keepWallpaperRunning = true;
    /**
     * Recomputed in each onResume as the opposite of isOwnWallpaper.
     */
    public boolean wallpaperInactive = true;
    public Dialog updateThemeDialog;
    public AlertDialog newThemeDialog;
    public b_2 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getBundleExtra returns null when no "bundle" extra was sent, so starting this screen
        // without one throws here.
        action = getIntent().getStringExtra("active");
        theme = (LedConfig) getIntent().getBundleExtra("bundle").getSerializable("theme");
        // Runs before the preview is set up below, so setShape draws from the keys loadTheme has
        // just written.
        loadTheme();

        edgeLightView = findViewById(R.id.edgeLightView);
        backgroundImage = findViewById(R.id.backgroundImage);
        cropLayout = findViewById(R.id.cropLayout);
        cropImage = findViewById(R.id.cropImage);
        WallpaperDrawHelper preview = edgeLightView.shapeRenderer;
        preview.applyColors("actionDemolivewallpaper");
        preview.applySpeedAndSize("actionDemolivewallpaper");
        preview.applyNotch("actionDemolivewallpaper");
        preview.applyHoles("actionDemolivewallpaper");
        preview.applyInfill("actionDemolivewallpaper");
        edgeLightView.setShape("actionDemolivewallpaper");

        // After a configuration change the fragment manager restores the three panels itself;
        // adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.panelBorder, LayoutFragment.newInstance(R.layout.panel_border))
                    .add(R.id.panelCutouts, LayoutFragment.newInstance(R.layout.panel_cutouts))
                    .add(R.id.panelBackground, LayoutFragment.newInstance(R.layout.panel_background))
                    .commit();
        }

        updateThemeDialog = new Dialog(this);
        updateThemeDialog.setContentView(R.layout.dialog_save);
        updateThemeDialog.findViewById(R.id.btnSaveTheme).setOnClickListener(new SaveWallpaperClickListener(this));
        updateThemeDialog.findViewById(R.id.btnCancelSave).setOnClickListener(new DismissClickListener(this));
        // A new theme, once inserted, is saved and left as an updated one.
        newThemeDialog = new AlertDialog.Builder(this).setMessage(R.string.save_new_theme)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // Order matters: theme.id and action are both set before
                    // SaveWallpaperClickListener runs with a null view.
                    insertTheme();
                    action = "update";
                    new SaveWallpaperClickListener(this).onClick(null);
                })
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).create();

        // Two native ad requests, each delivering its ad to a different listener; a failure of
        // either goes to NativeAdFailedListener.
        loadNativeAd(new PlaceholderThreeAdListener(this));
        loadNativeAd(new PlaceholderFourAdListener(this));
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new AdLoadFailedListener(this));
        adView.a(new e_2(new e_2.a_2()));
    }

    /** Puts the theme into the fields and the unprefixed keys, paired as ThemeListFragment.saveTheme pairs them. */
    private void loadTheme() {
        // Each line sets the field and stores the same value under its key, so fields and
        // preferences start out equal.
        PrefsHelper.putInt("size", size = theme.size, this);
        PrefsHelper.putInt("top", top = theme.top, this);
        PrefsHelper.putInt("bottom", bottom = theme.bottom, this);
        PrefsHelper.putInt("notchtop", notchTop = theme.notchTop, this);
        PrefsHelper.putInt("notchradiustop", notchRadiusTop = theme.notchRadiusTop, this);
        PrefsHelper.putInt("notchradiusbottom", notchRadiusBottom = theme.notchRadiusBottom, this);
        PrefsHelper.putInt("notchbottom", notchBottom = theme.notchBottom, this);
        PrefsHelper.putInt("notchheight", notchHeight = theme.notchHeight, this);
        PrefsHelper.putInt("holex", holeX = theme.holeX, this);
        PrefsHelper.putInt("holey", holeY = theme.holeY, this);
        PrefsHelper.putInt("holeradius", holeRadius = theme.holeRadius, this);
        PrefsHelper.putInt("holeradiusy", holeRadiusY = theme.holeRadiusY, this);
        PrefsHelper.putInt("holecorner", holeCorner = theme.holeCorner, this);
        PrefsHelper.putInt("infilitywidth", infilityWidth = theme.infilityWidth, this);
        PrefsHelper.putInt("infilityheight", infilityHeight = theme.infilityHeight, this);
        PrefsHelper.putInt("infilityradius", infilityRadius = theme.infilityRadius, this);
        PrefsHelper.putInt("infilityradiusb", infilityRadiusB = theme.infilityRadiusB, this);
        // Each colour is stored as "#" plus six hex digits from hexColor, e.g. 0xFF00FF00 becomes
        // "#00FF00"; index i of theme.colors goes to colorKeys[i].
        String[] colorKeys = {"color1", "color2", "color3", "color5", "color6", "color4"};
        for (int i = 0; i < colorKeys.length; i++) {
            PrefsHelper.putString(this, colorKeys[i], "#" + hexColor(theme.colors[i]));
        }
        PrefsHelper.putString(this, "holesharp", holeShape = theme.holeShape);
        PrefsHelper.putString(this, "infilitysharp", infilityShape = theme.infilityShape);
        PrefsHelper.putInt("speed", speed = theme.speed, this);
        PrefsHelper.putBoolean("checknotch", checkNotch = theme.checkNotch, this);
        PrefsHelper.putString(this, "shape", shape = theme.shape);
        PrefsHelper.putInt("background", background = theme.background, this);
        PrefsHelper.putString(this, "backgroundcolor", backgroundColor = theme.backgroundColor);
        PrefsHelper.putString(this, "backgroundlink", backgroundLink = theme.backgroundLink);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The panels' views exist once their fragments have started.
        bindSeek(R.id.speedSeek, speed * 2, new SpeedListener(this));
        bindSeek(R.id.sizeSeek, size, new SizeListener(this));
        bindSeek(R.id.topSeek, top, new TopListener(this));
        bindSeek(R.id.bottomSeek, bottom, new BottomListener(this));
        bindSeek(R.id.notchTopSeek, notchTop, new NotchTopSeekListener(this));
        bindSeek(R.id.notchBottomSeek, notchBottom, new NotchBottomSeekListener(this));
        bindSeek(R.id.notchHeightSeek, notchHeight, new NotchHeightSeekListener(this));
        bindSeek(R.id.notchRadiusTopSeek, notchRadiusTop, new NotchRadiusTopSeekListener(this));
        // This bar is inverted: the radius is notchBottom minus its progress.
        notchRadiusBottomSeek = bindSeek(R.id.notchRadiusBottomSeek, notchBottom - notchRadiusBottom, new NotchRadiusBottomSeekListener(this));
        bindSeek(R.id.holeXSeek, holeX, new HoleXSeekListener(this));
        bindSeek(R.id.holeYSeek, holeY, new HoleYSeekListener(this));
        bindSeek(R.id.holeRadiusSeek, holeRadius, new HoleRadiusSeekListener(this));
        bindSeek(R.id.holeRadiusYSeek, holeRadiusY, new HoleRadiusYSeekListener(this));
        holeCornerSeek = bindSeek(R.id.holeCornerSeek, holeCorner, new HoleCornerSeekListener(this));
        bindSeek(R.id.infilityWidthSeek, infilityWidth, new InfillWidthListener(this));
        bindSeek(R.id.infilityHeightSeek, infilityHeight, new InfillHeightListener(this));
        bindSeek(R.id.infilityRadiusSeek, infilityRadius, new InfillRadiusListener(this));
        // The radius-B bar is kept in a field because its visibility follows the infill shape.
        infilityRadiusBSeek = bindSeek(R.id.infilityRadiusBSeek, infilityRadiusB, new InfillRadiusBListener(this));

        notchControlLayout = findViewById(R.id.notchControlLayout);
        holeControlLayout = findViewById(R.id.holeControlLayout);
        roundLayout = findViewById(R.id.roundLayout);
        infilityControlLayout = findViewById(R.id.infilityControlLayout);
        radiusText = findViewById(R.id.radiusText);
        cornerText = findViewById(R.id.cornerText);
        infilityRadiusBText = findViewById(R.id.infilityRadiusBText);
        circleCheck = findViewById(R.id.circleCheck);
        roundCheck = findViewById(R.id.roundCheck);
        infilityUCheck = findViewById(R.id.infilityUCheck);
        infilityVCheck = findViewById(R.id.infilityVCheck);

        // A shape of "No" turns that cutout off; any other value, null included, counts as on.
        boolean hole = !"No".equals(holeShape), infility = !"No".equals(infilityShape);
        notchControlLayout.setVisibility(checkNotch ? View.VISIBLE : View.GONE);
        holeControlLayout.setVisibility(hole ? View.VISIBLE : View.GONE);
        // The round-corner controls appear only for the "round" hole shape.
        roundLayout.setVisibility("round".equals(holeShape) ? View.VISIBLE : View.GONE);
        infilityControlLayout.setVisibility(infility ? View.VISIBLE : View.GONE);
        infilityRadiusBText.setVisibility("infilityV".equals(infilityShape) ? View.VISIBLE : View.GONE);
        // Copies the label's visibility, so the bar and its label appear together and only for
        // "infilityV".
        infilityRadiusBSeek.setVisibility(infilityRadiusBText.getVisibility());
        // The check boxes show the loaded shapes before their click listeners are attached, so
        // this setup runs no listener code.
        circleCheck.setChecked("circle".equals(holeShape));
        roundCheck.setChecked("round".equals(holeShape));
        infilityUCheck.setChecked("infilityU".equals(infilityShape));
        infilityVCheck.setChecked("infilityV".equals(infilityShape));
        circleCheck.setOnClickListener(new HoleCircleClickListener(this));
        roundCheck.setOnClickListener(new HoleRoundClickListener(this));
        infilityUCheck.setOnClickListener(new InfilityUClickListener(this));
        infilityVCheck.setOnClickListener(new InfilityVClickListener(this));

        // Each switch starts from the loaded state, and bindSwitch checks it before attaching the
        // listener, so loading fires nothing.
        notchSwitch = bindSwitch(R.id.notchSwitch, checkNotch, new NotchCheckedListener(this));
        holeSwitch = bindSwitch(R.id.holeSwitch, hole, new HoleCircleCheckedListener(this));
        infilitySwitch = bindSwitch(R.id.infilitySwitch, infility, new InfilityCheckListener(this));
        // The overlay switch shows whether the overlay service is running now, not a saved value.
        overlaySwitch = bindSwitch(R.id.overlaySwitch, isServiceRunning(MyWallpaperWindowMService.class), new OverlayPermissionCheckedListener(this));
        wallpaperSwitch = bindSwitch(R.id.wallpaperSwitch, isOwnWallpaper(), new WallpaperToggleListener(this));

        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new ShowDialogClickListener(this));
        findViewById(R.id.btnBackgroundColor).setOnClickListener(new BackgroundColorClickListener(this));
        findViewById(R.id.btnBackgroundImage).setOnClickListener(new BackgroundImageClickListener(this));
        findViewById(R.id.btnCropSave).setOnClickListener(new SaveCropClickListener(this));
        findViewById(R.id.btnCropCancel).setOnClickListener(new HideViewClickListener(this));

        RecyclerView emojiList = findViewById(R.id.rclEmoji);
        emojiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The emoji list shows the preview's emojiPaths, and EmojiSelectListener receives the
        // picks.
        emojiList.setAdapter(new EmojiAdapter(edgeLightView.emojiPaths, this, new EmojiSelectListener(this)));
    }

    /**
     * Sets the progress before attaching the listener, so the initial value reaches no listener,
     * and setProgress clamps it into the bar's range. Returns the bar for the few that are kept in
     * fields.
     */
    private SeekBar bindSeek(int id, int progress, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = findViewById(id);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(listener);
        return seekBar;
    }

    /**
     * Checks the switch before attaching the listener, so restoring state does not run it; returns
     * the switch so it can be kept in a field.
     */
    private Switch bindSwitch(int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        Switch view = findViewById(id);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(listener);
        return view;
    }

    /**
     * Requests one native ad with the native_id unit; the given listener receives a loaded ad, and
     * NativeAdFailedListener receives any failure.
     */
    private void loadNativeAd(b_2.c_2 listener) {
        new AdLoader.Builder(this, getString(R.string.native_id)).forNativeAd(listener)
                .withAdListener(new NativeAdFailedListener(this)).build().loadAd(new e_2(new e_2.a_2()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have changed the wallpaper in the system chooser while the editor was in
        // the background.
        wallpaperInactive = !isOwnWallpaper();
        // Backgroundimage may have saved a new image meanwhile.
        backgroundImage.applyBackground(background, backgroundColor, backgroundLink);
    }

    /**
     * True only when a live wallpaper is set and it belongs to this package; an image wallpaper
     * has no WallpaperInfo and gives false.
     */
    private boolean isOwnWallpaper() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        return info != null && info.getPackageName().equals(getPackageName());
    }

    /** Stores the shape and redraws the preview's stamp from the unprefixed keys. */
    public void applyShape() {
        // The shape is stored before setShape, which reads it back from the preferences.
        PrefsHelper.putString(this, "shape", shape);
        edgeLightView.setShape("actionDemolivewallpaper");
        // The broadcast with ControlWindow set to "Border" goes out only while the
        // ChangeWindowManager flag is set.
        if (PrefsHelper.getBoolean2("ChangeWindowManager", this)) {
            sendBroadcast(BroadcastIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Border"));
        }
    }

    /**
     * Shows the downloaded image (background 3) when one was picked online; otherwise lets the user
     * pick an image to crop. Reading images needs the permission first.
     */
    public void applyWallpaperWithPermission() {
        // Android 13 (API 33) and later split image access into READ_MEDIA_IMAGES; older versions
        // use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The request returns at once; the answer comes to onRequestPermissionsResult, which
            // calls this method again when access is granted.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        } else if (imageSelected) {
            // With an image already chosen, mode 3 is passed for this redraw only, and the
            // background field is left unchanged.
            backgroundImage.applyBackground(3, backgroundColor, backgroundLink);
        } else {
            // The picked image comes back to onActivityResult under REQUEST_PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request delivers an empty grantResults and a denial does nothing, so the
        // picker never opens without the permission.
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            applyWallpaperWithPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's code is handled here; other results keep the superclass handling.
        if (requestCode != REQUEST_PICK_IMAGE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            // The image loads asynchronously into the cropper, which is shown at once; its save
            // and cancel buttons were wired in onPostCreate.
            cropImage.setImageUriAsync(data.getData());
            cropLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        // Matches by fully qualified class name; on Android 8 and later, getRunningServices lists
        // only this app's own services.
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Copies the editor's keys to the "finish_" keys that the live wallpaper draws. */
    public void copyToFinishSettings() {
        for (String key : new String[]{"size", "top", "bottom", "notchtop", "notchradiustop", "notchradiusbottom",
                "notchbottom", "notchheight", "holex", "holey", "holeradius", "holeradiusy", "holecorner",
                "infilitywidth", "infilityheight", "infilityradius", "infilityradiusb", "speed"}) {
            // Reads the preference, not the field, so values must be stored before publishing;
            // e.g. "size" is copied to "finish_size".
            PrefsHelper.putInt("finish_" + key, PrefsHelper.getInt2(key, this), this);
        }
        for (String key : new String[]{"color1", "color2", "color3", "color4", "color5", "color6",
                "holesharp", "infilitysharp", "shape"}) {
            PrefsHelper.putString(this, "finish_" + key, PrefsHelper.getString2(key, this));
        }
        // checknotch is the only boolean key, so it is copied on its own.
        PrefsHelper.putBoolean("finish_checknotch", PrefsHelper.getBoolean2("checknotch", this), this);
    }

    /**
     * Publishes the three background keys to their finish_ keys, separately from
     * copyToFinishSettings.
     */
    public void copyBackgroundToFinishSettings() {
        PrefsHelper.putInt("finish_background", PrefsHelper.getInt2("background", this), this);
        PrefsHelper.putString(this, "finish_backgroundcolor", PrefsHelper.getString2("backgroundcolor", this));
        PrefsHelper.putString(this, "finish_backgroundlink", PrefsHelper.getString2("backgroundlink", this));
    }

    /** The edited values in THEME_COLUMNS order, each as LoadThemesTask reads it back. */
    private Object[] themeValues() {
        int[] colors = theme.colors;
        // Must keep exactly THEME_COLUMNS.length (32) entries in column order, since insertTheme
        // binds them by position and updateTheme appends the id after them. Colours go without
        // "#", the background colour has its "#" removed (null stays null), and checkNotch becomes
        // 1 or 0.
        return new Object[]{theme.title, speed, size, notchRadiusTop, bottom,
                hexColor(colors[0]), hexColor(colors[1]), hexColor(colors[2]), hexColor(colors[3]), hexColor(colors[4]), hexColor(colors[5]),
                shape, background, backgroundColor == null ? null : backgroundColor.replace("#", ""), backgroundLink,
                notchTop, notchBottom, notchHeight, notchRadiusBottom, top, checkNotch ? 1 : 0,
                holeX, holeY, holeRadius, holeRadiusY, holeCorner, holeShape,
                infilityWidth, infilityHeight, infilityRadius, infilityRadiusB, infilityShape};
    }

    private static String hexColor(int color) {
        // Masks off alpha and pads to six uppercase hex digits, e.g. 0xFF0000FF gives "0000FF" and
        // 0x00000A gives "00000A".
        return String.format("%06X", color & 0xffffff);
    }

    private SQLiteDatabase themesDatabase() {
        // ThemeDbHelper creates no tables, so the Themes create statement runs on every open
        // before use.
        SQLiteDatabase db = new ThemeDbHelper(this, "ThemeDataBase", null, 1).getWritableDatabase();
        db.execSQL(ThemeListFragment.CREATE_THEMES);
        return db;
    }

    /** Writes the edited values into this theme's row. */
    public void updateTheme() {
        // The id is placed after the 32 values to fill the WHERE placeholder.
        Object[] args = Arrays.copyOf(themeValues(), THEME_COLUMNS.length + 1);
        args[THEME_COLUMNS.length] = theme.id;
        // Joining gives "title=?, speed=?, … infilityShape" and the suffix adds the last "=?", so
        // 32 SET placeholders plus Id make 33 arguments.
        themesDatabase().execSQL("UPDATE Themes SET " + String.join("=?, ", THEME_COLUMNS) + "=? WHERE Id=?", args);
    }

    /** Writes the edited values into a new row, which this theme then stands for. */
    public void insertTheme() {
        // One "?" plus 31 copies of ", ?" gives 32 placeholders for 32 columns; Id is not listed,
        // so no value is supplied for it.
        SQLiteStatement insert = themesDatabase().compileStatement("INSERT INTO Themes(" + String.join(", ", THEME_COLUMNS)
                + ") VALUES(?" + ", ?".repeat(THEME_COLUMNS.length - 1) + ")");
        Object[] values = themeValues();
        for (int i = 0; i < values.length; i++) {
            // Bind indexes start at 1, hence i + 1; bindObjectToProgram picks the bind type from
            // each value's class, null included.
            DatabaseUtils.bindObjectToProgram(insert, i + 1, values[i]);
        }
        // The new row ID, narrowed to int, becomes the theme's id, so later updates go to this
        // row.
        theme.id = (int) insert.executeInsert();
    }

    /** Turns this app's live wallpaper off. */
    public void resetWallpaper() {
        if (isOwnWallpaper()) {
            // A failure in clear() is swallowed; the switch below is unchecked either way.
            try {
                WallpaperManager.getInstance(this).clear();
            } catch (Exception e) {
            }
        }
        // setChecked fires WallpaperToggleListener when the switch was on.
        wallpaperSwitch.setChecked(false);
    }

    public void startOverlayService() {
        // onPostCreate sets overlaySwitch by calling isServiceRunning for this same service class.
        startService(new Intent(this, MyWallpaperWindowMService.class));
    }

    @Override
    public void onBackPressed() {
        // Once allowed, back closes the editor without asking.
        if (backAllowed) {
            super.onBackPressed();
            return;
        }
        // Leaving is handed to ExitConfirmListener; cancel only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.exit_unsaved)
                .setPositiveButton(R.string.exit, new ExitConfirmListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
    }

    /** Shows a loaded native ad in the ad_unified layout. */
    public static void populateAdView(MainActivity activity, b_2 nativeAd, NativeAdView adView) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        // setNativeAd is called only after the headline view has been filled in.
        adView.setNativeAd(nativeAd);
    }
}
