/*
 * Shows one lesson: its twelve words in a list tab and its reading passage in a web view tab, with
 * the lesson number and name as the action bar title. onCreate must read the lesson index from the
 * intent first, because the database rows, title, icon and audio entry chosen later are all
 * derived from idSubject. The shared DBAdapter is opened and closed around each read. The list
 * adapter is rebuilt from listWord when a display mode is picked from the menu. A MediaPlayer
 * created here is handed to AudioPlay and released in onDestroy, which also strips drawables from
 * the view tree.
 */
package melrera.wordtoeic;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import melrera.essentialword.adapter.EachSubjectListAdapter;
import melrera.essentialword.adapter.HandleAdViews;
import melrera.essentialword.adapter.Subject;
import melrera.essentialword.adapter.Word;
import melrera.essentialword.tools.AudioPlay;
import melrera.essitialword.database.DBAdapter;

import java.util.ArrayList;
import java.util.Random;

public class EachSubject extends ActionBarActivity {

	//handle content below mode display and option display
	AdView adView;
	RelativeLayout rl_layoutAdview;
	ImageButton im_closeAd;
	HandleAdViews handleAsView;
	String Title = "Lesson ";
	ListView lvEachSubject;
	EachSubjectListAdapter adapter;
	ArrayList<Word> listWord;
	DBAdapter db;
	/**
	 * idSubject is the zero-based lesson index from the intent; modeDisplay is passed to every
	 * EachSubjectListAdapter built here, and the menu switches it between 1 and 2.
	 */
	int idSubject,modeDisplay = 2; //2 is default and show full according to english, meaning and pharagraph
	//end
	
	//handle tabHost and webview pharagraph
	TabHost tabHost;
	WebView wv_eachsubject_pharagraph;
	String resultPharagraph = "";
	int fontSize = 15;//default
	//end
	
	//handle audio play
	MediaPlayer mp;
	AudioPlay audioPlay;
	ArrayList<Subject> listSongPlay;
	ImageButton ib_playaudio_previous, ib_playaudio_next, ib_downloadSong;
	//end
	
	//handle mini audio
	TextView tv_playaudio_currenttime, tv_playaudio_endtime;
	ImageButton ib_playaudio_play;
	SeekBar songProgressBar;
	//end
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_each_subject);
		db = new DBAdapter(this);
		// Must come first: initial, setTitle, DisplayLisview and loadtvParagraph all read
		// idSubject.
		reciveData();
		initial();
		setTitle(); //display icon, title for lesson's subject
		loadTab(); //display tab for webview and listview
		
		DisplayLisview(); //display list word in listview with tabHost
		// lvEachSubject is only assigned inside DisplayLisview, so this line and
		// onClickItemEachSubject must stay after that call or they would use a null list.
		lvEachSubject.setDivider(null);
		loadtvParagraph(); //display pharagraph in tabHost
		onClickItemEachSubject();
		loadAdView(); //handle ad
		goneLayoutAudioPlay();  //hide the audio play layout
		// nextInt(3) yields 0, 1 or 2, so the full-screen ad is requested on about one in three
		// openings.
		if(new Random().nextInt(3)==1){
			loadFullAd();
		}
	}

	public void loadFullAd(){
		// Create the interstitial.
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		// show runs from onAdLoaded, so the interstitial appears only once loading finishes, which
		// may be some time after the screen is visible.
		interstitial.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}
	public void goneLayoutAudioPlay(){
		RelativeLayout rl_layout_playaudio = (RelativeLayout)findViewById(R.id.layout_eachsubject_playaudio);
		rl_layout_playaudio.setVisibility(View.GONE);
	}

	/**
	 * Builds AudioPlay around a new MediaPlayer and the mini player's views, then picks this
	 * lesson's entry from SongManage's list by idSubject, so that list needs at least idSubject +
	 * 1 entries; listSongPlay ends up holding that single Subject.
	 */
	public void initial() {
		//below is info for mini audioplay
		tv_playaudio_currenttime = (TextView) findViewById(R.id.tv_playaudio_currenttime);
		tv_playaudio_endtime = (TextView) findViewById(R.id.tv_playaudio_endtime);
		//
		ib_playaudio_previous = (ImageButton) findViewById(R.id.ib_playaudio_previous);
		ib_playaudio_play = (ImageButton) findViewById(R.id.ib_playaudio_play);
		ib_playaudio_next = (ImageButton) findViewById(R.id.ib_playaudio_next);
		ib_downloadSong = (ImageButton) findViewById(R.id.ib_playaudio_downloadSong);
		//
		songProgressBar = (SeekBar) findViewById(R.id.seekBar_playaudio);
		mp = new MediaPlayer();
		audioPlay = new AudioPlay(this);
		audioPlay.setMp(mp);
		audioPlay.setTvCurrentTime(tv_playaudio_currenttime);
		audioPlay.setTvEndTime(tv_playaudio_endtime);
		audioPlay.setImPrevious(ib_playaudio_previous);
		audioPlay.setImPlay(ib_playaudio_play);
		audioPlay.setImNext(ib_playaudio_next);
		audioPlay.setImDownloadSong(ib_downloadSong);
		audioPlay.setSongProgressBar(songProgressBar);
		SongManage songManage = new SongManage();
		ArrayList<Subject> listAllSong = songManage.getSongList();
		listSongPlay = new ArrayList<Subject>();
		listSongPlay.add(listAllSong.get(idSubject));
		Log.v(listAllSong.get(idSubject).getMeanTitle(),
				listAllSong.get(idSubject).getSong_path());
	}
	public void loadAdView(){
		// These locals hide the fields of the same names, which stay null, and the HandleAdViews
		// instance is not kept after construction.
		AdView adView = (AdView)findViewById(R.id.adView);
		ImageButton im_closeAd = (ImageButton)findViewById(R.id.im_close_ad);
		RelativeLayout rl_layoutAdview = (RelativeLayout)findViewById(R.id.rl_adview);
		new HandleAdViews(this, rl_layoutAdview, adView, im_closeAd);
	}

	public void loadtvParagraph() {
		handlePharagraph();
		wv_eachsubject_pharagraph = (WebView)findViewById(R.id.wv_eachsubject_pharagraph);
		wv_eachsubject_pharagraph.getSettings().setBuiltInZoomControls(true);
		// The UTF-8 encoding lets non-ASCII text render. The passage's colour styles hold '#',
		// which loadData would take as the URL's fragment.
		wv_eachsubject_pharagraph.loadDataWithBaseURL(null, resultPharagraph, "text/html", "UTF-8", null);
	}
	/**
	 * A lesson's passage sits in column 10 of its first word row, idSubject*12+1; for idSubject 2
	 * that is row 25. The formatted HTML goes to resultPharagraph for loadtvParagraph to display.
	 */
	public void handlePharagraph(){
		db.open();
		Cursor p = db.gettblAnh_Viet(idSubject*12+1);
		p.moveToFirst();
		String pharagraph = p.getString(10);
		FormatsWebview fwv = new FormatsWebview();
		resultPharagraph = fwv.formatWebview_StyleOne(pharagraph);
		db.close();
	}

	public void onClickFauvoriteWord(){
		lvEachSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				db.open();
				TextView tv_word_eachsubject = (TextView) view
						.findViewById(R.id.tv_word_eachsubject);
				ImageView iv_favorite_eachsubject = (ImageView) view
						.findViewById(R.id.iv_favorite_eachsubject);
				String word = (String) tv_word_eachsubject.getText();
				Cursor getFauvoriteWord = db.gettblAnh_VietThroughWord(word);
				if (getFauvoriteWord.getString(8).equals("0")) {
					Log.v("word", word);
					Log.v("getFauvoriteWord", "0");
					String imageFavorite = "yellow_star";
					db.updatetblWord_FavoriteWord(word, "1");// means that is selected as
															// favorited word
					int id_image_favorite_eachsubject = getResources()
							.getIdentifier(imageFavorite, "drawable",
									getPackageName());
					iv_favorite_eachsubject.setImageResource(id_image_favorite_eachsubject);
				} else {
					Log.v("word", word);
					Log.v("getFauvoriteWord", "1");
					db.updatetblWord_FavoriteWord(word, "0");// means that is unselected
															// as favorited word
					String imageFavorite = "black_star";
					int id_image_favorite_eachsubject = getResources()
							.getIdentifier(imageFavorite, "drawable",
									getPackageName());
					iv_favorite_eachsubject.setImageResource(id_image_favorite_eachsubject);
				}
				db.close();
			}
		});
	}
	public void onClickItemEachSubject() {
		// Sends the word text shown in the tapped row, not its position or id, under contentWord
		// inside a Bundle extra named dataSend.
		lvEachSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(EachSubject.this, ContentWord.class);
						Bundle dataSend = new Bundle();
						TextView tvSendWord = (TextView) view
								.findViewById(R.id.tv_word_eachsubject);
						dataSend.putString("contentWord",
								(String) tvSendWord.getText());
						intent.putExtra("dataSend", dataSend);
						startActivity(intent);
					}
				});
	}

	public void loadTab() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity; the first tab, showing tab_eachsubject_2, is selected at start.
		tabHost.setup();
		// Tab 1
		TabHost.TabSpec spec1 = tabHost.newTabSpec("t1");
		spec1.setContent(R.id.tab_eachsubject_2);
		spec1.setIndicator("Từ vựng trong bài");
		tabHost.addTab(spec1);
		// Tab 2
		TabHost.TabSpec spec2 = tabHost.newTabSpec("t2");
		spec2.setContent(R.id.tab_eachsubject_1);
		spec2.setIndicator("Bài đọc liên quan");
		tabHost.addTab(spec2);
		tabHost.setCurrentTab(0);
	}

	@SuppressWarnings("deprecation")
	public void setTitle() {
		db = new DBAdapter(this);
		db.open();
		Cursor d = db.gettblAnh_Viet(idSubject*12+1);
		d.moveToFirst();
		int lessonTitle = idSubject + 1;
		setTitle(Title + lessonTitle + ": " + d.getString(1));
		db.close();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		String imageName = "subject_" + lessonTitle;
		int id = getResources().getIdentifier(imageName, "drawable",
				getPackageName());
		getActionBar().setIcon(id);
	}

	/**
	 * Expects a Bundle extra named dataSend holding an int idSubject; Bundle.getInt returns 0 when
	 * the key is absent, which selects the first lesson.
	 */
	public void reciveData() {
		Intent intent = getIntent();
		Bundle dataSend = intent.getBundleExtra("dataSend");
		idSubject = dataSend.getInt("idSubject");
	}

	/**
	 * Reads the lesson's twelve word rows one id at a time, from inclusive and to exclusive, so
	 * idSubject 1 loads ids 13 to 24. Columns used: 0 id, 2 word, 4 phonetic, 5 meaning, 7
	 * example, 8 favourite flag.
	 */
	public void DisplayLisview() {
		lvEachSubject = (ListView) findViewById(R.id.lvEachSubject);
		listWord = new ArrayList<Word>();
		db.open();
		int from, to;
		from = (idSubject * 12) + 1;
		to = ((idSubject + 1) * 12) + 1;
		for (int i = from; i < to; i++) {
			Cursor c = db.gettblAnh_Viet(i);
			c.moveToFirst();
			Word eachWord = new Word();
			eachWord.setIdWord(c.getInt(0));
			eachWord.setWord(c.getString(2));
			eachWord.setMean(c.getString(5));
			eachWord.setPhonetic(c.getString(4));
			eachWord.setFauvoriteWord(c.getString(8));
			eachWord.setExampleWord(c.getString(7));
			listWord.add(eachWord);
		}
		db.close();
		adapter = new EachSubjectListAdapter(EachSubject.this,
				R.layout.eachsubject_list_item, listWord, modeDisplay);
		lvEachSubject.setAdapter(adapter);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.each_subject, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean flag = true;
		int id = item.getItemId();
		switch (id) {
		// Both modes rebuild the adapter over the same listWord, so switching modes needs no
		// database read.
		case R.id.itemDisplayMode1:
			modeDisplay = 1;
			adapter = new EachSubjectListAdapter(EachSubject.this,
					R.layout.eachsubject_list_item, listWord, modeDisplay);
			lvEachSubject.setAdapter(adapter);
			break;
		case R.id.itemDisplayMode2:
			modeDisplay = 2;
			adapter = new EachSubjectListAdapter(EachSubject.this,
					R.layout.eachsubject_list_item, listWord, modeDisplay);
			lvEachSubject.setAdapter(adapter);
			break;
		}
		// Up navigation closes the activity; every other item, including the two mode items above,
		// is still passed to the superclass, whose result is returned.
		if (id == android.R.id.home) {
			this.finish();
		} else {
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}
 
	@Override
	protected void onDestroy() {
		// AudioPlay's cleanup runs before mp.release, while the player it was given in initial is
		// still valid.
		super.onDestroy();
		
		//handle in AudioPlay handle
		audioPlay.removeHandleBeforeRelease();
		
		//handle in EachSubject
		mp.release();
		
		//release the views' drawables
		unbindDrawables(findViewById(R.id.LinearLayout2));
		lvEachSubject.clearAnimation();
		lvEachSubject.destroyDrawingCache();
		System.gc();
	}
	
	/////////////////////// handle recycle //////////////////////////
	

	public void killAdapterListView()
	{
	}
	  /**
	   * Walks the view tree depth first, clearing each background drawable's callback so it drops
	   * its reference to the view, then empties each ViewGroup. AdapterView is excluded from
	   * removeAllViews because that class throws UnsupportedOperationException for it, though its
	   * children are still visited.
	   */
	  private void unbindDrawables(View view) 
	  {
		  if (view.getBackground() != null)
		  {
			  view.getBackground().setCallback(null);
		  }
		 if (view instanceof ViewGroup) 
		 {
			 for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
			 {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			 }
			 if(!(view instanceof AdapterView <?>)){
				 ((ViewGroup) view).removeAllViews();
			 }
		  }

	  }


}
