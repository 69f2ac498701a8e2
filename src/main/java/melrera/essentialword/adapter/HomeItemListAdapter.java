/*
 * Binds subjects to rows showing a title, its meaning and a picture chosen by row position. The
 * picture for a row is loaded from assets under a position-based name. Tapping it opens ShowImage
 * with the drawable id under the same name. getView and getBitmapFromAssets share that name, so
 * the asset and drawable sets must follow the same numbering as the list order.
 */
package melrera.essentialword.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import melrera.wordtoeic.R;
import melrera.wordtoeic.ShowImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HomeItemListAdapter extends ArrayAdapter<Subject> {
	private Activity context;
	public Context ctx;
	private int layoutId;

	ArrayList<Subject> listSubject;

	public HomeItemListAdapter(Activity context, int layoutId,
			ArrayList<Subject> listSubject) {
		super(context, layoutId, listSubject);
		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listSubject = listSubject;
	}

	/**
	 * Each call inflates a fresh row. convertView is not reused.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inf = context.getLayoutInflater();
		View view = inf.inflate(layoutId, null);

		TextView tv_titlelesson_home = (TextView) view
				.findViewById(R.id.tv_titlelesson_home);
		TextView tv_meanlesson_home = (TextView) view
				.findViewById(R.id.tv_meanlesson_home);

		ImageView ivLesson_home = (ImageView) view
				.findViewById(R.id.ivLesson_home);

		Subject subject = listSubject.get(position);
		tv_titlelesson_home.setText(subject.getTitle());
		tv_meanlesson_home.setText(subject.getMeanTitle());

		// Names are 1-based by position, not by subject id, so position 0 uses "subject_1" and
		// position 4 uses "subject_5".
		String imageName = "subject_" + Integer.toString(position + 1);
		// getIdentifier returns 0 when no drawable matches. That 0 is still what ShowImage
		// receives.
		final int res = ctx.getResources().getIdentifier(imageName, "drawable",
				ctx.getPackageName());
		try {
			Bitmap bitmap = getBitmapFromAssets(imageName);
			ivLesson_home.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		ivLesson_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ShowImage receives the id as int "res" inside a Bundle stored under the extra
				// "dataSend".
				Intent intent = new Intent(ctx, ShowImage.class);
				Bundle dataSend = new Bundle();
				dataSend.putInt("res", res);
				intent.putExtra("dataSend", dataSend);
				ctx.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * Opens "imagesubjectcompress/<fileName>.jpg", so "subject_1" reads
	 * imagesubjectcompress/subject_1.jpg. The stream is closed after decoding, and open failures
	 * reach the caller as IOException.
	 */
	public Bitmap getBitmapFromAssets(String fileName) throws IOException {
		AssetManager assetManager = ctx.getAssets();
		InputStream istr = assetManager.open("imagesubjectcompress/"
				+ fileName + ".jpg");
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();

		return bitmap;
	}
}
