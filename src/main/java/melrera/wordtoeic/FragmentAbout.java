/*
 * Fills the About list with two rows, whose titles and icons go to AboutItemListAdapter as two
 * parallel lists, and starts a screen when a row is tapped. The order of the rows here must match
 * the position test in onListItemClick.
 */
package melrera.wordtoeic;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import melrera.essentialword.adapter.AboutItemListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * About: a list whose items open the notification page and the audio lessons.
 */
public class FragmentAbout extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ArrayList<String> listTitle = new ArrayList<String>(Arrays.asList(
				"Th\u00f4ng b\u00e1o", "B\u00e0i nghe"));
		ArrayList<Integer> listIcon = new ArrayList<Integer>(Arrays.asList(
				R.drawable.ic_menu_about, R.drawable.playaudio));
		setListAdapter(new AboutItemListAdapter(getActivity(), R.layout.about_list_item,
				listTitle, listIcon));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Position 0 opens AboutNotification. Any other position, which here can only be 1, opens
		// PlayAudio.
		Class<?> screen = position == 0 ? AboutNotification.class : PlayAudio.class;
		startActivity(new Intent(getActivity(), screen));
	}
}
