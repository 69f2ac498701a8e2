package melrera.wordtoeic;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Rate the app: opens the app's page in the store.
 */
public class FragmentEvaluateApp extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ getActivity().getPackageName())));
	}
}
