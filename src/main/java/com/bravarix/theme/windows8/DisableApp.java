/*
 * Asks for confirmation and, on Yes, disables this app's LauncherActivity component through the
 * PackageManager so that its entry point is hidden. The themes and wallpapers are served by other
 * components, so they keep working while that one is off. Go Back closes the activity without
 * changing anything.
 */
package com.bravarix.theme.windows8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class DisableApp extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Remove App Icon?");
				alert.setMessage("Are you sure you want to hide this launcher from your home screen?" + "\n\n" + 
					"All Themes and Wallpapers will still function properly, If the icon is removed" + "\n\n" +
					"However you will not be able to use the launcher until you reinstall this application!" + "\n\n" +
					"Click Yes to remove icon");
					alert.setIcon(R.drawable.ic_launcher);
				alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() { 
						
						public void onClick(DialogInterface dialog, int id) {
							
    							// The component is named by literal package and class strings, so
    							// it must match the launcher activity's declared name for the call
    							// to take effect.
    							ComponentName componentToDisable = new ComponentName("com.bravarix.theme.windows8",
									"com.bravarix.theme.windows8.LauncherActivity");

							// DONT_KILL_APP keeps this process alive so that the toast below can
							// still be shown after the change.
							getPackageManager().setComponentEnabledSetting(componentToDisable,
						 		PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
							
							// The Yes button does not call finish(), so the activity stays open
							// after the toast.
							Toast.makeText(
								DisableApp.this,
								"Icon may not be removed until your next reboot!",
								Toast.LENGTH_LONG).show();
										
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
			e.printStackTrace();
		}
	}
}
