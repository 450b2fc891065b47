/*
 * Keeps a user-built list of files and folders to hide and shows it in a RecyclerView. Two buttons
 * open FileBrowserActivity in folder or file mode, and a picked path that is not already listed is
 * appended to four parallel TinyDB lists: paths, row flags, image-moved flags and moved-from
 * paths. Those lists must stay the same length. hide, unhide and remove act on the index stored
 * under "position" in the default SharedPreferences: images are moved into a .FileHide folder and
 * back, other files get a leading dot, and folders get a .nomedia marker. The options menu turns
 * lollipin's PIN lock on and off.
 */
package com.mobile.file.folder.hider.folder_file_hide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.orangegangsters.lollipin.lib.PinActivity;
import com.github.orangegangsters.lollipin.lib.managers.AppLock;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.mobile.file.folder.hider.CustomPinActivity;
import com.mobile.file.folder.hider.R;
import com.mobile.file.folder.hider.TinyDB;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry is identified only by its index in the four TinyDB lists, and the index to act on is
 * passed through the "position" preference rather than as a method parameter.
 */
public class AndroidFileBrowserExampleActivity extends PinActivity  {

    /**
     * Tag for the log lines written by the two browse buttons.
     */
    private final String LOGTAG = AndroidFileBrowserExampleActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult matches: 1 for a picked folder, 2 for a picked file, 5
     * for the result of CustomPinActivity.
     */
    private final int REQUEST_CODE_PICK_DIR = 1;
    private final int REQUEST_CODE_PICK_FILE = 2;
    private static final int REQUEST_CODE_ENABLE = 5;
    File nomediaFolder;

    ImageView imageview,clearall;

    ImageView folderButton, fileButton;
    AdapterRecyclerView adapterRecyclerView;
    Bitmap bitmap;
    List<RecyclerModel> favorites;
    MediaScannerConnection client;
    TinyDB tinyDB;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    /**
     * Static, so the contents outlive this activity instance; most methods reload these lists from
     * TinyDB before using them instead of trusting what is already here.
     */
    public static ArrayList<String> showstringlist;
    /**
     * Mirrors TinyDB key "filePath1": "Empty" for a new entry, and the path an image was moved
     * from once moveFile has run for that index.
     */
    public static ArrayList<String> movedFromList;
    /**
     * Names taken from stored paths during a file pick are appended here and saved under key
     * "filename".
     */
    public static ArrayList<String> namefile;
    public static ArrayList<String> namedir;
    /**
     * Mirrors key "adapterposition", the flag shown on each row; hideall sets it, and a new entry
     * starts with false.
     */
    ArrayList<Boolean> showboolList;
    /**
     * Mirrors key "imagefilehide": true while an image entry sits in the .FileHide folder, which
     * tells hide which way to move it.
     */
    ArrayList<Boolean> showimageboollist;
    RecyclerView recyclerView;
    SharedPreference sharedPreference;
    /**
     * Index of the entry that hide, unhide, remove and moveFile act on, read from the default
     * preference "position" with 0 as the default; hideall writes it.
     */
    int position;
    boolean enablelock;
    boolean checkext;
    File nomediaFile;
    File mediafile;
    File filee;
    private Menu menu;


    SharedPreferences prefs,prefs1;


    MediaScanner mediaScanner;
    MediaScannerConnection mediaScannerConnection;
    boolean isenable;
    MyMediaScannerConnectionClient myMediaScannerConnectionClient;


    String filename;
    String dirname;
String[] stringarray;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        tinyDB = new TinyDB(getApplicationContext());
        // When the stored flag is set, the lock is enabled again on each creation so the PIN
        // screen guards the activity.
        enablelock =  tinyDB.getBoolean("AppLockBool");
        if(enablelock){
            LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
            lockManager.enableAppLock(this, CustomPinActivity.class);

        }
         mediaScanner = new MediaScanner(this);
         // These locals shadow the fields of the same name; the fields are not assigned in this
         // method.
         ImageView folderButton = findViewById(R.id.startFileBrowserButtonID);
         ImageView fileButton = findViewById(R.id.startFileBrowser4FileButtonID);
        tinyDB = new TinyDB(getApplicationContext());
        // The static lists are created only on first use so later code can call add and size on
        // them; if an earlier instance already filled them they keep that content until a reload
        // from TinyDB.
        if (movedFromList == null) {
            movedFromList = new ArrayList<String>();

        }
        if (showstringlist == null) {
            showstringlist = new ArrayList<String>();

        }

        if (namefile == null) {
            namefile = new ArrayList<String>();

        }
        if (showboolList == null) {
            showboolList = new ArrayList<Boolean>();

        }
        if (showimageboollist == null) {
            showimageboollist = new ArrayList<Boolean>();

        }



        recyclerView = findViewById(R.id.recyclerView);
        prefs = getSharedPreferences("filePath", MODE_PRIVATE);
        // Reset after the lock decision; onCreateOptionsMenu and onOptionsItemSelected read the
        // flag from TinyDB again.
        enablelock = false;



        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        final Activity activity = this;
        // Opens the browser in folder mode; the chosen path comes back to onActivityResult under
        // request code 1.
        folderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // create the send-intent;
                Log.d(LOGTAG, "Start browsing button pressed");
                // The action string selects the browser's mode, and the explicit class makes the
                // intent go straight to FileBrowserActivity.
                Intent fileExploreIntent = new Intent(
                        "ua.com.vassiliev.androidfilebrowser.SELECT_DIRECTORY_ACTION",
                        null,
                        activity,
                        FileBrowserActivity.class
                );
                startActivityForResult(
                        fileExploreIntent,
                        REQUEST_CODE_PICK_DIR
                );
            }
        });
        // Same as the folder button but in file mode; the result comes back under request code 2.
        fileButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                // create the send-intent;
                Log.d(LOGTAG, "StartFileBrowser4File button pressed");
                Intent fileExploreIntent = new Intent(
                        "ua.com.vassiliev.androidfilebrowser.SELECT_FILE_ACTION",
                        null,
                        activity,
                        FileBrowserActivity.class
                );
                startActivityForResult(
                        fileExploreIntent,
                        REQUEST_CODE_PICK_FILE
                );
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lock, menu);
        // Kept so onActivityResult and onOptionsItemSelected can swap the icon of item 0 later;
        // both expect the menu to have been created by then.
        this.menu = menu;



            tinyDB = new TinyDB(getApplicationContext());
            enablelock =  tinyDB.getBoolean("AppLockBool");

        // The lock item's icon mirrors the stored "AppLockBool" flag.
        if(enablelock){
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.lock));

        }
        else {

            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.notlock));

        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();



        position = PreferenceManager.getDefaultSharedPreferences(this).getInt("position", 0);
        // Each resume reloads the lists from TinyDB, so the rows reflect whatever hide, unhide,
        // remove or the pick results stored while the activity was in the background.
        showstringlist = tinyDB.getListString("filePath");

        showboolList = tinyDB.getListBoolean("adapterposition");
        showimageboollist = tinyDB.getListBoolean("imagefilehide");
        movedFromList = tinyDB.getListString("filePath1");

        ArrayList<RecyclerModel> arrayList = new ArrayList<>();
        // One row per stored path, with the row flag taken from the same index, so
        // "adapterposition" must be at least as long as "filePath" or get(i) throws.
        for (int i = 0; i< showstringlist.size(); i++){



            // The row shows only the last path segment, e.g. "/sdcard/Pictures/a.jpg" gives
            // "a.jpg".
            String filename = showstringlist.get(i).substring(showstringlist.get(i).lastIndexOf("/") + 1);
            RecyclerModel grid = new RecyclerModel();
            grid.setobjectid(filename);
            grid.setbool(showboolList.get(i));
            arrayList.add(grid);

        }



        adapterRecyclerView = new AdapterRecyclerView(arrayList,AndroidFileBrowserExampleActivity.this);

        recyclerView.setAdapter(adapterRecyclerView);




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of CustomPinActivity started from the set_pass item: on success the lock is
        // enabled, stored and shown on the menu icon, with an AppLock timeout of 1000. This branch
        // does not return, so the later checks and the final super call still run.
        if (requestCode == REQUEST_CODE_ENABLE && resultCode == RESULT_OK) {
            LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
            lockManager.enableAppLock(this, CustomPinActivity.class);
            tinyDB.putBoolean("AppLockBool",true);
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.lock));
            Toast.makeText(this,"Enable AppLock",Toast.LENGTH_SHORT).show();
            lockManager.getAppLock().setTimeout(1000);
        }


        if (requestCode == REQUEST_CODE_PICK_DIR) {
            if (resultCode == RESULT_OK) {
                // obtain the directory
                String fileSelected = data.getStringExtra("ua.com.vassiliev.androidfilebrowser.directoryPathRet");
                // Lists are reloaded before the append so it builds on the stored state and not on
                // stale static copies.
                showstringlist = tinyDB.getListString("filePath");
                showboolList = tinyDB.getListBoolean("adapterposition");
                showimageboollist = tinyDB.getListBoolean("imagefilehide");
                movedFromList = tinyDB.getListString("filePath1");


                // Duplicate check by exact string match. A match shows a toast and blanks
                // fileSelected so the append below is skipped; super.onActivityResult is called
                // here as well as at the end of the method.
                for(int i =0; i<showstringlist.size(); i++){

                    if(fileSelected.equals(showstringlist.get(i))){

                        AndroidFileBrowserExampleActivity.super.onActivityResult(requestCode, resultCode, data);

                        Toast.makeText(AndroidFileBrowserExampleActivity.this, "Directory is Already in the list\n" + fileSelected,
                                Toast.LENGTH_LONG).show();

                        fileSelected="";
                    }


                }

                // The reference comparison works because the blanked value is the same interned ""
                // literal assigned above, while a path read from the intent is a different object.
                if(fileSelected!="") {


                    // One element goes into each of the four lists, at the same new index, so they
                    // stay parallel: the path, row flag false, image flag false and moved-from
                    // "Empty"; each list is then saved.
                    showstringlist.add(fileSelected);
                    showboolList.add(false);
                    showimageboollist.add(false);
                    movedFromList.add("Empty");
                    tinyDB.putListString("filePath1", movedFromList);
                    tinyDB.putListBoolean("adapterposition", showboolList);
                    tinyDB.putListBoolean("imagefilehide", showimageboollist);
                    tinyDB.putListString("filePath", showstringlist);

                }
                    // The path and flag lists are read back from TinyDB to build the rows.
                    showstringlist = tinyDB.getListString("filePath");
                    showboolList = tinyDB.getListBoolean("adapterposition");



                ArrayList<RecyclerModel> arrayList = new ArrayList<>();
                // Rows built here use the full directory path as the label, while onResume and
                // Refresh show only the last segment.
                for (int i = 0; i< showstringlist.size(); i++){



                    RecyclerModel grid = new RecyclerModel();
                    dirname = showstringlist.get(i);
                    grid.setobjectid(dirname);
                    grid.setbool(showboolList.get(i));

                    arrayList.add(grid);
                }
                    adapterRecyclerView = new AdapterRecyclerView(arrayList, AndroidFileBrowserExampleActivity.this);

                    recyclerView.setAdapter(adapterRecyclerView);



            } else {
                // Reached when the browser returns without RESULT_OK, e.g. when the user backs
                // out.
                Toast.makeText(this, "Received NO result from file browser",
                        Toast.LENGTH_LONG).show();
            }
        }
        // File pick: the same duplicate check and four-list append as for folders, reading the
        // file extra instead.
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == RESULT_OK) {

                sharedPreference = new SharedPreference();

                // obtain the filename
                String fileSelected = data.getStringExtra("ua.com.vassiliev.androidfilebrowser.filePathRet");
                showstringlist = tinyDB.getListString("filePath");

                showboolList = tinyDB.getListBoolean("adapterposition");
                showimageboollist = tinyDB.getListBoolean("imagefilehide");
                movedFromList = tinyDB.getListString("filePath1");

                for(int i =0; i<showstringlist.size(); i++){

                    if(fileSelected.equals(showstringlist.get(i))){

                        AndroidFileBrowserExampleActivity.super.onActivityResult(requestCode, resultCode, data);

                        Toast.makeText(AndroidFileBrowserExampleActivity.this, "File is Already in the list\n" + fileSelected,
                                Toast.LENGTH_LONG).show();
                        fileSelected="";
                    }
                }

                if(fileSelected!="") {


                    showstringlist.add(fileSelected);
                    showboolList.add(false);
                    showimageboollist.add(false);
                    movedFromList.add("Empty");
                    tinyDB.putListString("filePath1", movedFromList);
                    tinyDB.putListBoolean("adapterposition", showboolList);
                    tinyDB.putListBoolean("imagefilehide", showimageboollist);
                    tinyDB.putListString("filePath", showstringlist);
                }

                    showstringlist = tinyDB.getListString("filePath");
                    showboolList = tinyDB.getListBoolean("adapterposition");


                ArrayList<RecyclerModel> arrayList = new ArrayList<>();

                for (int i = 0; i < showstringlist.size(); i++) {


                    RecyclerModel grid = new RecyclerModel();

                    // Rows show the file name only. Each iteration also appends that name to
                    // namefile and saves it, so with three stored paths one pick adds three names.
                    filename = showstringlist.get(i).substring(showstringlist.get(i).lastIndexOf("/") + 1);
                    namefile.add(filename);
                    tinyDB.putListString("filename",namefile);


                    grid.setobjectid(filename);
                    grid.setbool(showboolList.get(i));

                    arrayList.add(grid);
                }


                     adapterRecyclerView = new AdapterRecyclerView(arrayList, AndroidFileBrowserExampleActivity.this);

                    recyclerView.setAdapter(adapterRecyclerView);


            } else {
                Toast.makeText(this, "Received NO result from file browser",
                        Toast.LENGTH_SHORT).show();
            }



        }


        // Reached for every request code, including 5 and unknown codes.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Toggles the hidden state of the entry at the stored position. It reloads the lists into the
     * static fields and replaces mediaScanner and tinyDB with ones built from the given context,
     * so it works with whatever context the caller passes.
     */
    public void hide( Context context){

        mediaScanner = new MediaScanner(context);
        tinyDB = new TinyDB(context);

        showstringlist = tinyDB.getListString("filePath");

        showboolList = tinyDB.getListBoolean("adapterposition");

        showimageboollist = tinyDB.getListBoolean("imagefilehide");
        movedFromList = tinyDB.getListString("filePath1");

        ArrayList<RecyclerModel> arrayList = new ArrayList<>();


        // The loop visits each index but acts only when i equals the stored position; a position
        // beyond the list length does nothing.
        for (int i = 0; i<showstringlist.size(); i++) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            position = prefs.getInt("position", 0);

            RecyclerModel grid = new RecyclerModel();
            String filename = showstringlist.get(i).substring(showstringlist.get(i).lastIndexOf("/") + 1);
            grid.getobjectid();
            grid.getbool();
            arrayList.add(grid);
            if ((i==position)) {
                // movedFromFile comes from the parallel "filePath1" entry; for an image hidden
                // earlier moveFile recorded the original path there, and its parent is where
                // unhiding moves the image back.
                File file = new File(showstringlist.get(i));
                File movedFromFile = new File(movedFromList.get(i));


                // Three cases: an image file is moved, any other file is renamed, and a directory
                // gets or loses a .nomedia marker.
                if (file.isFile()) {
                    String movedFromDir = movedFromFile.getAbsoluteFile().getParent();
                    file = new File(file.getAbsolutePath());
                    File parentFolder = new File(file.getParent());
                    String dir = file.getParent();
                    // Hidden store on external storage; the leading dot in its name is what keeps
                    // it out of normal listings.
                    File hideFolder = new File(Environment.getExternalStorageDirectory() + "/.FileHide");
                    checkext = checkextension(file);
                    // checkextension decides by extension (jpg, png, jpeg), and the image flag at
                    // this index gives the direction of the move.
                    if(checkext) {
                        // images are moved into the hidden folder and back
                        if (showimageboollist.get(i)==false) {

                            nomediaFile = new File(file + "/" + NOMEDIA);
                            // Hiding: "/sdcard/DCIM/a.jpg" is moved to "/sdcard/.FileHide/a.jpg".
                            // moveFile stores that new path in "filePath" and "/sdcard/DCIM/a.jpg"
                            // in "filePath1" at this index, and then the image flag is set and
                            // saved.
                            moveFile(dir,filename, String.valueOf(hideFolder),context);
                            showimageboollist.set(i, true);
                            tinyDB.putListBoolean("imagefilehide", showimageboollist);
                            // Asks the media scanner to rescan the folder the image left.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(parentFolder)));
                            Toast.makeText(context, "File is hidden", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            // Showing again: the image goes from .FileHide back to "/sdcard/DCIM",
                            // and moveFile now records "/sdcard/.FileHide/a.jpg" as the moved-from
                            // path.
                            moveFile(String.valueOf(hideFolder),filename, movedFromDir,context);
                            showimageboollist.set(i, false);
                            tinyDB.putListBoolean("imagefilehide", showimageboollist);
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(parentFolder)));
                            Toast.makeText(context, "File is un_hidden", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else {

                        // other files are hidden by toggling a leading dot
                        boolean startsWithDot = filename.startsWith(".");
                        // When the rename succeeds the stored path is updated to the renamed file,
                        // so the next toggle reads the dotted name and removes the dot.
                        if (!startsWithDot) {
                            // Hiding renames "notes.txt" to ".notes.txt" in the same folder; the
                            // toast is shown even when renameTo returns false, and then the stored
                            // path stays unchanged.
                            File from = new File(dir, filename);
                            File to = new File(dir, "." + filename);
                            if (from.renameTo(to)) {
                                showstringlist.set(i, String.valueOf(to));
                                tinyDB.putListString("filePath", showstringlist);
                            }
                            Toast.makeText(context, "File is hidden", Toast.LENGTH_SHORT).show();

                        } else {
                            if (startsWithDot) {
                                // Drops the leading dot, e.g. ".notes.txt" becomes "notes.txt".
                                String fname = filename.substring(1);
                                File from = new File(dir, filename);
                                File to = new File(dir, fname);
                                if (from.renameTo(to)) {
                                    showstringlist.set(i, String.valueOf(to));
                                    tinyDB.putListString("filePath", showstringlist);
                                }
                                Toast.makeText(context, "File is UnHidden", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }

                // For a directory, a "fold" subfolder is created first; mkdir returns false when
                // it already exists or cannot be made, and both outcomes are ignored.
                if (file.isDirectory()) {


                    file = new File(file.getAbsolutePath());
                    String secondFolderName = "fold";
                    File secondFolder = new File(file + "/" + secondFolderName);
                    if (secondFolder.mkdir()) {


                    } else {


                    }

                // The folder's state is toggled by whether the .nomedia marker exists: no marker
                // means hide and create it, an existing marker means show and delete it.
                nomediaFile = new File(file + "/" + NOMEDIA);
                mediafile = new File(file + "/" + MEDIA);

                if (!nomediaFile.exists()) {
                    try {
                        // Media scanners skip a folder that holds a file named .nomedia; the text
                        // written into it does not matter, and append mode creates the file if it
                        // is missing.
                        FileWriter f = new FileWriter(nomediaFile, true);
                        f.append("Hidden File\n\n");
                        f.flush();
                        f.close();
                        Toast.makeText(context, "Directory All Media is Hidden", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                        // The new marker is reported three times, through two broadcasts with
                        // differently built file URIs and a MediaScannerConnection scan whose
                        // callback only logs.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + nomediaFile)));
                        MediaScannerConnection.scanFile(context, new String[]{nomediaFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });

                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(nomediaFile)));
                    }
                    else {


                        // Showing again removes the marker and an "imgname.png" in the same
                        // folder, if present.
                        nomediaFile.delete();

                        try {
                            File imgnameFile = new File(file + "/" + "imgname.png");
                            imgnameFile.delete();
                        }
                     catch (Exception e) {

                        e.printStackTrace();

                        }
                    Toast.makeText(context, "Directory All Media is UnHidden", Toast.LENGTH_LONG).show();
                    // Rescans the marker path after deletion so the media index picks up the
                    // folder's files again.
                    MediaScannerConnection.scanFile(context, new String[]{nomediaFile.toString()
                    }, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);

                                }
                            });
                }



            }
        }

    }



         }

    /**
     * Shows the entry at the stored "position" again. For a folder it deletes the .nomedia marker
     * and rescans. For a file it renames the dotted name back, whether the stored name has the dot,
     * as hide() stores it, or not, and stores the new path.
     */
    public void unhide( Context context){
        mediaScanner = new MediaScanner(context);
        tinyDB = new TinyDB(context);

        showstringlist = tinyDB.getListString("filePath");


        ArrayList<RecyclerModel> arrayList = new ArrayList<>();

        // Like hide, it acts only on the index read from the "position" preference.
        for(int i = 0; i<showstringlist.size(); i++){

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            position = prefs.getInt("position", 0);
            String filename = showstringlist.get(i).substring(showstringlist.get(i).lastIndexOf("/") + 1);

            RecyclerModel grid = new RecyclerModel();

            if(i==position) {
                File file = new File(showstringlist.get(i));

                // A directory is touched only when its .nomedia marker exists; otherwise nothing
                // happens.
                if (file.isDirectory()) {


                    file = new File(file.getAbsolutePath());

                    nomediaFile = new File(file + "/" + NOMEDIA);
                    if (nomediaFile.exists()) {
                        nomediaFile.delete();
                        // The library scanner is started only when it is not already running; the
                        // two broadcasts that follow are sent either way.
                        if (!mediaScanner.isRunning()) {
                            mediaScanner.scan(String.valueOf(file));
                        }

                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        Uri uri = Uri.fromFile(nomediaFile);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                }

                else {

                    file = new File(file.getAbsolutePath());
                    String dir = file.getParent();
                    // E.g. a stored "/sdcard/.notes.txt" gives fname "notes.txt", so it renames
                    // "/sdcard/.notes.txt" to "/sdcard/notes.txt".
                    String fname = filename.startsWith(".") ? filename.substring(1) : filename;
                    File from = new File(dir, "." + fname);
                    File to = new File(dir, fname);
                    if (from.renameTo(to)) {
                        showstringlist.set(i, String.valueOf(to));
                        tinyDB.putListString("filePath", showstringlist);
                    }
                    Toast.makeText(context, "File is UnHidden", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * Drops the entry at the stored position from all four lists and saves them; the file or
     * folder on disk is not touched.
     */
    public void remove(Context context) {

        tinyDB = new TinyDB(context);

        movedFromList = tinyDB.getListString("filePath1");


        showstringlist = tinyDB.getListString("filePath");
        showboolList = tinyDB.getListBoolean("adapterposition");
        showimageboollist = tinyDB.getListBoolean("imagefilehide");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // If position is not below the size of "filePath", the loop never matches and nothing is
        // removed.
        position = prefs.getInt("position", 0);
        ArrayList<RecyclerModel> arrayList = new ArrayList<>();
        for (int i = 0; i < showstringlist.size(); i++) {
            if (i == position) {
                // The same index is removed from each list to keep them parallel, so each of the
                // other three lists must have an element at that index or remove throws.
                showstringlist.remove(i);

                showboolList.remove(i);
                showimageboollist.remove(i);
                movedFromList.remove(i);

                tinyDB.putListString("filePath1", movedFromList);
                tinyDB.putListString("filePath", showstringlist);
                tinyDB.putListBoolean("adapterposition", showboolList);
                tinyDB.putListBoolean("imagefilehide", showimageboollist);
                // Reloads the image flags from storage after the write.
                showimageboollist = tinyDB.getListBoolean("imagefilehide");
                Toast.makeText(context, "Removed", Toast.LENGTH_SHORT).show();

            }

        }
    }
    /**
     * Hides, through hide(), every entry whose row flag is off, then sets the flags.
     */
    public void hideall(){
        // Flags are read fresh from TinyDB rather than from the static list.
        ArrayList<Boolean> flags = tinyDB.getListBoolean("adapterposition");
        for (int i = 0; i < flags.size(); i++) {
            if (!flags.get(i)) {
                // apply() updates the in-memory preferences at once, so the hide call right after
                // reads this index as its position.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("position", i).apply();
                hide(this);
                flags.set(i, true);
            }
        }
        // Saved once after the loop; hide does not write "adapterposition", so nothing overwrites
        // these flags in between.
        tinyDB.putListBoolean("adapterposition", flags);
        Refresh(this);
    }

    /**
     * Empties the four lists; the files stay where they are.
     */
    public void removeall () {
        tinyDB.putListString("filePath", new ArrayList<String>());
        tinyDB.putListBoolean("adapterposition", new ArrayList<Boolean>());
        tinyDB.putListBoolean("imagefilehide", new ArrayList<Boolean>());
        tinyDB.putListString("filePath1", new ArrayList<String>());
        // Redraws the now empty list.
        Refresh(this);
                    }


    /**
     * Rebuilds the rows with their names and their stored hidden flags.
     */
    public void Refresh(Context context){

        position = PreferenceManager.getDefaultSharedPreferences(context).getInt("position", 0);


        // This local shadows the recyclerView field; both refer to the same view from the layout.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        prefs = getSharedPreferences("filePath", MODE_PRIVATE);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the paths and row flags are reloaded; rows show the last path segment and the
        // stored flag at the same index.
        showstringlist = tinyDB.getListString("filePath");


        showboolList = tinyDB.getListBoolean("adapterposition");


        ArrayList<RecyclerModel> arrayList = new ArrayList<>();


        for (int i = 0; i < showstringlist.size(); i++) {


            RecyclerModel grid = new RecyclerModel();
            String filename = showstringlist.get(i).substring(showstringlist.get(i).lastIndexOf("/") + 1);



            grid.setobjectid(filename);
            grid.setbool(showboolList.get(i));

            arrayList.add(grid);
        }

        AdapterRecyclerView adapterRecyclerView = new AdapterRecyclerView(arrayList, context);
        recyclerView.setAdapter(adapterRecyclerView);


    }

    public boolean checkextension(File file){


        // The extension is everything after the last dot. "a.jpg" and "photo.backup.jpg" give
        // "jpg". A name with no dot is compared whole.
        String ext = file.getName().substring(file.getName().lastIndexOf(".") +1);



        // The comparison ignores case, so "IMG.JPG" and ".png" match, while "clip.mp4" does not.
        if(ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpeg")){

            return true;
        }
        else {

            return false;
        }

    }


    /**
     * Creates the hidden store and an empty .nomedia inside it, but only when mkdir actually
     * creates the folder; if it already exists nothing is done.
     */
    public void makedir (){
        File hideFolder = new File(Environment.getExternalStorageDirectory() + "/.FileHide");
            if (hideFolder.mkdir()) {

                nomediaFile = new File(Environment.getExternalStorageDirectory() + "/.FileHide/" + NOMEDIA);
                    if (!nomediaFile.exists()) {
                        try {
                            nomediaFile.createNewFile();


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
            }
    }

    /**
     * Copies inputPath/inputFile into outputPath, deletes the source and updates the stored path
     * for the selected position. It then rescans both paths and removes the source's row from
     * MediaStore. Errors are only logged, so callers go on and flip their flags even when nothing
     * was copied.
     */
    private void moveFile(String inputPath, String inputFile, String outputPath, Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        position = prefs.getInt("position", 0);
        InputStream in = null;
        OutputStream out = null;

        try {

            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            // A newly created destination folder gets an empty .nomedia marker right away, so
            // media scanners skip what is moved into it.
            if (!dir.exists())
            {
                dir.mkdirs();
                nomediaFile = new File(outputPath + "/" + NOMEDIA);
                if (!nomediaFile.exists()) {
                    try {
                        nomediaFile.createNewFile();


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }


            // "filePath1" keeps the path the file is moved from: hide() moves a hidden image back
            // to its parent.
            movedFromList.set(position,inputPath + "/" + inputFile);
            // Saved before the copy begins, so the new moved-from path is kept even if the copy
            // then fails.
            tinyDB.putListString("filePath1",movedFromList);
            in = new FileInputStream(inputPath + "/" + inputFile);
            out = new FileOutputStream(outputPath + "/" + inputFile);
            File imagefile = new File(outputPath + "/" + inputFile);

            // copy the file into the output directory
            byte[] buffer = new byte[1024];
            int read;

            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Set to null after closing so the finally block does not close it again.
            in.close();
            in = null;

            // write the output file
            out.flush();

            // The stored path at the selected index now points to the copy in the destination
            // folder.
            showstringlist.set(position,String.valueOf(imagefile));
            tinyDB.putListString("filePath",showstringlist);

            out.close();
            out = null;



            File delete = new File(inputPath + "/" + inputFile);
            File move = new File(outputPath + "/" + inputFile);
            // The source is deleted only after the copy has been written and closed; the result of
            // delete is not checked.
            delete.delete();

            // Both the new path and the old path are rescanned, so the index adds the copy and
            // drops the removed source.
            MediaScannerConnection.scanFile(context, new String[]{move.toString()
            }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);

                        }
                    });
            MediaScannerConnection.scanFile(context, new String[]{delete.toString()
            }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);


                        }
                    });
            ContentResolver cr = context.getContentResolver();
            deleteFileFromMediaStore(cr,delete);

        }  catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        }  catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // Closes whatever stream is still open when an exception skipped the normal close.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                Log.e("tag", e.getMessage());
            }
        }

    }

    /**
     * Deletes MediaStore Files rows whose DATA column equals the file's canonical path. If none
     * were deleted and the absolute path differs, e.g. when the path goes through a symbolic link,
     * it retries with the absolute path. If getCanonicalPath fails, the absolute path is used for
     * the first try.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Toggles the lock against the stored flag: enabling registers CustomPinActivity and
            // sets a timeout of 1000, disabling turns the lock off; both save the flag and swap
            // the icon.
            case R.id.lock_app:
                enablelock = tinyDB.getBoolean("AppLockBool");
                if(!enablelock) {
                    LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
                    lockManager.enableAppLock(this, CustomPinActivity.class);
                    tinyDB.putBoolean("AppLockBool", true);
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.lock));
                    Toast.makeText(this,"Enable AppLock",Toast.LENGTH_SHORT).show();
                    lockManager.getAppLock().setTimeout(1000);
                }
                else {
                    LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
                    lockManager.disableAppLock();
                    tinyDB.putBoolean("AppLockBool", false);
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.notlock));
                    Toast.makeText(this,"Disable AppLock",Toast.LENGTH_SHORT).show();
                }


                break;

            // Starts CustomPinActivity with type 0; its result is handled under request code 5 in
            // onActivityResult.
            case R.id.set_pass:
                Intent intent = new Intent(this, CustomPinActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_CODE_ENABLE);
                break;

            // Removes the lock configuration if an AppLock exists; the "AppLockBool" flag and the
            // menu icon are left unchanged.
            case R.id.reset_pass:
                enablelock = tinyDB.getBoolean("AppLockBool");
                LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
                AppLock appLock = lockManager.getAppLock();
                if (appLock != null) {
                    appLock.disableAndRemoveConfiguration();
                }
                break;


            // Saves the entered text under "SecurityPass" in TinyDB and echoes it in a toast.
            case R.id.sec_pass:

                final EditText editText = new EditText(this);
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("What is your Nickname?")
                        .setView(editText)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String text = editText.getText().toString();

                                tinyDB.putString("SecurityPass",text);
                                Toast.makeText(AndroidFileBrowserExampleActivity.this, editText.getText().toString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .create();
                dialog.show();
                break;

        }
        // Returns true for any item, including ids not handled above.
        return true;

    }


    /**
     * Asks for text with the user_input_dialog_box layout and saves it under the same
     * "SecurityPass" key; setCancelable(false) means only the buttons close it.
     */
    public void opendialog(){
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.user_input_dialog_box, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(dialogView);

        final EditText userInputDialogEditText = dialogView.findViewById(R.id.userInputDialog);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        String text = userInputDialogEditText.getText().toString();

                        tinyDB.putString("SecurityPass",text);

                    }
                })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    /**
     * Builds and shows a titled AlertDialog from the custom_dialog layout with Done and Cancel
     * buttons, either of which closes it.
     */
    public void showChangeLangDialog() {
        final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        dialogBuilder.setView(dialogView);

        final EditText edt = dialogView.findViewById(R.id.edit1);

        dialogBuilder.setTitle("Custom dialog");
        dialogBuilder.setMessage("Enter text below");
        dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        android.support.v7.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * File name of the marker that hide, unhide, makedir and moveFile create or delete.
     */
    String NOMEDIA = ".nomedia";
    String MEDIA = "nomedia";

}
