/*
 * Shows one folder at a time in a ListView and keeps entries in step with the adapter's labels, so
 * a tapped index maps straight to a File. The intent's action picks the mode once in onCreate.
 * Every move goes through show, which rebuilds both lists, and a result is returned only through
 * finishWith.
 */
package com.mobile.file.folder.hider.folder_file_hide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.file.folder.hider.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A plain browser from external storage's root: ".." goes up and a tap on a folder enters it.
 * Started with SELECT_DIRECTORY_ACTION, its button returns the folder shown; with
 * SELECT_FILE_ACTION it lists files too, and a tap on one returns it. Back returns nothing.
 */
public class FileBrowserActivity extends Activity {

    private final File root = Environment.getExternalStorageDirectory();
    private final ArrayList<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File current;
    private boolean pickFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser);
        // Any action other than the file one, including none, gives folder mode.
        pickFile = "ua.com.vassiliev.androidfilebrowser.SELECT_FILE_ACTION".equals(getIntent().getAction());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File picked = entries.get(position);
                if (picked.isDirectory()) {
                    show(picked);
                } else {
                    finishWith("ua.com.vassiliev.androidfilebrowser.filePathRet", picked);
                }
            }
        });
        View select = findViewById(R.id.select);
        select.setVisibility(pickFile ? View.GONE : View.VISIBLE);
        select.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishWith("ua.com.vassiliev.androidfilebrowser.directoryPathRet", current);
            }
        });
        // Starts at the root, where show adds no ".." entry, so the user can never go above it.
        show(root);
    }

    private void show(File folder) {
        current = folder;
        ((TextView) findViewById(R.id.path)).setText(folder.getPath());
        entries.clear();
        adapter.clear();
        // The parent goes in at index 0 beside its ".." label, which keeps entries and labels
        // aligned.
        if (!folder.equals(root)) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        // listFiles returns null for a folder that cannot be read; the list then holds at most
        // "..".
        File[] files = folder.listFiles();
        if (files != null) {
            // Files sort by their path names, so the order follows character codes and upper case
            // comes before lower case.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || pickFile) {
                    entries.add(file);
                    // Folders get a trailing slash, which tells them apart from files of the same
                    // name.
                    adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
    }

    private void finishWith(String extra, File file) {
        setResult(RESULT_OK, new Intent().putExtra(extra, file.getPath()));
        finish();
    }
}
