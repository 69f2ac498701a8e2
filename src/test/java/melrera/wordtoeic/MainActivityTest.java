/*
 * Checks the first launch of MainActivity and its navigation drawer. On the first start the
 * bundled words database is copied into the app's databases folder, and a later start must leave
 * that copy and its edits alone. The drawer's six entries each swap in a section fragment and set
 * the action bar title. The ad area depends on the network state checked at start.
 */
package melrera.wordtoeic;

import static melrera.wordtoeic.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import melrera.essitialword.database.DBAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartCopiesTheDatabaseAndShowsHome() {
		MainActivity main = start();
		// The database is copied under the name tuvungtoiec in the app's own databases folder.
		assertTrue(new File(main.getApplicationInfo().dataDir + "/databases/tuvungtoiec").isFile());
		DBAdapter db = new DBAdapter(main).open();
		assertEquals("Warranties", db.gettblAnh_Viet(25).getString(1));
		assertFalse(db.gettblAnh_Viet(25).getString(10).isEmpty());
		db.close();

		assertEquals("Trang chủ", main.getActionBar().getTitle());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.DrawLayout) instanceof FragmentHome);
		assertEquals(50, list(main, android.R.id.list).getAdapter().getCount());
		// The drawer has one entry per title in the ListMenuTitle array, six in all, in the same
		// order.
		assertEquals(6, main.lvSlideMenu.getAdapter().getCount());
		String[] titles = main.getResources().getStringArray(R.array.ListMenuTitle);
		for (int i = 0; i < 6; i++) {
			assertEquals(titles[i], ((MyMenuItem) main.lvSlideMenu.getAdapter().getItem(i)).getTitle());
		}
	}

	@Test
	public void aSecondStartKeepsTheDatabase() {
		MainActivity first = start();
		DBAdapter db = new DBAdapter(first).open();
		// A favourite flag set through the first instance must still be there after the second
		// start, which shows the database was not copied over again.
		db.updatetblWord_FavoriteWord(db.gettblAnh_Viet(30).getString(2), "1");
		db.close();
		MainActivity second = start();
		db = new DBAdapter(second).open();
		assertEquals("1", db.gettblAnh_Viet(30).getString(8));
		db.close();
	}

	@Test
	public void theHomeButtonOpensTheDrawerAndEachEntryShowsItsSectionAndTitle() {
		MainActivity main = start();
		Class<?>[] sections = { FragmentHome.class, FragmentFavourite.class, FragmentGrammar.class,
				FragmentReviewLesson.class, FragmentEvaluateApp.class, FragmentAbout.class };
		// The loop runs from the last entry down, so the first check cannot pass merely because
		// Home was already showing.
		for (int i = 5; i >= 0; i--) {
			main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			settle(main);
			assertTrue(main.mDrawerLayout.isDrawerOpen(main.lvSlideMenu));
			section(main, i);
			assertFalse(main.mDrawerLayout.isDrawerOpen(main.lvSlideMenu));
			assertTrue(sections[i].isInstance(main.getFragmentManager().findFragmentById(R.id.DrawLayout)));
			assertEquals(main.listTitle[i], main.getActionBar().getTitle());
		}
		// The home button toggles the drawer: a first press opens it and a second press closes it.
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(main);
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(main);
		assertFalse(main.mDrawerLayout.isDrawerOpen(main.lvSlideMenu));
	}

	@Test
	public void theAdAreaShowsWithAConnectionUntilClosedAndHidesWithout() {
		MainActivity main = start();
		View adArea = main.findViewById(R.id.rl_adview);
		// The ad area is visible while connected until its close button hides it.
		assertEquals(View.VISIBLE, adArea.getVisibility());
		main.findViewById(R.id.im_close_ad).performClick();
		assertEquals(View.GONE, adArea.getVisibility());

		offline();
		// With no active network, a new start hides the ad area from the outset.
		assertEquals(View.GONE, start().findViewById(R.id.rl_adview).getVisibility());
	}
}
