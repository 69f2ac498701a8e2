/*
 * Wraps a raw passage in a justified HTML page: text in parentheses turns bold and coloured, and
 * each -enter- marker starts a new paragraph.
 */
package melrera.wordtoeic;

public class FormatsWebview {
	
	String resultString = "";
	int fontSize = 15;//default
	int fontSize2 = 7;//default
	
	public String formatWebview_StyleOne(String RawString){
		resultString = resultString + "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
				"<head></head><body>" +
				"<div align=\"justify\" style=\"font-size:"+fontSize+"px\">";
		
		//format idiom
		RawString = RawString.replace("(", "<strong style=\"color:#005880\">");
		RawString = RawString.replace(")", "</strong>");
		// The regex group matches the literal -enter-; "a(b)-enter-c" becomes
		// <p>a<strong…>b</strong></p><p>c</p>.
		String[] pharagraph = RawString.split("(-enter-)");
		
		for(int i = 0; i < pharagraph.length; i++) {
			resultString = resultString + "<p>" + pharagraph[i] + "</p>";
		}
		
		resultString = resultString + "</body></html>";
		
		return resultString;
	}
}
