// Server stand-in (stubs/server): one endpoint's handler.
package standin.server;

/** Answers one request; the reply is computed from the Store and the request. */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
