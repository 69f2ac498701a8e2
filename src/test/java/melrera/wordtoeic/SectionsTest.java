/*
 * Drives the Grammar, review quiz, Rate the app and About sections from the main screen through
 * the Screens helpers and checks what each one opens or shows. Each test starts a fresh
 * MainActivity, picks a drawer section by index and then taps rows or buttons. The quiz test reads
 * the word table through DBAdapter to compare the quiz screens against the stored rows.
 */
package melrera.wordtoeic;

import static melrera.wordtoeic.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import melrera.essitialword.database.DBAdapter;

/** Grammar, the review quiz, Rate the app and About. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	@Test
	public void aGrammarTopicOpensItsPageFromTheAssets() throws Exception {
		MainActivity main = start();
		section(main, 2);
		ListView topics = list(main, android.R.id.list);
		// Row index 4 is zero-based, so it opens the fifth topic and the expected URL ends in
		// 5.htm.
		assertEquals(50, topics.getAdapter().getCount());
		tapRow(topics, 4);
		Grammar page = next(main, Grammar.class);
		assertEquals("file:///android_asset/grammar/5.htm",
				shadowOf((WebView) page.findViewById(R.id.wv_grammar)).getLastLoadedUrl());
		// Asset files are numbered from 1 while adapter items start at 0, so file i must contain
		// the title of item i - 1.
		for (int i = 1; i <= 50; i++) {
			try (InputStream in = main.getAssets().open("grammar/" + i + ".htm")) {
				String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(html.contains((String) topics.getAdapter().getItem(i - 1)));
			}
		}
	}

	@Test
	public void theReviewQuizAsksTheTickedLessonsWords() {
		MainActivity main = start();
		section(main, 3);
		main.findViewById(R.id.bt_reviewlesson).performClick();
		// Clicking before any lesson is ticked must only raise this toast and open no quiz.
		assertEquals("Vui lòng chọn bài để học", ShadowToast.getTextOfLatestToast());

		ListView lessons = list(main, android.R.id.list);
		((CheckBox) row(lessons, 0).findViewById(R.id.cb_reviewlesson)).setChecked(true);
		((CheckBox) row(lessons, 2).findViewById(R.id.cb_reviewlesson)).setChecked(true);
		main.findViewById(R.id.bt_reviewlesson).performClick();
		ReviewLesson quiz = next(main, ReviewLesson.class);
		// The quiz gets its word ids in the "dataSend" bundle under "listIDWord".
		ArrayList<Integer> ids = quiz.getIntent().getBundleExtra("dataSend").getIntegerArrayList("listIDWord");
		ArrayList<Integer> expected = new ArrayList<Integer>();
		// Ticked rows 0 and 2 give ids 1 to 12 and then 25 to 36, which is twelve words per
		// lesson: row 2 starts at 2 * 12 + 1 = 25.
		for (int i = 1; i <= 12; i++) {
			expected.add(i);
		}
		for (int i = 25; i <= 36; i++) {
			expected.add(i);
		}
		assertEquals(expected, ids);

		DBAdapter db = new DBAdapter(main).open();
		// Column 2 of a row holds the word, column 4 the phonetic, and the first ';'-separated
		// part of column 5 is the meaning shown as the question.
		String first = db.gettblAnh_Viet(1).getString(2), second = db.gettblAnh_Viet(2).getString(2);
		TextView question = (TextView) quiz.findViewById(R.id.tv_reviewlesson_meanword);
		assertEquals(db.gettblAnh_Viet(1).getString(5).split(";")[0], question.getText().toString());
		// Typing the word in upper case must still count as right, so the check ignores case.
		NotificationReviewLesson right = answer(quiz, first.toUpperCase());
		assertEquals(first, ((TextView) right.findViewById(R.id.tv_word_eachsubject)).getText().toString());
		assertEquals(db.gettblAnh_Viet(1).getString(4),
				((TextView) right.findViewById(R.id.tv_phonetic_eachsubject)).getText().toString());
		TextView result = (TextView) right.findViewById(R.id.tv_reviewlesson_kq);
		assertNotEquals(ReviewLesson.WRONG, result.getText().toString());
		assertNotEquals(Color.parseColor("#E62117"), result.getCurrentTextColor());

		// The same question view now shows word 2, so the quiz moves on after each answer.
		assertEquals(db.gettblAnh_Viet(2).getString(5).split(";")[0], question.getText().toString());
		NotificationReviewLesson wrong = answer(quiz, "not the word");
		db.close();
		assertEquals(second, ((TextView) wrong.findViewById(R.id.tv_word_eachsubject)).getText().toString());
		result = (TextView) wrong.findViewById(R.id.tv_reviewlesson_kq);
		assertEquals("Sai rồi, xem kỹ lại đáp án ", result.getText().toString());
		assertEquals(Color.parseColor("#E62117"), result.getCurrentTextColor());

		// Two of the 24 words are answered already, and these 22 empty answers finish the list,
		// after which the answer button is disabled.
		for (int i = 2; i < 24; i++) {
			answer(quiz, "");
		}
		assertFalse(quiz.findViewById(R.id.bt_reviewlesson_answer).isEnabled());
	}

	/**
	 * Types the answer, submits it, and returns the result screen that the submit opened.
	 */
	static NotificationReviewLesson answer(ReviewLesson quiz, String word) {
		((EditText) quiz.findViewById(R.id.et_reviewlesson_answer)).setText(word);
		quiz.findViewById(R.id.bt_reviewlesson_answer).performClick();
		return next(quiz, NotificationReviewLesson.class);
	}

	@Test
	public void rateTheAppOpensTheStorePage() {
		MainActivity main = start();
		section(main, 4);
		// This section opens the store page directly, with no list to tap first.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=melrera.wordtoeic"), store.getData());
	}

	@Test
	public void aboutsItemsOpenTheNotificationPageAndTheAudioLessons() {
		MainActivity main = start();
		section(main, 5);
		ListView items = list(main, android.R.id.list);
		// Row 0 leads to AboutNotification and row 1 to PlayAudio.
		assertEquals(2, items.getAdapter().getCount());
		tapRow(items, 0);
		assertEquals(AboutNotification.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tapRow(items, 1);
		assertEquals(PlayAudio.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
