// Server stand-in (stubs/server): the PatientArea of the stand-in server (filled by its part).
package standin.server;

/** Endpoints of this area; its part registers them here. */
public class PatientArea implements Area {
    @Override
    public void register(Routes routes) {
    }
}
