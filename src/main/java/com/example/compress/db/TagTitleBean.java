package com.example.compress.db;

/**
 * One breadcrumb entry of the folder path bar. Not stored in the database.
 */
public class TagTitleBean {

    private String title;
    private String UUID;
    private int index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
