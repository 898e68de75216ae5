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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.LedConfig;
import app.wallpaper.render.OnItemSelectListener;
import app.wallpaper.render.WallpaperDrawHelper;
import app.wallpaper.target.RadioImageTarget;

import app.ui.listeners.BillingActivity;
import c.d.a.h_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.EdgeLightView;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.RadioImageView;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ProgressDialog progressDialog;
    public OnItemSelectListener listener;
    public List<Object> themes;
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
            CardView cardView = view.findViewById(R.id.cardView);

            this.editButton = view.findViewById(R.id.imgEditTheme);
        }
    }

    public ThemeAdapter(List<Object> list, Context context, OnItemSelectListener listener) {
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
        ThemeViewHolder themeVideoViewHolder;
        RecyclerView.ViewHolder currentHolder = viewHolder;
        LedConfig theme = (LedConfig) this.themes.get(i);
        themeVideoViewHolder = (ThemeViewHolder) currentHolder;
        themeVideoViewHolder.edgeLightView.setEdgeStyle(theme.speed, theme.duration / 2, theme.color, theme.colors, theme.label);
        themeVideoViewHolder.edgeLightView.configureColor(theme.name, theme.ledWidth / 2, theme.ledHeight / 2, theme.radius / 2, theme.offsetY / 2, theme.offsetX / 2);
        themeVideoViewHolder.edgeLightView.configureGlow(theme.description, theme.lengthX / 2, theme.padding / 2, theme.lengthY / 2, theme.glowWidth / 2);
        themeVideoViewHolder.edgeLightView.configureEffect(theme.enabled, theme.red / 2, theme.green / 2, theme.blue / 2, theme.brightness / 2, theme.alpha / 2);

        // background: system wallpaper, an image file, or a plain color
        RadioImageView background = themeVideoViewHolder.themeBackground;
        int mode = theme.mode;
        String path = theme.path;
        String url = theme.url;
        Bitmap bitmap;
        if (mode == 1) {
            bitmap = WallpaperDrawHelper.drawableToBitmap(WallpaperManager.getInstance(background.getContext()).getDrawable());
            background.setImageBitmap(bitmap);
        } else {
            Canvas canvas;
            if (mode != 2) {
                bitmap = Bitmap.createBitmap(background.imageWidth, background.imageHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                if (path == null) {
                    path = "#000000";
                }
                canvas.drawColor(Color.parseColor(path));
                background.setImageBitmap(bitmap);
            } else if (url != null) {
                if (new File(url).exists()) {
                    h_2 request = (h_2) c.d.a.b_2.d(background.getContext()).i().w(url).g(background.imageWidth, background.imageHeight);
                    request.v(new RadioImageTarget(background), null, request, c.d.a.s.e_2.a);
                } else {
                    bitmap = Bitmap.createBitmap(background.imageWidth, background.imageHeight, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                    if (path == null) {
                        path = "#000000";
                    }
                    canvas.drawColor(Color.parseColor(path));
                    background.setImageBitmap(bitmap);
                }
            }
        }

        if (this.selectedPosition == i) {
            themeVideoViewHolder.useButton.setBackgroundResource(R.drawable.using);
        } else {
            themeVideoViewHolder.useButton.setBackgroundResource(R.drawable.usenow);
        }

        themeVideoViewHolder.editButton.setOnClickListener(new ThemeOpenListener(this,theme));

        themeVideoViewHolder.useButton.setOnClickListener(new ThemeSelectListener(this, i));
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
