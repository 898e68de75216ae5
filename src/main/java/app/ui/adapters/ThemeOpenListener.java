/*
 * Opens MainActivity to edit a tapped theme. The LedConfig is serialized into a Bundle under
 * "theme", that bundle is added as the extra "bundle", and the extra "active" is set to "update".
 */
package app.ui.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.config.LedConfig;
import app.prefs.PrefsHelper;

 public class ThemeOpenListener implements View.OnClickListener{

    public final ThemeAdapter adapter;
    public final LedConfig theme;

    public ThemeOpenListener(ThemeAdapter adapter, LedConfig theme){
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MainActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        intent.putExtra("bundle", bundle);
        intent.putExtra("active","update");

        adapter.context.startActivity(intent);
        // The start request is made first, and the "checkrun" preference is then written as true
        // through the adapter's context.
        PrefsHelper.putBoolean("checkrun", true, adapter.context);
    }
}
