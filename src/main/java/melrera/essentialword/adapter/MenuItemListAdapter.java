/*
 * Builds the navigation drawer rows from a list of MyMenuItem entries, each row showing the
 * entry's icon resource and title. The same list is handed to ArrayAdapter and also kept here, so
 * the adapter's count and the rows drawn in getView come from one list.
 */
package melrera.essentialword.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import melrera.wordtoeic.MyMenuItem;
import melrera.wordtoeic.R;

import java.util.ArrayList;

/**
 * One navigation drawer row per item, drawn from drawer_list_item with the item's icon and title.
 */
public class MenuItemListAdapter extends ArrayAdapter<MyMenuItem> {
	/**
	 * Kept as an Activity so getView can take its layout inflater.
	 */
	private Activity context;
	ArrayList<MyMenuItem> listMenuItem;

	public MenuItemListAdapter(Activity context, ArrayList<MyMenuItem> listMenuItem) {
		super(context, R.layout.drawer_list_item, listMenuItem);
		this.context = context;
		this.listMenuItem = listMenuItem;
	}

	/**
	 * Inflates drawer_list_item with no parent on each call and fills its icon and title from the
	 * item at position. The position must lie within listMenuItem.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = context.getLayoutInflater();
		View view = inf.inflate(R.layout.drawer_list_item, null);

		ImageView ivMenuIcon = (ImageView) view.findViewById(R.id.ivMenuIcon);
		TextView lvMenuTitle = (TextView) view.findViewById(R.id.lvMenuTitle);

		MyMenuItem item = listMenuItem.get(position);
		ivMenuIcon.setImageResource(item.getIcon());
		lvMenuTitle.setText(item.getTitle());

		return view;
	}
}
