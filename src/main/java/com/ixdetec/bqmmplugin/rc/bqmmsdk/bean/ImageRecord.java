/*
 * Describes one image entry: a URL, an int hash of it, a type code (TYPE_PNG or TYPE_GIF), a
 * stance string (STANCE_CACHE or STANCE_STORAGE) and creation and access dates. getLocalDirName
 * and getLocalFileName split the hash's hex form into a two-character directory name and a file
 * name. The setters do not check the type or stance values.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.ExcludeField;
import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.KeepField;

import java.io.Serializable;
import java.util.Date;

public class ImageRecord implements Serializable {

    @ExcludeField
    private int id;
    private int type;
    private String url;
    private int urlHash;
    /**
     * createTime is set when the object is constructed, while accessTime stays null until
     * setAccessTime is called.
     */
    private Date createTime = new Date();
    private Date accessTime;
    private String stance;

    @KeepField
    public static final String STANCE_CACHE   = "CACHE";
    @KeepField
    public static final String STANCE_STORAGE = "STORAGE";

    @KeepField
    public static final int TYPE_PNG = 1;
    @KeepField
    public static final int TYPE_GIF = 2;

    public Date getAccessTime() {
        return accessTime;
    }
    public Date getCreateTime() {
        return createTime;
    }
    public int getId() {
        return id;
    }
    /**
     * Takes the first two characters of the lowercase unsigned hex of urlHash: 0x1A2B3C4D gives
     * "1a" and -1 gives "ff". Values below 0x10 yield a single hex character, and substring then
     * throws StringIndexOutOfBoundsException.
     */
    public String getLocalDirName() {
        return Integer.toHexString(urlHash).substring(0, 2);
    }
    /**
     * Returns the rest of the same hex string, so the directory name followed by the file name
     * rebuilds it: 0x1A2B3C4D gives "2b3c4d".
     */
    public String getLocalFileName() {
        return Integer.toHexString(urlHash).substring(2);
    }
    public String getStance() {
        return stance;
    }
    public int getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public int getUrlHash() {
        return urlHash;
    }
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setStance(String stance) {
        this.stance = stance;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * setUrl does not recompute urlHash, so callers must set the hash separately for the local
     * names to follow the URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }
    public void setUrlHash(int urlHash) {
        this.urlHash = urlHash;
    }
}
