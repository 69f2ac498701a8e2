/*
 * Binds each lesson Subject to a list row showing its title and meaning, a download icon and a
 * star icon. Tapping a yellow star clears the lesson's playlist value in the database at a row
 * derived from the lesson id, updates the Subject and redraws the list. Tapping the download icon
 * for a lesson not yet downloaded checks connectivity, builds the audio URL and file name from the
 * lesson id, and passes them to a DownloadTask together with the icon and the Subject. For a
 * downloaded lesson it only shows a toast.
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
import melrera.essitialword.database.DBAdapter;
import melrera.wordtoeic.R;

import java.util.ArrayList;

public class PlayistItemListAdapter extends ArrayAdapter<Subject> {
	private Activity context;
	ArrayList<Subject> listSubject;
	private int layoutId;
	public Context ctx;
	boolean isMylist = false;

	public PlayistItemListAdapter(Activity context, int layoutId,
			ArrayList<Subject> listSubject,boolean isMylist) {
		super(context, layoutId, listSubject);
		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listSubject = listSubject;
		this.isMylist = isMylist;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = context.getLayoutInflater();
		// A new row is inflated on every call, so everything shown on it comes from the Subject at
		// this position.
		View view = inf.inflate(layoutId, null);

		TextView tv_playaudio_titlelesson_home = (TextView) view
				.findViewById(R.id.tv_playaudio_titlelesson_home);
		TextView tv_playaudio_meanlesson_home = (TextView) view
				.findViewById(R.id.tv_playaudio_meanlesson_home);
		final ImageView iv_playaudio_download = (ImageView) view
				.findViewById(R.id.iv_playaudio_download);
		final ImageView iv_favorite_playaudio = (ImageView) view
				.findViewById(R.id.iv_favorite_playaudio);

		// Final because the anonymous click listeners below capture it and act on this row's
		// Subject.
		final Subject subject = listSubject.get(position);

		tv_playaudio_titlelesson_home.setText(subject.getTitle());
		tv_playaudio_meanlesson_home.setText(subject.getMeanTitle());
		iv_playaudio_download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		if (subject.song_isDownload) {
			iv_playaudio_download
					.setImageResource(R.drawable.ic_download);
		} else
			iv_playaudio_download
					.setImageResource(R.drawable.ic_notdownload);
		if (subject.isMylist) {
			iv_favorite_playaudio.setImageResource(R.drawable.yellow_star);
		} else {
			iv_favorite_playaudio.setImageResource(R.drawable.black_star);
		}
		

		iv_favorite_playaudio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Only a starred lesson reacts; tapping a black star leaves the database and the
				// Subject unchanged.
				if (subject.isMylist) {
					iv_favorite_playaudio.setImageResource(R.drawable.black_star);
					DBAdapter dataBase = new DBAdapter(ctx);
					dataBase.open();
					// row of the lesson's first entry, 12 rows per lesson
					int positionUpdate = (subject.getIdSubject() - 1) * 12 + 1;
					// For lesson id 3 the updated row is (3 - 1) * 12 + 1 = 25, and "0" is written
					// there.
					dataBase.updatetblWord_PlaylistLesson(positionUpdate, "0");
					dataBase.close();					
					subject.setIsMylist(false);
					// Rebuilds the rows so they read the updated flag from the Subject.
					notifyDataSetChanged();
				}
			}
		});

		// A view keeps only its last click listener, so this one replaces the one set on the same
		// icon above.
		iv_playaudio_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!subject.song_isDownload) {
					IntenetDetector intenetDectect = new IntenetDetector(ctx);
					if (intenetDectect.isConnectingToInternet()) {
						// For lesson id 7 the URL ends in 7_audio_viet.mp3, and the file is saved
						// under that same name.
						String Url = "https://audio.example/svn/trunk/600_tuvung_toiec/audio_viet/";
						Url += Integer.toString(subject.getIdSubject());
						Url += "_audio_viet.mp3";
						String fileDownloadName = Integer.toString(subject
								.getIdSubject());
						fileDownloadName += "_audio_viet";
						fileDownloadName += ".mp3";

						DownloadFile(Url, fileDownloadName, iv_playaudio_download,
								subject);
					} else {
						Toast.makeText(ctx, "Vui lòng kết nối Internet !",
								Toast.LENGTH_SHORT).show();
					}
				} else
					Toast.makeText(
							ctx,
							"File " + subject.getTitle()
									+ " Download thành công !",
							Toast.LENGTH_SHORT).show();
			}
		});

		return view;
	}

	/**
	 * Shows a cancellable progress dialog while a DownloadTask fetches Url into fileDownloadName.
	 * The icon and Subject are handed to the task only after execute is called. The result is the
	 * task's canDownload field as read at the moment this method returns.
	 */
	public boolean DownloadFile(String Url, String fileDownloadName,
			ImageView iv_playaudio_download, Subject subject) {

		ProgressDialog mProgressDialog = new ProgressDialog(ctx);
		mProgressDialog.setMessage("File is downloading !");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);

		// execute this when the downloader must be fired

		DownloadTask downloadTask = new DownloadTask(ctx, mProgressDialog,
				fileDownloadName);
		downloadTask.execute(Url);
		downloadTask.setIv_download(iv_playaudio_download);
		downloadTask.setSong(subject);

		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});

		return downloadTask.canDownload;
	}
}
