/*
 * Shows a short "No topic selected" toast whenever the compound button becomes checked; unchecking
 * does nothing, and the fragment is used only to supply the toast's context.
 */
package app.theme.ui;

import android.widget.CompoundButton;
import android.widget.Toast;

public class TopicCheckListener implements CompoundButton.OnCheckedChangeListener {

    public TopicCheckListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Toast.makeText(fragment.getContext(), "No topic selected", Toast.LENGTH_SHORT).show();
        }
    }

    public final ThemeListFragment fragment;
}
