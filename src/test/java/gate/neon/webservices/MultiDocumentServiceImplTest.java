/*
 * Publishes the real endpoint on a free local port and drives one session end to end through a
 * generated client, checking the combined output, the log alone, and that calls fail once the
 * session is aborted.
 */
package gate.neon.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.ServerSocket;
import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import org.junit.Test;

public class MultiDocumentServiceImplTest {

  @Test
  public void sessionGoesThroughAllCalls() throws Exception {
    // Port 0 lets the system pick a free port; closing the socket frees that port for the endpoint
    // to publish on.
    ServerSocket socket = new ServerSocket(0);
    socket.close();
    String address = "http://127.0.0.1:" + socket.getLocalPort() + "/multidocument";
    MultiDocumentServiceImpl.main(new String[] {address});
    MultiDocumentService client = Service.create(new URL(address + "?wsdl"),
        new QName("http://tordavel.ac.uk/ns/neon/webservice", "MultiDocumentServiceImplService"))
        .getPort(MultiDocumentService.class);
    ((BindingProvider)client).getRequestContext().put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);
    // The session-maintain property set above makes the client send back the cookie from this call
    // on every later request.
    client.startSession();
    client.addOntologyData("<a> <b> <c> .\n".getBytes(UTF_8));
    client.addDocument("caf\u00e9".getBytes(UTF_8), "UTF-8", "http://x/d");
    String log = "<http://x/d> <http://tordavel.ac.uk/ns/neon/webservice#length> \"4\" .\n";
    // Passing true keeps the session open so the later changeLog and abort calls still find it.
    assertEquals("<a> <b> <c> .\n" + log, new String(client.processDocuments(true), UTF_8));
    assertEquals(log, new String(client.changeLog(), UTF_8));
    client.abort();
    assertThrows(MultiDocumentServiceFault.class, client::changeLog);
  }
}
