/*
 * Drives the theme app's screens under Robolectric. Each screen starts through the manifest and
 * its dialog buttons are clicked, and the tests then check the intents, toasts and component
 * states that follow. start resolves a component to its real class and brings it up with its
 * dialog showing. press checks the latest dialog's title, clicks a button and drains the main
 * looper. applied and homeEntries read back what the click caused. A test that expects a "Theme"
 * title first calls install, because without the package the same screen shows its "Not Found"
 * dialog.
 */
package com.bravarix.theme.windows8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts each screen as Android does, through the manifest, and presses its dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAppTest {

	private static final String PKG = "com.bravarix.theme.windows8";
	private static final String LAUNCHER_ENTRY = PKG + ".LauncherActivity";

	/**
	 * This is the shadowed package manager of the test application, and install, homeEntries and
	 * the enabled-state check all go through this one instance.
	 */
	private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

	/** Resolves the component through the manifest, as the host does, and starts its activity. */
	private Activity start(String component) throws ClassNotFoundException {
		Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(PKG, component));
		ActivityInfo info = intent.resolveActivityInfo(pm, 0);
		// An activity-alias resolves with targetActivity set to its real class, as
		// LauncherActivity resolves to MainActivity in homeEntryOpensMainActivity. A plain
		// activity has it null, so its own name is used instead.
		String target = info.targetActivity != null ? info.targetActivity : info.name;
		// setup runs the create, start and resume steps, so the screen's dialog is already showing
		// when this returns. The original intent is passed so the activity sees the component it
		// was started under.
		return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// The PackageInfo carries only the package name, and tests call this before start so the
		// screen meets the package on its first check.
		shadowOf(pm).installPackage(info);
	}

	/** Presses a button of the dialog that is showing, after checking its title. */
	private static void press(String title, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A wrong title fails here, and that title is what tells the installed branch from the
		// not-found branch.
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling runs the toasts, finish calls and started activities queued by the click handler,
		// so the assertions that follow can see them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> homeEntries() {
		List<String> names = new ArrayList<>();
		// setPackage limits the query to this app, and a disabled component drops out of the
		// results, which the DisableApp Yes test depends on.
		for (ResolveInfo info : pm.queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), 0)) {
			names.add(info.activityInfo.name);
		}
		return names;
	}

	@Test
	public void homeEntryOpensMainActivity() throws Exception {
		List<String> entries = homeEntries();
		for (String screen : new String[] {
				"LauncherActivity", "ADW", "ADWEX", "ApexLauncher", "NovaLauncher", "DisableApp"}) {
			// The message is the whole list, so a failure shows which entries were actually found.
			assertTrue(entries.toString(), entries.contains(PKG + "." + screen));
		}
		assertTrue(start(LAUNCHER_ENTRY) instanceof MainActivity);
	}

	@Test
	public void disableAppYesHidesTheHomeEntry() throws Exception {
		start(PKG + ".DisableApp");
		press("Remove App Icon?", AlertDialog.BUTTON_POSITIVE);
		// Pressing Yes must remove LauncherActivity from the launcher query and also show the
		// reboot toast.
		assertFalse(homeEntries().contains(LAUNCHER_ENTRY));
		assertEquals("Icon may not be removed until your next reboot!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void disableAppGoBackFinishesAndKeepsTheEntry() throws Exception {
		Activity screen = start(PKG + ".DisableApp");
		press("Remove App Icon?", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		// The state must still be DEFAULT, which means the component's setting was never changed,
		// not just that it happens to be enabled.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				pm.getComponentEnabledSetting(new ComponentName(PKG, LAUNCHER_ENTRY)));
	}

	/** The intent that a screen started as it finished. */
	private Intent applied(Activity screen) {
		assertTrue(screen.isFinishing());
		// getNextStartedActivity removes the oldest started intent, so a second call would return
		// the next one or null.
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertNotNull(sent);
		return sent;
	}

	@Test
	public void adwContinueAppliesTheTheme() throws Exception {
		install("org.adw.launcher");
		Activity screen = start(PKG + ".ADW");
		press("ADW.Launcher Theme", AlertDialog.BUTTON_POSITIVE);
		Intent sent = applied(screen);
		assertEquals("org.adw.launcher.SET_THEME", sent.getAction());
		assertEquals(PKG, sent.getStringExtra("org.adw.launcher.theme.NAME"));
	}

	@Test
	public void adwMissingDownloadOpensTheStorePage() throws Exception {
		// No package is installed here, so the Not Found branch runs, and its positive button
		// opens a market details URI.
		Activity screen = start(PKG + ".ADW");
		press("ADW.Launcher Not Found", AlertDialog.BUTTON_POSITIVE);
		Intent sent = applied(screen);
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("market://details?id=org.adw.launcher", sent.getDataString());
	}

	@Test
	public void adwexContinueAppliesTheTheme() throws Exception {
		install("org.adwfreak.launcher");
		Activity screen = start(PKG + ".ADWEX");
		press("ADWLauncher EX Theme", AlertDialog.BUTTON_POSITIVE);
		Intent sent = applied(screen);
		assertEquals("org.adw.launcher.SET_THEME", sent.getAction());
		assertEquals(PKG, sent.getStringExtra("org.adw.launcher.theme.NAME"));
	}

	@Test
	public void apexContinueAppliesTheThemeAndToasts() throws Exception {
		install("com.anddoes.launcher");
		Activity screen = start(PKG + ".ApexLauncher");
		press("Apex Launcher Theme", AlertDialog.BUTTON_POSITIVE);
		Intent sent = applied(screen);
		assertEquals("com.anddoes.launcher.SET_THEME", sent.getAction());
		assertEquals(PKG, sent.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));
		assertEquals("Press Apply to finalize", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void novaContinueAppliesTheIconThemeAndToasts() throws Exception {
		install("com.teslacoilsw.launcher");
		Activity screen = start(PKG + ".NovaLauncher");
		press("Nova Launcher Theme", AlertDialog.BUTTON_POSITIVE);
		Intent sent = applied(screen);
		assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", sent.getAction());
		assertEquals("com.teslacoilsw.launcher", sent.getPackage());
		assertEquals("GO", sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
		assertEquals(PKG, sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
		assertEquals("Press OK to apply", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void novaMissingGoBackFinishes() throws Exception {
		Activity screen = start(PKG + ".NovaLauncher");
		press("Nova Launcher Not Found", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		// A null here proves that the Go Back button only finished the screen and started nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void dialogIconsResolveToTheirOwnDrawables() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String[] names = {"adw", "adwex", "apex", "apply_nova", "d_launcher", "d_launcher3",
				"d_launcheradw", "d_microsoft3", "ic_launcher"};
		// names and ids are parallel arrays paired by index i, so adding a drawable means editing
		// both.
		int[] ids = {R.drawable.adw, R.drawable.adwex, R.drawable.apex, R.drawable.apply_nova,
				R.drawable.d_launcher, R.drawable.d_launcher3, R.drawable.d_launcheradw,
				R.drawable.d_microsoft3, R.drawable.ic_launcher};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(names[i], res.getResourceEntryName(ids[i]));
			// getDrawable with a null theme fails when the resource is missing or cannot be
			// loaded.
			assertNotNull(names[i], res.getDrawable(ids[i], null));
		}
	}
}
