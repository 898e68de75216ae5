/*
 * Shows a list of LedConfig themes, each as a half-scale EdgeLightView preview over a background
 * built from the theme's background settings, with a use button and an edit button. Binding builds
 * the preview and the background. It also attaches a ThemeOpenListener, which opens the theme for
 * editing, and a ThemeSelectListener, which reports the position to listener. The row at
 * selectedPosition shows the "using" image, and setSelectedPosition changes it and redraws every
 * row.
 */
package app.ui.adapters;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.LedConfig;
import app.wallpaper.render.OnItemSelectListener;
import app.wallpaper.render.WallpaperDrawHelper;
import app.wallpaper.target.RadioImageTarget;

import app.ui.listeners.BillingActivity;
import com.bumptech.glide.Glide;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.EdgeLightView;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.RadioImageView;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ProgressDialog progressDialog;
    public OnItemSelectListener listener;
    public List<LedConfig> themes;
    /**
     * -1 marks no theme in use, so every row shows the usenow image until a position is set.
     */
    public int selectedPosition = -1;


    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public EdgeLightView edgeLightView;
        public ImageView editButton;
        public RadioImageView themeBackground;
        public ImageView useButton;

        public ThemeViewHolder(View view) {
            super(view);
            this.edgeLightView = view.findViewById(R.id.itemThemeEdlighting);
            this.useButton = view.findViewById(R.id.txtItemUse);
            this.themeBackground = view.findViewById(R.id.imgBackground);
            this.editButton = view.findViewById(R.id.imgEditTheme);
        }
    }

    public ThemeAdapter(List<LedConfig> list, Context context, OnItemSelectListener listener) {
        this.themes = list;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setCancelable(true);
        if (!BillingActivity.isPurchased) {
            return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false));
        }
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LedConfig theme = this.themes.get(i);
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        // Sizes, offsets and radii are halved for the small preview, while speed, top, colors and
        // shapes pass through unchanged; for example, a size of 40 is drawn as 20 and a holeRadius
        // of 30 as 15.
        themeViewHolder.edgeLightView.setEdgeStyle(theme.speed, theme.size / 2, theme.top, theme.colors, theme.shape);
        themeViewHolder.edgeLightView.setHole(theme.holeShape, theme.holeX / 2, theme.holeY / 2, theme.holeRadius / 2, theme.holeRadiusY / 2, theme.holeCorner / 2);
        themeViewHolder.edgeLightView.setInfility(theme.infilityShape, theme.infilityWidth / 2, theme.infilityHeight / 2, theme.infilityRadius / 2, theme.infilityRadiusB / 2);
        themeViewHolder.edgeLightView.setNotch(theme.checkNotch, theme.notchTop / 2, theme.notchBottom / 2, theme.notchHeight / 2, theme.notchRadiusTop / 2, theme.notchRadiusBottom / 2);

        // background: system wallpaper, an image file, or a plain color
        RadioImageView background = themeViewHolder.themeBackground;
        // Mode 1 draws the current system wallpaper and mode 2 loads the image file at
        // backgroundLink. Any other value fills the preview with the color in backgroundColor.
        int mode = theme.background;
        String path = theme.backgroundColor;
        String url = theme.backgroundLink;
        Bitmap bitmap;
        if (mode == 1) {
            bitmap = WallpaperDrawHelper.toBitmap(WallpaperManager.getInstance(background.getContext()).getDrawable());
            background.setImageBitmap(bitmap);
        } else {
            Canvas canvas;
            if (mode != 2) {
                // The bitmap matches the view's screenWidth and screenHeight, so the solid fill
                // covers the whole preview.
                bitmap = Bitmap.createBitmap(background.screenWidth, background.screenHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                // A missing color falls back to black; a string that Color.parseColor cannot read
                // throws IllegalArgumentException during binding.
                if (path == null) {
                    path = "#000000";
                }
                canvas.drawColor(Color.parseColor(path));
                background.setImageBitmap(bitmap);
            } else {
                // The file must exist on disk. Glide decodes it scaled to the view's screen size
                // and hands it to RadioImageTarget rather than setting it directly, so the image
                // arrives asynchronously.
                if (url != null && new File(url).exists()) {
                    Glide.with(background.getContext()).asBitmap().load(url).override(background.screenWidth, background.screenHeight).into(new RadioImageTarget(background));
                } else {
                    // When the image path is unset or the file is gone, the same color fill as the
                    // other branch is used, so the row still gets a background.
                    bitmap = Bitmap.createBitmap(background.screenWidth, background.screenHeight, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                    if (path == null) {
                        path = "#000000";
                    }
                    canvas.drawColor(Color.parseColor(path));
                    background.setImageBitmap(bitmap);
                }
            }
        }

        // Both branches set an image because a recycled holder keeps the previous row's button.
        if (this.selectedPosition == i) {
            themeViewHolder.useButton.setBackgroundResource(R.drawable.using);
        } else {
            themeViewHolder.useButton.setBackgroundResource(R.drawable.usenow);
        }

        themeViewHolder.editButton.setOnClickListener(new ThemeOpenListener(this,theme));

        // The use button only reports the position; the "using" image moves only when
        // setSelectedPosition is called.
        themeViewHolder.useButton.setOnClickListener(new ThemeSelectListener(this, i));
    }

    /**
     * notifyDataSetChanged rebinds every row, because both the old and the new selected rows must
     * swap their button images.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
