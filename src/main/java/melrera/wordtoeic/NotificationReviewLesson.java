/*
 * Shows a result message passed in the intent alongside one word's card: its text, phonetic
 * spelling, first meaning and picture, plus a button that plays the word's sound. onCreate binds
 * the views first, because reciveData already writes into the result view. It then fills the card
 * from the database and attaches the sound handler.
 */
package melrera.wordtoeic;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import melrera.essitialword.database.DBAdapter;

public class NotificationReviewLesson extends Activity {
	TextView tv_word_eachsubject,tv_phonetic_eachsubject,tv_mean_eachsubject,tv_reviewlesson_kq;
	ImageView iv_word_eachsubject,iv_speak_mean_eachsuject;
	String word ="", kq ="";
	DBAdapter db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_review_lesson);
		iv_word_eachsubject = (ImageView) findViewById(R.id.iv_word_eachsubject);
		tv_word_eachsubject = (TextView) findViewById(R.id.tv_word_eachsubject);
		tv_phonetic_eachsubject = (TextView) findViewById(R.id.tv_phonetic_eachsubject);
		tv_mean_eachsubject = (TextView) findViewById(R.id.tv_mean_eachsubject);
		tv_reviewlesson_kq = (TextView) findViewById(R.id.tv_reviewlesson_kq);
		iv_speak_mean_eachsuject = (ImageView) findViewById(R.id.iv_speak_mean_eachsuject);
		db = new DBAdapter(this); 
		reciveData();
		setContent();
		onClickSpeak();
	}
	public void onClickSpeak(){
		iv_speak_mean_eachsuject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hyphens in the word become underscores, and only the part before the first space
				// is kept, lowercased, as the raw resource name: "Follow-up Call" gives
				// "follow_up". When no such sound exists, MediaPlayer.create returns null and the
				// catch shows the toast.
				try {
					String word_temp = "";
					for(int i = 0; i < word.split("-").length - 1;i++)
						word_temp +=word.split("-")[i] +"_";
					word_temp += word.split("-")[word.split("-").length - 1];
					Uri myUri = Uri.parse("android.resource://melrera.essentialword/raw/"
							+ word_temp.split(" ")[0].toLowerCase());
					MediaPlayer mp = MediaPlayer.create(NotificationReviewLesson.this, myUri);
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// The player is released when playback ends, so each tap creates and
							// frees its own player.
							mp.reset();
							mp.release();
						}
					});
					mp.start();

				} catch (Exception e) {
					Toast.makeText(NotificationReviewLesson.this,
							"file not found !", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	public void reciveData(){
		// Requires a "dataSend" bundle holding "word" and "kq". The result text turns red only
		// when kq equals the fixed text below exactly, trailing space included.
		Bundle reciveData = getIntent().getBundleExtra("dataSend");
		word = reciveData.getString("word");
		kq = reciveData.getString("kq");
		if(kq.equals("Sai rồi, xem kỹ lại đáp án ")){
			tv_reviewlesson_kq.setTextColor(getResources().getColor(R.color.red_youtube));
		}
		tv_reviewlesson_kq.setText(kq);
	}
	public void setContent(){
		db.open();
		Cursor c = db.gettblAnh_VietThroughWord(word);
		
		tv_word_eachsubject.setText(c.getString(2));
		tv_phonetic_eachsubject.setText(c.getString(4));
		// Only the part before the first semicolon is shown: "a; b" gives "a".
		tv_mean_eachsubject.setText(c.getString(5).split(";")[0]);
		// The drawable name is the word lowercased with spaces turned into underscores, so "Job
		// Fair" gives "job_fair". getIdentifier returns 0 when no drawable has that name.
		String imageName = word.toLowerCase().replace(" ", "_");

		int res = getResources().getIdentifier(imageName,
				"drawable", getPackageName());
		iv_word_eachsubject.setImageResource(res);
		c.close();
		db.close();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notification_review_lesson, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
