/*
 * Lists every word whose favourite flag is "1" with the same row adapter as the lesson screen, and
 * opens ContentWord for a tapped word. onActivityCreated drives the setup: it creates the
 * DBAdapter, attaches the click listener, loads the list and wires the ad area. That ad area lives
 * in the host activity's layout rather than in the fragment's.
 */
package melrera.wordtoeic;

import android.app.ListFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import melrera.essentialword.adapter.EachSubjectListAdapter;
import melrera.essentialword.adapter.HandleAdViews;
import melrera.essentialword.adapter.HandleStartAppViews;
import melrera.essentialword.adapter.Word;
import melrera.essitialword.database.DBAdapter;

import java.util.ArrayList;

public class FragmentFavourite extends ListFragment{

	//handle adview
	AdView adView;
	ImageButton im_closeAd;
	RelativeLayout rl_layoutAdview;
	HandleAdViews handleAsView;
	//end

	EachSubjectListAdapter adapter;
	ArrayList<Word> listWord;
	DBAdapter db;
	int modeDisplay = 2;
	ListView lv_favoriteword;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_favorite_word, container, false);
			return rootView;
	}

	public void onClickItemEachSubject(){
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), ContentWord.class);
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
	
	/**
	 * On an empty result moveToFirst leaves the cursor after the last row, so the loop is skipped.
	 * The adapter is only set when at least one word was found, so with no favourites the list
	 * gets no adapter at all.
	 */
	public void DisplayLisview() {
		
		listWord = new ArrayList<Word>();
		db.open();
		Cursor c = db.gettblAnh_VietThroughFavoriteWord("1");
		c.moveToFirst();
		while (c.isAfterLast() == false) {
			Word eachWord = new Word();
			eachWord.setIdWord(c.getInt(0));
			eachWord.setWord(c.getString(2));
			eachWord.setMean(c.getString(5));
			eachWord.setPhonetic(c.getString(4));
			eachWord.setFauvoriteWord(c.getString(8));
			listWord.add(eachWord);
			c.moveToNext();
		}
		c.close();
		db.close();
		if(listWord.size() > 0){
			adapter = new EachSubjectListAdapter(getActivity(),
					R.layout.eachsubject_list_item, listWord, modeDisplay);
			setListAdapter(adapter);
			getListView().setDivider(null);
		}
		
		
		
	}
	
	/**
	 * Looks up the close button and container in the activity, not in the fragment view, and
	 * passes them to HandleStartAppViews with the application context.
	 */
	public void loadAdView(){
		im_closeAd = (ImageButton)getActivity().findViewById(R.id.im_close_ad);
		rl_layoutAdview = (RelativeLayout)getActivity().findViewById(R.id.rl_adview);
		new HandleStartAppViews(getActivity().getApplicationContext(), rl_layoutAdview, im_closeAd);
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// db must exist before DisplayLisview runs; getListView works here because onCreateView
		// has already returned the inflated layout.
		db = new DBAdapter(getActivity());
		onClickItemEachSubject();
		DisplayLisview();
		
		loadAdView();
	}
}
