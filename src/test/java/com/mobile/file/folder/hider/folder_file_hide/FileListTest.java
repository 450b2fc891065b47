/*
 * Runs the main activity under Robolectric against real files in the emulated external storage. It
 * drives the activity only through its buttons, the FileBrowserActivity it launches and the row
 * controls. The checks read back the files on disk and the four lists the activity keeps in
 * TinyDB: "filePath", "adapterposition", "imagefilehide" and "filePath1". Those lists must stay
 * the same length and in row order.
 */
package com.mobile.file.folder.hider.folder_file_hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.file.folder.hider.R;
import com.mobile.file.folder.hider.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The file list, driven as a user does: the two buttons, the file browser and the row controls.
 */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {

    private final File root = Environment.getExternalStorageDirectory();
    private final File pics = new File(root, "Pics");
    private AndroidFileBrowserExampleActivity activity;
    private TinyDB tinyDB;

    @Before
    public void start() throws Exception {
        // Two images and one text file: the tests expect images to be hidden by moving them into
        // .FileHide and other files by a leading dot. The second image's extra dot checks that a
        // name with several dots keeps its full name.
        write(new File(pics, "a.jpg"), "first");
        write(new File(pics, "photo.backup.jpg"), "second");
        write(new File(pics, "notes.txt"), "text");
        activity = Robolectric.buildActivity(AndroidFileBrowserExampleActivity.class).setup().get();
        tinyDB = new TinyDB(activity);
    }

    @Test
    public void pickFolderAddsARowOnceAndBackAddsNone() {
        // Enters Pics, goes back up through ".." and enters it again, so the folder returned is
        // the one shown last, not the first one entered.
        browse(R.id.startFileBrowserButtonID, "Pics/", "..", "Pics/");
        assertEquals(Arrays.asList(pics.getPath()), tinyDB.getListString("filePath"));
        assertEquals(Arrays.asList(false), tinyDB.getListBoolean("adapterposition"));
        assertEquals(Arrays.asList(false), tinyDB.getListBoolean("imagefilehide"));
        // filePath1 holds "Empty" for an entry that was never moved; for a moved image it holds
        // the image's first path.
        assertEquals(Arrays.asList("Empty"), tinyDB.getListString("filePath1"));

        browse(R.id.startFileBrowserButtonID, "Pics/");
        assertEquals("Directory is Already in the list\n" + pics.getPath(), ShadowToast.getTextOfLatestToast());
        // With no names given, the browser is backed out of and returns no result.
        browse(R.id.startFileBrowserButtonID);
        assertEquals(1, tinyDB.getListString("filePath").size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Received NO result"));
    }

    @Test
    public void pickFileShowsItsNameOnce() {
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "notes.txt");
        assertEquals("notes.txt", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "notes.txt");
        assertEquals(Arrays.asList(new File(pics, "notes.txt").getPath()), tinyDB.getListString("filePath"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File is Already in the list"));
    }

    @Test
    public void hideMovesImagesAwayAndBackWithTheirContents() throws Exception {
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "a.jpg");
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "photo.backup.jpg");
        File hidden = new File(root, ".FileHide");

        // The first round of clicks hides both images and the second shows them again; the images
        // move with their contents intact, and .FileHide gets a .nomedia marker.
        hideControl(0).performClick();
        hideControl(1).performClick();
        assertFalse(new File(pics, "a.jpg").exists());
        assertEquals("first", read(new File(hidden, "a.jpg")));
        assertEquals("second", read(new File(hidden, "photo.backup.jpg")));
        assertTrue(new File(hidden, ".nomedia").exists());

        hideControl(0).performClick();
        hideControl(1).performClick();
        assertEquals("first", read(new File(pics, "a.jpg")));
        assertEquals("second", read(new File(pics, "photo.backup.jpg")));
        assertFalse(new File(hidden, "a.jpg").exists());
        assertEquals(Arrays.asList(false, false), tinyDB.getListBoolean("adapterposition"));
    }

    @Test
    public void hideTogglesADotOnAFileAndAMarkerInAFolder() {
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "notes.txt");
        browse(R.id.startFileBrowserButtonID, "Pics/");
        // Row 0 is the file and row 1 the folder: the file gets a leading dot, and the folder gets
        // a .nomedia file inside it.
        hideControl(0).performClick();
        hideControl(1).performClick();
        assertTrue(new File(pics, ".notes.txt").exists());
        assertTrue(new File(pics, ".nomedia").exists());

        hideControl(0).performClick();
        hideControl(1).performClick();
        assertTrue(new File(pics, "notes.txt").exists());
        assertFalse(new File(pics, ".nomedia").exists());
    }

    @Test
    public void removeDropsTheRowFromAllListsAndKeepsTheOthersFlags() {
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "notes.txt");
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "a.jpg");
        // Hides a.jpg first, so its row holds the moved path when row 0 is removed.
        hideControl(1).performClick();

        row(0).findViewById(R.id.remove).performClick();
        // After the removal the former row 1 is row 0 and every list is one entry shorter;
        // filePath holds where the image now lies and filePath1 where it came from.
        assertEquals(Arrays.asList(new File(root, ".FileHide/a.jpg").getPath()), tinyDB.getListString("filePath"));
        assertEquals(Arrays.asList(true), tinyDB.getListBoolean("adapterposition"));
        assertEquals(Arrays.asList(true), tinyDB.getListBoolean("imagefilehide"));
        assertEquals(Arrays.asList(new File(pics, "a.jpg").getPath()), tinyDB.getListString("filePath1"));
        assertTrue(new File(pics, "notes.txt").exists());
        assertTrue(hideControl(0).isChecked());

        // The shifted row still unhides to the original place, which shows the lists stayed in
        // step.
        hideControl(0).performClick();
        assertTrue(new File(pics, "a.jpg").exists());
    }

    @Test
    public void unhideShowsAFolderAndADottedFile() throws Exception {
        browse(R.id.startFileBrowserButtonID, "Pics/");
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "notes.txt");
        // Hides both entries directly on disk, outside the activity, so its stored flags still say
        // shown.
        write(new File(pics, ".nomedia"), "");
        new File(pics, "notes.txt").renameTo(new File(pics, ".notes.txt"));

        // unhide acts on the row stored under "position", which select writes here the way the
        // adapter would.
        select(0);
        activity.unhide(activity);
        select(1);
        activity.unhide(activity);
        assertFalse(new File(pics, ".nomedia").exists());
        assertTrue(new File(pics, "notes.txt").exists());

        // Once the file is hidden through the app, unhide restores notes.txt and puts its plain
        // path back in filePath.
        hideControl(1).performClick();
        activity.unhide(activity);
        assertTrue(new File(pics, "notes.txt").exists());
        assertEquals(new File(pics, "notes.txt").getPath(), tinyDB.getListString("filePath").get(1));
    }

    @Test
    public void hideallHidesWhatIsShownAndRemoveallEmptiesTheList() {
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "notes.txt");
        browse(R.id.startFileBrowser4FileButtonID, "Pics/", "a.jpg");
        hideControl(0).performClick();

        // hideall hides the rows still shown and checks every control; row 0 was already hidden
        // and stays hidden.
        activity.hideall();
        assertTrue(new File(pics, ".notes.txt").exists());
        assertTrue(new File(root, ".FileHide/a.jpg").exists());
        assertEquals(Arrays.asList(true, true), tinyDB.getListBoolean("adapterposition"));
        assertTrue(hideControl(1).isChecked());

        // removeall empties all four lists and the RecyclerView but leaves hidden files where they
        // are.
        activity.removeall();
        for (String key : new String[] {"filePath", "adapterposition", "imagefilehide", "filePath1"}) {
            assertEquals(key, 0, tinyDB.getListString(key).size());
        }
        assertEquals(0, recycler().getAdapter().getItemCount());
        assertTrue(new File(root, ".FileHide/a.jpg").exists());
    }

    @Test
    public void makedirMakesTheHiddenFolderWithItsMarker() {
        activity.makedir();
        assertTrue(new File(root, ".FileHide/.nomedia").exists());
    }

    @Test
    public void tinyDBKeepsAnyPathTextAndReadsUnknownKeysAsEmpty() {
        // Path text with a comma, quotes, non-ASCII characters, a line break, an empty string and
        // a string spelling true, all of which must read back unchanged.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/a,b/\"q\"", "‚‗‚", "line\nbreak", "", "true"));
        tinyDB.putListString("paths", paths);
        assertEquals(paths, new TinyDB(activity).getListString("paths"));
        assertEquals(0, tinyDB.getListBoolean("unknown").size());
        assertFalse(tinyDB.getBoolean("unknown"));
    }

    /** Taps a main-screen button, opens the names in the browser and hands its result back. */
    private void browse(int button, String... names) {
        // Each browse starts a new browser from the intent the activity asked to launch for a
        // result.
        activity.findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, started).setup().get();
        ListView list = browser.findViewById(R.id.list);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                // The label must match exactly, so folders must be named with their trailing
                // slash.
                if (name.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        if (names.length == 0) {
            browser.onBackPressed();
        } else if (!browser.isFinishing()) {
            browser.findViewById(R.id.select).performClick();
        }
        // Feeds the browser's result, or its cancellation, back to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(started, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
    }

    private RecyclerView recycler() {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // A measure and layout create the row views, so findViewHolderForAdapterPosition has
        // holders to return; the 800-pixel height fits the few rows these tests add.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 360, 800);
        ShadowLooper.idleMainLooper();
        return recyclerView;
    }

    private View row(int position) {
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    private CheckBox hideControl(int position) {
        return row(position).findViewById(R.id.hide);
    }

    private void select(int position) {
        // Writes the same key the adapter writes on a click, which selects a row for unhide
        // without a click.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("position", position).apply();
    }

    private static void write(File file, String text) throws Exception {
        // Creates any missing folders first, so Pics need not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
