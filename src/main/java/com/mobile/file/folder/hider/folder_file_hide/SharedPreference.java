package com.mobile.file.folder.hider.folder_file_hide;

/**
 * Made on each file pick; nothing is called on it.
 */
public class SharedPreference {
}
