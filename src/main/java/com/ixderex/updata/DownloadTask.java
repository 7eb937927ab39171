/*
 * Downloads the first URL argument on a background thread into the Apk folder of external storage,
 * named UrlDataUtil.apkName, while a CommonProgressDialog is shown. doInBackground returns null
 * when it finishes and an error string otherwise. onPostExecute then opens the package installer
 * on null or shows the string as a toast. Progress is given as a percent of the Content-Length, so
 * the dialog stays indeterminate when the server sends no length.
 */
package com.ixderex.updata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixderex.magiccase.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

	private CommonProgressDialog pBar;
	private Context context;

	public DownloadTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(sUrl[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			// Any final status other than 200 ends the task with this text, which onPostExecute
			// shows as a toast.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "Server returned HTTP "
						+ connection.getResponseCode() + " "
						+ connection.getResponseMessage();

			// This is -1 when the server sends no length; in that case no progress is published.
			int fileLength = connection.getContentLength();
			String sdPah = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			if(sdPah.equals("-1")){
				Toast.makeText(context, "SD card not mounted",Toast.LENGTH_LONG).show();
			}else{
				File fileDir = new File(sdPah + "/Apk");
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				// An existing file is deleted here; the FileOutputStream below creates it again
				// and writes from the start.
				File file = new File(fileDir + "/" + UrlDataUtil.apkName);
				if (!file.exists()) {
					file.createNewFile();
				} else {
					file.delete();
				}

				input = connection.getInputStream();
				output = new FileOutputStream(file);

				byte data[] = new byte[4096];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// Checked once per chunk; a cancel returns null, and the finally block still
					// closes the output and disconnects.
					if (isCancelled()) {
						input.close();
						return null;
					}
					total += count;
					// publishing the progress....
					if (fileLength > 0) // only if total length is known
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);
				}
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			return e.toString();
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}

			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built on the UI thread before doInBackground runs, so onProgressUpdate and onPostExecute
		// can rely on pBar being set.
		pBar = new CommonProgressDialog(context);
		pBar.setCanceledOnTouchOutside(false);
		String hint = context.getString(R.string.show_state66);
		pBar.setTitle(hint + "...");
		View view = LayoutInflater.from(context).inflate(
				R.layout.title_dialog, null);
		pBar.setCustomTitle(view);
		pBar.setMessage(hint + "...");
		pBar.setIndeterminate(true);
		pBar.setProgressStyle(CommonProgressDialog.STYLE_HORIZONTAL);
		pBar.setCancelable(true);
		pBar.show();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		// if we get here, length is known, now set indeterminate to false
		pBar.setIndeterminate(false);
		pBar.setMax(100);
		pBar.setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		pBar.dismiss();
		if (result == null)
			installAPK();
		else
			Toast.makeText(context, result, Toast.LENGTH_LONG).show();
	}

	/**
	 * Rebuilds the same path that doInBackground wrote to, so both must change together.
	 */
	private void installAPK() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Apk", UrlDataUtil.apkName);
		Uri uri;
		// From API 24 a file URI can't be handed to another app, so a FileProvider content URI
		// with the package name plus ".provider" as authority is used, and read permission is
		// granted to the installer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context,
					context.getPackageName() + ".provider", file);
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); 
		} else {
			uri = Uri.fromFile(file);
		}
		// Required so startActivity works when context is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
