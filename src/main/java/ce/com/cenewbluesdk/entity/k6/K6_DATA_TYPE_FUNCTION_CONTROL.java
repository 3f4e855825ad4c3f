package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * The features the watch has, data type 22, one bit each, bit i in byte i / 8 at (1 << i % 8),
 * in this order: ECG, blood oxygen, blood pressure, heart-rate measure button, menstrual cycle,
 * contacts, QR codes, power-on logo download, motion games, current weather, photo watch faces,
 * Alipay, classic-Bluetooth calls, new weather codes. Bits past the end of the data are off, so
 * a watch with fewer features may send fewer bytes.
 */
public class K6_DATA_TYPE_FUNCTION_CONTROL implements Serializable {
    private final byte[] bits;

    public K6_DATA_TYPE_FUNCTION_CONTROL(byte[] data) {
        this.bits = data;
    }

    private boolean bit(int i) {
        return i / 8 < bits.length && (bits[i / 8] & (1 << i % 8)) != 0;
    }

    public boolean isHasEcg() {
        return bit(0);
    }

    public boolean isHasO2() {
        return bit(1);
    }

    public boolean isHasBp() {
        return bit(2);
    }

    public boolean isHr_measure_button() {
        return bit(3);
    }

    public boolean isHasWomanStage() {
        return bit(4);
    }

    public boolean isHasContacts() {
        return bit(5);
    }

    public boolean isQrCodeManager() {
        return bit(6);
    }

    public boolean isDownload_logo() {
        return bit(7);
    }

    public boolean isHasGame() {
        return bit(8);
    }

    public boolean isHasWeatherNow() {
        return bit(9);
    }

    public boolean isPhoto_watchface() {
        return bit(10);
    }

    public boolean isHasALIPAY() {
        return bit(11);
    }

    public boolean isBtedr_call() {
        return bit(12);
    }

    public boolean isNewType() {
        return bit(13);
    }
}
