/*
 * Declares an activity with no overridden methods, so it runs only the default Activity behaviour.
 */
package com.bravarix.theme.windows8;

import android.app.Activity;

public class MainActivity extends Activity {
}
