/*
 * Walks the watch-face screens in Robolectric with native graphics, so views really draw and their
 * bitmaps can be compared pixel by pixel. Each test starts the app host, reaches a screen through
 * the WatchScreens helpers, acts on RecyclerView rows or dialogs, and then checks what
 * AppHost.watch received: its face index, or the bytes of a file stored under a pair of numbers.
 * The private helpers draw one child view into a fresh bitmap so a selection mark or a progress
 * shade can be detected from pixels.
 */
package cn.dradanor.mvp.view.activity;

import static cn.dradanor.mvp.view.activity.WatchScreens.confirm;
import static cn.dradanor.mvp.view.activity.WatchScreens.crop;
import static cn.dradanor.mvp.view.activity.WatchScreens.next;
import static cn.dradanor.mvp.view.activity.WatchScreens.opened;
import static cn.dradanor.mvp.view.activity.WatchScreens.pick;
import static cn.dradanor.mvp.view.activity.WatchScreens.picture;
import static cn.dradanor.mvp.view.activity.WatchScreens.result;
import static cn.dradanor.mvp.view.activity.WatchScreens.tap;
import static cn.dradanor.mvp.view.activity.WatchScreens.tapText;
import static cn.dradanor.mvp.view.activity.WatchScreens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2BleFileDownLoadActivity;
import cn.dradanor.view.activity.V2ChoiceClockdialActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2MoreWatchFaceActivity;
import cn.ralravik.util.SharedPreferenceUtils;
import standin.AppHost;

/**
 * The watch-face market. A dial chosen on the phone shows on the watch and is marked; a face of the market
 * goes to the watch through the transfer screen; a custom face built from a picture goes the same way
 * (kind 2 from the single-picture editor, kind 4 from the photo editor of watches with photo faces);
 * the clock-dial choice sets the watch's dial too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialMarketActivityTest {

    @Test
    public void aChosenDialAndAMarketFaceReachTheWatch() throws Exception {
        AppHost.start();
        DialMarketActivity market = tap(WatchScreens.deviceTab(), R.id.watch_face, DialMarketActivity.class);
        RecyclerView dials = market.findViewById(R.id.recyclerView);
        // The dial list fills after the screen opens; until waits for four cards before any is
        // clicked.
        until(() -> dials.getChildCount() == 4);
        dials.getChildAt(1).performClick();
        AppHost.idle();
        // Clicking the card at position 1 sets the watch's face index to 1.
        assertEquals(1, AppHost.watch.faceIndex());
        // the dial in use carries the mark, the others not
        assertFalse(mark(dials.getChildAt(1)).sameAs(mark(dials.getChildAt(0))));
        assertTrue(mark(dials.getChildAt(0)).sameAs(mark(dials.getChildAt(2))));

        tapText(market, R.string.watch_face_more);
        V2MoreWatchFaceActivity more = opened(market, V2MoreWatchFaceActivity.class);
        RecyclerView faces = more.findViewById(R.id.recyclerView);
        until(() -> faces.getChildCount() == 3);
        faces.getChildAt(0).performClick();
        // Downloading asks for confirmation first; after confirm answers that dialog, next picks
        // up the transfer screen it starts.
        confirm(R.string.download_this_dial);
        V2BleFileDownLoadActivity transfer = next(more, V2BleFileDownLoadActivity.class);
        // The transfer screen finishing is the sign that the file has gone to the watch.
        until(transfer::isFinishing);
        // The file stored under (3, 3) must be byte-identical to the market face file in the stubs
        // data folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/host/standin/server/data/k6File/face/1001.bin")),
                AppHost.watch.file(3, 3));
        // result hands the transfer's outcome back to the market list, which must then itself
        // finish with RESULT_OK.
        result(transfer, more);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
    }

    @Test
    public void theClockDialChoiceShowsTheDialsAndTheChosenOneReachesTheWatch() throws Exception {
        AppHost.start();
        WatchScreens.deviceTab();
        // deviceTab runs first so the main screen and watch are up; this screen is then opened
        // directly rather than by a tap.
        V2ChoiceClockdialActivity choice = AppHost.open(V2ChoiceClockdialActivity.class);
        RecyclerView dials = choice.findViewById(R.id.recyclerView);
        until(() -> dials.getChildCount() == 4);
        dials.getChildAt(2).performClick();
        AppHost.idle();
        assertEquals(2, AppHost.watch.faceIndex());
    }

    @Test
    public void withoutTheWatchInfoTheMarketWaitsForIt() throws Exception {
        AppHost.start();
        V2MainActivity main = WatchScreens.deviceTab();
        // With the saved device info cleared, tapping the face button must not open the market and
        // shows the loading toast instead.
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", null);
        main.findViewById(R.id.watch_face).performClick();
        AppHost.idle();
        assertNull(opened(main, DialMarketActivity.class));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.loading_text)));
    }

    @Test
    public void aPictureFaceIsBuiltForTheScreenAndSent() throws Exception {
        AppHost.start();
        // With these feature bytes btn_edit leads to the single-picture editor; with the default
        // features the same button opens the photo editor, as the photo tests below show.
        AppHost.watch.features = new byte[]{(byte) 0xff, 0x3b};
        DialMarketActivity market = tap(WatchScreens.deviceTab(), R.id.watch_face, DialMarketActivity.class);
        until(() -> market.findViewById(R.id.btn_edit) != null);
        ModifyCustomDialActivity editor = tap(market, R.id.btn_edit, ModifyCustomDialActivity.class);
        editor.findViewById(R.id.select_pic).performClick();
        AppHost.idle();
        // The picture source is chosen in a dialog; select_img takes the gallery route, then a
        // solid red picture is picked and cropped.
        AppHost.dialog().findViewById(R.id.select_img).performClick();
        pick(editor, picture("red.png", 0xffff0000));
        crop(editor);
        V2BleFileDownLoadActivity transfer = tap(editor, R.id.tv_right, V2BleFileDownLoadActivity.class);
        until(transfer::isFinishing);

        byte[] face = AppHost.watch.file(2, 2);
        // Kind 2 is stored under (2, 2): 240 by 240 pixels at 2 bytes each is 115200 bytes, plus a
        // 10-byte header, 115210 in all.
        assertEquals(240 * 240 * 2 + 10, face.length);
        // time position, above, below, colour (2), picture flag 2, width 240, height 240, then red in RGB 565
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 2, (byte) 240, 0, (byte) 240, 0, 0, (byte) 0xf8},
                Arrays.copyOf(face, 12));
    }

    @Test
    public void aWatchWithPhotoFacesGetsThePhotoFromTheGallery() throws Exception {
        AppHost.start();
        DialMarketActivity market = tap(WatchScreens.deviceTab(), R.id.watch_face, DialMarketActivity.class);
        until(() -> market.findViewById(R.id.btn_edit) != null);
        sendGreenPhoto(market);
        // The photo face lands under (4, 0): the same 115200 pixel bytes plus a 16-byte header,
        // 115216 in all.
        assertEquals(240 * 240 * 2 + 16, AppHost.watch.file(4, 0).length);
    }

    @Test
    public void whileAFaceIsSentOnlyItsRowShowsTheProgress() throws Exception {
        AppHost.start();
        WatchScreens.deviceTab();
        SelectDialActivity select = AppHost.open(SelectDialActivity.class);
        RecyclerView faces = select.findViewById(R.id.recyclerView);
        until(() -> faces.getChildCount() == 3);
        faces.getChildAt(1).performClick();
        // Waits for the confirmation text before pressing the dialog's right button.
        until(() -> AppHost.texts(select).contains(select.getString(R.string.download_this_dial)));
        AppHost.dialog().findViewById(R.id.tv_right_btn).performClick();
        // the list is bound again while the face is on its way
        faces.getAdapter().notifyDataSetChanged();
        // Measure and layout are run by hand so the rebound rows are drawn in their current state
        // before the shade is checked.
        faces.measure(View.MeasureSpec.makeMeasureSpec(faces.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(faces.getHeight(), View.MeasureSpec.EXACTLY));
        faces.layout(faces.getLeft(), faces.getTop(), faces.getRight(), faces.getBottom());
        // After rebinding, only the row being sent, position 1, shows the shade.
        assertTrue(shaded(faces.getChildAt(1)));
        assertFalse(shaded(faces.getChildAt(0)));
        assertFalse(shaded(faces.getChildAt(2)));
    }

    @Test
    public void aSentPhotoFaceStillShowsInTheEditorOnceTheGalleryCropIsGone() throws Exception {
        AppHost.start();
        DialMarketActivity market = tap(WatchScreens.deviceTab(), R.id.watch_face, DialMarketActivity.class);
        until(() -> market.findViewById(R.id.btn_edit) != null);
        result(sendGreenPhoto(market), market);
        // Every crop left in the app's Pictures folder is deleted, and each delete must succeed,
        // so whatever the editor shows next cannot come from these files.
        for (File crop : market.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            assertTrue(crop.delete());
        }

        // the editor opens again on the face saved from the sent photo
        ImageView face = tap(market, R.id.btn_edit, ModifyMultipleCustomDialActivity.class).findViewById(R.id.iv_watch);
        until(() -> face.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) face.getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The centre pixel's green channel must be 0xff, as in the sent 0xff00ff00 photo; the
        // message prints the whole pixel in hex on failure.
        assertEquals("centre " + Integer.toHexString(centre), 0xff, Color.green(centre));
    }

    /** Sends a green gallery photo as the photo face from the market's edit button; the editor, given the transfer's result, is returned. */
    private static ModifyMultipleCustomDialActivity sendGreenPhoto(DialMarketActivity market) throws Exception {
        // btn_edit opens the photo editor here because the watch keeps its default features.
        ModifyMultipleCustomDialActivity editor = tap(market, R.id.btn_edit, ModifyMultipleCustomDialActivity.class);
        PictureSelectorTransparentActivity gallery = tap(editor, R.id.ll_addAlbum, PictureSelectorTransparentActivity.class);
        pick(gallery, picture("green.png", 0xff00ff00));
        crop(gallery);
        // The gallery finishes after the crop; result then passes its pick back to the editor,
        // which can then send it.
        until(gallery::isFinishing);
        result(gallery, editor);
        V2BleFileDownLoadActivity transfer = tap(editor, R.id.tv_right, V2BleFileDownLoadActivity.class);
        until(transfer::isFinishing);
        // The transfer's result reaches the editor before it is returned, so callers see the
        // editor in its after-sending state.
        result(transfer, editor);
        return editor;
    }

    /** The selection mark of a dial card, drawn alone. */
    private static Bitmap mark(View card) {
        // Only the rb_check view is drawn, at its laid-out size, so the rest of the card cannot
        // affect the comparison.
        View mark = card.findViewById(R.id.rb_check);
        Bitmap bitmap = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the progress shade over a face's preview shows. */
    private static boolean shaded(View card) {
        View bar = card.findViewById(R.id.roundProgressBar);
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // A bar that draws nothing leaves every pixel transparent and equals a fresh bitmap of the
        // same size; any drawn pixel makes the row count as shaded.
        return !bitmap.sameAs(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
    }
}
