/*
 * Drives PersonalInforActivity against StandInServer with the doctor from SignedInDoctor.signIn.
 * The first test waits for the profile, edits the specialty and introduction, and sets Monday
 * morning's clinic hour through its dialog. It then picks an 8 by 8 PNG as the head picture,
 * saves, and reads the doctor's Store row for the saved values. The second test picks a file that
 * decodes to no bitmap and checks that the save still uploads it. Both pick through
 * pickHeadPicture.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;
import com.valtenex.rmdconsultant.Tap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** Personal information: the profile, a clinic hour and a new head picture, saved together. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInforActivityTest {
    /**
     * Holds the picture files; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theProfileTheClinicHoursAndTheHeadPictureAreSaved() throws IOException {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        PersonalInforActivity info = Robolectric.buildActivity(PersonalInforActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInforActivity.class)).setup().get();
        // The profile comes in a reply, and the name field filling in marks it as loaded, so the
        // edits below apply to the loaded profile.
        MainLooper.runUntil(() -> "张明".equals(info.evName.getText().toString()));
        assertEquals("第一人民医院", info.evHospitalName.getText().toString());
        info.evGood.setText("痛风");
        info.evPersonIntro.setText("从医二十年");

        // Tapping Monday morning opens a dialog; the text typed into its et_content field lands in
        // that slot once yes is tapped.
        Tap.on(info.mondayAm);
        ((EditText) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.et_content)).setText("专家门诊");
        Tap.on(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.yes));
        assertEquals("专家门诊", info.mondayAm.getText().toString());

        File picture = folder.newFile("head.png");
        // A real 8 by 8 RGB PNG, so this picture decodes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        pickHeadPicture(info, picture);

        // One save sends the profile, the clinic hour and the picture; the success toast marks the
        // reply.
        Tap.on(info.titleRight);
        MainLooper.runUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The doctor map is read under the lock after saving, so the asserts see what the save
        // wrote into it.
        synchronized (Store.lock()) {
            // skill holds the specialty and qmd the introduction.
            assertEquals("痛风", Store.str(doctor, "skill"));
            assertEquals("从医二十年", Store.str(doctor, "qmd"));
            // The clinic hour is kept in the nested scheduling map under monday_am.
            assertEquals("专家门诊", Store.str((Map<String, Object>) doctor.get("scheduling"), "monday_am"));
            // The head picture is stored as the address of an uploaded picture, containing
            // picture?id=.
            assertTrue(Store.str(doctor, "head_img_path").contains("picture?id="));
        }
    }

    @Test
    public void aHeadPictureThatDoesNotDecodeIsSentAsItIs() throws IOException {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        PersonalInforActivity info = Robolectric.buildActivity(PersonalInforActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInforActivity.class)).setup().get();
        MainLooper.runUntil(() -> "张明".equals(info.evName.getText().toString()));
        File picture = folder.newFile("head.jpg");
        // The name ends in .jpg, but the bytes are plain text.
        Files.write(picture.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone: no bitmap from it
        pickHeadPicture(info, picture);

        Tap.on(info.titleRight);
        MainLooper.runUntil(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (Store.lock()) {
            // Even a file that gives no bitmap is uploaded and becomes the head picture.
            assertTrue(Store.str(doctor, "head_img_path").contains("picture?id="));
        }
    }

    /** Picks the file as the head picture, through the photo dialog and the album's result. */
    private static void pickHeadPicture(PersonalInforActivity info, File picture) {
        // Granted before the tap, since the album pick reads external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Tap.on(info.imgHead);
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
        // The album is started for a result, and its reply is fed back with the file's path as the
        // one picked image under send_image_uris.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("send_image_uris", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }
}
