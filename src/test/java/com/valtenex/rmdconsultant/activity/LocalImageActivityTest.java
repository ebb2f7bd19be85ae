/*
 * Tests picking local pictures with LocalImageActivity, both from the community post screen and on
 * its own. Pictures answers every query with three rows and reads the third path from the static
 * report field, which each test sets before registering the provider under MediaStore.AUTHORITY.
 * The first test goes from the post screen's camera button and photo choice, through a limit of
 * one picture, to a posted social_circles row holding that picture. The second checks that a grid
 * cell reused for the next picture still picks it.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.Patients;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.ReadOnlyProvider;
import com.valtenex.rmdconsultant.Tap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Local pictures for a post: the phone's jpg pictures are listed, at most the allowed number picked, and the post goes out with them. */
@RunWith(RobolectricTestRunner.class)
public class LocalImageActivityTest {
    /**
     * Path of the third picture; each test sets it before creating the provider, and every query
     * reads it.
     */
    static String report;

    /** The phone's picture store, holding three pictures (one of them not a jpg). */
    public static class Pictures extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the DATA and _ID columns, and the rows carry the file paths in
            // DATA.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            cursor.addRow(new Object[] {"/sdcard/DCIM/ward-round.jpg", 1});
            // The grid lists two cells for these three rows, so the png row is the one left out.
            cursor.addRow(new Object[] {"/sdcard/DCIM/x-ray.png", 2});
            cursor.addRow(new Object[] {report, 3});
            return cursor;
        }
    }

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void thePicturesPickedForAPostComeBackToItAndGoOutWithIt() throws Exception {
        ChatFriends.signIn();
        // This test sends the post with its picture, so a real temporary file backs that picture
        // instead of a fixed path.
        File picture = File.createTempFile("report", ".jpg");
        picture.deleteOnExit();
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        report = picture.getPath();
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        // Reading the picture store requires READ_EXTERNAL_STORAGE to be granted before the
        // screens query it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CommunityLifeReleaseActivity release = Robolectric.buildActivity(CommunityLifeReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityLifeReleaseActivity.class).putExtra("tag", 0))
                .setup().get();
        Tap.on(release.findViewById(R.id.image_carema_release));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
        ShadowActivity.IntentForResult ask = shadowOf(release).getNextStartedActivityForResult();
        // The post screen asks for up to 9 pictures.
        assertEquals(9, ask.intent.getIntExtra("max", 0));

        LocalImageActivity pictures = Robolectric.buildActivity(LocalImageActivity.class,
                ask.intent.putExtra("max", 1)).setup().get();
        GridView grid = pictures.findViewById(R.id.gridViewImageAcitivty);
        assertEquals(2, grid.getAdapter().getCount());
        // Cells are taken from the adapter and tapped directly, so the grid needs no layout pass.
        Tap.on(grid.getAdapter().getView(0, null, grid));
        Tap.on(grid.getAdapter().getView(1, null, grid));
        // The second tap is refused with the limit toast, so only the first pick is kept.
        assertEquals("最多只能有1张图片", ShadowToast.getTextOfLatestToast());
        Tap.on(pictures.findViewById(R.id.right_title));
        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        // The result is handed to the post screen by hand, with the request's intent, so its
        // result handling sees the picked paths.
        shadowOf(release).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        GridView chosen = release.findViewById(R.id.gridview_release);
        // The post screen's grid now holds the one picture that came back.
        assertEquals(1, chosen.getAdapter().getCount());
        // Cell 0 holds the report, the last jpg row of the cursor: the grid lists the jpg rows in
        // reverse cursor order.
        assertEquals(new ArrayList<>(Arrays.asList(report)),
                shadowOf(pictures).getResultIntent().getStringArrayListExtra("send_image_uris"));

        ((EditText) release.findViewById(R.id.et_cotent)).setText("查房照片");
        Tap.on(release.findViewById(R.id.right_title));
        // The post screen finishes once the post has gone out, and the stored row is then found by
        // its content.
        MainLooper.runUntil(release::isFinishing);
        assertEquals(1, ((List<?>) Patients.where("social_circles", "content", "查房照片").get(0).get("pics")).size());
    }

    @Test
    public void aCellShownAgainForTheNextPictureIsPickedWithATap() {
        // A path that need not exist, since this test never sends the picture.
        report = "/sdcard/DCIM/report.jpg";
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        LocalImageActivity pictures = Robolectric.buildActivity(LocalImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalImageActivity.class).putExtra("max", 2)).setup().get();
        GridView grid = pictures.findViewById(R.id.gridViewImageAcitivty);
        // Cell 0 is made with no view to reuse, and the same view object is then passed as
        // convertView for position 1.
        View cell = grid.getAdapter().getView(0, null, grid);
        Tap.on(cell);
        // scrolled on, the grid shows the next picture in the same cell
        Tap.on(grid.getAdapter().getView(1, cell, grid));
        Tap.on(pictures.findViewById(R.id.right_title));
        // Both picks are kept in tap order, the report and then the other jpg, although one view
        // served both cells.
        assertEquals(Arrays.asList(report, "/sdcard/DCIM/ward-round.jpg"),
                shadowOf(pictures).getResultIntent().getStringArrayListExtra("send_image_uris"));
    }
}
