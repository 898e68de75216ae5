/*
 * Writes the crop view's current bitmap to a JPEG in the app cache, then makes that file the
 * background. Background mode 2 and the file path are stored in prefs and in the activity, the
 * background view is reapplied and the crop layout is hidden. On any I/O error the method returns
 * early and the old background stays in place.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class SaveCropClickListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public SaveCropClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bitmap b = activity.cropImage.getCroppedImage();
		// Save the cropped image as a JPEG in the cache directory
		String path = null;
		try {
			// The name is the current time in milliseconds, so saves made at different instants
			// get distinct files.
			File file = new File(activity.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
			if (!file.exists()) {
				file.createNewFile();
			}
			// try-with-resources closes the stream even if compress throws; quality 100 is the
			// highest JPEG setting.
			try (FileOutputStream out = new FileOutputStream(file)) {
				b.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			}
			path = file.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returning here skips all the pref updates, so a null path is never stored.
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Background mode 2 is stored together with the link, once the image is written.
		PrefsHelper.putInt("background", 2, activity);
		activity.background = 2;
		PrefsHelper.putString(activity, "backgroundlink", path);
		activity.backgroundLink = path;
		// applyBackground reads the mode, color and link just assigned to the activity.
		activity.backgroundImage.applyBackground(activity.background, activity.backgroundColor, activity.backgroundLink);
		activity.cropLayout.setVisibility(View.GONE);	
	}
}
