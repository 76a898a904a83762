/*
 * Checks whether the com.anddoes.launcher package is installed and answers with a dialog, since
 * the activity sets no layout of its own. If the package is present, Continue starts the
 * launcher's SET_THEME action with this app's package name, shows a reminder toast and finishes.
 * If it is absent, the NameNotFoundException branch offers the store page for that package or a
 * plain exit. Unlike the ADW screens, there is no catch-all handler, so any other exception in
 * onCreate propagates.
 */
package com.bravarix.theme.windows8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class ApexLauncher extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Throws NameNotFoundException when the launcher is not installed
			getPackageManager().getApplicationInfo(
					"com.anddoes.launcher", 0);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Apex Launcher Theme");
			builder.setMessage("Please press *Apply Theme*");
			builder.setIcon(R.drawable.d_launcher);
			builder.setPositiveButton("Continue",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent i = new Intent("com.anddoes.launcher.SET_THEME");
							// getPackageName() ties the extra to whatever package this app is
							// built under, so the launcher is pointed at the running theme
							// package.
							i.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME",
									getPackageName());
							// The toast is shown after startActivity so that it appears over the
							// launcher's theme screen, prompting the extra tap there.
							startActivity(i);
							
							// The application context is used because finish() runs at once
							// afterwards.
							Toast.makeText(
									getApplicationContext(),
									"Press Apply to finalize",
									Toast.LENGTH_LONG).show();
									
							finish();
						}
					});
			builder.show();
		} catch (PackageManager.NameNotFoundException e) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Apex Launcher Not Found");
			alertBuilder.setMessage("Apex Launcher by Android Does is required to use this theme"
					+ "\n\n"
					+ "Please click the button below to download the application"
					+ "\n\n"
					+ "Once Downloaded, Re-open this launcher and click the Apply button to enable the theme");
			alertBuilder.setIcon(R.drawable.apex);
			// The market: URI opens the store details page for the exact package that the check
			// above looked for.
			alertBuilder.setPositiveButton("Download",
					new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int id) {
							
							Intent myIntent = new Intent(Intent.ACTION_VIEW)
									.setData(Uri
											.parse("market://details?id=com.anddoes.launcher"));
							startActivity(myIntent);
							finish();
						}
					});
					
			// Go Back only finishes; nothing is changed or started.
			alertBuilder.setNegativeButton("Go Back",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
						
					});
					
			alertBuilder.show();
		}
	}
}
