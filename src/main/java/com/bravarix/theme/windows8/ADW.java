/*
 * Checks at start-up whether the org.adw.launcher package is installed and shows one of two
 * dialogs, which form the activity's only interface because no content view is set. If the lookup
 * succeeds, Continue sends the launcher's set-theme action with this theme named in an extra and
 * closes the activity. If the lookup throws NameNotFoundException, the dialog instead offers to
 * open the store page for that package or to go back.
 */
package com.bravarix.theme.windows8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class ADW extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Throws NameNotFoundException when the launcher is not installed
			getPackageManager().getApplicationInfo(
					"org.adw.launcher", 0);
			// This dialog is reached only when the lookup returned normally; a missing package
			// jumps straight to the catch below.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("ADW.Launcher Theme");
			builder.setMessage("Press the Apply button on the next screen to enable theme"
					+ "\n\n"
					+ "Note: Its recommended to have opened ADW.Launcher at least once prior to applying this theme"
					+ "\n\n"
					+ "If the theme doesnt apply on first try, please re-attempt to use this apply button");
			builder.setIcon(R.drawable.d_launcheradw);
			builder.setPositiveButton("Continue",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Intent i = new Intent(
									"org.adw.launcher.SET_THEME");
							// The extra holds a literal package string, not getPackageName(), so
							// renaming the application package would leave it naming the old
							// package.
							i.putExtra("org.adw.launcher.theme.NAME",
									"com.bravarix.theme.windows8");
							startActivity(i);
							finish();
						}
					});
			builder.show();
		} catch (PackageManager.NameNotFoundException e) {

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("ADW.Launcher Not Found");
			alert.setMessage("ADW.Launcher by AnderWeb is required to use this theme"
					+ "\n\n"
					+ "Please click the button below to download the application"
					+ "\n\n"
					+ "Once Downloaded, Re-open this launcher and click the Apply button to enable the theme");
			alert.setIcon(R.drawable.adw);
			alert.setPositiveButton("Download",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Intent myIntent = new Intent(Intent.ACTION_VIEW)
									.setData(Uri
											.parse("market://details?id=org.adw.launcher"));
							startActivity(myIntent);
							finish();
						}
					});
			alert.setNegativeButton("Go Back",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {

							finish();
						}
					});

			alert.show();
		}

		catch (Exception e) {
			// Any other failure while building or showing a dialog is only logged, and the
			// activity stays open with nothing shown.
			e.printStackTrace();
		}
	}
}
