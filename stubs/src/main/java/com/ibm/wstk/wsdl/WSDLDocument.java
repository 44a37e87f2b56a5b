// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.wsdl;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a WSDL document, read and written through WSDL4J. */
public class WSDLDocument {
  private final Definition fDefinition;

  public WSDLDocument(String url) throws WSDLException, IOException {
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    reader.setFeature("javax.wsdl.verbose", false);
    fDefinition = reader.readWSDL(url);
  }

  /** An interface document defines port types and no services. */
  public boolean isServiceInterface() {
    return !fDefinition.getPortTypes().isEmpty() && fDefinition.getServices().isEmpty();
  }

  /** An implementation document defines services. */
  public boolean isServiceImplementation() {
    return !fDefinition.getServices().isEmpty();
  }

  public void write(String filename) throws IOException {
    Writer out = new FileWriter(filename);
    try {
      WSDLFactory.newInstance().newWSDLWriter().writeWSDL(fDefinition, out);
    } catch (WSDLException e) {
      throw new IOException(e.getMessage());
    } finally {
      out.close();
    }
  }
}
