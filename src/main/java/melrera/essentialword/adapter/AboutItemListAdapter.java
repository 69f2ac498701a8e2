/*
 * Shows a list of rows, each pairing a title with an icon drawable taken from the same position in
 * two parallel lists. The title list sets the row count because it is the list handed to the
 * ArrayAdapter superclass. getView builds each row from those two lists alone.
 */
package melrera.essentialword.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import melrera.wordtoeic.R;

import java.util.ArrayList;

public class AboutItemListAdapter extends ArrayAdapter<String> {
	private Activity context;
	public Context ctx;
	private int layoutId;
	boolean isMylist = false;

	ArrayList<String> listTitle;
	ArrayList<Integer> listIcon;

	/**
	 * listIcon must hold at least as many entries as listTitle, or getView throws
	 * IndexOutOfBoundsException for the extra rows.
	 */
	public AboutItemListAdapter(Activity context, int layoutId,
			ArrayList<String> listTitle, ArrayList<Integer> listIcon) {
		super(context, layoutId, listTitle);
		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listTitle = listTitle;
		this.listIcon = listIcon;
	}

	/**
	 * convertView is not reused, so every call inflates a fresh row from layoutId.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inf = context.getLayoutInflater();
		View view = inf.inflate(layoutId, null);

		TextView iv_about_title = (TextView) view
				.findViewById(R.id.iv_about_title);
		ImageView iv_about_icon = (ImageView) view
				.findViewById(R.id.iv_about_icon);

		String Title = listTitle.get(position);
		// Icon is a drawable resource id, passed straight to setImageResource.
		Integer Icon = listIcon.get(position);

		iv_about_icon.setImageResource(Icon);
		iv_about_title.setText(Title);

		return view;
	}
}
