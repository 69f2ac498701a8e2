/*
 * Shows a notification page loaded from a remote HTML file. onCreate sets up the action bar and
 * layout, then downloadHTML finds the WebView and passes it to DownloadFile. DownloadFile builds a
 * cancelable progress dialog, starts a DownloadTask that saves the file as notification.html, and
 * gives the task the WebView. The up button closes the screen.
 */
package melrera.wordtoeic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import melrera.essentialword.tools.DownloadTask;

public class AboutNotification extends Activity {

	WebView wb_about_notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("Th\u00f4ng b\u00e1o !");
		getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_about_notification);
		
		// This runs after setContentView because downloadHTML looks up the WebView in the inflated
		// layout, and that lookup returns null before then.
		downloadHTML();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about_notification, menu);
		return true;
	}

	public void downloadHTML() {
		// Download from server
		String Url = "https://files.example/svn/trunk/600_tuvung_toiec/notification/notification.html";
		wb_about_notification = (WebView) findViewById(R.id.wb_about_notification);
		DownloadFile(Url, wb_about_notification);
	}
	

	public boolean DownloadFile(String Url, WebView wb_about_notification) {
		// A new dialog is built on each call and handed to DownloadTask together with this
		// activity. This method configures the dialog but never calls show on it.
		ProgressDialog mProgressDialog = new ProgressDialog(this);

		mProgressDialog.setMessage("File is downloading !");
		// Indeterminate mode makes the horizontal bar animate without a percentage until a
		// progress value is known.
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);

		// execute this when the downloader must be fired
		final DownloadTask downloadTask = new DownloadTask(this, mProgressDialog, "notification.html");

		downloadTask.execute(Url);
		
		downloadTask.setWb_about_notification(wb_about_notification);

		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// Returns the task's canDownload field as it reads right after execute; downloadHTML
		// ignores this result.
		return downloadTask.canDownload;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// flag starts true, so the home case reports the event as handled, while any other item
		// takes the superclass's answer.
		boolean flag = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

}
