package melrera.essentialword.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import melrera.essentialword.adapter.Subject;
import melrera.wordtoeic.R;
import melrera.wordtoeic.Utilities;

import java.util.ArrayList;

/**
 * Plays the lessons in listSong through one MediaPlayer, with previous/play/next buttons, a seek
 * bar and elapsed/total labels. mp, listSong and every view must be set through the setters before
 * handleUI or handleButtonDownload run.
 */
public class AudioPlay implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener{
	ImageButton imNext, imDownloadSong, imPrevious, imPlay;
	TextView tvCurrentTime, tvEndTime;
	SeekBar songProgressBar;
	MediaPlayer mp;
	Context context;
	ArrayList<Subject> listSong;
	Handler handler = new Handler();// tạo thời gian chạy cho queuethanh Bar
	Utilities tranformTime = new Utilities();
	int currentSongIndex = 0;


	public AudioPlay(Context context) {
		this.context = context;

	}

	public void handleUI() {
		// Thanh kéo SongProgress
		songProgressBar.setOnSeekBarChangeListener(this); // Trinh nge lang nghe
															// neu nguoi dung
															// tuong tac voi
															// thanh kéo duôi
		mp.setOnCompletionListener(this); // Trinh nge lang nghe ket thuc 1 bai
											// hoc
		onClickPrevious();
		onClickPlay();
		onClickNext();
		
		// When the first entry is downloaded, it is played, then the seek-bar callbacks are run
		// directly on the prepared player. They stop the updater, seek to the bar's position and
		// restart it. An empty list throws here.
		if(listSong.get(0).isSong_isDownload()){
			playSong(0);
			onStartTrackingTouch(songProgressBar);
			onStopTrackingTouch(songProgressBar);
		}

	}

	public void handleButtonDownload() {
		// The download state shown comes from the first entry only.
		if (listSong.get(0).isSong_isDownload()) {
			imDownloadSong.setImageResource(R.drawable.ic_download);
		} else {
			imDownloadSong.setImageResource(R.drawable.ic_notdownload);
		}
		onClickButtonDownload();
	}

	public void onClickButtonDownload() {
		imDownloadSong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!listSong.get(0).isSong_isDownload()) {
					IntenetDetector intenetDectect = new IntenetDetector(
							context);
					if (intenetDectect.isConnectingToInternet()) {
						// Same naming as the file name below; id 7 gives ".../7_audio_viet.mp3"
						// and "7_audio_viet.mp3".
						String Url = "https://audio.example/svn/trunk/600_tuvung_toiec/audio_viet/";
						Url += Integer.toString(listSong.get(0).getIdSubject());
						Url += "_audio_viet.mp3";
						String fileDownloadName = Integer.toString(listSong
								.get(0).getIdSubject());
						fileDownloadName += "_audio_viet";
						fileDownloadName += ".mp3";

						DownloadFile(Url, fileDownloadName);
					} else {
						Toast.makeText(context, "Vui lòng kết nối Internet !",
								Toast.LENGTH_SHORT).show();
					}
				} else
					Toast.makeText(
							context,
							"File " + listSong.get(0).getTitle()
									+ " đã được download thành công !",
							Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * The button and the whole list are given to the task so it can update the icon and entries.
	 */
	public boolean DownloadFile(String Url, String fileDownloadName) {

		ProgressDialog mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage("File is downloading !");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);

		// execute this when the downloader must be fired

		DownloadTask downloadTask = new DownloadTask(context, mProgressDialog,
				fileDownloadName);
		downloadTask.execute(Url);
		downloadTask.setIv_download(imDownloadSong);
		downloadTask.setListSong(listSong);

		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});

		return downloadTask.canDownload;
	}

	public void notificationDownload() {
		Toast.makeText(context, "Please download before !", Toast.LENGTH_SHORT)
				.show();
	}

	public boolean startPlay() {
		boolean flag = true;
		// playSong(0) runs twice, so the first entry is reset and prepared a second time. The
		// second result is returned. For an empty list nothing plays and true is returned.
		if (listSong.size() > 0) {
			playSong(0);
			flag = playSong(0);
		}
		return flag;
	}

	/**
	 * Call this before releasing mp, because UpdateTimeTask reads mp on every run.
	 */
	public void removeHandleBeforeRelease() {
		handler.removeCallbacks(UpdateTimeTask);
	}

	/**
	 * Returns true only when the entry is downloaded and playback started. Any exception,
	 * including an index out of range, is shown as a message and gives false. currentSongIndex
	 * changes here only on success.
	 */
	public boolean playSong(int songIndex) {
		boolean isSucess = false;
		try {
			// This runs before the size check, so an empty list throws here and ends in the catch.
			Log.v("melrera", String.valueOf(listSong.get(songIndex)
					.isSong_isDownload()));
			if (listSong.size() > 0) {
				if (listSong.get(songIndex).isSong_isDownload()) {
					mp.reset();
					mp.setDataSource(listSong.get(songIndex).getSong_path());
					mp.prepare();
					mp.start();
					currentSongIndex = songIndex;
					updateProgressBar();
					isSucess = true;
				}
			}

		} catch (Exception e) {
			Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
		}
		return isSucess;
	}

	/**
	 * Refreshes the time labels and bar, then reposts itself every 100 ms. It keeps running until
	 * removeCallbacks drops the pending posts.
	 */
	Runnable UpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mp.getDuration(); // tong thoi gian bai hoc
			long currentDuration = mp.getCurrentPosition(); // thoi gian bai hoc
															// hien tai
			// Thiet lap chuoi thoi gian
			tvCurrentTime.setText(""
					+ tranformTime.milliSecondsToTimer(currentDuration));
			tvEndTime.setText("" + tranformTime.milliSecondsToTimer(totalDuration));
			int progress = tranformTime.getProgressPercentage(currentDuration,
					totalDuration);
			songProgressBar.setProgress(progress);
			handler.postDelayed(this, 100);
		}
	};

	/* Cập nhật tình trạng processBar thực hiện được % là bao nhiêu */
	public void updateProgressBar() {
		handler.postDelayed(UpdateTimeTask, 100);

	}

	public void onClickPrevious() {
		imPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wraps from the first entry to the last. The index is moved before playSong, so
				// it stays on an entry that is not downloaded.
				if (currentSongIndex == 0) {
					currentSongIndex = listSong.size() - 1;
					playSong(currentSongIndex);
				} else {
					currentSongIndex -= 1;
					playSong(currentSongIndex);
				}
			}
		});
	}

	public void onClickNext() {
		imNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wraps from the last entry to the first; with 5 entries, index 4 goes to 0.
				if (currentSongIndex == listSong.size() - 1) {
					currentSongIndex = 0;
					playSong(currentSongIndex);
				} else {
					currentSongIndex += 1;
					playSong(currentSongIndex);
				}
			}
		});
	}

	public void onClickPlay() {
		imPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Play and pause work only when the first entry is downloaded. isPlaying is called
				// before the null checks, so mp must already be set.
				if (listSong.get(0).isSong_isDownload()) {
					if (mp.isPlaying()) {
						if (mp != null) {
							if (listSong.size() > 0) {
								imPlay.setImageResource(R.drawable.img_btn_play);
								mp.pause();
							}
						}
					} else {
						if (mp != null) {
							if (listSong.size() > 0) {
								imPlay.setImageResource(R.drawable.img_btn_pause);
								mp.start();
							}
						}
					}
				}
			}

		});
	}

	public MediaPlayer getMp() {
		return mp;
	}

	public void setMp(MediaPlayer mp) {
		this.mp = mp;
	}

	public ArrayList<Subject> getListSong() {
		return listSong;
	}

	public void setListSong(ArrayList<Subject> listSong) {
		this.listSong = listSong;
	}

	public ImageButton getImPrevious() {
		return imPrevious;
	}

	public void setImPrevious(ImageButton imPrevious) {
		this.imPrevious = imPrevious;
	}

	public ImageButton getImPlay() {
		return imPlay;
	}

	public void setImPlay(ImageButton imPlay) {
		this.imPlay = imPlay;
	}

	public ImageButton getImNext() {
		return imNext;
	}

	public void setImNext(ImageButton imNext) {
		this.imNext = imNext;
	}

	public ImageButton getImDownloadSong() {
		return imDownloadSong;
	}

	public void setImDownloadSong(ImageButton imDownloadSong) {
		this.imDownloadSong = imDownloadSong;
	}

	public TextView getTvCurrentTime() {
		return tvCurrentTime;
	}

	public void setTvCurrentTime(TextView tvCurrentTime) {
		this.tvCurrentTime = tvCurrentTime;
	}

	public TextView getTvEndTime() {
		return tvEndTime;
	}

	public void setTvEndTime(TextView tvEndTime) {
		this.tvEndTime = tvEndTime;
	}

	public void setTranformTime(Utilities tranformTime) {
		this.tranformTime = tranformTime;
	}

	public SeekBar getSongProgressBar() {
		return songProgressBar;
	}

	public void setSongProgressBar(SeekBar songProgressBar) {
		this.songProgressBar = songProgressBar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	// Khi nguoi dung cham vao Progress Bar
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(UpdateTimeTask);
	}

	// Khi nguoi dung ko cham vao Progress Bar
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The updater is stopped while the bar's progress is turned into a time in ms and the
		// player is seeked. It is then restarted.
		handler.removeCallbacks(UpdateTimeTask);
		int totalTime = mp.getDuration();
		// tinh toan luong can chay bang vi tri con chuot / chieu dai thanh
		// progress bar
		int currentTime = tranformTime.progressToTimer(
				songProgressBar.getProgress(), totalTime);
		// tua bai hat du vao vi tri luong
		mp.seekTo(currentTime);
		updateProgressBar();

	}

	@Override
	public void onCompletion(MediaPlayer player) {

		// Kiem tra neu bai hoc hien tai tro toi bai hoc cuoi
		if (currentSongIndex < (listSong.size() - 1)) {
			currentSongIndex += 1;
			playSong(currentSongIndex);
		} else {
			currentSongIndex = 0;
			playSong(currentSongIndex); // tro ve bai hoc dau
		}
	}
}
