/*
 * Reports a tap on a theme's use button by passing the bound row position to the adapter's
 * listener, without changing selectedPosition.
 */
package app.ui.adapters;

import android.view.View;

public class ThemeSelectListener implements View.OnClickListener{

    public final ThemeAdapter adapter;
    public final int position;

    public ThemeSelectListener(ThemeAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
