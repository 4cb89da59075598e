/*
 * Keeps per-client sessions of a SOAP endpoint in memory, each gathering ontology text and a
 * triple-style change log. startSession must come first: it stores a new session and sends its id
 * in a cookie, which every other call reads back through session(). processDocuments returns
 * ontology data followed by the log and drops the session unless told to keep it.
 */
package gate.neon.webservices;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

/**
 * Sessions are kept under a cookie; processing adds each document's length in characters to the
 * change log.
 */
@WebService(endpointInterface = "gate.neon.webservices.MultiDocumentService", targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
public class MultiDocumentServiceImpl implements MultiDocumentService {

  private static class Session {
    String ontologyData = "";
    String changeLog = "";
  }

  /**
   * Keyed by the random UUID that startSession sends in the session cookie.
   */
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();

  @Resource
  private WebServiceContext context;

  public void startSession() {
    String id = UUID.randomUUID().toString();
    sessions.put(id, new Session());
    context.getMessageContext().put(MessageContext.HTTP_RESPONSE_HEADERS,
        Map.of("Set-Cookie", List.of("session=" + id)));
  }

  private Session session() throws MultiDocumentServiceFault {
    Object headers = context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
    // A request with no Cookie header gives the string "null", which matches no session and so
    // ends in the fault below.
    String cookie = String.valueOf(((Map<?, ?>)headers).get("Cookie"));
    // Takes the hex-and-dash id after "session="; if the pattern does not match, replaceFirst
    // returns the whole cookie text, which is looked up as is.
    Session session = sessions.get(cookie.replaceFirst(".*\\bsession=([-0-9a-f]+).*", "$1"));
    if(session == null) throw new MultiDocumentServiceFault("No session: call startSession first");
    return session;
  }

  public void addDocument(byte[] content, String encoding, String originalURL)
      throws MultiDocumentServiceFault {
    try {
      // Counts decoded characters, not bytes: the five UTF-8 bytes of "café" decode to 4
      // characters, giving "4".
      session().changeLog += "<" + originalURL + "> <http://tordavel.ac.uk/ns/neon/webservice#length> \""
          + new String(content, encoding).length() + "\" .\n";
    } catch(UnsupportedEncodingException e) {
      throw new MultiDocumentServiceFault(e);
    }
  }

  public void addOntologyData(byte[] data) throws MultiDocumentServiceFault {
    session().ontologyData += new String(data, UTF_8);
  }

  public byte[] processDocuments(Boolean keepSessionOpen) throws MultiDocumentServiceFault {
    Session session = session();
    byte[] result = (session.ontologyData + session.changeLog).getBytes(UTF_8);
    // Null counts as false, so the session is removed unless true is passed; the result is built
    // before that.
    if(!Boolean.TRUE.equals(keepSessionOpen)) abort();
    return result;
  }

  public byte[] changeLog() throws MultiDocumentServiceFault {
    return session().changeLog.getBytes(UTF_8);
  }

  public void abort() throws MultiDocumentServiceFault {
    // Removes the entry whose value is this Session object, because only the cookie, not the map
    // key, is at hand.
    sessions.values().remove(session());
  }

  public static void main(String[] args) {
    Endpoint.publish(args.length > 0 ? args[0] : "http://localhost:8080/multidocument",
        new MultiDocumentServiceImpl());
  }
}
