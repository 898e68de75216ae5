/*
 * Dismisses whichever dialog reports the button click. The button index is ignored, so every
 * button this is attached to simply closes the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
