/*
 * Binds a list of Word objects to rows showing the word, its phonetic spelling, an optional
 * meaning, a picture from assets, a favorite star and a speak button. getView reuses recycled rows
 * through an ItemWordEachSubjectHolder stored in the view tag. The star's click handler writes the
 * toggled flag to the database and to the in-memory Word, then redraws the list. The speak button
 * plays a raw sound resource and falls back to a shared TextToSpeech engine. Tapping the picture
 * opens ShowImage with a drawable id.
 */
package melrera.essentialword.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import melrera.essitialword.database.DBAdapter;
import melrera.wordtoeic.R;
import melrera.wordtoeic.ShowImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class EachSubjectListAdapter extends ArrayAdapter<Word> {

	public Context ctx;
	ArrayList<Word> listWord;
	/**
	 * 1 by default; value 2 makes getView fill in the meaning text.
	 */
	int modeDisplay = 1;

	private Activity context;

	private int layoutId;

	TextToSpeech tts;

	public EachSubjectListAdapter(Activity context, int layoutId,
			ArrayList<Word> listWord) {
		super(context, layoutId, listWord);

		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listWord = listWord;
	}

	public EachSubjectListAdapter(Activity context, int layoutId,
			ArrayList<Word> listWord, int modeDisplay) {
		super(context, layoutId, listWord);

		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listWord = listWord;
		this.modeDisplay = modeDisplay;
	}

	/**
	 * A new row gets its child views looked up once and cached in a holder tag, and a recycled row
	 * reads them back from that tag.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;

		ItemWordEachSubjectHolder viewHolder;
		if (view == null) {
			viewHolder = new ItemWordEachSubjectHolder();
			LayoutInflater inf = context.getLayoutInflater();
			view = inf.inflate(layoutId, null);

			viewHolder.tv_word_eachsubject = (TextView) view
					.findViewById(R.id.tv_word_eachsubject);
			viewHolder.tv_phonetic_eachsubject = (TextView) view
					.findViewById(R.id.tv_phonetic_eachsubject);
			viewHolder.tv_mean_eachsubject = (TextView) view
					.findViewById(R.id.tv_mean_eachsubject);
			viewHolder.iv_word_eachsubject = (ImageView) view
					.findViewById(R.id.iv_word_eachsubject);
			viewHolder.iv_speak_mean_eachsuject = (ImageView) view
					.findViewById(R.id.iv_speak_mean_eachsuject);
			viewHolder.iv_favorite_eachsubject = (ImageView) view
					.findViewById(R.id.iv_favorite_eachsubject);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ItemWordEachSubjectHolder) view.getTag();
		}

		// One TextToSpeech serves every row of this adapter; the speak fallback reads the field.
		if (tts == null) tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int arg0) {
			}
		});

		final Word word = listWord.get(position);
		viewHolder.tv_word_eachsubject.setText(word.getWord());
		viewHolder.tv_phonetic_eachsubject.setText(word.getPhonetic());
		String imageName;
		int res;
		// A favorite flag of "0" shows black_star and any other value shows yellow_star.
		// getIdentifier returns 0 when no drawable has that name.
		if (word.getFauvoriteWord().equals("0")) {
			imageName = "black_star";
			res = ctx.getResources().getIdentifier(imageName, "drawable",
					ctx.getPackageName());
			viewHolder.iv_favorite_eachsubject.setImageResource(res);
		} else {
			imageName = "yellow_star";
			res = ctx.getResources().getIdentifier(imageName, "drawable",
					ctx.getPackageName());
			viewHolder.iv_favorite_eachsubject.setImageResource(res);
		}
		final ItemWordEachSubjectHolder holder = viewHolder;
		viewHolder.iv_favorite_eachsubject
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The database flag decides the toggle, not the Word object. The ninth
						// column (index 8) of the row returned for this word is read, "0" becomes
						// "1", and anything else becomes "0".
						Word word_new = listWord.get(position);
						// A connection is opened and closed on each click, so no handle outlives
						// the listener.
						DBAdapter dataBase = new DBAdapter(ctx);
						dataBase.open();
						if (dataBase
								.gettblAnh_VietThroughWord(word_new.getWord())
								.getString(8).equals("0")) {
							Log.v("word", word_new.getWord());
							Log.v("getFauvoriteWord", "0");
							String imageName = "yellow_star";

							dataBase.updatetblWord_FavoriteWord(
									word_new.getWord(), "1");

							int res = ctx.getResources().getIdentifier(
									imageName, "drawable", ctx.getPackageName());
							holder.iv_favorite_eachsubject
									.setImageResource(res);

							// Setting the same flag on the in-memory Word keeps the star right
							// when the row is redrawn after notifyDataSetChanged.
							listWord.get(position).setFauvoriteWord("1");

						} else {
							Log.v("word", word_new.getWord());
							Log.v("getFauvoriteWord", "1");
							dataBase.updatetblWord_FavoriteWord(
									word_new.getWord(), "0");
							String imageName = "black_star";

							int res = ctx.getResources().getIdentifier(
									imageName, "drawable", ctx.getPackageName());
							holder.iv_favorite_eachsubject
									.setImageResource(res);
							listWord.get(position).setFauvoriteWord("0");
						}

						dataBase.close();

						EachSubjectListAdapter.this.notifyDataSetChanged();

					}
				});

		if (modeDisplay == 2) {
			// Only the part before the first ';' is shown, so "run; operate" shows "run". In other
			// modes this TextView isn't set here.
			viewHolder.tv_mean_eachsubject.setText(word.getMean().split(";")[0]);
		}
		// Turns the word into a resource-style name: "Check-in" becomes "check_in" and "Take over"
		// becomes "take_over".
		imageName = word.getWord().toLowerCase();
		imageName = imageName.replace(" ", "_");
		imageName = imageName.replace("-", "_");

		// "continue" and "return" are Java keywords, which Android resource names can't be, so
		// those words take a trailing "1".
		if (imageName.equals("continue")) {
			imageName = "continue1";
		}
		if (imageName.equals("return")) {
			imageName = "return1";
		}

		// A missing asset is logged and leaves the row without a picture.
		try {
			Bitmap bitmap = getBitmapFromAssets(imageName);
			viewHolder.iv_word_eachsubject.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			viewHolder.iv_word_eachsubject.setImageBitmap(null);
		}

		// Drawable id for the same name as the asset picture. It is 0 when no such drawable
		// exists, and it is sent to ShowImage as is.
		res = ctx.getResources().getIdentifier(imageName, "drawable",
				ctx.getPackageName());
		viewHolder.iv_speak_mean_eachsuject
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// MediaPlayer.create returns null when the resource can't be opened. The
						// call on that null then throws, which sends control to the TextToSpeech
						// fallback in the catch block.
						try {
							Word word_new = listWord.get(position);
							Uri b = Uri.parse("android.resource://spidec.toiecwordeng/raw/"
									+ word_new.getWord().toLowerCase());
							MediaPlayer mp = MediaPlayer.create(ctx, b);
							// The player is reset and released once playback ends, so each click's
							// player frees itself.
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								public void onCompletion(MediaPlayer mp) {
									mp.reset();
									mp.release();
								}

							});

							mp.start();
						} catch (Exception e) {
							tts.setLanguage(Locale.US);
							tts.speak(word.getWord(), TextToSpeech.QUEUE_FLUSH,
									null);

						}
					}
				});

		final int resImage = res;
		viewHolder.iv_word_eachsubject
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ctx, ShowImage.class);
						Bundle dataSend = new Bundle();
						dataSend.putInt("res", resImage);
						intent.putExtra("dataSend", dataSend);
						ctx.startActivity(intent);
					}
				});

		return view;
	}

	/**
	 * Reads "imagewordcompress/<fileName>.jpg" from assets, so "check_in" loads
	 * imagewordcompress/check_in.jpg. A missing file throws IOException to the caller.
	 */
	public Bitmap getBitmapFromAssets(String fileName) throws IOException {
		AssetManager assetManager = ctx.getAssets();
		InputStream istr = assetManager.open("imagewordcompress/" + fileName
				+ ".jpg");
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();

		return bitmap;
	}

}
