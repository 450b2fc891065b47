/*
 * Drives the main activity under Robolectric through the lock menu items, the PIN screen and the
 * nickname dialogs. Each test checks both lollipin's lock state and the flags stored through
 * TinyDB. Every test gets a fresh activity from start, and resetLollipin clears lollipin's
 * singletons because they outlive the activity. The helpers reach the activity's menu by
 * reflection and tap the real keyboard buttons, so lollipin's own click handling runs.
 */
package com.mobile.file.folder.hider.folder_file_hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.github.orangegangsters.lollipin.lib.PinActivity;
import com.github.orangegangsters.lollipin.lib.managers.AppLock;
import com.github.orangegangsters.lollipin.lib.managers.AppLockImpl;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.mobile.file.folder.hider.CustomPinActivity;
import com.mobile.file.folder.hider.R;
import com.mobile.file.folder.hider.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * The app lock and the dialogs, from the menu, lollipin's PIN keyboard and the dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private ActivityController<AndroidFileBrowserExampleActivity> controller;
    private AndroidFileBrowserExampleActivity activity;
    private TinyDB tinyDB;

    /** lollipin keeps its lock in static fields: each test leaves none behind. */
    @After
    public void resetLollipin() {
        // Without these resets, a lock enabled in one test would still be enabled, with its PIN,
        // in the next.
        ReflectionHelpers.setStaticField(LockManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(LockManager.class, "mAppLocker", null);
        ReflectionHelpers.setStaticField(AppLockImpl.class, "mInstance", null);
        PinActivity.clearListeners();
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AndroidFileBrowserExampleActivity.class).setup();
        activity = controller.get();
        // Runs anything posted to the main thread during setup before the test begins.
        ShadowLooper.idleMainLooper();
        tinyDB = new TinyDB(activity);
    }

    @Test
    public void lockAppTogglesTheLockItsFlagAndIcon() {
        select(R.id.lock_app);
        assertTrue(LockManager.getInstance().isAppLockEnabled());
        assertTrue(tinyDB.getBoolean("AppLockBool"));
        // Reads which drawable the first menu item's icon was made from, so the lock item must
        // stay first in the menu.
        assertEquals(R.drawable.lock, shadowOf(menu().getItem(0).getIcon()).getCreatedFromResId());
        assertEquals("Enable AppLock", ShadowToast.getTextOfLatestToast());

        select(R.id.lock_app);
        assertFalse(LockManager.getInstance().isAppLockEnabled());
        assertFalse(tinyDB.getBoolean("AppLockBool"));
        assertEquals(R.drawable.notlock, shadowOf(menu().getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void theLockIsOnAtStartWhenItsFlagIsStored() {
        tinyDB.putBoolean("AppLockBool", true);
        // A second activity is built only for its startup, which must read the stored flag and
        // turn the lock on.
        Robolectric.buildActivity(AndroidFileBrowserExampleActivity.class).setup();
        assertTrue(LockManager.getInstance().isAppLockEnabled());
    }

    @Test
    public void setPinTypedTwiceOnTheKeyboardTurnsTheLockOn() {
        select(R.id.set_pass);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The PIN screen is launched for a result with 0 in its "type" extra, the value this test
        // expects for choosing a new PIN.
        assertEquals(0, started.getIntExtra("type", -1));
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, started).setup().get();
        type(pin, "1234");
        // The PIN is typed twice because a new PIN is entered and then confirmed; the screen
        // finishing after the second entry shows it was accepted.
        type(pin, "1234");
        assertTrue(pin.isFinishing());

        // Hands the PIN screen's result to the main activity as the system would, and that result
        // is what sets the flag and icon checked next.
        shadowOf(activity).receiveResult(started, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        assertTrue(tinyDB.getBoolean("AppLockBool"));
        assertTrue(LockManager.getInstance().getAppLock().checkPasscode("1234"));
        assertEquals(R.drawable.lock, shadowOf(menu().getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void comingBackAfterTheTimeoutAsksForThePin() throws Exception {
        lockWithPin();
        // Marks the app active now, so the immediate pause and resume falls inside the timeout and
        // starts no PIN screen.
        LockManager.getInstance().getAppLock().setLastActiveMillis();
        controller.pause().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        controller.pause();
        Thread.sleep(1500); // lollipin reads the real clock; the app sets a 1 s timeout
        controller.resume();
        Intent unlock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomPinActivity.class.getName(), unlock.getComponent().getClassName());
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, unlock).setup().get();
        // A wrong PIN leaves the screen open; the right one, set by lockWithPin, closes it.
        type(pin, "9999");
        assertFalse(pin.isFinishing());
        type(pin, "1234");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void forgotTakesOnlyTheStoredNickname() {
        tinyDB.putString("SecurityPass", "nick");
        lockWithPin();
        // Builds the unlock intent directly instead of waiting out the timeout.
        Intent unlock = new Intent(activity, CustomPinActivity.class).putExtra(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, unlock).setup().get();

        // A wrong nickname must leave both the PIN and the screen as they were.
        answerForgot(pin, "other");
        assertEquals("Wrong Nickname", ShadowToast.getTextOfLatestToast());
        assertTrue(LockManager.getInstance().getAppLock().isPasscodeSet());
        assertFalse(pin.isFinishing());

        answerForgot(pin, "nick");
        assertFalse(LockManager.getInstance().getAppLock().isPasscodeSet());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void resetPassRemovesTheLocksConfigurationWhenThereIsOne() {
        // Selected first with no lock configured, which must not fail, and then again after a PIN
        // is set.
        select(R.id.reset_pass);
        lockWithPin();
        select(R.id.reset_pass);
        assertFalse(LockManager.getInstance().getAppLock().isPasscodeSet());
    }

    @Test
    public void secPassStoresTheNickname() {
        select(R.id.sec_pass);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("nick");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the stored value and the toast are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("nick", tinyDB.getString("SecurityPass"));
        assertEquals("nick", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opendialogSavesTheNickname() {
        activity.opendialog();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText("nick");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("nick", tinyDB.getString("SecurityPass"));
    }

    @Test
    public void showChangeLangDialogShowsItsField() {
        activity.showChangeLangDialog();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only checks that the dialog shows with its edit1 field; its buttons are not driven.
        assertNotNull(dialog.findViewById(R.id.edit1));
    }

    private Menu menu() {
        // The activity keeps its Menu in a private field named menu, and every menu test depends
        // on that name.
        return ReflectionHelpers.getField(activity, "menu");
    }

    private void select(int id) {
        // Calls the handler directly, the same method a tap on the item reaches.
        activity.onOptionsItemSelected(menu().findItem(id));
    }

    /** Turns the lock on from the menu and gives it the PIN 1234. */
    private void lockWithPin() {
        select(R.id.lock_app);
        // Sets the PIN on lollipin's lock directly, skipping the keyboard.
        LockManager.getInstance().getAppLock().setPasscode("1234");
    }

    /** Taps each digit on lollipin's keyboard: a press and a release, then the ripple's time. */
    private static void type(CustomPinActivity pin, String digits) {
        for (char digit : digits.toCharArray()) {
            // Looks up lollipin's generated id for each digit button by name, from
            // pin_code_button_0 to pin_code_button_9.
            int id = ReflectionHelpers.getStaticField(com.github.orangegangsters.lollipin.lib.R.id.class, "pin_code_button_" + digit);
            View button = pin.findViewById(id);
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static void answerForgot(CustomPinActivity pin, String nickname) {
        // Taps lollipin's forgot link, which calls the overridden showForgotDialog.
        pin.findViewById(com.github.orangegangsters.lollipin.lib.R.id.pin_code_forgot_textview).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms that the dialog on screen is the nickname prompt and not some other dialog left
        // over.
        assertEquals("What is your Nickname?", shadowOf(dialog).getMessage());
        ((EditText) shadowOf(dialog).getView()).setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
