/*
 * Shows one vocabulary entry. The word arrives in the launching Intent's "dataSend" bundle. The
 * short-meaning tab is filled from columns of a DBAdapter row, and the full-meaning tab shows that
 * row's HTML column, restyled with inline CSS, in a WebView. The speaker icon plays a raw sound
 * resource named after the lowercased word and uses text-to-speech when that fails. The picture
 * opens ShowImage with the word's drawable id. Almost every step reads the shared word field, and
 * the database is opened and closed around each lookup.
 */
package melrera.wordtoeic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import melrera.essentialword.adapter.HandleAdViews;
import melrera.essentialword.adapter.Word;
import melrera.essitialword.database.DBAdapter;

import java.util.Locale;

public class ContentWord extends Activity {

	String word = "";
	/**
	 * Built up with += in handleFullMean, so it holds HTML for one entry only if that method runs
	 * once.
	 */
	String fullMean = "";
	String sentence = "";
	RelativeLayout rl_layoutAdview;
	AdView adView;
	ImageButton im_closeAd;
	HandleAdViews handleAsView;
	TextView Word, Phonetic, Type, Mean, Synonyms, Sentence;
	TextToSpeech tts;
	DBAdapter db;

	TabHost tabHost;
	WebView wv_contentword;
	ImageView iv_contentword_picture;
	/**
	 * Set by loadContent and later read by the picture click handler.
	 */
	Word word1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_word);
		Word = (TextView) findViewById(R.id.tvWord);
		Phonetic = (TextView) findViewById(R.id.tvPhonetic);
		Type = (TextView) findViewById(R.id.tvType);
		Mean = (TextView) findViewById(R.id.tvMean);
		Synonyms = (TextView) findViewById(R.id.tvSynonyms);
		Sentence = (TextView) findViewById(R.id.tvSentence);
		iv_contentword_picture= (ImageView) findViewById(R.id.iv_contentword_picture);

		db = new DBAdapter(this);
		tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
			}
		});
		// ReciveData has to come first, because setTitle, loadContent and loadTab2 all look up or
		// display the word it stores.
		this.ReciveData();
		this.setTitle();
		this.loadTab();
		this.loadContent();
		this.loadTab2();
		this.onClickSpeak();
		this.onClickPictureWord();
		loadAdView();
		
		
	}
	
	//LOAD ADVIEW
		public void loadAdView() {
			//Adview
			AdView adView=(AdView) findViewById(R.id.adView);
			ImageButton im_closeAd=(ImageButton) findViewById(R.id.im_close_ad);
			RelativeLayout rl_layoutAdview=(RelativeLayout) findViewById(R.id.rl_adview);
			
	     	// The views are looked up into local variables that shadow the same-named fields, and
	     	// the HandleAdViews instance is not kept.
	     	new HandleAdViews(this, rl_layoutAdview, adView, im_closeAd);
		}
	
	
	public void onClickSpeak() {

		ImageView iv_speak_mean_eachsuject = (ImageView) findViewById(R.id.iv_contentword_speak);
		iv_speak_mean_eachsuject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// play the bundled recording, fall back to text-to-speech
				try {
					Uri uri = Uri
							.parse("android.resource://spidec.toiecwordeng/raw/"
									+ word.toLowerCase());
					// MediaPlayer.create returns null when the resource can't be opened. The next
					// call then throws NullPointerException, which lands in the catch block and
					// falls back to text-to-speech.
					MediaPlayer mp = MediaPlayer.create(ContentWord.this, uri);
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// The player is released after each playback, so every tap creates a
							// new one.
							mp.reset(); // <-- reset
							mp.release();
						}

					});
					mp.start();

				} catch (Exception e) {
					tts.setLanguage(Locale.US);
					// QUEUE_FLUSH drops any speech still queued, so repeated taps do not pile up.
					tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
				}
			}

		});
	}

	public void handleFullMean() {

		db.open();
		Cursor c = db.gettblAnh_VietThroughWord(word);
		 // Column 9 of the row holds the entry's full-meaning HTML.
		 String s= c.getString(9);
		 c.close();
		 // Each replacement adds inline styles to one tag (the title span, ul and type span). Text
		 // without that tag passes through unchanged.
		 s = s.replace("<span class=\"title\">",
		 	"<span class=\"title\" style=\"font-weight:bold; color:#005880; font-size:16px\">");
		 s = s.replace("<ul>",
		 "<ul style=\"margin-left:-20px\">");
		 s = s.replace("<span class=\"type\">",
				 "<span class=\"type\" style=\"color:#7E1D0C; font-weight:bold\">");

		 fullMean += "<div style=\"font-size:14px\">";
		fullMean += s;

		 fullMean += "</div>";

		db.close();
	}

	public void loadTab2() {
		this.handleFullMean();
		wv_contentword = (WebView) findViewById(R.id.wv_contentword);
		// The inserted colour styles hold '#', which loadData would take as the URL's fragment.
		wv_contentword.loadDataWithBaseURL(null, fullMean, "text/html", "UTF-8", null);
	}

	public void loadTab() {
		// setup() must be called before addTab when the TabHost is obtained with findViewById.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		// Tab1
		TabHost.TabSpec spec = tabHost.newTabSpec("t1");
		spec.setContent(R.id.tab_contentword_1);
		spec.setIndicator("Ngh\u0129a r\u00fat g\u1ecdn");
		tabHost.addTab(spec);

		// Tab2
		spec = tabHost.newTabSpec("t2");
		spec.setContent(R.id.tab_contentword_2);
		spec.setIndicator("Ngh\u0129a \u0111\u1ea7y \u0111\u1ee7");
		tabHost.addTab(spec);
		// Tab 0, the short meaning, opens first.
		tabHost.setCurrentTab(0);

	}
	
	public void onClickPictureWord() {		
		iv_contentword_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ContentWord.this, ShowImage.class);
				Bundle dataSend = new Bundle();
				// The drawable id is computed at click time from word1, which loadContent has
				// already set.
				dataSend.putInt("res", word1.getIdPictureWord(ContentWord.this, word1.getWord()));
				intent.putExtra("dataSend", dataSend);
				startActivity(intent);
			}
		});
	}

	// RECIVE DATA
	public void ReciveData() {
		Intent intent = getIntent();
		Bundle dataRecei = intent.getBundleExtra("dataSend");
		// The launching Intent must carry a "dataSend" bundle holding "contentWord". Without the
		// bundle, getString is called on null.
		word = dataRecei.getString("contentWord");
	}

	public void setTitle() {
		this.setTitle(word);
		// For example, "Follow-up Call" becomes "follow_up_call".
		String imageName = word.toLowerCase().replace(" ", "_").replace("-", "_");
		try{
			// getIdentifier returns 0 when no drawable has that name. Any exception from this
			// block is swallowed, so the screen still opens without an icon.
			int res = getResources().getIdentifier(imageName, "drawable",
					getPackageName());
			getActionBar().setIcon(res);
		}catch(Exception e){}

		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void loadContent() {
		db.open();
		Cursor c = db.gettblAnh_VietThroughWord(word);
		// The cursor must be moved to its first row before the getString calls below. The code
		// reads column 2 as the word, 3 as the type, 4 as the phonetic, 5 as the meaning, 6 as
		// synonyms and 7 as the example sentence.
		c.moveToFirst();

		Word.setText(c.getString(2));
		Type.setText(TypeWord(c.getString(3)));
		Phonetic.setText(c.getString(4));
		Mean.setText(c.getString(5));
		Synonyms.setText(c.getString(6));
		sentence= c.getString(7);
		// Rewrites sentence in place, so this must happen before Html.fromHtml renders it.
		handlePharagraph();
		Sentence.setText(Html.fromHtml(sentence));

		// get Picture_word
		word1 = new Word();
		word1.setWord(c.getString(2));
		iv_contentword_picture.setImageResource(word1.getIdPictureWord(this, word1.getWord()));
		c.close();
		db.close();
	}

	public void handlePharagraph() {
		sentence = new FormatsWebview().formatWebview_StyleOne(sentence);
	}

	public String TypeWord(String type) {
		String typeWord = "";
		// The match ignores case, so "ADJ" is shown with the adjective label. Any type other than
		// n, v, adj or adv gives an empty string.
		if (type.toLowerCase().equals("n")) {
			typeWord = "Danh T\u1eeb";
		} else if (type.toLowerCase().equals("v")) {
			typeWord = "\u0110\u1ed9ng T\u1eeb";
		} else if (type.toLowerCase().equals("adj")) {
			typeWord = "T\u00ednh T\u1eeb";
		} else if (type.toLowerCase().equals("adv")) {
			typeWord = "Tr\u1ea1ng T\u1eeb";
		}
		return typeWord;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.content_word, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the text-to-speech engine, after which tts can no longer speak.
		tts.shutdown();
	}

}
