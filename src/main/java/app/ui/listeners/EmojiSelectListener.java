/*
 * When an item is picked, fetches the "emoji" shape at that index from BroadcastIntents, stores it
 * on the activity and then has the activity apply it.
 */
package app.ui.listeners;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.util.BroadcastIntents;
import app.wallpaper.render.OnItemSelectListener;

public class EmojiSelectListener implements OnItemSelectListener {
    private final MainActivity activity;

    public EmojiSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.shape = BroadcastIntents.getShape("emoji", index);
        activity.applyShape();
    }
}
