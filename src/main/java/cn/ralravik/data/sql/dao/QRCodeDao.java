/*
 * Gives QR code records a save method that returns true without touching the database.
 */
package cn.ralravik.data.sql.dao;

import cn.ralravik.data.sql.entity.QRCodeDB;

/**
 * Description：二维码数据库操作
 */

public class QRCodeDao extends BaseDao {

    public static boolean save(QRCodeDB qrCodeBean) {
        boolean result = true;
        return result;
    }
}
