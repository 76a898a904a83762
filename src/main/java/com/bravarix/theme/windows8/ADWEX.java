/*
 * Works the same way as the other ADW theme screen, but checks for the org.adwfreak.launcher
 * package instead. When that package is found, Continue still sends the org.adw.launcher.SET_THEME
 * action with the org.adw.launcher extra key. Only the package check, the texts, the icon and the
 * store link differ between the two screens. When the package is missing, the store page for
 * org.adwfreak.launcher is opened, or Go Back simply closes the activity.
 */
package com.bravarix.theme.windows8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class ADWEX extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Throws NameNotFoundException when the launcher is not installed
			getPackageManager().getApplicationInfo(
					"org.adwfreak.launcher", 0);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("ADWLauncher EX Theme");
			builder.setMessage("Press the Apply button on the next screen to enable theme"
					+ "\n\n"
					+ "Note: Its recommended to have opened ADWLauncher EX at least once prior to applying this theme"
					+ "\n\n"
					+ "If the theme doesnt apply on first try, please re-attempt to use this apply button");
			builder.setIcon(R.drawable.d_launcher3);
			builder.setPositiveButton("Continue",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							// The action and extra names have the org.adw.launcher prefix even
							// though the installed check above is for org.adwfreak.launcher.
							Intent i = new Intent(
									"org.adw.launcher.SET_THEME");
							i.putExtra("org.adw.launcher.theme.NAME",
									"com.bravarix.theme.windows8");
							startActivity(i);
							finish();
						}
					});
			builder.show();

		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when getApplicationInfo finds no package of that name.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Where is ADWLauncher EX?");
			alert.setMessage("ADWLauncher EX by AnderWeb is required to use this theme"
					+ "\n\n"
					+ "Please click the button below to download the application"
					+ "\n\n"
					+ "Once Downloaded, Re-open this launcher and click the Apply button to enable the theme");
			alert.setIcon(R.drawable.adwex);
			alert.setPositiveButton("Download",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Intent myIntent = new Intent(Intent.ACTION_VIEW)
									.setData(Uri
											.parse("market://details?id=org.adwfreak.launcher"));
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
			// Failures other than a missing package are logged and swallowed, so onCreate never
			// throws from this block.
			e.printStackTrace();
		}
	}
}
