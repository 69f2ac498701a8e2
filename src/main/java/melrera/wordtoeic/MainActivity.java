/*
 * Hosts the main screen: a navigation drawer whose six entries swap fragments into the content
 * area, plus a full-screen interstitial ad shown once it loads. On creation it copies the bundled
 * word database out of the assets when the file is absent, then builds the drawer and shows the
 * first section on a fresh start. Three seeding routines fill the word table from asset text files
 * and from a second database, each guarded by its own Boolean flag. The db adapter is shared by
 * these routines, which open it before use and close it afterwards.
 */
package melrera.wordtoeic;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import melrera.essentialword.adapter.MenuItemListAdapter;
import melrera.essitialword.database.DBAdapter;
import melrera.essitialword.database.DBAdapterAddFullMean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {
	DBAdapter db;
	/**
	 * Parallel lists filled by putDataToDatabase: entry i of each list belongs to the same word
	 * row.
	 */
	ArrayList<String> listSubject, listWord, listType, listPhonetic,
			listMean, listSynonyms, listSentence;
	/**
	 * All three flags start as true, so with these initial values none of the seeding routines in
	 * onCreate runs.
	 */
	Boolean isPutData = true;
	Boolean isPutFullMean = true;
	Boolean isPutPharagraph = true;
	DrawerLayout mDrawerLayout;
	ActionBarDrawerToggle ButtonHomeActionBar;
	ListView lvSlideMenu;
	/**
	 * appTitle is captured once in onCreate; menuTitle follows the selected section through
	 * setTitle.
	 */
	private CharSequence appTitle;
	private CharSequence menuTitle;
	String listTitle[];
	ArrayAdapter<String> adapter;
	MenuItemListAdapter adapterMenu;
	ArrayList<MyMenuItem> listMenuItem;
	TypedArray listIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		menuTitle = appTitle = getTitle();
		// CopyDatabase runs before the DBAdapter is constructed, so on first launch the bundled
		// database file is already in the databases folder.
		CopyDatabase();
		db = new DBAdapter(this);
		listSubject = new ArrayList<String>();
		listWord = new ArrayList<String>();
		listType = new ArrayList<String>();
		listPhonetic = new ArrayList<String>();
		listMean = new ArrayList<String>();
		listSynonyms = new ArrayList<String>();
		listSentence = new ArrayList<String>();

		ListViewMenu();
		ButtonHomeActionBar();
		mDrawerLayout.setDrawerListener(ButtonHomeActionBar);
		onClickMenu();
		// When the activity is recreated, the fragment manager restores the section that was
		// showing, so the home section is forced only on a fresh start.
		if (savedInstanceState == null) {
			displayView(0);
		}
		//add data to database. There are three methods used for adding data, each runs only when its flag is false
		if (!isPutData) {
			putDataToDatabase();
		}
		if (!isPutFullMean) {
			addFullMean();
		}
		if (!isPutPharagraph) {
			addPharagraph();
		}
		loadFullAd();
	}
	public void loadFullAd(){
		final InterstitialAd interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    // The listener shows the interstitial as soon as loading finishes, so the ad appears over
	    // the main screen once per call to onCreate.
	    interstitial.setAdListener(new AdListener() {		
		@Override 
	     public void onAdLoaded() {
			 if (interstitial.isLoaded()) {
		    interstitial.show();
	      }
	            
	    }
	});
	}
	/**
	 * Row i takes line i of all seven files plus two empty trailing fields, so every file must
	 * have at least as many lines as Subject.txt, or get throws partway through the inserts.
	 */
	public void putDataToDatabase() {
		readFile("Subject.txt", listSubject);
		readFile("word.txt", listWord);
		readFile("type.txt", listType);
		readFile("phonetic.txt", listPhonetic);
		readFile("mean.txt", listMean);
		readFile("Sysnonyms.txt", listSynonyms);
		readFile("sentence.txt", listSentence);
		db.open();
		Log.v("So luong", Integer.toString(listSubject.size()));
		for (int i = 0; i < listSubject.size(); i++) {
			db.inserttblWord(listSubject.get(i), listWord.get(i),
					listType.get(i), listPhonetic.get(i), listMean.get(i),
					listSynonyms.get(i), listSentence.get(i), "", "");

		}
		db.close();
	}

	/**
	 * Looks up each word of the word table, by its column 2 lowercased, in the second database and
	 * keeps column 2 of the match, or an empty string when nothing matches. The updates then
	 * assume the table's ids run 1, 2, 3 and so on in cursor order: the first cursor row's meaning
	 * is written to id 1, the fifth to id 5.
	 */
	public void addFullMean() {
		DBAdapterAddFullMean dbFullMean = new DBAdapterAddFullMean(this);
		ArrayList<String> listFullMean = new ArrayList<String>();
		dbFullMean.open();
		db.open();
		Cursor c = db.getAlltbtWord();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Cursor c1 = dbFullMean.gettblAnh_Viet_contentWord(c.getString(2)
					.toLowerCase());
			if (c1.getCount() > 0) {
				listFullMean.add(c1.getString(2));
			} else {
				listFullMean.add("");
			}
			c1.close();
			c.moveToNext();
		}
		c.close();
		Toast.makeText(this, listFullMean.get(2), Toast.LENGTH_LONG).show();
		for (int i = 1; i < listFullMean.size() + 1; i++) {
			db.updatetblWord_AdequateMean(i, listFullMean.get(i - 1));
		}
		db.close();
		dbFullMean.close();
	}

	public void addPharagraph() {
		ArrayList<String> listPharagraph = new ArrayList<String>();
		readFile("Pharagraph.txt", listPharagraph);
		db.open();
		for (int i = 0; i < 50; i++) {
			Log.v(listPharagraph.get(i), "");
			db.updatetblWord_Pharagraph(i * 12 + 1, listPharagraph.get(i));
		}
		db.close();
	}

	// read a file and put it into specified list
	public void readFile(String str, ArrayList<String> list) {
		try {
			InputStream instream = getBaseContext().getAssets().open(str);
			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line;
				try {
					// Lines are appended in file order, without line terminators, after whatever
					// the list already holds.
					while ((line = buffreader.readLine()) != null) {
						list.add(line);
					}
				} catch (Exception e) {
					// A read error partway through keeps the lines read so far, and the reader is
					// still closed below.
					e.printStackTrace();
				}
				buffreader.close();
			}
		} catch (Exception e) {
			// A missing or unreadable file stops the seeding before a short list is inserted.
			throw new RuntimeException(e);
		}
	}

	public void CopyDatabase() {
		try {

			// The copy happens only when the database file is absent, whether or not the
			// databases directory exists. dataDir is the app's own data folder,
			// /data/data/<package> on a phone.
			String destPath = getApplicationInfo().dataDir + "/databases";
			File f = new File(destPath);
			if (!new File(destPath, "tuvungtoiec").exists()) {
				f.mkdirs();
				f.createNewFile();
				Toast.makeText(this, "copy database", Toast.LENGTH_LONG).show();
				// ---copy the db from the assets folder into
				// the databases folder---
				CopyDB(getBaseContext().getAssets().open("tuvungtoiec"),
						new FileOutputStream(destPath + "/tuvungtoiec"));
			}
		} catch (FileNotFoundException e) {
			// Copy failures are only logged, so the activity carries on and builds the DBAdapter
			// regardless.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the first row of the word table in a toast, and shows nothing when the table is empty.
	 */
	public void testDatabase() {
		db.open();
		Cursor c = db.getAlltbtWord();
		if (c.moveToFirst()) {
			DisplayContact(c);
		}
		db.close();
	}

	/**
	 * Copies until read reports no more bytes: a 2,500-byte asset is written as 1,024, 1,024 and
	 * 452 bytes. Both streams are closed here, so callers must not use them afterwards.
	 */
	public void CopyDB(InputStream inputStream, OutputStream outputStream)
			throws IOException {
		// ---copy 1K bytes at a time---
		byte[] buffer = new byte[1024];
		int length;
		while ((length = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, length);
		}
		inputStream.close();
		outputStream.close();
	}

	/**
	 * Builds the six drawer entries from matching indexes of the two resource arrays, so both
	 * arrays need at least six items and their order must match the cases in displayView.
	 * getResourceId returns -1 for an entry that has no icon.
	 */
	public void ListViewMenu() {
		lvSlideMenu = (ListView) findViewById(R.id.lvSlideMenu);
		listTitle = getResources().getStringArray(R.array.ListMenuTitle);
		listIcon = getResources().obtainTypedArray(R.array.ListMenuIcon);
		listMenuItem = new ArrayList<MyMenuItem>();
		listMenuItem.add(new MyMenuItem(listTitle[0], listIcon.getResourceId(0,
				-1)));
		listMenuItem.add(new MyMenuItem(listTitle[1], listIcon.getResourceId(1,
				-1)));
		listMenuItem.add(new MyMenuItem(listTitle[2], listIcon.getResourceId(2,
				-1)));
		listMenuItem.add(new MyMenuItem(listTitle[3], listIcon.getResourceId(3,
				-1)));
		listMenuItem.add(new MyMenuItem(listTitle[4], listIcon.getResourceId(4,
				-1)));
		listMenuItem.add(new MyMenuItem(listTitle[5], listIcon.getResourceId(5,
				-1)));

		adapterMenu = new MenuItemListAdapter(this, listMenuItem);
		adapter = new ArrayAdapter<String>(this, R.layout.drawer_list_item,
				R.id.lvMenuTitle, listTitle);
		// Add the menu adapter to ListView lvSlideMenu
		lvSlideMenu.setAdapter(adapterMenu);

	}

	/**
	 * The app icon is made the drawer toggle in place of an up arrow.
	 */
	public void ButtonHomeActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_button_home);
		// The toggle switches the action bar title: the current section title while the drawer is
		// closed, the app title while it is open.
		ButtonHomeActionBar = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_button_home, R.string.app_name,
				R.string.app_name) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(menuTitle);
				// invalidateOptionsMenu makes the framework rebuild the menu through
				// onPrepareOptionsMenu each time the drawer opens or closes.
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(appTitle);
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(ButtonHomeActionBar);
	}

	/**
	 * Reads columns 0 to 2 of the cursor's current row, so the caller must first move the cursor
	 * onto a row.
	 */
	public void DisplayContact(Cursor c) {
		Toast.makeText(
				this,
				"id: " + c.getString(0) + "\n" + "Word: " + c.getString(1)
						+ "\n" + "Mean:  " + c.getString(2), Toast.LENGTH_SHORT)
				.show();
	}

	public void onClickMenu() {
		lvSlideMenu.setOnItemClickListener(new SlideMenuClickListener());
	}

	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			displayView(position);
		}
	}

	/**
	 * Positions 0 to 5 match the drawer entries built in ListViewMenu; any other position logs an
	 * error and only closes the drawer. The chosen fragment replaces whatever the DrawLayout
	 * container holds, and setTitle records the section title for the drawer toggle.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new FragmentHome();
			break;
		case 1:
			fragment = new FragmentFavourite();
			break;
		case 2:
			fragment = new FragmentGrammar();
			break;
		case 3:
			fragment = new FragmentReviewLesson();
			break;
		case 4:
			fragment = new FragmentEvaluateApp();
			break;
		case 5:
			fragment = new FragmentAbout();
			break;

		default:
			break;
		}
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.DrawLayout, fragment).commit();
			// Checking the item keeps the drawer highlight in step with the section shown,
			// including for the initial call from onCreate.
			lvSlideMenu.setItemChecked(position, true);
			lvSlideMenu.setSelection(position);
			setTitle(listTitle[position]);
			mDrawerLayout.closeDrawer(lvSlideMenu);
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
		mDrawerLayout.closeDrawer(lvSlideMenu);
	}

	@Override
	public void setTitle(CharSequence title) {
		menuTitle = title;
		getActionBar().setTitle(menuTitle);
		super.setTitle(title);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes taps on the app icon and opens or closes the drawer; every other
		// item goes to the default handling.
		if (ButtonHomeActionBar.onOptionsItemSelected(item)) {
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
