/*
 * Checks for the com.teslacoilsw.launcher package and shows a dialog as the activity's only
 * interface. When the package is installed, Continue sends that launcher's APPLY_ICON_THEME
 * action. The intent is locked to that package and carries this app's package and a theme type in
 * the two extras, and then a toast is shown and the activity finishes. When the package is
 * missing, the dialog links to its store page or exits. Like the Apex screen, this one catches
 * only NameNotFoundException.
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

public class NovaLauncher extends Activity {

    /**
     * Keys for the intent extras, prefixed with the launcher's package so that its receiving
     * activity can read them.
     */
    static final String EXTRA_ICON_THEME_TYPE = "com.teslacoilsw.launcher.extra.ICON_THEME_TYPE";
    static final String EXTRA_ICON_THEME_PACKAGE = "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE";
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            // Throws NameNotFoundException when the launcher is not installed
            getPackageManager().getApplicationInfo(
                    "com.teslacoilsw.launcher", 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Nova Launcher Theme");
            builder.setMessage("Press the *OK* button to apply theme");
            builder.setIcon(R.drawable.d_microsoft3);
            builder.setPositiveButton("Continue",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
					
					Intent i = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
                    // setPackage restricts resolution to that one package, so no other app that
                    // declares the same action can take the intent.
                    i.setPackage("com.teslacoilsw.launcher");
                    // The type value "GO" is passed unchanged as the theme type.
                    i.putExtra(EXTRA_ICON_THEME_TYPE, "GO");
                    // getPackageName() makes the launcher load icons from this running app's own
                    // package.
                    i.putExtra(EXTRA_ICON_THEME_PACKAGE, getPackageName());
                    startActivity(i);
                   
					
					// The application context is used because finish() runs right after.
					Toast.makeText(getApplicationContext(),"Press OK to apply",Toast.LENGTH_LONG)
					.show();
                    finish();
                }
            }
            );
            builder.show();
        }
        catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Nova Launcher Not Found");
            alertBuilder.setMessage("Nova Launcher by TeslaCoil Software is required to use this theme"
			+ "\n\n"
			+ "Please click the button below to download the application"
			+ "\n\n"
			+ "Once Downloaded, Re-open this launcher and click the Apply button to enable the theme");
            alertBuilder.setIcon(R.drawable.apply_nova);
            alertBuilder.setPositiveButton("Download",
            new DialogInterface.OnClickListener() { 
                public void onClick(DialogInterface dialog, int id) {
                    // Unlike the other buttons here, this one does not call finish(), so the
                    // activity stays in the back stack behind the store.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW)
										.setData(Uri
													.parse("market://details?id=com.teslacoilsw.launcher"));
                    startActivity(myIntent);
					
                }
            } );
			
			// Go Back ends the activity without starting anything.
			alertBuilder.setNegativeButton("Go Back",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					finish();
				}
			}
			);
            alertBuilder.show();
        }
    }
}
