/*
 * Describes one face in a listing: a file, a faceid, a binid, a preview, a title and an int file
 * size. All fields start as null or 0 and are filled one at a time through the setters.
 */
package cn.dradanor.entity;

public class FaceMoreDetailBean {

    private String file;
    private int faceid;
    private String binid;
    private String preview;
    private String title;
    private int fileSize;


    /**
     * Leaves every field at its default, for callers that fill the bean through the setters.
     */
    public FaceMoreDetailBean() {
    }

    public String getBinid() {
        return binid;
    }

    public int getFaceid() {
        return faceid;
    }

    public String getFile() {
        return file;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getPreview() {
        return preview;
    }

    public String getTitle() {
        return title;
    }

    public void setBinid(String binid) {
        this.binid = binid;
    }

    public void setFaceid(int faceid) {
        this.faceid = faceid;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
