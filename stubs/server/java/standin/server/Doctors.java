// Server stand-in (stubs/server): the doctor rows of the stand-in server's Store, as the areas read and answer them.
package standin.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The "doctors" table: finding the calling doctor and answering a doctor as the app's DoctorEntity. */
public final class Doctors {
    public static final String TABLE = "doctors";

    /** Keys of a doctor row that are never sent back. */
    private static final List<String> HIDDEN = java.util.Arrays.asList("password", "sign_dates", "scheduling", "devices");

    private Doctors() {
    }

    /** The doctor a request is made for: dr_id, doctor_id or drid, encrypted or not; null if none. */
    public static Map<String, Object> of(Request req) {
        for (String key : new String[] {"dr_id", "doctor_id", "drid"}) {
            String id = req.plain(key);
            if (id != null && !id.isEmpty()) {
                return Store.byId(TABLE, id.trim());
            }
        }
        return null;
    }

    /** The doctor with that phone number, or null. */
    public static Map<String, Object> byPhone(String mpno) {
        return mpno == null ? null : Store.first(TABLE, "mpno", mpno.trim());
    }

    /** A doctor as the app's DoctorEntity reads it (ids as text, no password). */
    public static Map<String, Object> view(Map<String, Object> doctor) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : doctor.entrySet()) {
            if (!HIDDEN.contains(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        out.put("id", Store.str(doctor, "id"));
        out.put("last_sort_id", Store.str(doctor, "id"));
        return out;
    }

    /** A handler that needs the calling doctor. */
    public interface Signed {
        Reply handle(Request req, Map<String, Object> doctor) throws Exception;
    }

    /** Runs the handler for the request's doctor; answers unknown() when it names none. */
    public static Handler signed(Signed handler) {
        return req -> {
            Map<String, Object> doctor = of(req);
            return doctor == null ? unknown() : handler.handle(req, doctor);
        };
    }

    /** The answer when the request names no known doctor. */
    public static Reply unknown() {
        return Reply.fail(2, "医生不存在");
    }
}
