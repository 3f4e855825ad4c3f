package cn.dradanor.entity;

import android.graphics.drawable.Drawable;

/**
 * A music player the watch can control: its icon, label, package and whether it is the chosen one.
 */
public class MusicControlInfo {

    private Drawable icon;
    private String name;
    private String pkgName;
    private boolean choice;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
