package melrera.wordtoeic;

import java.util.Locale;

/**
 * Time conversions for the audio player's labels and seek bar.
 */
public class Utilities {

	/** "m:ss", or "h:mm:ss" when the duration reaches an hour. */
	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / 3600000;
		long minutes = milliseconds % 3600000 / 60000;
		long seconds = milliseconds % 60000 / 1000;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.US, "%d:%02d", minutes, seconds);
	}

	/** The share of total played so far, as a whole percentage; 0 while the total is unknown. */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/** The position in milliseconds that a seek-bar percentage stands for. */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
