/*
 * Plain holder for one folder row, with a getter and setter per field and no logic. Folders nest
 * through ParentUUID and hold files whose FileBean.ParentUUID equals this UUID.
 */
package com.example.compress.db;

/**
 * Folder (tag) row of table "TAG_BEAN"; field order follows TagBeanDao's columns.
 */
public class TagBean {

    /**
     * A Long so it can be null before insertion.
     */
    private Long id;
    /**
     * The key that child folders and files store in their ParentUUID; rename and delete look the
     * row up by it.
     */
    private String UUID;
    /**
     * The UUID of the parent folder, or null at home, in which case importDir sets atHome to 1.
     */
    private String ParentUUID;
    private String FileName;
    /**
     * SearchActivity counts the children itself rather than reading this field.
     */
    private int TagSize;
    private String CreatTime;
    private int atHome;
    private int FristAdd;
    /**
     * importDir leaves this unset, so imported folders have a null FilePath.
     */
    private String FilePath;

    public TagBean() {
    }

    /**
     * Takes every column in field order.
     */
    public TagBean(Long id, String UUID, String ParentUUID, String FileName,
            int TagSize, String CreatTime, int atHome, int FristAdd, String FilePath) {
        this.id = id;
        this.UUID = UUID;
        this.ParentUUID = ParentUUID;
        this.FileName = FileName;
        this.TagSize = TagSize;
        this.CreatTime = CreatTime;
        this.atHome = atHome;
        this.FristAdd = FristAdd;
        this.FilePath = FilePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getParentUUID() {
        return ParentUUID;
    }

    public void setParentUUID(String ParentUUID) {
        this.ParentUUID = ParentUUID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public int getTagSize() {
        return TagSize;
    }

    public void setTagSize(int TagSize) {
        this.TagSize = TagSize;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

    public int getAtHome() {
        return atHome;
    }

    public void setAtHome(int atHome) {
        this.atHome = atHome;
    }

    public int getFristAdd() {
        return FristAdd;
    }

    public void setFristAdd(int FristAdd) {
        this.FristAdd = FristAdd;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }
}
