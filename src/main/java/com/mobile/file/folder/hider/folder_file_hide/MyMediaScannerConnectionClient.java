package com.mobile.file.folder.hider.folder_file_hide;

/**
 * The type of an activity field that nothing sets or reads.
 */
public class MyMediaScannerConnectionClient {
}
