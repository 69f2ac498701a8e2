/*
 * Holds one lesson: its numeric id, title and meaning text, audio title and path, whether the
 * audio is downloaded, whether it is in the user's list, and whether it is ticked for review. The
 * list adapters read these flags directly through package access, as well as through the
 * accessors.
 */
package melrera.essentialword.adapter;

public class Subject {
	
	int idSubject;
	private String song_title;
	private String song_path;
	boolean song_isDownload;
	private String Title;
	/**
	 * This is a boxed Boolean that the list adapter reads with auto-unboxing, so it must not be
	 * set to null.
	 */
	Boolean isMylist = false;
	private String meanTitle;
	boolean isCheckReviewLesson = false;
	
	

	public Subject(){		
	}
	/**
	 * Leaves idSubject at 0 and both boolean flags false until they are set.
	 */
	public Subject( String Title, String meanTitle) {
		this.Title = Title;
		this.meanTitle = meanTitle;
	}	
	public Subject( String Title, String meanTitle,Boolean isMylist) {
		this.Title = Title;
		this.meanTitle = meanTitle;
		this.isMylist = isMylist;
	}
	public int getIdSubject() {
		return idSubject;
	}
	public void setIdSubject(int idSubject) {
		this.idSubject = idSubject;
	}
	public String getSong_title() {
		return song_title;
	}
	public void setSong_title(String song_title) {
		this.song_title = song_title;
	}
	public String getSong_path() {
		return song_path;
	}
	public void setSong_path(String song_path) {
		this.song_path = song_path;
	}
	public boolean isSong_isDownload() {
		return song_isDownload;
	}
	public void setSong_isDownload(boolean song_isDownload) {
		this.song_isDownload = song_isDownload;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public boolean isCheckReviewLesson() {
		return isCheckReviewLesson;
	}
	public void setCheckReviewLesson(boolean isCheckReviewLesson) {
		this.isCheckReviewLesson = isCheckReviewLesson;
	}
	public String getMeanTitle() {
		return meanTitle;
	}
	public void setMeanTitle(String meanTitle) {
		this.meanTitle = meanTitle;
	}	
	public Boolean getIsMylist() {
		return isMylist;
	}
	public void setIsMylist(Boolean isMylist) {
		this.isMylist = isMylist;
	}
	

}
