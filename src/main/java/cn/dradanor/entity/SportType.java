/*
 * Describes one sport type by two icon ids, a type number, a display name and a color, all exposed
 * as public mutable fields.
 */
package cn.dradanor.entity;

import java.io.Serializable;

/**
 * 运动类型
 **/

public class SportType implements Serializable {
    public int icon;
    public int iconBlack;
    public int type;
    public String name;
    public int color;

    public SportType(int icon,int iconBlack, int type, String name,int color) {
        this.iconBlack = iconBlack;
        this.icon = icon;
        this.type = type;
        this.name = name;
        this.color = color;
    }

    /**
     * The name-only form leaves icon, iconBlack, type and color at 0.
     */
    public SportType( String name) {
        this.name = name;
    }

    /**
     * Omits iconBlack and color, so two objects that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "SportType{" +
                "icon=" + icon +
                ", type=" + type +
                ", name='" + name + '\'' +
                '}';
    }
}
