/*
 * Lists lessons from AddContentSubject with checkboxes through ReviewLessonItemListAdapter. A
 * button gathers the words of every checked lesson from DBAdapter and starts ReviewLesson with
 * them. Checked state lives in the Subject objects of listSubject, which the adapter and the
 * button handler share. The button handler turns each checked lesson index into twelve word ids,
 * reads each word and its first meaning, and sends three parallel lists.
 */
package melrera.wordtoeic;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import melrera.essentialword.adapter.ReviewLessonItemListAdapter;
import melrera.essentialword.adapter.Subject;
import melrera.essitialword.database.DBAdapter;

import java.util.ArrayList;

public class FragmentReviewLesson extends ListFragment {

	DBAdapter db;
	ArrayList<Subject> listSubject;
	ReviewLessonItemListAdapter adapter;
	Button bt_reviewlesson;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_reviewlesson, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The DBAdapter is only created here; the button handler opens and closes it around each
		// batch of queries.
		db = new DBAdapter(getActivity());
		addListSubject();
	}
		

	public void addListSubject(){
		listSubject = new AddContentSubject().getListSubject();	
		
		adapter = new ReviewLessonItemListAdapter(getActivity(),R.layout.fragment_reviewlesson_list_item, listSubject);
		setListAdapter(adapter);		
		getListView().setDivider(null);
		
		// The button listener reads listSubject when clicked, so it is attached only after the
		// list and adapter are in place.
		onClickButtonReviewLesson();
	}
	
	/**
	 * Mirrors the tapped row's CheckBox into the matching Subject, then redraws the list so the
	 * adapter shows the stored state.
	 */
	public void onClickItem(){
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				//Gọi đến CheckBox chứa trong mỗi item trong listview
				Toast.makeText(getActivity(), "sample_user", Toast.LENGTH_SHORT).show();
				CheckBox cb_reviewlesson = (CheckBox)view.findViewById(R.id.cb_reviewlesson);
				if (cb_reviewlesson.isChecked()) {
					listSubject.get(position).setCheckReviewLesson(true);
					adapter.notifyDataSetChanged();
				} else {
					listSubject.get(position).setCheckReviewLesson(false);
					adapter.notifyDataSetChanged();
				}
			}
			
		});
	}
	
	public void onClickButtonReviewLesson(){
		// The button is searched for in the activity's view hierarchy, which contains this
		// fragment's view once it is attached.
		bt_reviewlesson=(Button)(getActivity().findViewById(R.id.bt_reviewlesson));
		bt_reviewlesson.setOnClickListener(new View.OnClickListener() {						
			
			@Override
			public void onClick(View v) {
				ArrayList<Integer> listIDWord = new ArrayList<Integer>();
				ArrayList<String> listWord = new ArrayList<String>();				
				ArrayList<String> listMeanWord = new ArrayList<String>();
				// listSubject must hold at least fifty entries, or get(i) throws
				// IndexOutOfBoundsException.
				for(int i=0;i<50;i++){				
					
					if(listSubject.get(i).isCheckReviewLesson()){
						for(int j=1;j<13;j++){
							// Each lesson owns twelve consecutive ids starting at i*12+1. Index 0
							// gives 1 to 12, and index 2 gives 25 to 36.
							int idWord = i*12+j;
							listIDWord.add(idWord);
						}
					}
				}
				db.open();
				for(int i=0;i<listIDWord.size();i++){
					String word = db.gettblAnh_Viet(listIDWord.get(i)).getString(2);
					// Column 5 is split on ';' and only the first part is kept. "a;b" gives "a",
					// and a value with no ';' is kept whole.
					String meanWord = db.gettblAnh_Viet(listIDWord.get(i)).getString(5).split(";")[0];
					listMeanWord.add(meanWord);
					listWord.add(word);
				}
				db.close();
				// With no lesson checked the id list is empty, so a toast is shown instead of
				// starting ReviewLesson.
				if(listIDWord.size()>0){
					Intent intent = new Intent(getActivity(), ReviewLesson.class);
					Bundle dataSend = new Bundle(); //Đóng gói dữ liệu
					// The three lists are filled in the same loop, so index k in each one
					// describes the same word. The receiver depends on that alignment and reads
					// them from the inner "dataSend" Bundle.
					dataSend.putIntegerArrayList("listIDWord", listIDWord);
					dataSend.putStringArrayList("listWord", listWord);
					dataSend.putStringArrayList("listMeanWord", listMeanWord);
					intent.putExtra("dataSend",dataSend); //Đóng gói thêm 1 lần nữa
					startActivity(intent);
				}
				else{
					Toast.makeText(getActivity(), "Vui lòng chọn bài để học",Toast.LENGTH_SHORT).show();
				}
			}
		});		
	}
	
	

}
