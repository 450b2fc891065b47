/*
 * Finds the launcher through the package manager instead of naming a class, so the test follows
 * the manifest. Native graphics mode lets draw produce real pixels for the PNG.
 */
package com.mobile.file.folder.hider.folder_file_hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

/**
 * The start: launches the activity that the manifest names as launcher, prints what its screen
 * shows and writes target/start.png. Run alone with: mvn -B test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsTheMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo;
        // The resolved class name is loaded by reflection and must be an Activity subclass.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs work posted during startup before the screen is read.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Like AppLockTest, this reads the private menu field, which is filled once the options
        // menu is created during setup.
        Menu menu = ReflectionHelpers.getField(activity, "menu");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
        // The bitmap takes the decor view's laid-out size, so setup must have given the view a
        // non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertTrue(activity.findViewById(com.mobile.file.folder.hider.R.id.startFileBrowserButtonID) instanceof ImageView);
        assertTrue(activity.findViewById(com.mobile.file.folder.hider.R.id.startFileBrowser4FileButtonID) instanceof ImageView);
        assertTrue(activity.findViewById(com.mobile.file.folder.hider.R.id.recyclerView) instanceof RecyclerView);
        assertEquals(4, menu.size());
    }

    private static void print(View view, String indent) {
        // Each line shows the view's class, its text in quotes for a TextView, and its content
        // description in brackets.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String description = view.getContentDescription() == null ? "" : " [" + view.getContentDescription() + "]";
        System.out.println(indent + view.getClass().getSimpleName() + text + description);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print two spaces deeper than their parent, so the output nests the way
                // the layout does.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
