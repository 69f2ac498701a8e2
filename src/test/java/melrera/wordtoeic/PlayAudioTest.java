/*
 * Exercises the audio lessons screen: the two playlists, whose membership is kept as a flag on
 * each lesson's first word, and the player that plays downloaded lesson files. Lesson n's audio is
 * the file n_audio_viet.mp3 under /sdcard/EssentialWord. The tests fake downloads by writing small
 * files and telling ShadowMediaPlayer how long each one lasts. PlayAudio.currentSongIndex is
 * static and so survives from one test to the next; it is reset before each test. Playback is
 * checked through a toast, the player state and the highlighted lesson passage.
 */
package melrera.wordtoeic;

import static melrera.wordtoeic.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import melrera.essentialword.adapter.Subject;
import melrera.essitialword.database.DBAdapter;

/** The audio lessons: the two playlists and the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {

	@Before
	public void firstSong() {
		// The index is static, so without this reset a test would start from wherever the previous
		// test stopped.
		PlayAudio.currentSongIndex = 0;
	}

	@After
	public void removeAudio() {
		// SongManage decides whether a lesson is downloaded by whether its file exists, so the
		// files must not outlive the test.
		removeFromSdcard("1_audio_viet.mp3", "2_audio_viet.mp3", "3_audio_viet.mp3");
	}

	static String playlistFlag(DBAdapter db, int idWord) {
		Cursor c = db.getAlltbtWord();
		// Rows are assumed to be in word id order. The assertion checks that row idWord-1 really
		// holds that id before column 12, the playlist flag, is read.
		c.moveToPosition(idWord - 1);
		assertEquals(idWord, c.getInt(0));
		return c.getString(12);
	}

	static String title(ListView list, int position) {
		return ((Subject) list.getAdapter().getItem(position)).getTitle();
	}

	@Test
	public void lessonsMoveBetweenTheTwoListsAndTheFlagsLast() {
		MainActivity main = start();
		PlayAudio play = audioLessons(main);
		ListView addList = list(play, R.id.lv_playaudio_addlist);
		assertEquals(50, addList.getAdapter().getCount());
		assertEquals(0, list(play, R.id.lv_playaudio_mylist).getAdapter().getCount());
		// Tapping row 4 of the add list, which is lesson 5, moves it to My List. The flag is set
		// on word 49, that is (5-1)*12+1, the lesson's first word.
		tapRow(addList, 4);
		DBAdapter db = new DBAdapter(play).open();
		assertEquals("1", playlistFlag(db, 49));
		assertEquals("Lesson 5: Conferences", title(list(play, R.id.lv_playaudio_mylist), 0));
		assertEquals(49, addList.getAdapter().getCount());

		// main is still showing About, so its row 1 reopens the audio lessons. My List is rebuilt
		// from the database flags.
		tapRow(list(main, android.R.id.list), 1);
		play = next(main, PlayAudio.class);
		ListView myList = list(play, R.id.lv_playaudio_mylist);
		assertEquals("Lesson 5: Conferences", title(myList, 0));
		row(myList, 0).findViewById(R.id.iv_favorite_playaudio).performClick();
		assertEquals("0", playlistFlag(db, 49));
		db.close();

		tapRow(list(main, android.R.id.list), 1);
		play = next(main, PlayAudio.class);
		assertEquals(0, list(play, R.id.lv_playaudio_mylist).getAdapter().getCount());
		// Once the star is cleared, the lesson is back in the add list, which again holds all 50
		// lessons.
		assertEquals(50, list(play, R.id.lv_playaudio_addlist).getAdapter().getCount());
	}

	static void download(int lesson) throws Exception {
		File file = new File(SDCARD_FOLDER, lesson + "_audio_viet.mp3");
		SDCARD_FOLDER.mkdirs();
		// Three bytes are enough because the player never decodes them. The media info registered
		// below gives the file a 60000 ms length so the player can prepare and seek.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	static void assertPlaying(PlayAudio play, int lesson, String title) {
		assertEquals(title + " is playing !", ShadowToast.getTextOfLatestToast());
		assertTrue(play.mp.isPlaying());
		DBAdapter db = new DBAdapter(play).open();
		// The lesson's passage is read from its first word, (lesson-1)*12+1. That is 1 for lesson
		// 1 and 13 for lesson 2.
		String passage = db.gettblAnh_Viet((lesson - 1) * 12 + 1).getString(10);
		db.close();
		String term = passage.substring(passage.indexOf('(') + 1, passage.indexOf(')'));
		assertTrue(shadowOf((WebView) play.findViewById(R.id.wv_playaudio_pharagraph)).getLastLoadDataWithBaseURL().data
				.contains("<strong style=\"color:#005880\">" + term + "</strong>"));
	}

	/** Lessons 1 and 2 downloaded and in My List, and the audio lessons opened from About. */
	static ActivityController<PlayAudio> twoLessonPlaylist() throws Exception {
		download(1);
		download(2);
		MainActivity main = start();
		DBAdapter db = new DBAdapter(main).open();
		// Words 1 and 13 are the first words of lessons 1 and 2, which puts both lessons in My
		// List.
		db.updatetblWord_PlaylistLesson(1, "1");
		db.updatetblWord_PlaylistLesson(13, "1");
		db.close();
		section(main, 5);
		tapRow(list(main, android.R.id.list), 1);
		// The controller is returned so that a test can destroy the screen.
		return open(main, PlayAudio.class);
	}

	@Test
	public void thePlayerPlaysPausesSkipsAndSeeksThroughThePlaylist() throws Exception {
		PlayAudio play = twoLessonPlaylist().get();
		ImageButton playButton = (ImageButton) play.findViewById(R.id.ib_playaudio_play);
		assertFalse(play.mp.isPlaying());
		assertEquals(R.drawable.img_btn_play, icon(playButton));
		playButton.performClick();
		assertPlaying(play, 1, "Lesson 1: Contracts");
		assertEquals(R.drawable.img_btn_pause, icon(playButton));
		playButton.performClick();
		assertFalse(play.mp.isPlaying());
		assertEquals(R.drawable.img_btn_play, icon(playButton));

		// Next from lesson 2 wraps to lesson 1, previous from lesson 1 wraps to lesson 2, and a
		// finished track advances the same way as next.
		play.findViewById(R.id.ib_playaudio_next).performClick();
		assertPlaying(play, 2, "Lesson 2: Marketing");
		play.findViewById(R.id.ib_playaudio_next).performClick();
		assertPlaying(play, 1, "Lesson 1: Contracts");
		play.findViewById(R.id.ib_playaudio_previous).performClick();
		assertPlaying(play, 2, "Lesson 2: Marketing");
		play.onCompletion(play.mp);
		assertPlaying(play, 1, "Lesson 1: Contracts");

		SeekBar bar = (SeekBar) play.findViewById(R.id.seekBar_playaudio);
		// 50 of a 60000 ms track is 30000 ms, by 50*60000/100. The short idle lets the posted
		// update write "0:30" and "1:00" and set the bar back to 50.
		bar.setProgress(50);
		play.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals(30, play.mp.getCurrentPosition() / 1000);
		assertEquals("0:30", ((TextView) play.findViewById(R.id.tv_playaudio_currenttime)).getText().toString());
		assertEquals("1:00", ((TextView) play.findViewById(R.id.tv_playaudio_endtime)).getText().toString());
		assertEquals(50, bar.getProgress());
	}

	@Test
	public void nextGoesOnFromTheLessonTappedInTheListShownAndClosingStopsThePoll() throws Exception {
		// left by an earlier visit whose playlist was longer
		PlayAudio.currentSongIndex = 5;
		ActivityController<PlayAudio> opened = twoLessonPlaylist();
		PlayAudio play = opened.get();
		ImageButton next = (ImageButton) play.findViewById(R.id.ib_playaudio_next);
		next.performClick();
		assertPlaying(play, 2, "Lesson 2: Marketing");
		ListView myList = list(play, R.id.lv_playaudio_mylist);
		// Tapping a row sets the current lesson, so next continues from it.
		tapRow(myList, 0);
		assertPlaying(play, 1, "Lesson 1: Contracts");
		next.performClick();
		assertPlaying(play, 2, "Lesson 2: Marketing");

		tapRow(myList, 0);
		// Removing lesson 1 and switching tabs away and back rebuilds My List, which leaves lesson
		// 2 as row 0.
		row(myList, 0).findViewById(R.id.iv_favorite_playaudio).performClick();
		play.tabHost.setCurrentTab(0);
		play.tabHost.setCurrentTab(1);
		assertEquals("Lesson 2: Marketing", title(myList, 0));
		tapRow(myList, 0);
		assertPlaying(play, 2, "Lesson 2: Marketing");

		// After the screen is destroyed, neither handler may still hold the polling runnable.
		opened.destroy();
		assertFalse(play.handler.hasCallbacks(play.ListeningChangeClickMyList));
		assertFalse(play.handlerOnClickMyList.hasCallbacks(play.ListeningChangeClickMyList));
	}

	@Test
	public void aLessonNotDownloadedOrAnEmptyPlaylistGivesAMessage() throws Exception {
		MainActivity main = start();
		PlayAudio play = audioLessons(main);
		// Next on an empty playlist gives a message instead of playing.
		play.findViewById(R.id.ib_playaudio_next).performClick();
		assertEquals("Chưa có bài nào trong playlist !", ShadowToast.getTextOfLatestToast());
		// Row 2 of the add list is lesson 3, which has no file yet.
		tapRow(list(play, R.id.lv_playaudio_addlist), 2);
		assertEquals("Please download Lesson 3: Warranties before !", ShadowToast.getTextOfLatestToast());
		assertFalse(play.mp.isPlaying());

		// a downloaded file that the player can't open
		download(3);
		ShadowMediaPlayer.addException(DataSource.toDataSource(new File(SDCARD_FOLDER, "3_audio_viet.mp3").getPath()),
				new IOException("Prepare failed"));
		// Reopening the screen with the file now present but failing to prepare shows the
		// exception's toString as the toast, and nothing plays.
		play = audioLessons(main);
		assertEquals("java.io.IOException: Prepare failed", ShadowToast.getTextOfLatestToast());
		assertFalse(play.mp.isPlaying());
	}

	@Test
	public void timesShowAsMinutesAndSecondsAndTheBarAsAPercentage() {
		Utilities utilities = new Utilities();
		assertEquals("0:00", utilities.milliSecondsToTimer(0));
		// 65999 ms gives 1 minute and 5999 ms, which is 5 whole seconds, so "1:05". 3725000 ms
		// gives 1 hour, 2 minutes and 5 seconds. 15000*100/60000 is 25, a zero total gives 0
		// instead of dividing, and 75*60000/100 is 45000.
		assertEquals("1:05", utilities.milliSecondsToTimer(65999));
		assertEquals("1:02:05", utilities.milliSecondsToTimer(3725000));
		assertEquals(25, utilities.getProgressPercentage(15000, 60000));
		assertEquals(0, utilities.getProgressPercentage(0, 0));
		assertEquals(45000, utilities.progressToTimer(75, 60000));
	}
}
