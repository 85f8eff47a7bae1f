/*
 * Plain holder for one file row, and SearchActivity reuses it as a list entry for folders too. It
 * has a getter and setter per field and no logic. check is the only field the constructors leave
 * out.
 */
package com.example.compress.db;

/**
 * File row of table "FILE_BEAN"; field order follows FileBeanDao's columns.
 */
public class FileBean {

    /**
     * A Long so it can be null before insertion. SearchActivity orders search hits by this id,
     * newest first.
     */
    private Long id;
    /**
     * Created with UUIDUtil when a file is imported, and used as the lookup key for rename and
     * delete.
     */
    private String UUID;
    /**
     * The UUID of the containing TagBean, or null for a file at home.
     */
    private String ParentUUID;
    private String FileName;
    /**
     * The text that FileSizeUtil.GetSize returns for the stored path.
     */
    private String FileSize;
    /**
     * In SearchActivity, 0 marks a folder entry built from a TagBean, 2 is extracted instead of
     * compressed, 7, 5 and 4 pick image, video and audio sharing, and 10 marks a name without an
     * extension.
     */
    private int FileTyp;
    /**
     * The path on disk: either the app's copy or an archive left in the zip folder.
     */
    private String FilePath;
    private String CreatTime;
    /**
     * importFile sets this to 1 exactly when ParentUUID is null.
     */
    private int atHome;
    private int FristAdd;
    /**
     * Filled only for folder entries, as the number of direct subfolders plus files.
     */
    private int TagSize;

    // UI selection state only; not a column.
    private boolean check;

    public FileBean() {
    }

    public FileBean(Long id, String UUID, String ParentUUID, String FileName, String FileSize,
            int FileTyp, String FilePath, String CreatTime, int atHome, int FristAdd, int TagSize) {
        this.id = id;
        this.UUID = UUID;
        this.ParentUUID = ParentUUID;
        this.FileName = FileName;
        this.FileSize = FileSize;
        this.FileTyp = FileTyp;
        this.FilePath = FilePath;
        this.CreatTime = CreatTime;
        this.atHome = atHome;
        this.FristAdd = FristAdd;
        this.TagSize = TagSize;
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

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String FileSize) {
        this.FileSize = FileSize;
    }

    public int getFileTyp() {
        return FileTyp;
    }

    public void setFileTyp(int FileTyp) {
        this.FileTyp = FileTyp;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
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

    public int getTagSize() {
        return TagSize;
    }

    public void setTagSize(int TagSize) {
        this.TagSize = TagSize;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
