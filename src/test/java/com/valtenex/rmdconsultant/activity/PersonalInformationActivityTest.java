/*
 * Opens PersonalInformationActivity right after SignedInDoctor.signIn and reads the profile block
 * straight after setup. No server is started in this class, and nothing is awaited after setup.
 * The block must be visible and show the doctor's name, department and the diseases they are good
 * at.
 */
package com.valtenex.rmdconsultant.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older account tab's personal information: the signed-in doctor's profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    @Test
    public void theSignedInDoctorIsShown() {
        SignedInDoctor.signIn();
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInformationActivity.class)).setup().get();
        // The info block must be visible, not only filled in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info).getVisibility());
        assertEquals("张明", ((TextView) activity.findViewById(R.id.txt_person_name)).getText().toString());
        assertEquals("风湿免疫科", ((TextView) activity.findViewById(R.id.txt_sections_name)).getText().toString());
        assertEquals("类风湿关节炎、系统性红斑狼疮",
                ((TextView) activity.findViewById(R.id.txt_good_at_disease)).getText().toString());
    }
}
