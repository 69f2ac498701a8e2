package melrera.wordtoeic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one picture large: the drawable whose id comes in the "dataSend" bundle under "res".
 */
public class ShowImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		ImageView iv_show_image = (ImageView) findViewById(R.id.iv_show_image);
		iv_show_image.setImageResource(getIntent().getBundleExtra("dataSend").getInt("res"));
	}
}
