/*
 * Shows one grammar lesson, an HTML page bundled in the app's assets, in a zoomable WebView with
 * an ad view wired up by HandleAdViews. onCreate reads the lesson id from the launching intent
 * before loadHTML builds the page path from it, so that order must stay; the action bar's up
 * button closes the screen.
 */
package melrera.wordtoeic;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import melrera.essentialword.adapter.HandleAdViews;

public class Grammar extends Activity {
	WebView wv_grammar;
	int idSubjectGrammar = 1; //id of the grammar subject to show, received from the intent
	AdView mAdView;
	ImageButton imCloseAdView;
	HandleAdViews handAsView; 
	RelativeLayout rl_adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar);
		reciveData();
		setActionBar();
		loadHTML();
		loadAdView();
	}
	public void loadAdView(){
		AdView adView = (AdView) findViewById(R.id.adView);
		ImageButton im_closeAd = (ImageButton) findViewById(R.id.im_close_ad);
		RelativeLayout rl_layoutAdview = (RelativeLayout) findViewById(R.id.rl_adview);
		new HandleAdViews(Grammar.this,rl_layoutAdview,adView,im_closeAd);

	}
	public void reciveData() {
		// A missing "idSubject" extra yields -1, replacing the field's default of 1, so the page
		// looked up becomes -1.htm.
		idSubjectGrammar = getIntent().getIntExtra("idSubject", -1);
	}
	public void setActionBar(){
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setIcon(R.drawable.ic_grammar_white);
	}
	public void loadHTML() {
		String Url = "file:///android_asset/grammar/";
		Url = Url + Integer.toString(idSubjectGrammar) + ".htm";
		wv_grammar = (WebView) findViewById(R.id.wv_grammar);
		wv_grammar.getSettings().setBuiltInZoomControls(true);
		wv_grammar.loadUrl(Url);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.grammar, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up button enabled in setActionBar; tapping it finishes this
		// activity instead of passing the item on.
		if(item.getItemId() == android.R.id.home){
			this.finish();
			return true;
		}
		else{
			return super.onOptionsItemSelected(item);
		}
	}

}
