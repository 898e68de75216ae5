/*
 * Shows a grid of remote images and, on a tap, downloads the chosen image, saves it under the
 * public Pictures directory and passes its file Uri to WallpaperSetter.setWallpaper.
 * ImageGridAdapter and the grid's click listener both index the same imageUrls array, so grid
 * position i always maps to imageUrls[i]. DownloadImageTask shows a non-cancelable dialog, fetches
 * and stores the file on a background thread, then on the UI thread applies it, records it in
 * prefs and finishes the activity. The task hands results through activity fields such as bitmap,
 * imageFile and imageUri rather than only through its return value, and onPostExecute depends on
 * imageUri set by doInBackground.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.ui.adapters.WallpaperSetter;
import app.ui.listeners.BillingActivity;
import c.e.b.b.a.v.b_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Backgroundimage extends BillingActivity {
    /**
     * Order matters: the grid and the click handler both index this array by position. The last
     * path segment of each entry becomes the saved file name, so two entries ending in the same
     * name would share one file on disk.
     */
    public  String[] imageUrls ={"https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/1.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/2.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/3.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/4.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/5.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/6.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/7.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/8.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/9.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/10.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/11.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/12.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/13.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/14.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/15.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/16.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/17.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/18.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/19.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/20.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/21.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/22.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/23.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/25.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/26.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/27.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/28.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/29.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/30.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/31.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/32.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/33.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/34.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/35.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/36.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/37.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/38.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/39.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/40.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/41.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/42.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/43.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/44.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/45.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/46.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/47.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/48.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/49.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/50.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/51.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/52.jpg",
            "https://wallpapers.example/mydata/Border%20light%20Images/New%20Wallpaper%20Border%20Light/53.jpg"

    };    public     Bitmap bitmap;
    /**
     * Set only by DownloadImageTask once the file exists or has been written; onPostExecute
     * applies and stores the wallpaper only when this is non-null.
     */
    public     Uri imageUri;
    /**
     * Replaced by a new dialog in every onPreExecute, so it always refers to the dialog of the
     * most recently started task.
     */
    public  ProgressDialog loadingDialog;
    public  String picturesPath;
    public  File wallpaperDir;
    public  File imageFile;
    public AdView adView;

    /**
     * Created cancelable in onCreate and cancelled in onResume.
     */
    public ProgressDialog progressDialog;
    /**
     * Opened in onCreate; onPostExecute writes an enable flag and the chosen image's Uri string
     * under "sjhedj" into it.
     */
    public SharedPreferences prefs;

    /**
     * Closes the dialog but swallows any Exception, such as a dialog whose window is already gone.
     */
    public void dismissDialog(ProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception unused) {
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The adapter, prefs and progressDialog are all set up here before any tap or onResume can use
     * them. A tap only starts a download task; all result handling happens in that task.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingllay1);
        // The same string also prefixes the boolean key written in onPostExecute, so both live in
        // this one private preferences file.
        this.prefs = getSharedPreferences("com.dalnovex.borderlightwall", MODE_PRIVATE);
        GridView gridView = findViewById(R.id.list);
        gridView.setAdapter(new ImageGridAdapter(Backgroundimage.this));
        this.progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        // The anonymous callback's a method logs every entry of the map returned by b_2.a(),
        // pairing each key with the entry's a() and b() values, then looks up adView and hands it
        // a request built from a fresh builder.
        b.r.a_2.K(this, new c.e.b.b.a.v.c_2() {
            @Override
            public void a(b_2 initializationStatus) {
                Map<String, c.e.b.b.a.v.a_2> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                    c.e.b.b.a.v.a_2 status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.a(), status.b()));
                }
                // Start loading ads here...
                adView = findViewById(R.id.adView);
                c.e.b.b.a.e_2.a_2 builder = new c.e.b.b.a.e_2.a_2();
                c.e.b.b.a.e_2 adRequest = new c.e.b.b.a.e_2(builder);
                // adView is assigned only inside this callback, so it stays null until the
                // callback has run.
                adView.a(adRequest);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

                // The non-cancelable dialog shown in onPreExecute is modal, so while it is up
                // further taps on the grid cannot start a second task.
                new  DownloadImageTask().execute(imageUrls[i]);
            }
        });
    }

    /**
     * Inner, non-static class, so it reads the enclosing activity's imageUrls directly; its count
     * and items follow that array exactly.
     */
    public class ImageGridAdapter extends BaseAdapter {
        public Context context;

        public long getItemId(int i) {
            return i;
        }

        public ImageGridAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return imageUrls.length;
        }

        public Object getItem(int i) {
            return imageUrls[i];
        }

        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row is reused as is; only its image is reloaded below. Because Picasso's
            // into cancels any earlier request on the same ImageView, a fast scroll does not leave
            // an old image landing in a reused row.
            if (view == null) {

                // Inflated with a null parent, so the row's own layout parameters are not resolved
                // against the grid.
                view = LayoutInflater.from(this.context).inflate(R.layout.row_layout, null);
            }
            ImageView imageView = view.findViewById(R.id.img_android);
            String str = imageUrls[i];
            // Fitted and centre-cropped, with a placeholder while it loads and another if it fails
            Picasso.get().load(str).fit().centerCrop().placeholder(R.drawable.loading).error(R.drawable.error).into(imageView);
            return view;
        }
    }

    /**
     * Takes one URL string (only strArr[0] is read) and returns the bitmap field. Its three
     * callbacks must run in AsyncTask order: onPreExecute on the UI thread, then doInBackground
     * off it, then onPostExecute back on the UI thread.
     */
    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Built on the activity, not the application, so onPostExecute can later unwrap its
            // context to check whether that activity is destroyed.
            loadingDialog = new ProgressDialog(Backgroundimage.this);
            loadingDialog.setMessage("Please wait...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        public Bitmap doInBackground(String... strArr) {
            try {
                // Any failure while connecting, reading or finding the Pictures directory lands in
                // the outer catch at the end, which ignores it; imageUri is then not set by this
                // task and onPostExecute only dismisses the dialog.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                // decodeStream returns null for an undecodable response. compress below then
                // throws, the inner catch removes the file and logs it, and imageUri is not set by
                // this task.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                httpURLConnection.disconnect();
                // Files go to a Wallpaperz folder inside the shared Pictures directory of external
                // storage, not into the app's private storage.
                picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                wallpaperDir = new File(picturesPath + "/Wallpaperz");
                if (!wallpaperDir.exists()) {
                    // The result of mkdirs is not checked; if the folder still does not exist, the
                    // FileOutputStream below throws and the inner catch handles it.
                    wallpaperDir.mkdirs();
                }
                // The name after the last '/', so ".../New%20Wallpaper%20Border%20Light/7.jpg"
                // yields "7.jpg". Each URL therefore maps to one fixed file name.
                String substring = strArr[0].substring(strArr[0].lastIndexOf('/') + 1);
                imageFile = new File(wallpaperDir, substring);
                try {
                    // An existing file is reused without being rewritten. The download above still
                    // happens on every tap; only the write is skipped.
                    if (!imageFile.exists()) {
                        // The try-with-resources closes the stream before the catch runs, so the
                        // delete in the catch acts on a closed file.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                            // Always re-encoded as JPEG at quality 90, whatever format the server
                            // sent.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                        }
                    }
                    // A file-scheme Uri pointing at the saved image; both WallpaperSetter and the
                    // stored preference use this same value.
                    imageUri = Uri.fromFile(imageFile);
                } catch (Exception e) {
                    // A file left empty or partial by the failed write is removed, so the next tap
                    // downloads the image again.
                    imageFile.delete();
                    e.printStackTrace();
                }
            } catch (Exception unused) {
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread. It uses the imageUri field rather than the bitmap argument to
         * decide whether there is anything to apply.
         */
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (imageUri != null) {
                try {
                    new WallpaperSetter().setWallpaper(imageUri, Backgroundimage.this);
                    // apply writes asynchronously, so finish() can follow right away without
                    // waiting for the disk write.
                    prefs.edit().putBoolean("com.dalnovex.borderlightwall.enableimage", true).putString("sjhedj", imageUri.toString()).apply();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Nothing to dismiss when no dialog was made or it is already gone.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                return;
            }
            // Unwraps the dialog's context to reach the activity passed in onPreExecute. If that
            // activity is destroyed, dismissDialog is not called; after finish() above it still is.
            Context context = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return;
                }
            }
            // Goes through dismissDialog so that a dismiss failing on a dialog whose window is
            // gone is swallowed.
            dismissDialog(loadingDialog);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onCreate, so progressDialog is already built when this runs.
        progressDialog.cancel();
    }


}
