/*
 * Opens a doctor's profile from that doctor's card, with the doctor record holding hospital,
 * department, title and skill fields. The test waits until the profile screen shows the hospital.
 * It then checks that the name, department, title and skill views show the stored values.
 */
package com.valtenex.rmdconsultant.fragment.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.valtenex.rmdconsultant.ChatFriends;
import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.Tap;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A doctor's profile, opened from the doctor's card. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void theCardsDetailShowsTheDoctorsProfile() {
        ChatFriends.signIn();
        // Extra key/value pairs after the name set those fields on the created doctor record.
        Map<String, Object> other = ChatFriends.doctor("邵华", "place_name", "第三人民医院", "department_name", "肾内科",
                "title", "主治医师", "skill", "狼疮肾炎");
        ChatInviteDetailActivity card = ChatFriends.card(other);
        Tap.on(card.findViewById(R.id.detail));
        InformationActivity profile = Robolectric.buildActivity(InformationActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        TextView hospital = profile.findViewById(R.id.tv_hospital_name);
        // The profile fills later, so the test waits for the hospital text; the other fields are
        // read only after that, so they must be filled by the same load.
        MainLooper.runUntil(() -> "第三人民医院".equals(hospital.getText().toString()));
        assertEquals("邵华", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("肾内科", ((TextView) profile.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("主治医师", ((TextView) profile.findViewById(R.id.tv_zhicheng)).getText().toString());
        assertEquals("狼疮肾炎", ((TextView) profile.findViewById(R.id.tv_shanchang)).getText().toString());
    }
}
