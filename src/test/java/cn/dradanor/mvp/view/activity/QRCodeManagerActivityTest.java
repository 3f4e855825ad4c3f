/*
 * Tests the watch QR code flow: qrPicture renders a real QR code into a PNG, the add screen reads
 * it from a gallery result, and the code is saved on the simulated watch under a typed name,
 * listed from the watch and deleted there. NATIVE graphics mode gives real pixels, which reading
 * the code back from the picture depends on. A second test checks that saving with no code sends
 * nothing.
 */
package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.WatchScreens.confirm;
import static cn.dradanor.mvp.view.activity.WatchScreens.tap;
import static cn.dradanor.mvp.view.activity.WatchScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2MainActivity;
import standin.AppHost;

/** The code read from a picture of a QR code goes to the watch under its name, is listed, and is deleted on the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeManagerActivityTest {

    @Test
    public void aCodeFromAPictureIsSavedOnTheWatchAndDeleted() throws Exception {
        AppHost.start();
        V2MainActivity main = WatchScreens.deviceTab();
        QRCodeManagerActivity codes = tap(main, R.id.miv_qrCode, QRCodeManagerActivity.class);
        AddQRCodeActivity add = tap(codes, R.id.bt_addqr, AddQRCodeActivity.class);
        add.findViewById(R.id.bt_select).performClick();
        AppHost.idle();
        add.findViewById(R.id.select_img).performClick();
        // The gallery is never opened; its intent is answered with a file URI to the generated
        // picture.
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture("https://pay.example/u/4711"))));
        // The button's label turns to the change-code text once the picture has been read, which
        // is the sign the code was found.
        until(() -> add.getString(R.string.changeqr).contentEquals(((android.widget.TextView) add.findViewById(R.id.bt_select)).getText()));
        ((EditText) add.findViewById(R.id.et_qrCodeName)).setText("Pay");
        add.findViewById(R.id.bt_save).performClick();
        // The add screen finishes after the watch has taken the code.
        until(add::isFinishing);
        K6_DATA_TYPE_QR_CODE_INFO code = AppHost.watch.qrCodes().get(0);
        assertEquals("Pay", code.getQrName());
        assertEquals("https://pay.example/u/4711", code.getQrContent());

        QRCodeManagerActivity list = tap(main, R.id.miv_qrCode, QRCodeManagerActivity.class);
        // The delete icon exists only once the list's row has been drawn from the watch's reply.
        until(() -> list.findViewById(R.id.iv_del) != null);
        assertTrue(AppHost.texts(list).contains("Pay"));
        assertTrue(AppHost.readable(list.findViewById(R.id.iv_del)));
        list.findViewById(R.id.iv_del).performClick();
        confirm(R.string.delete_qr_code);
        until(() -> AppHost.watch.qrCodes().isEmpty());
    }

    @Test
    public void withoutACodeNothingIsSaved() throws Exception {
        AppHost.start();
        QRCodeManagerActivity codes = tap(WatchScreens.deviceTab(), R.id.miv_qrCode, QRCodeManagerActivity.class);
        AddQRCodeActivity add = tap(codes, R.id.bt_addqr, AddQRCodeActivity.class);
        // No picture was chosen, so saving shows the select prompt and sends nothing to the watch.
        add.findViewById(R.id.bt_save).performClick();
        AppHost.idle();
        assertEquals(add.getString(R.string.select_qr_code), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(AppHost.watch.qrCodes().isEmpty());
    }

    /** A picture of the QR code for text, black on white. */
    private static File qrPicture(String text) throws Exception {
        // encode returns a 300 by 300 matrix whose set cells are the code's dark modules.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set cells become opaque black and all others opaque white, one ARGB value per
                // pixel.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // Every call writes the same cache file, so a later call replaces the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect and the pixels are kept
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
