package ce.com.cenewbluesdk.uitl.fileprint;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.Lg;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the watch's debug records in a text file, so they can be read after a test on the wrist.
 */
public class FileLogPrint {
    public static final String FILE_NAME = "blue_test_data.txt";

    /**
     * Appends one record as a line of hex to {@link #FILE_NAME} in the app's files directory.
     */
    public static void PrintBlueTestData(byte[] record) {
        File file = new File(BleFactory.getInstance().getContext().getFilesDir(), FILE_NAME);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(CEBC.byte2hex(record) + "\n");
        } catch (IOException e) {
            Lg.e("FileLogPrint", e.getMessage());
        }
    }
}
