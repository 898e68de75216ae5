/*
 * Shows a short toast on the given activity when an ad fails to load, with the fields of the error
 * passed to the overridden callback formatted into labeled domain, code and message text.
 */
package app.ui.listeners;

import android.widget.Toast;

import c.e.b.b.a.c_2;
import c.e.b.b.a.k;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class AdLoadFailedListener extends c_2 {

	public final MainActivity activity;
	
	public AdLoadFailedListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void c(k error) {
		// The %d specifier needs an integral value in the second field; any other type makes
		// String.format throw IllegalFormatConversionException.
		String errorString = String.format("domain: %s, code: %d, message: %s", error.c_4, error.a, error.b);
		Toast.makeText(activity, "Failed to load native ad with error " + errorString, Toast.LENGTH_SHORT).show();
	}

}
