/*
 * Shows each lesson Subject as a row with its title, meaning and a check box that marks it for
 * review. The box is set from the Subject's isCheckReviewLesson flag. Toggling it writes the new
 * state back to the Subject at that position and redraws the list, so the flags in listSubject
 * hold the user's selection.
 */
package melrera.essentialword.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import melrera.wordtoeic.R;

import java.util.ArrayList;

public class ReviewLessonItemListAdapter extends ArrayAdapter<Subject> {
	private Activity context;
	ArrayList<Subject> listSubject;
	private int layoutId;
	public Context ctx;


	public ReviewLessonItemListAdapter(Activity context, int layoutId,
			ArrayList<Subject> listSubject) {
		super(context, layoutId, listSubject);
		this.context = context;
		this.ctx = context;
		this.layoutId = layoutId;
		this.listSubject = listSubject;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = context.getLayoutInflater();
		View view = inf.inflate(layoutId, null);

		TextView tv_reviewlesson_titlelesson = (TextView) view
				.findViewById(R.id.tv_reviewlesson_titlelesson);
		TextView tv_reviewlesson_meanlesson = (TextView) view
				.findViewById(R.id.tv_reviewlesson_meanlesson);
		final CheckBox cb_reviewlesson = (CheckBox) view
				.findViewById(R.id.cb_reviewlesson);
		
		// The state is restored before the listener is attached, so this setChecked does not write
		// anything back to the list.
		if(listSubject.get(position).isCheckReviewLesson){
			cb_reviewlesson.setChecked(true);
		}else 
			cb_reviewlesson.setChecked(false);

		Subject subject = listSubject.get(position);

		tv_reviewlesson_titlelesson.setText(subject.getTitle());
		tv_reviewlesson_meanlesson.setText(subject.getMeanTitle());


		cb_reviewlesson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reads the box itself instead of the isChecked argument; inside this callback
				// both hold the new state. The position used is the captured row index.
				if (cb_reviewlesson.isChecked()) {
					listSubject.get(position).setCheckReviewLesson(true);
					notifyDataSetChanged();
				} else {
					listSubject.get(position).setCheckReviewLesson(false);
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}

}
