// Server stand-in (stubs/server): the ChatArea of the stand-in server (filled by its part).
package standin.server;

/** Endpoints of this area; its part registers them here. */
public class ChatArea implements Area {
    @Override
    public void register(Routes routes) {
    }
}
