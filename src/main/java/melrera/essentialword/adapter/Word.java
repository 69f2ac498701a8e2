/*
 * Holds one vocabulary entry: its word, phonetic, meaning, synonyms, sentence, example word, id,
 * subject and FauvoriteWord string, plus a picture id resolved from the word.
 */
package melrera.essentialword.adapter;

import android.content.Context;

public class Word {

	private String Word;
	private String Phonetic;
	private String Mean;
	private String Synonyms;
	private String Sentence;
	private String exampleWord;
	private int idWord;
	private String Subject;
	private String FauvoriteWord;
	String pathPictureWord;
	int idPictureWord;

	/**
	 * Derives a drawable name from word by lowercasing it and turning spaces and hyphens into
	 * underscores, then looks that name up in this app's resources; for example, "Sign-up Form"
	 * becomes sign_up_form. getIdentifier returns 0 when no such drawable exists, and the result
	 * comes from this lookup, not from the idPictureWord field.
	 */
	public int getIdPictureWord(Context ctx,String word) {
		String imageName = word.toLowerCase().replace(" ", "_").replace("-", "_");
		int idPictureWord = ctx.getResources().getIdentifier(imageName,
				"drawable", ctx.getPackageName());
		return idPictureWord;
	}

	public void setIdPictureWord(int idPictureWord) {
		this.idPictureWord = idPictureWord;
	}

	public String getFauvoriteWord() {
		return FauvoriteWord;
	}

	public void setFauvoriteWord(String fauvoriteWord) {
		FauvoriteWord = fauvoriteWord;
	}

	public int getIdWord() {
		return idWord;
	}

	public void setIdWord(int idWord) {
		this.idWord = idWord;
	}

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public String getWord() {
		return Word;
	}

	public void setWord(String word) {
		Word = word;
	}

	public String getPhonetic() {
		return Phonetic;
	}

	public void setPhonetic(String phonetic) {
		Phonetic = phonetic;
	}

	public String getMean() {
		return Mean;
	}

	public void setMean(String mean) {
		Mean = mean;
	}

	public String getSynonyms() {
		return Synonyms;
	}

	public void setSynonyms(String synonyms) {
		Synonyms = synonyms;
	}

	public String getSentence() {
		return Sentence;
	}

	public void setSentence(String sentence) {
		Sentence = sentence;
	}

	public String getExampleWord() {
		return exampleWord;
	}

	public void setExampleWord(String exampleWord) {
		this.exampleWord = exampleWord;
	}

}
