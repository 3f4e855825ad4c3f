/*
 * Follows the photo path from the Device tab: the camera screen tells the watch it is open, the
 * watch's shutter saves a file into CustomCameraView.photoFolder, the album lists it and the
 * preview loads it. Photos are found by comparing the folder's file names before and after a
 * shutter press, so files left by other runs do not matter. A second test presses the shutter with
 * no screen open and expects the camera to start only after the CAMERA permission is granted.
 */
package cn.ralravik.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.dortafen.sport.R;
import cn.dradanor.mvp.view.activity.WatchScreens;
import cn.dradanor.view.activity.V2ImagePreviewActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.activity.V2PhotoActivity;
import cn.dradanor.view.adapter.RecyclerViewGridAdapter;
import cn.dradanor.view.fragment.DeviceTab;
import cn.dradanor.widget.CustomCameraView;
import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import standin.AppHost;
import standin.watch.SimulatedWatch;

/** The watch's shutter takes a photo on the camera screen, the album shows it and opens it in the preview. */
@RunWith(RobolectricTestRunner.class)
public class Camera3ActivityTest {

    /** The photo the camera saved since the folder held the given files. */
    private static File newPhoto(Set<String> before) {
        // Lists only the files whose names were not in the earlier snapshot and asserts there is
        // exactly one, so a shutter press that saves nothing or saves two files fails here.
        File[] now = CustomCameraView.photoFolder(App.getInstance()).listFiles(file -> !before.contains(file.getName()));
        assertEquals(1, now.length);
        return now[0];
    }

    private static Set<String> photos() {
        // A snapshot of the folder's file names, taken before a shutter press.
        return new HashSet<>(Arrays.asList(CustomCameraView.photoFolder(App.getInstance()).list()));
    }

    @Test
    public void theWatchsShutterTakesAPhotoThatTheAlbumShows() throws Exception {
        V2MainActivity main = DeviceTab.open();
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.take_photo).performClick();
        // The camera screen is built from the intent the main screen started, and setup takes it
        // through create, start and resume.
        ActivityController<Camera3Activity> screen = Robolectric.buildActivity(Camera3Activity.class, shadowOf(main).getNextStartedActivity()).setup();
        Camera3Activity camera = screen.get();
        AppHost.idle();
        // While the camera screen is open the watch holds 1 under setting key 116.
        assertEquals(1, AppHost.watch.settings().get(116));

        Set<String> before = photos();
        AppHost.watch.takePhoto();
        AppHost.idle();
        File photo = newPhoto(before);

        V2PhotoActivity album = DeviceTab.tap(camera, R.id.iv_photo);
        RecyclerView list = album.findViewById(R.id.recyclerView);
        // The album's first item must be the file just saved, matched by its absolute path.
        assertEquals(photo.getAbsolutePath(), ((RecyclerViewGridAdapter) list.getAdapter()).getItem(0).getUrl());
        DeviceTab.click(list.getChildAt(0));
        V2ImagePreviewActivity preview = (V2ImagePreviewActivity) AppHost.next(album);
        ImageView shown = preview.findViewById(R.id.iv_photo);
        // The preview loads its image asynchronously, so the check waits until the view has a
        // drawable.
        WatchScreens.until(() -> shown.getDrawable() != null);

        screen.pause().stop().destroy();
        AppHost.idle();
        // Destroying the camera screen sets the watch's key 116 back to 0.
        assertEquals(0, AppHost.watch.settings().get(116));
    }

    @Test
    public void inTheBackgroundTheShutterOpensTheCameraOnceItIsAllowed() throws Exception {
        App app = AppHost.start();
        // Links the watch without opening any screen, so the shutter press arrives while the app
        // is in the background.
        K6BlueTools.connectDev(SimulatedWatch.ADDRESS);
        AppHost.idle();
        AppHost.watch.takePhoto();
        AppHost.idle();
        // Without the CAMERA permission the shutter press starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Thread.sleep(600);
        AppHost.watch.takePhoto();
        AppHost.idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The intent is resolved through the package manager, so the check holds whether it names
        // its target directly or not.
        assertEquals(CameraActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, open).setup();
        Set<String> before = photos();
        Thread.sleep(600);
        AppHost.watch.takePhoto();
        AppHost.idle();
        // The camera started from the background also saves exactly one new photo on the next
        // shutter press.
        newPhoto(before);
        camera.pause().stop().destroy();
    }
}
