/*
 * Opens lessons the way a user does and checks what their screens show against the rows in the
 * words database. Each lesson has 12 words, so lesson n covers word ids (n-1)*12+1 to n*12; for
 * lesson 3 that is 25 to 36. The columns read through DBAdapter are: 1 the lesson title, 2 the
 * word, 3 the type code, 4 the phonetic, 5 the meaning, 6 the synonyms, 8 the favourite flag and
 * 10 the lesson passage. The web views are checked through the HTML last handed to
 * loadDataWithBaseURL.
 */
package melrera.wordtoeic;

import static melrera.wordtoeic.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import melrera.essentialword.adapter.Word;
import melrera.essitialword.database.DBAdapter;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The HTML string that the activity last passed to the web view, not a page rendered from a
	 * URL.
	 */
	static String loadedData(Activity activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Opens the ShowImage screen that the last tap started, checks that a drawable is actually
	 * shown, and returns the resource id it was sent.
	 */
	static int shownPicture(Activity from) {
		ShowImage picture = next(from, ShowImage.class);
		int res = picture.getIntent().getBundleExtra("dataSend").getInt("res");
		assertNotNull(((ImageView) picture.findViewById(R.id.iv_show_image)).getDrawable());
		return res;
	}

	@Test
	public void aTapOnHomeOpensTheLessonWithItsWordsAndPassage() {
		EachSubject lesson = lesson(3);
		DBAdapter db = new DBAdapter(lesson).open();
		assertEquals("Lesson 3: " + db.gettblAnh_Viet(25).getString(1), lesson.getTitle().toString());
		ListView words = list(lesson, R.id.lvEachSubject);
		assertEquals(12, words.getAdapter().getCount());
		// The lesson's rows follow word id order, from 25 through 36.
		for (int i = 0; i < 12; i++) {
			Word word = (Word) words.getAdapter().getItem(i);
			assertEquals(25 + i, word.getIdWord());
			assertEquals(db.gettblAnh_Viet(25 + i).getString(2), word.getWord());
		}
		String passage = db.gettblAnh_Viet(25).getString(10);
		db.close();
		// The first parenthesised term in the passage must appear bold and coloured in the web
		// view.
		Matcher term = Pattern.compile("\\(([^)]+)\\)").matcher(passage);
		assertTrue(term.find());
		String shown = loadedData(lesson, R.id.wv_eachsubject_pharagraph);
		assertTrue(shown.contains("<strong style=\"color:#005880\">" + term.group(1) + "</strong>"));
		// Each "-enter-" piece becomes one paragraph. For example, "A-enter-B" gives 2 pieces, and
		// the HTML "<p>A</p><p>B</p>" split on "<p>" gives 3 parts, so subtracting 1 yields 2.
		assertEquals(passage.split("-enter-").length, shown.split("<p>").length - 1);
	}

	@Test
	public void theMenuHidesAndShowsTheMeaningsAndUpCloses() {
		EachSubject lesson = lesson(3);
		ListView words = list(lesson, R.id.lvEachSubject);
		// A row shows only the meaning up to its first ";".
		String mean = ((Word) words.getAdapter().getItem(0)).getMean().split(";")[0];
		assertEquals(mean, text(row(words, 0), R.id.tv_mean_eachsubject));
		shadowOf(lesson).clickMenuItem(R.id.itemDisplayMode1);
		// Rows are rebuilt through getView after each menu click, so they reflect the display mode
		// that was just chosen.
		assertEquals("", text(row(words, 0), R.id.tv_mean_eachsubject));
		shadowOf(lesson).clickMenuItem(R.id.itemDisplayMode2);
		assertEquals(mean, text(row(words, 0), R.id.tv_mean_eachsubject));
		shadowOf(lesson).clickMenuItem(android.R.id.home);
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void aStarMarksTheWordAsFavouriteAndASecondTapUnmarksIt() {
		EachSubject lesson = lesson(3);
		ListView words = list(lesson, R.id.lvEachSubject);
		View row = row(words, 1);
		String word = text(row, R.id.tv_word_eachsubject);
		ImageView star = (ImageView) row.findViewById(R.id.iv_favorite_eachsubject);
		star.performClick();
		DBAdapter db = new DBAdapter(lesson).open();
		// Column 8 holds the favourite flag, "1" when the word is marked and "0" when it is not.
		assertEquals("1", db.gettblAnh_VietThroughWord(word).getString(8));
		assertEquals(R.drawable.yellow_star, icon(star));

		MainActivity main = start();
		// Drawer entry 1 is Favourites. It lists the single marked word, and tapping that word
		// opens its ContentWord screen.
		section(main, 1);
		ListView favourites = list(main, android.R.id.list);
		assertEquals(1, favourites.getAdapter().getCount());
		tapRow(favourites, 0);
		assertEquals(word, next(main, ContentWord.class).Word.getText().toString());

		star.performClick();
		assertEquals("0", db.gettblAnh_VietThroughWord(word).getString(8));
		db.close();
		main = start();
		section(main, 1);
		// With no favourites left, a freshly started Favourites section sets no adapter at all
		// rather than an empty one.
		assertNull(list(main, android.R.id.list).getAdapter());
	}

	@Test
	public void aTapOnAWordOpensItsScreen() {
		EachSubject lesson = lesson(3);
		tapRow(list(lesson, R.id.lvEachSubject), 0);
		ContentWord screen = next(lesson, ContentWord.class);
		DBAdapter db = new DBAdapter(lesson).open();
		Cursor c = db.gettblAnh_Viet(25);
		assertEquals(c.getString(2), screen.Word.getText().toString());
		assertEquals(c.getString(4), screen.Phonetic.getText().toString());
		assertEquals(c.getString(5), screen.Mean.getText().toString());
		assertEquals(c.getString(6), screen.Synonyms.getText().toString());
		assertEquals("n", c.getString(3));
		// The type code "n" is shown as a readable label, not as the raw code.
		assertEquals("Danh Từ", screen.Type.getText().toString());
		assertTrue(loadedData(screen, R.id.wv_contentword).contains(
				"<span class=\"title\" style=\"font-weight:bold; color:#005880; font-size:16px\">" + c.getString(2) + "</span>"));
		db.close();
	}

	@Test
	public void theSpeakersSpeakTheWordWithoutARecording() {
		EachSubject lesson = lesson(3);
		ListView words = list(lesson, R.id.lvEachSubject);
		View row = row(words, 2);
		row.findViewById(R.id.iv_speak_mean_eachsuject).performClick();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals(text(row, R.id.tv_word_eachsubject), shadowOf(tts).getLastSpokenText());
		// Building another row must not create a new TextToSpeech, so the rows share one engine.
		row(words, 3);
		assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());

		tapRow(words, 4);
		ActivityController<ContentWord> opened = open(lesson, ContentWord.class);
		ContentWord screen = opened.get();
		screen.findViewById(R.id.iv_contentword_speak).performClick();
		assertEquals(screen.word, shadowOf(screen.tts).getLastSpokenText());
		opened.destroy();
		// The ContentWord screen has its own engine, and destroying the screen shuts it down.
		assertTrue(shadowOf(screen.tts).isShutdown());
	}

	@Test
	public void picturesOpenLarge() {
		MainActivity main = start();
		row(list(main, android.R.id.list), 2).findViewById(R.id.ivLesson_home).performClick();
		assertEquals(R.drawable.subject_3, shownPicture(main));

		EachSubject lesson = lesson(3);
		ListView words = list(lesson, R.id.lvEachSubject);
		View row = row(words, 0);
		// A word's picture is the drawable named after the word in lower case with spaces turned
		// into underscores. For example, "Abide by" becomes "abide_by". getIdentifier returns 0
		// when no such drawable exists, hence the check that follows.
		String name = text(row, R.id.tv_word_eachsubject).toLowerCase().replace(" ", "_");
		int picture = lesson.getResources().getIdentifier(name, "drawable", lesson.getPackageName());
		assertNotEquals(0, picture);
		row.findViewById(R.id.iv_word_eachsubject).performClick();
		assertEquals(picture, shownPicture(lesson));

		tapRow(words, 0);
		ContentWord screen = next(lesson, ContentWord.class);
		screen.findViewById(R.id.iv_contentword_picture).performClick();
		assertEquals(picture, shownPicture(screen));
	}
}
