package melrera.wordtoeic;

/**
 * One navigation drawer entry: its title and the resource id of its icon.
 */
public class MyMenuItem {
	private String title;
	private int icon;

	public MyMenuItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
