/*
 * Checks that SP_AppStatus values survive a simulated restart. It first checks the defaults before
 * anything is written. It then writes a user id, a disease id and name, a download flag, a named
 * boolean and a module list. Finally it drops Android's in-memory SharedPreferences cache, so the
 * reads that follow load from the files.
 */
package com.valtenex.rmdconsultant.otherpart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtenex.rmdconsultant.bean.DoctorModuleShowEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** What the app status keeps when the app is started again. */
@RunWith(RobolectricTestRunner.class)
public class SP_AppStatusTest {

    @Test
    public void aRestartedAppReadsWhatTheLastRunWrote() throws Exception {
        // Nothing chosen yet: the statistics show all patients.
        assertEquals("0", SP_AppStatus.getDisId());
        assertEquals("全部患者", SP_AppStatus.getDisName());

        SP_AppStatus.setUserId("7");
        SP_AppStatus.setDisId("2");
        SP_AppStatus.setDisName("类风湿关节炎");
        SP_AppStatus.setDownloading(true);
        // Written as false and read at the end with a default of true, so that assertion passes
        // only if the stored value is actually read.
        SP_AppStatus.setBoolean("CommunityLifeActivity1", false);
        DoctorModuleShowEntity medicine = new DoctorModuleShowEntity();
        medicine.setKey("medicine");
        medicine.setValue("1");
        ArrayList<DoctorModuleShowEntity> modules = new ArrayList<>();
        modules.add(medicine);
        // The list is stored as a whole; after the restart it is compared by size, key and value.
        SP_AppStatus.setDoctorModuleShowList(modules);

        restart();

        assertEquals("7", SP_AppStatus.getUserId());
        assertEquals("2", SP_AppStatus.getDisId());
        assertEquals("类风湿关节炎", SP_AppStatus.getDisName());
        assertTrue(SP_AppStatus.isDownloading());
        assertFalse(SP_AppStatus.getBoolean("CommunityLifeActivity1", true));
        List<DoctorModuleShowEntity> read = SP_AppStatus.getDoctorModuleShowList();
        assertEquals(1, read.size());
        assertEquals("medicine", read.get(0).getKey());
        assertEquals("1", read.get(0).getValue());
    }

    /** Waits for the pending writes, then forgets every preferences file held in memory. */
    private static void restart() throws Exception {
        // QueuedWork.waitToFinish blocks until preference writes queued by apply() reach disk.
        // Clearing the cache before that could lose the values.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        // Without the cached instances, the next getSharedPreferences loads each file anew, as a
        // new process would.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
    }
}
