// Replacement for tenmeter's SMGameInfo (com.tenmeter.smlibrary): one motion-sensing game of the game list, its name and its picture.
package com.tenmeter.smlibrary.entity;

public class SMGameInfo {
    private String gname;
    private String background;

    public SMGameInfo(String gname, String background) {
        this.gname = gname;
        this.background = background;
    }

    /** The game's name. */
    public String getGname() {
        return gname;
    }

    /** The address of the game's picture. */
    public String getBackground() {
        return background;
    }
}
