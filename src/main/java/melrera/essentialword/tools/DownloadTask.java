/*
 * Downloads one file over HTTPS into /sdcard/EssentialWord/ while holding a partial wake lock and
 * showing the caller's progress dialog. onPreExecute takes the lock and shows the dialog on the UI
 * thread. doInBackground then streams the body in 4 KB chunks and publishes a percentage when the
 * length is known. onPostExecute or onCancelled releases the lock and dismisses the dialog. A null
 * result means success and any other string is shown as an error. Before execute, callers must set
 * the WebView for "notification.html", or the ImageView for other files, because onPostExecute
 * dereferences them.
 */
package melrera.essentialword.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import melrera.essentialword.adapter.Subject;
import melrera.wordtoeic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * Takes the URL string as input, reports progress as an integer percent, and returns null on
 * success or a message string on failure.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

	Context context;
	PowerManager.WakeLock mWakeLock;
	ProgressDialog mProgressDialog;
	/**
	 * Set to false after a failed download and to true after a successful one; the
	 * notification.html path never changes it.
	 */
	public boolean canDownload = true;
	ImageView iv_download;
	WebView wb_about_notification;
	ArrayList<Subject> listSong = new ArrayList<Subject>();
	/**
	 * Defaults to a new Subject, so the null check in onPostExecute passes unless setSong(null)
	 * was called.
	 */
	Subject song = new Subject();
	/**
	 * Name of the file written under /sdcard/EssentialWord/; the exact value "notification.html"
	 * also selects the WebView branch in onPostExecute.
	 */
	String fileDownloadName;

	public DownloadTask(Context context, ProgressDialog progressdialog,
			String NameDownloadFile) {
		this.context = context;
		this.mProgressDialog = progressdialog;
		this.fileDownloadName = NameDownloadFile;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		InputStream input = null;
		OutputStream output = null;
		HttpsURLConnection connection = null;
		try {
			// Only the first URL is used; a URL whose connection is not HTTPS fails the cast, and
			// the catch below returns the exception text.
			URL url = new URL(sUrl[0]);
			connection = (HttpsURLConnection) url.openConnection();
			connection.connect();
			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
				// The fixed message becomes the result, so onPostExecute toasts it and sets
				// canDownload to false.
				return "File Audio đang trong quá trình cập nhật! Tham khảo mục thông tin để nắm rõ tình hình";
			}
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();
			// download the file
			input = connection.getInputStream();
			// The EssentialWord directory is made on the first download.
			new File("/sdcard/EssentialWord/").mkdirs();
			output = new FileOutputStream("/sdcard/EssentialWord/"
					+ fileDownloadName);
			byte data[] = new byte[4096];
			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				// allow canceling
				if (isCancelled()) {
					input.close();
					// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so this
					// null is never read as success; the finally block still closes the output.
					return null;
				}
				total += count;
				// publishing the progress....
				if (fileLength > 0) // only if total length is known
					publishProgress((int) (total * 100 / fileLength));
				output.write(data, 0, count);

			}

		} catch (Exception e) {
			// Any exception, including a failed cast or an I/O error, is returned as text and
			// shown in a toast.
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
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Relies on onPreExecute having created and acquired the lock.
		mWakeLock.release();
		mProgressDialog.dismiss();

		// For the notification file the result is ignored; only whether the file exists on disk
		// decides between loading it and warning the user.
		if (fileDownloadName.equals("notification.html")) {

			File notificationfile = new File(
					"/sdcard/EssentialWord/notification.html");
			if (notificationfile.exists()) {
				wb_about_notification
						.loadUrl("file:///sdcard/EssentialWord/notification.html");
			} else {
				Toast.makeText(
						context,
						"Pleasing turn on intenet to update new notification !",
						Toast.LENGTH_LONG).show();
			}

		} else {
			// A non-null result is an error message from doInBackground.
			if (result != null) {
				canDownload = false;
				Toast.makeText(context, result, Toast.LENGTH_LONG).show();
			} else {
				canDownload = true;
				Toast.makeText(context, "Download hoàn tất", Toast.LENGTH_SHORT)
						.show();
				if (listSong.size() > 0) {
					// Only the first entry of listSong is marked as downloaded.
					listSong.get(0).setSong_isDownload(true);
				}
				if (song != null) {
					song.setSong_isDownload(true);
				}

				iv_download.setImageResource(R.drawable.ic_download);

			}
		}

	}

	@Override
	protected void onCancelled(String result) {
		super.onCancelled(result);
		// Cancellation needs the same cleanup as completion, or the wake lock would stay held.
		mWakeLock.release();
		mProgressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// take CPU lock to prevent CPU from going off if the user
		// presses the power button during download
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// The class name is used as the wake-lock tag.
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass()
				.getName());
		mWakeLock.acquire();
		mProgressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		// if we get here, length is known, now set indeterminate to false
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgress(progress[0]);
	}

	public ImageView getIv_download() {
		return iv_download;
	}

	public void setIv_download(ImageView iv_download) {
		this.iv_download = iv_download;
	}

	public ArrayList<Subject> getListSong() {
		return listSong;
	}

	public void setListSong(ArrayList<Subject> listSong) {
		this.listSong = listSong;
	}

	public Subject getSong() {
		return song;
	}

	public void setSong(Subject song) {
		this.song = song;
	}

	public WebView getWb_about_notification() {
		return wb_about_notification;
	}

	public void setWb_about_notification(WebView wb_about_notification) {
		this.wb_about_notification = wb_about_notification;
	}

}
