/*
 * Declares, through JAX-WS annotations, the SOAP contract for a service that gathers documents and
 * ontology data and returns processed results as raw bytes. The interface holds no state, so any
 * session linking these calls lives in the implementation. Every operation can throw
 * MultiDocumentServiceFault.
 */
package gate.neon.webservices;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * A simple web-service that allows sending of multiple documents and then
 * getting the results when all documents have been received.
 */
@WebService(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
public interface MultiDocumentService {

  @WebMethod
  @WebResult(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
  public void startSession() throws MultiDocumentServiceFault;

  /**
   * Content arrives as bytes with its encoding named separately, so turning it into text is left
   * to the implementation.
   */
  @WebMethod
  @WebResult(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
  public void addDocument(@WebParam(name = "content")
      byte[] content,
      @WebParam(name = "encoding")
      String encoding,
      @WebParam(name = "originalURL")
      String originalURL) throws MultiDocumentServiceFault;
  
  @WebMethod
  @WebResult(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
  public void addOntologyData(@WebParam(name = "data")
    byte[] data) throws MultiDocumentServiceFault;

  /**
   * keepSessionOpen is a boxed Boolean, so a client may omit it and the implementation then
   * receives null.
   */
  @WebMethod
  @WebResult(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
  public byte[] processDocuments(@WebParam(name = "keepSessionOpen")
  Boolean keepSessionOpen)
      throws MultiDocumentServiceFault;

  @WebMethod
  @WebResult(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
  public byte[] changeLog() throws MultiDocumentServiceFault;
  
  @WebMethod
  @WebResult(targetNamespace = "http://tordavel.ac.uk/ns/neon/webservice")
  public void abort() throws MultiDocumentServiceFault;
}
