/*
 * Runs a typed quiz over the words passed in the "dataSend" bundle. The meaning at the current
 * position is shown. Each button press checks the typed word, starts NotificationReviewLesson with
 * the word and its verdict, and moves on to the next meaning. position is the state that the click
 * handler and showQuestion share, and listWord and listMeanWord are read as parallel lists indexed
 * by it.
 */
package melrera.wordtoeic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The review quiz: shows the meaning of each word in turn and takes the English word typed in.
 * Every answer opens NotificationReviewLesson with the word and the result.
 */
public class ReviewLesson extends Activity {
	static final String WRONG = "Sai r\u1ed3i, xem k\u1ef9 l\u1ea1i \u0111\u00e1p \u00e1n ";
	static final String RIGHT = "Ch\u00ednh x\u00e1c !";
	ArrayList<String> listWord, listMeanWord;
	int position = 0;
	TextView tv_reviewlesson_meanword;
	EditText et_reviewlesson_answer;
	Button bt_reviewlesson_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_lesson);
		Bundle dataSend = getIntent().getBundleExtra("dataSend");
		listWord = dataSend.getStringArrayList("listWord");
		listMeanWord = dataSend.getStringArrayList("listMeanWord");
		tv_reviewlesson_meanword = (TextView) findViewById(R.id.tv_reviewlesson_meanword);
		et_reviewlesson_answer = (EditText) findViewById(R.id.et_reviewlesson_answer);
		bt_reviewlesson_answer = (Button) findViewById(R.id.bt_reviewlesson_answer);
		showQuestion();
		bt_reviewlesson_answer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String word = listWord.get(position);
				String answer = et_reviewlesson_answer.getText().toString().trim();
				Bundle result = new Bundle();
				result.putString("word", word);
				// The typed text is trimmed and compared without regard to case, so " contract "
				// counts as right for "Contract".
				result.putString("kq", answer.equalsIgnoreCase(word) ? RIGHT : WRONG);
				Intent intent = new Intent(ReviewLesson.this, NotificationReviewLesson.class);
				intent.putExtra("dataSend", result);
				startActivity(intent);
				// The next question is set up behind the result screen. After the last word,
				// showQuestion disables the button, so the get at the top of this handler is never
				// reached with position equal to the list size.
				position++;
				showQuestion();
			}
		});
	}

	public void showQuestion() {
		et_reviewlesson_answer.setText("");
		// With an empty listWord, the first call already shows the finished message and disables
		// the button.
		if (position < listWord.size()) {
			tv_reviewlesson_meanword.setText(listMeanWord.get(position));
		} else {
			tv_reviewlesson_meanword.setText("B\u1ea1n \u0111\u00e3 \u00f4n t\u1eadp xong !");
			bt_reviewlesson_answer.setEnabled(false);
		}
	}
}
