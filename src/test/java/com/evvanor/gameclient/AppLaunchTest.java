/*
 * Drives the app from its launcher intent under Robolectric and checks the start-up path. The
 * Application initialises crash reporting, and the splash activity goes full screen and shows its
 * art. After at least a second the agreement dialog from QxExtend appears, and agreeing starts
 * MainActivity while refusing leaves the splash in place. The tests build on two helpers: launch
 * finds the launcher activity through the package manager, and agreementShown makes the splash
 * visible, then prints and asserts what appears.
 */
package com.evvanor.gameclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.evvanor.common.api.config.Constants;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app started as Android starts it: the manifest's Application, then its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    /** Starts the launcher activity up to resumed; its window is not drawn yet. */
    private static ActivityController<? extends Activity> launch(int flags) throws Exception {
        // getLaunchIntentForPackage returns the activity the manifest marks as launcher. Extra
        // flags such as FLAG_ACTIVITY_BROUGHT_TO_FRONT let a test start it as the system does when
        // the task is brought back.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).addFlags(flags);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() is deliberately not called here, so a test can check the activity before its
        // window is shown; agreementShown calls it.
        return Robolectric.buildActivity(launcher, intent).create().start().resume();
    }

    /** Prints the splash, shows it until nothing is left to draw, then prints the agreement dialog. */
    private static AlertDialog agreementShown(ActivityController<? extends Activity> splash) {
        // The first child of the content frame is the activity's own root view, and its background
        // identifies the splash art.
        View content = ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is turned
        // back into its entry name.
        String art = content.getResources().getResourceEntryName(shadowOf(content.getBackground()).getCreatedFromResId());
        System.out.println("splash: " + content.getClass().getSimpleName() + " showing drawable/" + art);
        assertEquals("gowan_maiyou_splash", art);
        // No agreement dialog may be showing before the window is visible. A dialog left over from
        // an earlier launch in the same test is allowed if it is hidden, hence the null-or-hidden
        // check.
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(earlier == null || !earlier.isShowing());
        long shownAt = SystemClock.uptimeMillis();
        splash.visible();
        // Requires at least 1000 ms of Robolectric's simulated uptime to have passed by the time
        // visible() returns and the dialog is read.
        assertTrue(SystemClock.uptimeMillis() - shownAt >= 1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        // The dialog's custom view is the WebView that QxExtend adds, and its last loaded address
        // must be the privacy page.
        String page = shadowOf((WebView) shown.getView()).getLastLoadedUrl();
        assertEquals(Constants.getSdkPrivacyUrl(), page);
        System.out.println("dialog: " + shown.getTitle() + " / " + shown.getMessage() + " / " + page + " / ["
                + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        return dialog;
    }

    @Test
    public void appStartsBuglyWithTheManifestAppId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The Application must have started crash reporting with exactly the app id literal
        // expected from the manifest.
        assertEquals("9a3f5c21e7", CrashReport.getAppID());
    }

    @Test
    public void splashShowsFullScreenForOneSecondThenTheAgreement() throws Exception {
        ActivityController<? extends Activity> splash = launch(0);
        assertTrue(splash.get() instanceof SplashActivity);
        assertTrue(splash.get().getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(shadowOf(splash.get().getWindow()).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        assertTrue(agreementShown(splash).isShowing());
    }

    @Test
    public void broughtToFrontOnlyFinishes() throws Exception {
        // A launch flagged as brought to front must finish the splash at once. No agreement dialog
        // may ever be created, which is checked by getLatestAlertDialog staying null.
        Activity splash = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).get();
        assertTrue(splash.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void agreeOpensTheGameActivityAndRefuseOpensNothing() throws Exception {
        ActivityController<? extends Activity> splash = launch(0);
        agreementShown(splash).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The main looper is idled so that any work the click posted runs before the assertions.
        // Refusing must neither start an activity nor finish the splash.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        // A fresh launch in the same test, so the second dialog is independent of the refused one.
        splash = launch(0);
        agreementShown(splash).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goGameActivityOpensMainActivityOnTopAndFinishes() throws Exception {
        SplashActivity splash = (SplashActivity) launch(0).get();
        // Calls the hand-off directly, without a dialog, to pin its intent. The flags must be
        // exactly FLAG_ACTIVITY_CLEAR_TOP and no other, the intent must carry the HOME category,
        // and the splash must finish.
        splash.goGameActivity();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(splash.isFinishing());
    }
}
