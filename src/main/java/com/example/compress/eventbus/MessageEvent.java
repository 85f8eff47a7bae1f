package com.example.compress.eventbus;

/**
 * Posted by ZipTools when an archive needs a password or uses an unsupported method.
 * type: 0 unsupported method, 1 password needed, 3 wrong password.
 * tag: 1 from extract(), 2 from extract2() with a parent UUID, 3 from extract3().
 */
public class MessageEvent {

    private final String path;
    private final String unpath;
    private int type;
    private int tag;

    /**
     * @param path   the archive
     * @param unpath the directory it is extracted into
     */
    public MessageEvent(String path, String unpath) {
        this.path = path;
        this.unpath = unpath;
    }

    public String getPath() {
        return path;
    }

    public String getUnpath() {
        return unpath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
