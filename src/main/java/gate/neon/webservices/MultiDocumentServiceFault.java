/*
 * Checked exception that each MultiDocumentService operation declares; @WebFault lets JAX-WS
 * report it to clients as a SOAP fault in the service namespace.
 */
package gate.neon.webservices;

import javax.xml.ws.WebFault;

@WebFault(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
public class MultiDocumentServiceFault extends Exception {

  public MultiDocumentServiceFault() {
    super();
  }

  public MultiDocumentServiceFault(String message,
      Throwable cause) {
    super(message, cause);
  }

  public MultiDocumentServiceFault(String message) {
    super(message);
  }

  public MultiDocumentServiceFault(Throwable cause) {
    super(cause);
  }

}
