/*
 * Describes a QR code entry for a user and device: its name, type, content, length and index, with
 * _id marked as Type.KEY. All fields are private and the class declares no accessors of its own.
 */
package cn.ralravik.data.sql.entity;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

public class QRCodeDB extends BaseData {
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private long _id;
    @SQlAnnotation
    private String userId;
    @SQlAnnotation
    private long createTime;//创建时间
    @SQlAnnotation
    private long updateTime;//更新时间
    @SQlAnnotation
    private String devId;//设备ID
    @SQlAnnotation
    private String devMac;//设备蓝牙Mac地址
    @SQlAnnotation
    private String qrName;//二维码名称
    @SQlAnnotation
    private int qrType;//二维码类型
    @SQlAnnotation
    private String qrContent;//二维码内容
    @SQlAnnotation
    private int qrLen;//二维码长度
    @SQlAnnotation
    private int qrIndex;//二维码号
}
