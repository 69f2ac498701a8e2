package melrera.wordtoeic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the tests take through the app the way a user does. */
final class Screens {

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the drawer's open or close animation end (Robolectric runs no draw passes). */
	static void settle(MainActivity main) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.mDrawerLayout.computeScroll();
		idle();
	}

	/** Taps a drawer entry and lets the drawer close. */
	static void section(MainActivity main, int position) {
		tapRow(main.lvSlideMenu, position);
		settle(main);
	}

	/** Takes the phone off the network. */
	static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** The drawable resource an image view shows. */
	static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Taps a list row as built by the list's adapter and returns the row. */
	static View tapRow(ListView list, int position) {
		View row = row(list, position);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		idle();
		return row;
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The screen that the last tap started, which must be of the given class, started as the phone would. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return open(from, screen).get();
	}

	/** As next, keeping the controller that can close the screen. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		idle();
		return controller;
	}

	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Runs the main looper until the condition holds, for background work such as downloads. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		idle();
	}

	static final File SDCARD_FOLDER = new File("/sdcard/EssentialWord");

	/** Removes the files a test wrote under /sdcard, and the folders if that leaves them empty. */
	static void removeFromSdcard(String... names) {
		for (String name : names) {
			new File(SDCARD_FOLDER, name).delete();
		}
		SDCARD_FOLDER.delete();
		SDCARD_FOLDER.getParentFile().delete();
	}

	/** Opens the audio lessons from About. */
	static PlayAudio audioLessons(MainActivity main) {
		section(main, 5);
		tapRow(list(main, android.R.id.list), 1);
		return next(main, PlayAudio.class);
	}

	/** Opens lesson n (1-based) by its row on Home. */
	static EachSubject lesson(int n) {
		MainActivity main = start();
		tapRow(list(main, android.R.id.list), n - 1);
		return next(main, EachSubject.class);
	}
}
