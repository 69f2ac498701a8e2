/*
 * Plays lesson audio on a three-tab screen: a player with a seek bar and the lesson text, the
 * lessons in the user's playlist, and the lessons that can be added to it. Playlist membership is
 * stored through DBAdapter as one flag per lesson, read from every twelfth word row. It is copied
 * into the shared listSubject, from which myListSubject and addListSubject are filtered. listPlay
 * holds lesson numbers in play order and currentSongIndex points into it; playSong subtracts one
 * to reach a listSubject entry, plays its file if downloaded and loads its passage. A Handler
 * repeats UpdateTimeTask every 100 ms to refresh the time labels and bar, and onDestroy stops it
 * and releases the player.
 */
package melrera.wordtoeic;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import melrera.essentialword.adapter.MorePlayistItemListAdapter;
import melrera.essentialword.adapter.PlayistItemListAdapter;
import melrera.essentialword.adapter.Subject;
import melrera.essitialword.database.DBAdapter;

import java.util.ArrayList;

public class PlayAudio extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {   
	TextView tv_playaudio_currenttime,
			 tv_playaudio_endtime;
	ImageButton ib_playaudio_previous,
				ib_playaudio_play,
				ib_playaudio_next;
	SeekBar songProgressBar;
	WebView wv_playaudio_pharagraph;
	ListView lv_playaudio_mylist,
			 lv_playaudio_addlist;
	TabHost tabHost;	
	Handler handler,
			handlerOnClickMyList;
	MorePlayistItemListAdapter adapterAddlist;
	PlayistItemListAdapter adapterMylist;
	/**
	 * When set, ListeningChangeClickMyList plays posionPlay on its next run and then clears the
	 * flag.
	 */
	boolean isOnClickMyList = false;
	/**
	 * Lesson numbers in play order. playSong subtracts one to index listSubject, so lesson 1 is
	 * entry 0. addListPlay rebuilds it from titles and loadListviewTab2 rebuilds it from subject
	 * ids.
	 */
	int[] listPlay;
	int posionPlay = 0;
	/**
	 * Static, so the index is shared by every PlayAudio instance. addListPlay sets it back to the
	 * first entry whenever it rebuilds the playlist and starts it.
	 */
	static int currentSongIndex	= 0;
	MediaPlayer mp;
	SongManage songManage;
	Utilities ulti;
	ArrayList<Subject> listSubject;
	ArrayList<Subject> myListSubject;
	ArrayList<Subject> addListSubject;
	DBAdapter db;
	/**
	 * stringNullWebView is what the passage view shows when the playlist is empty.
	 */
	String resultPharagraph = "",
		   stringNullWebView = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_audio);   
		// initial must run first, because the later steps use the views, database, handlers and
		// player it creates.
		initial();
		loadTab();			
		onClickPrevious();    	
		onClickPlay();
		onClickNext();
		// Builds myListSubject, which addListPlay reads below, so it has to come before that call.
		loadPlaylistTab2();
		loadListviewTab3();
		onLongClickMyPlaylist();
		onLongClickAddPlaylist();
		onClickMyPlaylist();
		onClickAddPlaylist();	
		TabHostChange();
		// Starts the first playlist lesson, if there is one, so it is prepared. The pause right
		// after leaves it loaded but not playing, with the play icon shown.
		addListPlay();		
		mp.pause();
		ib_playaudio_play.setImageResource(R.drawable.img_btn_play);
		// Logs the download flag and path of the first 50 subjects. Like the other 50-step loops
		// here, it needs listSubject to hold at least 50 entries.
		for(int i = 0; i < 50; i++) {
			Log.v(String.valueOf(listSubject.get(i).isSong_isDownload()), listSubject.get(i).getSong_path());
		}
	}
//======================================================================================
	//initial
	public void initial() {
		tv_playaudio_currenttime 	= (TextView) findViewById(R.id.tv_playaudio_currenttime);
		tv_playaudio_endtime	 	= (TextView) findViewById(R.id.tv_playaudio_endtime);
		ib_playaudio_previous 		= (ImageButton) findViewById(R.id.ib_playaudio_previous);
		ib_playaudio_play 			= (ImageButton) findViewById(R.id.ib_playaudio_play);
		ib_playaudio_next 			= (ImageButton) findViewById(R.id.ib_playaudio_next);		
		songProgressBar				= (SeekBar) findViewById(R.id.seekBar_playaudio);		
		wv_playaudio_pharagraph		= (WebView) findViewById(R.id.wv_playaudio_pharagraph);
		lv_playaudio_mylist			= (ListView) findViewById(R.id.lv_playaudio_mylist);
		lv_playaudio_addlist		= (ListView) findViewById(R.id.lv_playaudio_addlist);		
		listSubject					= new AddContentSubject().getListSubject();
		db 							= new DBAdapter(this);		
		handler						= new Handler();
		handlerOnClickMyList		= new Handler();
		mp							= new MediaPlayer();
		songManage					= new SongManage();
		ulti						= new Utilities(); 		
		songProgressBar.setOnSeekBarChangeListener(this);		
		mp.setOnCompletionListener(this);		
		// This list from SongManage is the one every later method reads; it replaces the list
		// assigned above.
		listSubject					= songManage.getSongList();		  
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setIcon(R.drawable.playaudio);
	}    
//======================================================================================    
	//Set listPlay from the lesson numbers in the my playlist titles
	public void addListPlay() {
		// Example: a title "Lesson 3: Office" splits on spaces to "3:", then on the colon to "3",
		// so listPlay gets 3.
		listPlay = new int[myListSubject.size()];
	 	for(int i = 0; i < myListSubject.size(); i++) {
	 		listPlay[i] = (Integer.parseInt(myListSubject.get(i).getTitle().split(" ")[1].split(":")[0]));
		 	Log.v("listplay", Integer.toString(listPlay[i]));
	 	}    	
    	// With an empty playlist nothing is started, and currentSongIndex keeps its value.
    	if(listPlay.length > 0) {
    		currentSongIndex = 0;
    		playSong(0);
    	}
	}
//======================================================================================
	//TabHost
	public void loadTab() {
		tabHost	= (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		// Tabs are added in the order Playing, My List, Add To MyList, so TabHostChange sees them
		// as indexes 0, 1 and 2.
		TabHost.TabSpec spec = tabHost.newTabSpec("t1");	
		spec.setContent(R.id.tab_playaudio_1);
		spec.setIndicator("Playing");
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("t2");
		spec.setContent(R.id.tab_playaudio_2);
		spec.setIndicator("My List");
	  	tabHost.addTab(spec);
	  	spec = tabHost.newTabSpec("t3");
		spec.setContent(R.id.tab_playaudio_3);
		spec.setIndicator("Add To MyList");
		tabHost.addTab(spec);		
		tabHost.setCurrentTab(0);
	}
	//Change load tab.
	public void TabHostChange() {
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {			
			@Override
			public void onTabChanged(String tabId) {
				// Entering Playing or Add To MyList rereads the flags from the database and
				// rebuilds both lists. This also rebuilds listPlay from subject ids, replacing the
				// title-based numbers from addListPlay.
				int i = tabHost.getCurrentTab();
				if(i == 2 || i == 0) {
					loadPlaylistTab2();
					loadListviewTab3();
				}
			}
		});
	}
//======================================================================================
	//Load webview for lesson
	public void loadWebViewTab1(int idSubject) {
		db.open();
		// A lesson spans twelve word rows, and the first one is requested, so lesson index 2
		// passes 25. Column 10 of that row holds the passage text, which is formatted before
		// display.
		Cursor c = db.gettblAnh_Viet(idSubject*12 + 1);
		c.moveToFirst();
		String pharagraph = c.getString(10);
		c.close();
		resultPharagraph = new FormatsWebview().formatWebview_StyleOne(pharagraph);
		db.close();
		// The passage's colour styles hold '#', which loadData would take as the URL's fragment.
		wv_playaudio_pharagraph.loadDataWithBaseURL(null, resultPharagraph, "text/html", "UTF-8", null);
	}
//======================================================================================
	//Load my playlist tab 2
	public void loadPlaylistTab2() {
		db.open();
		Cursor c = db.getAlltbtWord();
		c.moveToFirst();
		int count = 0, i = 0;
		// Only rows 0, 12, 24 and so on are used, one per lesson; the count==0 branch is the same
		// test as count%12==0. Column 12 equal to "1" marks the lesson as in the playlist, so row
		// 24 sets listSubject entry 2.
		while(c.isAfterLast() == false) {
			if(count == 0) {
				boolean isMylist = false;
	 			if(c.getString(12).equals("1")) {
	 				isMylist = true;
	 			}
	 			listSubject.get(i).setIsMylist(isMylist);
	 			i++;
			} else {
				if(count%12 == 0) {
					boolean isMylist = false;
		 			if(c.getString(12).equals("1")) {
		 				isMylist = true;
		 			}
		 			listSubject.get(i).setIsMylist(isMylist);
		 			i++;
				}
			}
			count++;
			c.moveToNext();
		}
		c.close();
		db.close();
		loadListviewTab2();					
	}
	public void loadListviewTab2() {
		// A fresh list is built on each call, and the adapter created below receives it.
		myListSubject = new ArrayList<Subject>();
		for(int i = 0; i < 50; i++) {
			if(listSubject.get(i).getIsMylist().equals(true)) {
				Subject mySubject = listSubject.get(i);
				myListSubject.add(mySubject);
			}
		}
		// listPlay follows the list shown, so after a lesson is removed a tap or next plays the
		// lesson on that row.
		listPlay = new int[myListSubject.size()];
		for(int i = 0; i < listPlay.length; i++) {
			listPlay[i] = myListSubject.get(i).getIdSubject();
		}
		adapterMylist = new PlayistItemListAdapter(this, R.layout.playaudio_list_item, myListSubject, true);
		lv_playaudio_mylist.setAdapter(adapterMylist);
	}
//======================================================================================
	//Fill data to MorePlaylist clicked add.
	public void loadListviewTab3() {
		// Collects the subjects whose flag is false, the complement of myListSubject.
		addListSubject = new ArrayList<Subject>();
		for(int i = 0; i < 50; i++) {
			if(listSubject.get(i).getIsMylist().equals(false)) {
				Subject mySubject = listSubject.get(i);
				addListSubject.add(mySubject);
			}
		}
		adapterAddlist = new MorePlayistItemListAdapter(this, R.layout.playaudio_list_item_more_list, addListSubject, false);
		lv_playaudio_addlist.setAdapter(adapterAddlist);
	}
//======================================================================================
	//Set on Long click to listview my playlist and addlist
	public void onLongClickMyPlaylist() {			
		lv_playaudio_mylist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Returning true consumes the long press, so a long press on My List does not also
				// count as a click.
				return true;
			}
		});
		
		
	}
	public void onLongClickAddPlaylist() {
		lv_playaudio_addlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}
//======================================================================================
	//Set on Click to listview myplaylist
	public void onClickMyPlaylist() {
		lv_playaudio_mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row position indexes listPlay, which loadListviewTab2 built in the
				// same order as the rows.
				currentSongIndex = position;
				playSong(position);
			}
		});
		// Starts the 100 ms poll. After its first run it reposts itself on handler, not on
		// handlerOnClickMyList.
		handlerOnClickMyList.postDelayed(ListeningChangeClickMyList, 100);
	}
	//Listening change order song run from OnClick song	
	Runnable ListeningChangeClickMyList = new Runnable() {
		@Override
		public void run() {
			// Plays posionPlay at most once each time the flag is set, since every run clears the
			// flag.
			if(isOnClickMyList == true) {					
				playSong(posionPlay);
			}
			isOnClickMyList = false;
			handler.postDelayed(this, 100);					
		}
	};
//======================================================================================
	//Set on click for listview addplaylist, and add them to mylist.
	public void onClickAddPlaylist() {
		lv_playaudio_addlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int i = 0;
			 	TextView subView = (TextView) view.findViewById(R.id.tv_playaudio_morelist_titlelesson_home);
				for(i = 0; i < 50; i++) {
					// The tapped row is matched to subjects by its displayed title text. Each
					// match is flagged and saved at row i*12+1, its first word row, so index 4
					// updates 49.
					if(listSubject.get(i).getTitle().equals(subView.getText().toString())) {
						listSubject.get(i).setIsMylist(true);
						db.open();
						db.updatetblWord_PlaylistLesson(i*12+1, "1");
						db.close();
					}
				}
//======================================================================================
				//Reload listview				
				myListSubject.removeAll(myListSubject); addListSubject.removeAll(addListSubject);
				// myListSubject and addListSubject were emptied in place above and are refilled
				// here rather than replaced; both adapters are then notified.
				for(i = 0; i < 50; i++) {
					if(listSubject.get(i).getIsMylist().equals(true)) {
						Subject mySubject = listSubject.get(i);
						myListSubject.add(mySubject);
					}
				}
				for(i = 0; i < 50; i++) {
					if(listSubject.get(i).getIsMylist().equals(false)) {
						Subject addSubject = listSubject.get(i);
						addListSubject.add(addSubject);
					}
				}
				adapterAddlist.notifyDataSetChanged();
				adapterMylist.notifyDataSetChanged();
				// The current track stops before addListPlay rebuilds listPlay from the titles,
				// resets currentSongIndex to 0 and starts the first lesson.
				mp.stop();				
				addListPlay();				
			}
		});
	}
//======================================================================================
	//Button Control Music
	//Set Play and Pause
	public void onClickPlay() {
		ib_playaudio_play.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				// Toggles by the player's actual state. The listPlay check keeps the button from
				// doing anything while the playlist is empty.
				if(mp.isPlaying()) {
					if(mp != null && listPlay.length > 0){
						ib_playaudio_play.setImageResource(R.drawable.img_btn_play);
						// Changing Button Image to play button
						mp.pause();
						// Pausing song
					}
				}else {
					if(mp != null && listPlay.length > 0){
						ib_playaudio_play.setImageResource(R.drawable.img_btn_pause);
						// Changing Button Image to pause button
						// Resume song
						mp.start();
					}
				}
			}
		});
	}
	//Set Next
	public void onClickNext() {
		 ib_playaudio_next.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		            // check if next song is there or not
					if(currentSongIndex >= listPlay.length-1){
						currentSongIndex = 0;
						playSong(currentSongIndex);
					}else
					{
						currentSongIndex = currentSongIndex + 1;
						playSong(currentSongIndex);
					}
				}
			});
	}
	//Set Previous
	public void onClickPrevious() {
		ib_playaudio_previous.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
		            // Wraps backward: index 0 goes to the last entry. With an empty playlist that
		            // is -1, which playSong turns into the empty-playlist message before any array
		            // access.
		            if(currentSongIndex == 0){
						currentSongIndex = listPlay.length - 1;
						playSong(currentSongIndex);
					} else {
						currentSongIndex = currentSongIndex - 1;
						playSong(currentSongIndex);
					}
			}
		});	
	} 
//======================================================================================
	//Start a song with check download before 
	public void playSong(int songIndex){
		// Play song
		try {
				// An empty playlist shows a message and clears the passage view instead of
				// playing.
				if(listPlay.length > 0) {
					// listPlay stores 1-based lesson numbers, so lesson 5 is listSubject entry 4.
					if(listSubject.get(listPlay[songIndex]-1).isSong_isDownload() == true) {
						// reset returns the player to idle, so a new data source can be set
						// whether it was playing, paused or stopped. prepare then loads the file
						// synchronously before start.
						mp.reset();
						mp.setDataSource(listSubject.get(listPlay[songIndex]-1).getSong_path());
						Log.v(listSubject.get(listPlay[songIndex]-1).getSong_path(), Integer.toString(listPlay[songIndex])); 
						mp.prepare();
						mp.start();				
						// Displaying Song title				
						Toast.makeText(this, listSubject.get(listPlay[songIndex]-1).getTitle() + " is playing !", Toast.LENGTH_SHORT).show();	

						// Changing Button Image to pause image
						ib_playaudio_play.setImageResource(R.drawable.img_btn_pause);	
									
				        // Updating progress bar
						
				        updateProgressBar();				        
				        // loadWebViewTab1 takes the 0-based index, the same one used for
				        // listSubject.
				        loadWebViewTab1(listPlay[songIndex]-1);
					} else {						
						// A lesson that is not downloaded gets only a message, and the player
						// keeps whatever it had.
						Toast.makeText(this, "Please download "+listSubject.get(listPlay[songIndex]-1).getTitle()+" before !", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "Chưa có bài nào trong playlist !", Toast.LENGTH_SHORT).show();
					wv_playaudio_pharagraph.loadData (stringNullWebView, "text/html; charset=UTF-8", null);
				}
			}catch (Exception e){
				// Any failure, including a bad path or an index outside listPlay, ends as a toast
				// with the exception text rather than a crash.
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}
	}
	/** Update timer on seekbar */
	public void updateProgressBar() {
		// Each call posts one more UpdateTimeTask run on handler, and that run keeps reposting
		// itself.
		handler.postDelayed(UpdateTimeTask, 100);
    }	
	/** Updates the time labels and progress bar every 100 milliseconds */
	Runnable UpdateTimeTask = new Runnable() {
		public void run() {
			// Duration and position are in milliseconds; Utilities turns them into the label text
			// and the bar value.
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			// Displaying time completed playing
			tv_playaudio_currenttime.setText(""+ulti.milliSecondsToTimer(currentDuration));
			// Displaying Total Duration time
			tv_playaudio_endtime.setText(""+ulti.milliSecondsToTimer(totalDuration));
			// Updating progress bar
			int progress = ulti.getProgressPercentage(currentDuration, totalDuration);
			songProgressBar.setProgress(progress);
			// Running this task again after 100 milliseconds
			handler.postDelayed(this, 100);
		}
	};	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.play_audio, menu);
		return true;
	}	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {				
		// The action bar's up arrow, enabled in initial, closes this screen.
		if(item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}		
		return super.onOptionsItemSelected(item);
		
	}		 
	/**
	 * Nothing is applied while dragging; the new position takes effect only when the drag ends, in
	 * onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        handler.removeCallbacks(UpdateTimeTask);
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
        // The refresh is stopped so it can't move the bar while the new position is applied.
        handler.removeCallbacks(UpdateTimeTask);
        int totalDuration = mp.getDuration();
        // Utilities maps the bar's progress to a millisecond position within totalDuration.
        int currentPosition = ulti.progressToTimer(seekBar.getProgress(), totalDuration);
 
        // forward or backward to certain seconds
        mp.seekTo(currentPosition);
 
        // update timer progress again
        updateProgressBar();
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
        // Uses the same wrap as Next, so after the last lesson playback returns to entry 0. The
        // index is updated after playSong, which takes the target index directly.
        if(currentSongIndex < (listPlay.length - 1)){
            playSong(currentSongIndex + 1);
            currentSongIndex = currentSongIndex + 1;
        }else{
            // play first song
            playSong(0);
            currentSongIndex = 0;
        }
	}		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Removes the refresh before release, so UpdateTimeTask never queries a released player,
		 // and the playlist poll, which would otherwise keep running and hold this activity.
		 handler.removeCallbacks(UpdateTimeTask);
		 handler.removeCallbacks(ListeningChangeClickMyList);
		 handlerOnClickMyList.removeCallbacks(ListeningChangeClickMyList);
		 mp.release();		
	}	
}
