/*
 * Lists subjects with a title, a meaning and a download icon that reflects each subject's
 * song_isDownload flag. Tapping the icon of a subject not yet downloaded checks connectivity,
 * builds a download address and file name from the subject id, and hands them to DownloadTask
 * through DownloadFile. With no connection, or when the file is already downloaded, a toast is
 * shown instead.
 */
package melrera.essentialword.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import melrera.essentialword.tools.DownloadTask;
import melrera.essentialword.tools.IntenetDetector;
import melrera.wordtoeic.R;

import java.util.ArrayList;

public class MorePlayistItemListAdapter extends ArrayAdapter<Subject> {
	private Activity context;
	public Context ctx;
	private int layoutId;
	boolean isMylist = false;

	ArrayList<Subject> listSubject;

	public MorePlayistItemListAdapter(Activity context, int layoutId,
			ArrayList<Subject> listSubject, boolean isMylist) {
		super(context, layoutId, listSubject);
		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listSubject = listSubject;
		this.isMylist = isMylist;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inf = context.getLayoutInflater();
		View view = inf.inflate(layoutId, null);

		TextView tv_playaudio_titlelesson_home = (TextView) view
				.findViewById(R.id.tv_playaudio_morelist_titlelesson_home);
		TextView tv_playaudio_meanlesson_home = (TextView) view
				.findViewById(R.id.tv_playaudio_morelist_meanlesson_home);
		final ImageView iv_playaudio_download = (ImageView) view
				.findViewById(R.id.iv_playaudio_morelist_download);
		// final so the click listeners below can read this row's subject.
		final Subject subject = listSubject.get(position);
		tv_playaudio_titlelesson_home.setText(subject.getTitle());
		tv_playaudio_meanlesson_home.setText(subject.getMeanTitle());

		iv_playaudio_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// ic_download marks a downloaded subject and ic_notdownload marks one that is not.
		if (subject.song_isDownload) {
			iv_playaudio_download.setImageResource(R.drawable.ic_download);

		} else {
			iv_playaudio_download.setImageResource(R.drawable.ic_notdownload);
		}

		iv_playaudio_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Connectivity is checked at click time, not when the row is built.
				if (!subject.song_isDownload) {
					IntenetDetector intenetDectect = new IntenetDetector(ctx);
					boolean INTERNET_PRESENT = intenetDectect
							.isConnectingToInternet();
					if (INTERNET_PRESENT) {
						String Url = "https://files.example/svn/trunk/600_tuvung_toiec/audio_viet/";
						// The subject id fills the address and the local name alike. Id 3 gives an
						// address ending in "3_audio_viet.mp3" and the file name
						// "3_audio_viet.mp3".
						Url += Integer.toString(subject.getIdSubject());

						Url += "_audio_viet.mp3";

						String fileDownloadName = Integer
								.toString(subject.getIdSubject())
								+ "_audio_viet.mp3";
						DownloadFile(Url, fileDownloadName,
								iv_playaudio_download, subject);

					} else {
						Toast.makeText(ctx, "Vui lòng kết nối Internet !",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(
							ctx,
							"File " + subject.getTitle() + "Download thành công !",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		return view;
	}

	/**
	 * Builds a cancelable, indeterminate, horizontal-style progress dialog and passes it with the
	 * file name to a DownloadTask. The task is started with the URL and then given the icon and
	 * subject to update. The result is the task's canDownload field, read right after execute
	 * returns.
	 */
	@SuppressWarnings("deprecation")
	public boolean DownloadFile(String Url, String fileDownloadName,
			final ImageView iv_download, final Subject song) {
		ProgressDialog mProgressDialog;
		mProgressDialog = new ProgressDialog(ctx);
		mProgressDialog.setMessage("File is downloading !");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);

		final DownloadTask downloadTask = new DownloadTask(ctx, mProgressDialog, fileDownloadName);
		downloadTask.execute(Url);
		downloadTask.setIv_download(iv_download);
		downloadTask.setSong(song);

		// Cancelling the dialog runs this empty handler, so the task itself is not stopped from
		// here.
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		return downloadTask.canDownload;

	}

}
