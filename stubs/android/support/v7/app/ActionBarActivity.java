package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActionBarActivity (appcompat-v7, whose served versions need
 * an AppCompat theme under which the framework action bar that this app uses is gone): a plain
 * framework Activity, so getActionBar() and its options menus work under a framework theme.
 */
public class ActionBarActivity extends Activity {
}
