/*
 * Both PIN callbacks are empty, so every PIN outcome is handled by lollipin alone. The one
 * behaviour added here is the forgot dialog, which checks the typed answer against TinyDB when the
 * button is pressed.
 */
package com.mobile.file.folder.hider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.github.orangegangsters.lollipin.lib.managers.AppLockActivity;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;

/**
 * The PIN screen, on lollipin's keyboard. "Forgot" asks for the nickname that the main screen
 * stores under "SecurityPass": the right one removes the lock's configuration, as the reset_pass
 * menu item does, and closes this screen.
 */
public class CustomPinActivity extends AppLockActivity {

    @Override
    public void showForgotDialog() {
        // Built fresh on each call, so every opening of the dialog starts with an empty field.
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setMessage("What is your Nickname?")
                .setView(editText)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Read when the button is pressed, not when the dialog opens; if no
                        // nickname was ever saved this is null.
                        String nickname = new TinyDB(CustomPinActivity.this).getString("SecurityPass");
                        // The match is exact and case-sensitive, and a typed string never equals
                        // null, so no answer passes while no nickname is stored.
                        if (editText.getText().toString().equals(nickname)) {
                            LockManager.getInstance().getAppLock().disableAndRemoveConfiguration();
                            finish();
                        } else {
                            Toast.makeText(CustomPinActivity.this, "Wrong Nickname", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    // lollipin shakes the dots on a wrong PIN and closes this screen on a right one.
    @Override
    public void onPinFailure(int attempts) {
    }

    @Override
    public void onPinSuccess(int attempts) {
    }
}
