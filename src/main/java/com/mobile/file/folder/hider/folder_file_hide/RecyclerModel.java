/*
 * A mutable holder: the adapter reads it when binding a row and sets its flag when the hide
 * control is clicked.
 */
package com.mobile.file.folder.hider.folder_file_hide;

/**
 * One row of the list: the entry's name and whether its hide control is on.
 */
public class RecyclerModel {

    private String name;
    private boolean hidden;

    public String getobjectid() {
        return name;
    }

    public void setobjectid(String name) {
        this.name = name;
    }

    public boolean getbool() {
        return hidden;
    }

    public void setbool(boolean hidden) {
        this.hidden = hidden;
    }
}
