/*
 * Shows the fifty vocabulary lessons in a ListFragment through HomeItemListAdapter and opens
 * EachSubject for the tapped lesson. It passes the zero-based row position inside a nested Bundle.
 * onActivityCreated creates listSubject, fills it, binds the adapter, sets the click listener and
 * wires the ad banner. The list and the adapter are shared state: the adapter renders listSubject
 * in insertion order, and that order is what the click handler's position refers to.
 */
package melrera.wordtoeic;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import melrera.essentialword.adapter.HandleAdViews;
import melrera.essentialword.adapter.HomeItemListAdapter;
import melrera.essentialword.adapter.Subject;

import java.util.ArrayList;

public class FragmentHome extends ListFragment {

	/**
	 * Holds one Subject per lesson. Each holds an English title and a second, Vietnamese-language
	 * label, in display order.
	 */
	ArrayList<Subject> listSubject;
	HomeItemListAdapter adapter;
	AdView mAdView;
	RelativeLayout rl_adView;
	HandleAdViews handAsView;
	ImageButton imCloseAdView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout must hold a ListView with the id android:id/list, or setListAdapter
		// and getListView fail.
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// addListSubject only appends, so the list must exist first or the first add throws
		// NullPointerException. Creating it here on each onActivityCreated also keeps the lessons
		// from being added twice.
		listSubject = new ArrayList<Subject>();
		addListSubject();
		// The adapter receives the same list object, so any later change to listSubject followed
		// by notifyDataSetChanged would show in the rows.
		adapter = new HomeItemListAdapter(getActivity(),
				R.layout.home_list_item, listSubject);
		setListAdapter(adapter);
		// Removing the divider leaves the spacing between rows to the home_list_item layout.
		getListView().setDivider(null);
		
		onClickItemHome();		
		loadAdView();
	}
		
	public void  loadAdView(){
		// The ad views come from this fragment's layout. They are passed to a new HandleAdViews,
		// whose instance is not kept.
		AdView adView=(AdView)getView().findViewById(R.id.adView);
		ImageButton im_closeAd=(ImageButton)getView().findViewById(R.id.im_close_ad);
		RelativeLayout rl_layoutAdview=(RelativeLayout)getView().findViewById(R.id.rl_adview);
		new HandleAdViews(getActivity(),rl_layoutAdview,adView,im_closeAd);
	}
	
	public void onClickItemHome() {
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getActivity().getApplicationContext(),EachSubject.class);
				
				// The id travels in an inner Bundle stored under the key "dataSend". The receiver
				// has to read getBundleExtra("dataSend") and then getInt("idSubject"), not a plain
				// int extra.
				Bundle dataSend=new Bundle(); //Đóng gói dữ liệu
				// The position is sent unchanged. "Lesson 1" at position 0 sends 0 and "Lesson 50"
				// sends 49, so ids here are one lower than the lesson number.
				dataSend.putInt("idSubject", position);
				intent.putExtra("dataSend",dataSend); //Đóng gói thêm 1 lần nữa
			
				startActivity(intent);				
			}			
		});
	}

	/**
	 * Appends all fifty lessons in numeric order. A lesson's index in the list is its lesson
	 * number minus one, which is exactly the idSubject sent on click. Reordering or inserting
	 * entries changes which lesson each id opens.
	 */
	public void addListSubject() {		
		listSubject.add(new Subject("Lesson 1: Contracts", "Hợp đồng")); 
		listSubject.add(new Subject("Lesson 2: Marketing", "Tiếp thị")); 
		listSubject.add(new Subject("Lesson 3: Warranties", "Bảo hiểm, bảo đảm"));
		listSubject.add(new Subject("Lesson 4: Business Planning", "Chiến lược kinh doanh"));
		listSubject.add(new Subject("Lesson 5: Conferences", "Hội nghị, hội thảo"));
		listSubject.add(new Subject("Lesson 6: Computer", "Máy tính"));
		listSubject.add(new Subject("Lesson 7: Office Technology", "Công nghệ văn phòng"));
		listSubject.add(new Subject("Lesson 8: Office Procedures", "Quy trình làm việc"));
		listSubject.add(new Subject("Lesson 9: Electronics", "Thiết bị điện tử"));
		listSubject.add(new Subject("Lesson 10: Correspondence", "Thư tín thương mại"));
		listSubject.add(new Subject("Lesson 11: Job Advertising and Recruiting", "Quảng cáo việc làm và tuyển dụng"));
		listSubject.add(new Subject("Lesson 12: Applying and Interviewing", "Xin việc và phỏng vấn"));
		listSubject.add(new Subject("Lesson 13: Hiring and Training", "Tuyển dụng và đào tạo"));
		listSubject.add(new Subject("Lesson 14: Salaries and Benefits", "Lương bổng và lợi ích"));
		listSubject.add(new Subject("Lesson 15: Promotions, Pensions, and Awards", "Đề bạt, tiền trợ cấp và khen thưởng"));
		listSubject.add(new Subject("Lesson 16: Shopping", "Mua sắm"));
		listSubject.add(new Subject("Lesson 17: Ordering Supplies", "Đặt hàng"));
		listSubject.add(new Subject("Lesson 18: Shipping", "Vận chuyển"));
		listSubject.add(new Subject("Lesson 19: Invoices", "Hóa đơn"));
		listSubject.add(new Subject("Lesson 20: Inventory", "Kiêm kê hàng hóa"));
		listSubject.add(new Subject("Lesson 21: Banking", "Ngân hàng"));
		listSubject.add(new Subject("Lesson 22: Accounting", "Kế toán"));
		listSubject.add(new Subject("Lesson 23: Investments", "Đầu tư"));
		listSubject.add(new Subject("Lesson 24: Taxes", "Thuế"));
		listSubject.add(new Subject("Lesson 25: Financial Statements", "Báo cáo tài chính"));
		listSubject.add(new Subject("Lesson 26: Property and Departments", "Tài sản và văn phòng"));
		listSubject.add(new Subject("Lesson 27: Board Meetings and Committees", "Ủy ban và hội đồng quản trị"));
		listSubject.add(new Subject("Lesson 28: Quality Control", "Kiểm soát chất lượng"));
		listSubject.add(new Subject("Lesson 29: Product Development", "Phát triển sản phẩm"));
		listSubject.add(new Subject("Lesson 30: Renting and Leasing", "Thuê và cho thuê"));
		listSubject.add(new Subject("Lesson 31: Selecting a Restaurant", "Lựa chọn nhà hàng"));
		listSubject.add(new Subject("Lesson 32: Eating Out", "Ăn bên ngoài"));
		listSubject.add(new Subject("Lesson 33: Ordering Lunch", "Đặt bữa trưa"));
		listSubject.add(new Subject("Lesson 34: Cooking as a Career", "Nghề nấu ăn"));
		listSubject.add(new Subject("Lesson 35: Events", "Sự kiện"));
		listSubject.add(new Subject("Lesson 36: General Travel", "Từ thông dụng về du lịch"));
		listSubject.add(new Subject("Lesson 37: Airlines", "Hàng không"));
		listSubject.add(new Subject("Lesson 38: Trains", "Tàu hỏa"));
		listSubject.add(new Subject("Lesson 39: Hotels", "Khách sạn"));
		listSubject.add(new Subject("Lesson 40: Car Rentals", "Thuê xe"));
		listSubject.add(new Subject("Lesson 41: Movies", "Phim ảnh"));
		listSubject.add(new Subject("Lesson 42: Theater", "Rạp hát"));
		listSubject.add(new Subject("Lesson 43: Music", "Âm nhạc"));
		listSubject.add(new Subject("Lesson 44: Museums", "Bảo tàng"));
		listSubject.add(new Subject("Lesson 45: Media", "Truyền thông"));
		listSubject.add(new Subject("Lesson 46: Doctor's Office", "Phòng khám"));
		listSubject.add(new Subject("Lesson 47: Dentist's Office", "Phòng nha sỹ"));
		listSubject.add(new Subject("Lesson 48: Health Insurance", "Bảo hiểm y tế"));
		listSubject.add(new Subject("Lesson 49: Hospitals", "Bệnh viện"));
		listSubject.add(new Subject("Lesson 50: Pharmacy", "Hiệu thuốc, phòng dược"));
		
	}

		
}
