/*
 * Starts MainActivity through its whole lifecycle as a user would and prints the action bar title,
 * every drawer entry and each home row on screen. It then draws the window into a bitmap and saves
 * it as a PNG. This gives a quick visual and textual check of the start screen.
 */
package melrera.wordtoeic;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way its users do, with Robolectric as the phone: prints what the screen
 * shows and saves a screenshot to target/screenshot.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs any work posted to the main looper, so the lists are filled and laid out before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + activity.getActionBar().getTitle());
		ListView drawer = (ListView) activity.findViewById(R.id.lvSlideMenu);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			System.out.println("Drawer: " + ((MyMenuItem) drawer.getAdapter().getItem(i)).getTitle());
		}
		ListView home = (ListView) activity.findViewById(android.R.id.list);
		// getChildCount counts only the row views laid out on screen, so rows that are scrolled
		// off are not printed.
		for (int i = 0; i < home.getChildCount(); i++) {
			View row = home.getChildAt(i);
			System.out.println("Home: " + ((TextView) row.findViewById(R.id.tv_titlelesson_home)).getText()
					+ " - " + ((TextView) row.findViewById(R.id.tv_meanlesson_home)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size from the qualifiers: 360x640 dp at hdpi (1.5x)
		// gives 540x960 pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws. PNG is lossless, so
		// the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
