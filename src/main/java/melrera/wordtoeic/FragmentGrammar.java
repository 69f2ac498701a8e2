/*
 * Shows a fixed list of fifty grammar topic titles and opens the Grammar activity for the tapped
 * row, passing a one-based topic number. It also places an ad banner. onActivityCreated runs the
 * steps in a set order: it builds listGrammar, wraps it in an ArrayAdapter, attaches the click
 * listener, then sets up the ad. The view from onCreateView must already exist, because each step
 * looks up views or the ListView.
 */
package melrera.wordtoeic;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import melrera.essentialword.adapter.HandleAdViews;

import java.util.ArrayList;

public class FragmentGrammar extends ListFragment {

	ArrayAdapter<String> adapter;
	ArrayList<String> listGrammar;
	AdView mAdView;
	RelativeLayout rl_adView;
	HandleAdViews handAsView;
	ImageButton imCloseAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// ListFragment's getListView() needs this layout to contain a ListView with the id
		// android:id/list. attachToRoot is false because the fragment framework adds the returned
		// view to the container itself.
		View rootView = inflater.inflate(R.layout.fragment_grammar, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listSubjectGrammar must run before loadListGrammar. The adapter is built over
		// listGrammar, which would still be null otherwise.
		listSubjectGrammar();
		loadListGrammar();
		onClickListView();
		loadAdView();
	}

	public void  loadAdView(){
		// The three ad views are looked up in this fragment's own view. That is why this runs
		// after onCreateView has returned a view, and why it is called from onActivityCreated.
		AdView adView=(AdView)getView().findViewById(R.id.adView);
		ImageButton im_closeAd=(ImageButton)getView().findViewById(R.id.im_close_ad);
		RelativeLayout rl_layoutAdview=(RelativeLayout)getView().findViewById(R.id.rl_adview);		
		// No reference to the HandleAdViews instance is kept here; the views are only handed to
		// its constructor.
		new HandleAdViews(getActivity(),rl_layoutAdview,adView,im_closeAd);
	}
	
	public void onClickListView() {
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity().getApplicationContext(),Grammar.class);
				// ListView positions start at 0, but the topic number sent starts at 1. Tapping
				// "1. ..." (position 0) sends 1, and the last row (position 49) sends 50.
				// FragmentHome, by contrast, sends the raw position.
				intent.putExtra("idSubject", (position+1));
				startActivity(intent);
			}			
		});
	}

	public void loadListGrammar() {
		// Each string is written into the TextView tv_grammar_title inside one inflated
		// fragment_grammar_listitem row. The list order therefore decides which idSubject each row
		// sends.
		adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),R.layout.fragment_grammar_listitem,R.id.tv_grammar_title,listGrammar);
		setListAdapter(adapter);
		// A null divider removes the separator lines between rows.
		getListView().setDivider(null);
	}

	public void listSubjectGrammar() {
		// A fresh list is created on each call, so running onActivityCreated again replaces the
		// titles instead of appending a second copy. Inserting a title in the middle would shift
		// the idSubject of every later row by one.
		listGrammar = new ArrayList<String>();
		listGrammar.add("1. Cấu trúc chung của một câu");
		listGrammar.add("2. Noun phrase _ Ngữ danh từ");
		listGrammar.add("3. Verb phrase - Ngữ động từ");
		listGrammar.add("4. Sự hòa hợp giữa chủ ngữ và động từ");
		listGrammar.add("5. Đại từ");
		listGrammar.add("6. Tân ngữ (complement object) và các vấn đề liên quan");
		listGrammar.add("7. Một số động từ đặc biệt (need, dare, tobe, get)");
		listGrammar.add("8. Câu hỏi");
		listGrammar.add("9. Lối nói phụ họa");
		listGrammar.add("10. Câu phủ định");
		listGrammar.add("11. Câu mệnh lệnh");
		listGrammar.add("12. Các trợ động từ (Modal Auxiliaries)");
		listGrammar.add("13. Câu điều kiện");
		listGrammar.add("14. Cách dùng một số trợ động từ hình thái ở thì hiện tại");
		listGrammar.add("15. Dùng trợ động từ để diễn đạt một tình huống quá khứ");
		listGrammar.add("16. Cách dùng should trong một số trường hợp cụ thể khác");
		listGrammar.add("17. Tính từ và phó từ");
		listGrammar.add("18. Liên từ - Linking Verb");
		listGrammar.add("19. Các dạng so sánh của tính từ và phó từ");
		listGrammar.add("20. Danh từ dùng làm tính từ");
		listGrammar.add("21. Cách dùng enough");
		listGrammar.add("22. Much, many, alot of , lot of");
		listGrammar.add("23. Các cụm từ nối mang tính chất quan hệ nhân quả");
		listGrammar.add("24. Câu bị động - Passive voice");
		listGrammar.add("25. Một số cấu trúc cầu khiến");
		listGrammar.add("26. Cấu trúc phức hợp và đại từ quan hệ");
		listGrammar.add("27. Cách sử dụng một số cấu trúc - phần 1");
		listGrammar.add("28. Cách sử dụng một số cấu trúc - phần 2");
		listGrammar.add("29. Những cách sử dụng khác của that");
		listGrammar.add("30. Câu giả định - Subjunctive");
		listGrammar.add("31. Lối nói bao hàm - Inclusive");
		listGrammar.add("32. Dùng to know, to know how");
		listGrammar.add("33. Mệnh đề thể hiện sự nhượng bộ");
		listGrammar.add("34. Những động từ dễ gây nhầm lẫn");
		listGrammar.add("35. Một số động từ đặc biệt khác");
		listGrammar.add("36. Sự phù hợp về thời gian giữa 2 vế của câu");
		listGrammar.add("37. Cách sử dụng to say, to tell");
		listGrammar.add("38. One và You");
		listGrammar.add("39. Đi trước đại từ phải có một danh từ tương ứng với nó");
		listGrammar.add("40. Sử dụng V-ing, to + verb để mở đầu một câu");
		listGrammar.add("41. Động từ V-ing, V-ed sử dụng làm tính từ");
		listGrammar.add("42. Thông tin thừa - Redundancy");
		listGrammar.add("43. Cấu trúc song song trong câu");
		listGrammar.add("44. Chuyển đổi vị trí tân ngữ trực tiếp và gián tiếp");
		listGrammar.add("45. Câu trực tiếp và câu gián tiếp");
		listGrammar.add("46. Khi phó từ đứng đầu câu để nhấn mạnh, phải đảo cấu trúc câu");
		listGrammar.add("47. Cách sử dụng giới từ");
		listGrammar.add("48. Một số ngữ động từ thường gặp");
		listGrammar.add("49. Cách làm bài trắc nghiệm ngữ pháp");
		listGrammar.add("50. Bảng các động từ bất quy tắc");
	}

}
