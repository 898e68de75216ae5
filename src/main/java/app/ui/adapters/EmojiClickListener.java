/*
 * Handles a tap on an emoji: it tells the adapter's listener the position, then moves the
 * adapter's highlight there.
 */
package app.ui.adapters;

import android.view.View;

public class EmojiClickListener implements View.OnClickListener{

    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);

        // Tapping the emoji that is already selected still reaches the listener but skips the full
        // redraw.
        if (adapter.selectedPosition != position){
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
