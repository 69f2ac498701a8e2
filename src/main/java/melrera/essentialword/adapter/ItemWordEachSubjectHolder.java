/*
 * Caches the six child views of a word row so a recycled row skips repeated findViewById lookups.
 */
package melrera.essentialword.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemWordEachSubjectHolder {
	public TextView tv_word_eachsubject;
	public TextView tv_phonetic_eachsubject;
	public TextView tv_mean_eachsubject;
	public ImageView iv_word_eachsubject;
	public ImageView iv_speak_mean_eachsuject;
	public ImageView iv_favorite_eachsubject;
}
