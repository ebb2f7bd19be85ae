// Server stand-in (stubs/server): one area of the app's server; each area registers its endpoints.
package standin.server;

/** One area of the server stand-in: registers its handlers by endpoint name. */
public interface Area {
    void register(Routes routes);
}
