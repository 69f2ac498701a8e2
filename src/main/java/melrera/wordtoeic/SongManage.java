package melrera.wordtoeic;

import melrera.essentialword.adapter.Subject;

import java.io.File;
import java.util.ArrayList;

/**
 * The audio of the 50 lessons: where each lesson's file is saved once downloaded, and whether it
 * is there.
 */
public class SongManage {
	static final String MEDIA_PATH = "/sdcard/EssentialWord/";

	/**
	 * The lessons in AddContentSubject's order, with ids 1 to 50 and the path under which the
	 * download code saves each lesson's audio.
	 */
	public ArrayList<Subject> getSongList() {
		ArrayList<Subject> listSong = new AddContentSubject().getListSubject();
		for (int i = 0; i < listSong.size(); i++) {
			Subject song = listSong.get(i);
			song.setIdSubject(i + 1);
			song.setSong_path(MEDIA_PATH + (i + 1) + "_audio_viet.mp3");
			song.setSong_isDownload(new File(song.getSong_path()).exists());
		}
		return listSong;
	}
}
