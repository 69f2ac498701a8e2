/*
 * Builds the fixed, ordered list of lesson subjects that the app shows. The constructor fills the
 * list with 50 Subject objects, each with an English lesson title and a second title, then clears
 * every subject's review-lesson flag. Callers read the list through getListSubject.
 */
package melrera.wordtoeic;

import melrera.essentialword.adapter.Subject;

import java.util.ArrayList;

public class AddContentSubject {
	/**
	 * Lesson n sits at index n - 1 because addListSubject appends the lessons in order, starting
	 * from an empty list.
	 */
	ArrayList<Subject> listSubject = new ArrayList<Subject>();

	// CONSTRUCTORS

	public AddContentSubject() {
		// The list must be filled before the loop below, which reads it by index.
		addListSubject();
		// The bound 50 matches the number of subjects that addListSubject adds. Adding fewer would
		// make get(i) throw IndexOutOfBoundsException, and any added beyond 50 would keep whatever
		// review flag the Subject constructor gives them. For example, i = 0 reaches "Lesson 1:
		// Contracts" and i = 49 reaches "Lesson 50: Pharmacy".
		for (int i = 0; i < 50; i++)
			listSubject.get(i).setCheckReviewLesson(false);
	}

	// GETTER AND SETTER
	public ArrayList<Subject> getListSubject() {
		// Returns the field itself rather than a copy, so a caller that changes the list or a
		// Subject's flags changes the state this object holds.
		return listSubject;
	}

	// METHODS

	public void addListSubject() {
		// Each call appends to the end, so calling addListSubject again after construction would
		// append a second set of 50 and duplicate every lesson.
		listSubject.add(new Subject("Lesson 1: Contracts", "H\u1ee3p \u0111\u1ed3ng"));
		listSubject.add(new Subject("Lesson 2: Marketing", "Ti\u1ebfp th\u1ecb"));
		listSubject.add(new Subject("Lesson 3: Warranties", "B\u1ea3o hi\u1ec3m, b\u1ea3o \u0111\u1ea3m"));
		listSubject.add(new Subject("Lesson 4: Business Planning", "Chi\u1ebfn l\u01b0\u1ee3c kinh doanh"));
		listSubject.add(new Subject("Lesson 5: Conferences", "H\u1ed9i ngh\u1ecb, h\u1ed9i th\u1ea3o"));
		listSubject.add(new Subject("Lesson 6: Computer", "M\u00e1y t\u00ednh"));
		listSubject
				.add(new Subject("Lesson 7: Office Technology", "C\u00f4ng ngh\u1ec7 v\u0103n ph\u00f2ng"));
		listSubject
				.add(new Subject("Lesson 8: Office Procedures", "Quy tr\u00ecnh l\u00e0m vi\u1ec7c"));
		listSubject.add(new Subject("Lesson 9: Electronics", "Thi\u1ebft b\u1ecb \u0111i\u1ec7n t\u1eed"));
		listSubject.add(new Subject("Lesson 10: Correspondence", "Th\u01b0 t\u00edn th\u01b0\u01a1ng m\u1ea1i"));
		listSubject
				.add(new Subject("Lesson 11: Job Advertising and Recruiting", "Qu\u1ea3ng c\u00e1o vi\u1ec7c l\u00e0m v\u00e0 tuy\u1ec3n d\u1ee5ng"));
		listSubject.add(new Subject("Lesson 12: Applying and Interviewing","Xin vi\u1ec7c v\u00e0 ph\u1ecfng v\u1ea5n"));
		listSubject.add(new Subject("Lesson 13: Hiring and Training", "Tuy\u1ec3n d\u1ee5ng v\u00e0 \u0111\u00e0o t\u1ea1o"));
		listSubject.add(new Subject("Lesson 14: Salaries and Benefits", "L\u01b0\u01a1ng b\u1ed5ng v\u00e0 l\u1ee3i \u00edch"));
		listSubject.add(new Subject("Lesson 15: Promotions, Pensions, and Awards", "\u0110\u1ec1 b\u1ea1t, ti\u1ec1n tr\u1ee3 c\u1ea5p v\u00e0 khen th\u01b0\u1edfng"));
		listSubject.add(new Subject("Lesson 16: Shopping", "Mua s\u1eafm"));
		listSubject.add(new Subject("Lesson 17: Ordering Supplies", "\u0110\u1eb7t h\u00e0ng"));
		listSubject.add(new Subject("Lesson 18: Shipping","V\u1eadn chuy\u1ec3n"));
		listSubject.add(new Subject("Lesson 19: Invoices", "H\u00f3a \u0111\u01a1n"));
		listSubject.add(new Subject("Lesson 20: Inventory", "Ki\u00eam k\u00ea h\u00e0ng h\u00f3a"));
		listSubject.add(new Subject("Lesson 21: Banking", "Ng\u00e2n h\u00e0ng"));
		listSubject.add(new Subject("Lesson 22: Accounting", "K\u1ebf to\u00e1n"));
		listSubject.add(new Subject("Lesson 23: Investments", "\u0110\u1ea7u t\u01b0"));
		listSubject.add(new Subject("Lesson 24: Taxes", "Thu\u1ebf"));
		listSubject.add(new Subject("Lesson 25: Financial Statements", "B\u00e1o c\u00e1o t\u00e0i ch\u00ednh"));
		listSubject.add(new Subject("Lesson 26: Property and Departments", "T\u00e0i s\u1ea3n v\u00e0 v\u0103n ph\u00f2ng"));
		listSubject.add(new Subject("Lesson 27: Board Meetings and Committees", "\u1ee6y ban v\u00e0 h\u1ed9i \u0111\u1ed3ng qu\u1ea3n tr\u1ecb"));
		listSubject.add(new Subject("Lesson 28: Quality Control", "Ki\u1ec3m so\u00e1t ch\u1ea5t l\u01b0\u1ee3ng"));
		listSubject.add(new Subject("Lesson 29: Product Development", "Ph\u00e1t tri\u1ec3n s\u1ea3n ph\u1ea9m"));
		listSubject.add(new Subject("Lesson 30: Renting and Leasing", "Thu\u00ea v\u00e0 cho thu\u00ea"));
		listSubject.add(new Subject("Lesson 31: Selecting a Restaurant", "L\u1ef1a ch\u1ecdn nh\u00e0 h\u00e0ng"));
		listSubject.add(new Subject("Lesson 32: Eating Out","\u0102n b\u00ean ngo\u00e0i"));
		listSubject.add(new Subject("Lesson 33: Ordering Lunch", "\u0110\u1eb7t b\u1eefa tr\u01b0a"));
		listSubject.add(new Subject("Lesson 34: Cooking as a Career", "Ngh\u1ec1 n\u1ea5u \u0103n"));
		listSubject.add(new Subject("Lesson 35: Events", "S\u1ef1 ki\u1ec7n"));
		listSubject.add(new Subject("Lesson 36: General Travel", "T\u1eeb th\u00f4ng d\u1ee5ng v\u1ec1 du l\u1ecbch"));
		listSubject.add(new Subject("Lesson 37: Airlines", "H\u00e0ng kh\u00f4ng"));
		listSubject.add(new Subject("Lesson 38: Trains", "T\u00e0u h\u1ecfa"));
		listSubject.add(new Subject("Lesson 39: Hotels", "Kh\u00e1ch s\u1ea1n"));
		listSubject.add(new Subject("Lesson 40: Car Rentals", "Thu\u00ea xe"));
		listSubject.add(new Subject("Lesson 41: Movies", "Phim \u1ea3nh"));
		listSubject.add(new Subject("Lesson 42: Theater", "R\u1ea1p h\u00e1t"));
		listSubject.add(new Subject("Lesson 43: Music", "\u00c2m nh\u1ea1c"));
		listSubject.add(new Subject("Lesson 44: Museums", "B\u1ea3o t\u00e0ng"));
		listSubject.add(new Subject("Lesson 45: Media", "Truy\u1ec1n th\u00f4ng"));
		listSubject.add(new Subject("Lesson 46: Doctor's Office", "Ph\u00f2ng kh\u00e1m"));
		listSubject.add(new Subject("Lesson 47: Dentist's Office", "Ph\u00f2ng nha s\u1ef9"));
		listSubject.add(new Subject("Lesson 48: Health Insurance", "B\u1ea3o hi\u1ec3m y t\u1ebf"));
		listSubject.add(new Subject("Lesson 49: Hospitals", "B\u1ec7nh vi\u1ec7n"));
		listSubject.add(new Subject("Lesson 50: Pharmacy", "Hi\u1ec7u thu\u1ed1c, ph\u00f2ng d\u01b0\u1ee3c"));
	}

}
