package com.mobile.file.folder.hider.folder_file_hide;

/**
 * One row of the list: the entry's name and whether its hide control is on.
 */
public class RecyclerModel {

    private String objectid;
    private boolean bool;

    public String getobjectid() {
        return objectid;
    }

    public void setobjectid(String objectid) {
        this.objectid = objectid;
    }

    public boolean getbool() {
        return bool;
    }

    public void setbool(boolean bool) {
        this.bool = bool;
    }
}
