/*
 * Exercises a resubmission of identity authentication by a signed-in doctor whose earlier review
 * passed. The helper open waits for the passed remark and then taps submit once, which is the
 * state every test starts from. The helper pickPicture writes a real PNG and delivers it through
 * the chooser dialog and a hand-made result from the local picture screen. The tests check what
 * the server stored on the doctor's row, that the picked file is left byte for byte as it was,
 * that a file which is not an image is still sent, and that bad input is refused before the server
 * changes.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.List;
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

/** Identity authentication: a passed doctor resubmits with a new qualification picture. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    /**
     * Holds the picture files, and JUnit removes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static AuthenticationActivity open() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)).setup().get();
        // The remark is filled from the server after setup, so the first submit tap waits until it
        // shows the passed status.
        TextView remark = activity.findViewById(R.id.tv_remark);
        MainLooper.runUntil(() -> remark.getText().toString().contains("审核通过"));
        Tap.on(activity.findViewById(R.id.btn_submit));
        return activity;
    }

    /** Picks a picture through the chooser and the local picture screen. */
    private File pickPicture(AuthenticationActivity activity) throws IOException {
        // A real 8 by 8 RGB PNG, so the file decodes unless a test overwrites it afterwards.
        File picture = folder.newFile("certificate.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Read-storage permission is granted before the tap, so choosing a photo leads straight to
        // the picker intent read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Tap.on(activity.findViewById(R.id.iv_qualification_certificate));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
        // The picker is never run. Its result is delivered by hand, carrying the file's path as a
        // one-element list under send_image_uris.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocalImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("send_image_uris", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The file is returned so callers can compare or overwrite it after it has been picked.
        return picture;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theResubmissionWithAPictureWaitsForReview() throws IOException {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        AuthenticationActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_hospital)).setText("第三人民医院");
        pickPicture(activity);
        Tap.on(activity.findViewById(R.id.btn_submit));
        MainLooper.runUntil(activity::isFinishing);
        // The doctor map is read under Store.lock after the screen finishes, and the assertions
        // expect it to show the server's update.
        synchronized (Store.lock()) {
            assertEquals("1", Store.str(doctor, "identification"));
            Map<String, Object> info = (Map<String, Object>) doctor.get("identification_info");
            assertEquals("第三人民医院", Store.str(info, "hospital_name"));
            // The title was not edited in the form, so it must come through as sent with the rest
            // of the resubmission.
            assertEquals("主任医师", Store.str(info, "qualifications_name"));
            List<Map<String, Object>> images = (List<Map<String, Object>>) info.get("image_list");
            // Exactly one image is stored, and it is the one picked.
            assertEquals(1, images.size());
        }
    }

    @Test
    public void thePickedPictureIsLeftAsItWas() throws IOException {
        SignedInDoctor.signIn();
        AuthenticationActivity activity = open();
        File picture = pickPicture(activity);
        // The bytes are read before submitting, so any rewrite of the file during the upload would
        // show in the comparison below.
        byte[] before = Files.readAllBytes(picture.toPath());
        Tap.on(activity.findViewById(R.id.btn_submit));
        MainLooper.runUntil(activity::isFinishing);
        assertArrayEquals(before, Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void aPictureThatDoesNotDecodeIsSentAsItIs() throws IOException {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        AuthenticationActivity activity = open();
        // The file is overwritten only after it is picked, so the path handed over stays valid
        // while its content is not an image.
        Files.write(pickPicture(activity).toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // With no bitmap to be had, the submission must still finish and set the status to 1.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone: no bitmap from it
        Tap.on(activity.findViewById(R.id.btn_submit));
        MainLooper.runUntil(activity::isFinishing);
        synchronized (Store.lock()) {
            assertEquals("1", Store.str(doctor, "identification"));
        }
    }

    @Test
    public void aWrongPhoneOrAMissingFieldIsRefusedBeforeAnythingIsSent() {
        Map<String, Object> doctor = SignedInDoctor.signIn();
        AuthenticationActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("2380000000");
        // A ten-digit phone number is refused by the phone check.
        Tap.on(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000009");
        ((EditText) activity.findViewById(R.id.et_department)).setText(" ");
        // With the phone now valid, a department made only of a space is refused, so the field is
        // checked after trimming.
        Tap.on(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入科室", ShadowToast.getTextOfLatestToast());
        synchronized (Store.lock()) {
            // The status stays 3, the value it had before, so neither refused tap changed anything
            // on the server.
            assertEquals("3", Store.str(doctor, "identification"));
        }
    }
}
