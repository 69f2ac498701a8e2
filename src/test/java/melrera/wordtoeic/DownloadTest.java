/*
 * Drives the app as a user would, through the Screens helpers, while a FileServer rooted at a
 * temporary folder serves the files that the app downloads. Each test places content under the
 * server's "svn/trunk/600_tuvung_toiec/" tree, triggers a download from the UI, and then checks
 * three things: the bytes written under /sdcard/EssentialWord, the toasts, and the icons.
 * Downloads finish in the background, so the results are awaited with waitFor rather than read
 * straight after the click.
 */
package melrera.wordtoeic;

import static melrera.wordtoeic.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import fileserver.FileServer;

/** The notification page and lesson audio, downloaded from the file server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * A new empty folder for each test. It is the server's root, so files served in one test are
	 * gone in the next.
	 */
	@Rule
	public TemporaryFolder served = new TemporaryFolder();
	FileServer server;

	@Before
	public void startServer() throws Exception {
		server = new FileServer(served.getRoot());
	}

	/**
	 * Downloaded files are deleted after each test because SongManage marks a lesson as downloaded
	 * only by whether its file exists. A leftover file would change the icons and the playback in
	 * other tests.
	 */
	@After
	public void stopServer() {
		server.stop();
		removeFromSdcard("notification.html", "3_audio_viet.mp3", "4_audio_viet.mp3");
	}

	/**
	 * Writes the content where the server exposes it, creating any missing folders. It returns the
	 * bytes so the test can later compare them with the file the app saved.
	 */
	byte[] serve(String path, byte[] content) throws Exception {
		File file = new File(served.getRoot(), "svn/trunk/600_tuvung_toiec/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
		return content;
	}

	/**
	 * Polls the main looper until the latest toast has this text, then asserts it. If the wait
	 * times out, the failure reports the toast that was actually shown.
	 */
	static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theNotificationPageIsDownloadedThenShown() throws Exception {
		byte[] page = serve("notification/notification.html", "<p>Thông báo mới</p>".getBytes("UTF-8"));
		MainActivity main = start();
		// Drawer entry 5 is About, and row 0 of its list opens AboutNotification.
		section(main, 5);
		tapRow(list(main, android.R.id.list), 0);
		WebView shown = (WebView) next(main, AboutNotification.class).findViewById(R.id.wb_about_notification);
		waitFor(() -> shadowOf(shown).getLastLoadedUrl() != null);
		assertEquals("file:///sdcard/EssentialWord/notification.html", shadowOf(shown).getLastLoadedUrl());
		assertArrayEquals(page, Files.readAllBytes(new File(SDCARD_FOLDER, "notification.html").toPath()));

		// Both the saved copy and the served file are removed, so the second visit has nothing to
		// fetch and nothing saved to fall back on. It must show the toast and load no page.
		removeFromSdcard("notification.html");
		new File(served.getRoot(), "svn/trunk/600_tuvung_toiec/notification/notification.html").delete();
		tapRow(list(main, android.R.id.list), 0);
		WebView empty = (WebView) next(main, AboutNotification.class).findViewById(R.id.wb_about_notification);
		waitForToast("Pleasing turn on intenet to update new notification !");
		assertNull(shadowOf(empty).getLastLoadedUrl());
	}

	@Test
	public void aLessonsDownloadIconFetchesItsAudio() throws Exception {
		byte[] audio = new byte[20000];
		// A fixed seed gives the same 20000 bytes on every run, so a byte-for-byte comparison is
		// meaningful.
		new Random(3).nextBytes(audio);
		serve("audio_viet/3_audio_viet.mp3", audio);
		PlayAudio play = audioLessons(start());
		// Row 2 of the add list is lesson 3, which maps to 3_audio_viet.mp3.
		ImageView download = (ImageView) row(list(play, R.id.lv_playaudio_addlist), 2)
				.findViewById(R.id.iv_playaudio_morelist_download);
		assertEquals(R.drawable.ic_notdownload, icon(download));
		download.performClick();
		waitForToast("Download hoàn tất");
		assertArrayEquals(audio, Files.readAllBytes(new File(SDCARD_FOLDER, "3_audio_viet.mp3").toPath()));
		assertEquals(R.drawable.ic_download, icon(download));
		assertTrue(play.listSubject.get(2).isSong_isDownload());
	}

	@Test
	public void aMissingFileOrNoConnectionGivesAMessageAndNoFile() throws Exception {
		PlayAudio play = audioLessons(start());
		ListView addList = list(play, R.id.lv_playaudio_addlist);
		// Tapping row 3 of the add list moves lesson 4 into My List, so it becomes row 0 there.
		// Nothing is served for lesson 4, so its download fails.
		tapRow(addList, 3);
		ImageView download = (ImageView) row(list(play, R.id.lv_playaudio_mylist), 0)
				.findViewById(R.id.iv_playaudio_download);
		download.performClick();
		waitForToast("File Audio đang trong quá trình cập nhật! Tham khảo mục thông tin để nắm rõ tình hình");
		assertFalse(new File(SDCARD_FOLDER, "4_audio_viet.mp3").exists());
		assertEquals(R.drawable.ic_notdownload, icon(download));

		// With no active network, both download icons give their message straight away. The toast
		// is read without waiting, and no file appears.
		offline();
		download.performClick();
		assertEquals("Vui lòng kết nối Internet !", ShadowToast.getTextOfLatestToast());
		row(addList, 0).findViewById(R.id.iv_playaudio_morelist_download).performClick();
		assertEquals("Vui lòng kết nối Internet !", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(SDCARD_FOLDER, "1_audio_viet.mp3").exists());
	}
}
