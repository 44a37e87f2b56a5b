package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLParserUtils;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Handle <code>dxx</code> resources.
 *
 *
 */
public class DxxContentHandler implements ContentHandler {

  /**
   * Copyright header
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
  public static final String TYPE = "dxx";

  /**
   * Creates a content handler for <code>dxx</code> resources.
   */
  public DxxContentHandler() {
  super();
  }
  // -----------------------------------------------
  // ContentHandler methods
  // -----------------------------------------------

  /**
   * Perform content parsing for <code>dxx</code> descriptors.
   *
   * @return service built from the parsed document
   */
  public Object parse(ResourceGroup resourceGroup,
    ResourceDescriptor resourceDescriptor) throws Exception {
      WORFLogger.getLogger().log(
        (short) 4,
        this,
        "parse(ResourceGroup, ResourceDescriptor)",
        "trace entry");

      // The resource group should be known to be of type DxxGroup
      if (!(resourceGroup instanceof DxxGroup))
        throw new InternalError(
          WORFMessages.getMessage("WORF_MSG_054"));
      DxxGroup group = (DxxGroup) resourceGroup;

      // Establish source of XML parser input
      InputStream iss = resourceDescriptor.getResourceAsStream();
      // A missing resource stream is reported as an I/O failure before any parse is attempted.
      if (iss == null)
        throw new IOException(WORFMessages.getMessage("WORF_MSG_045"));
      InputSource is = new InputSource(iss);

      // Parse the descriptor and build the service from the document
      Document document = null;
      try {
        document = XMLParserUtils.getXMLDocBuilder().parse(is);
      }
      catch (Exception e) {
        // The parse failure is logged and rethrown unchanged, so callers see the original
        // exception.
        WORFLogger.getLogger().log((short) 7, this, "parse", e);
        throw e;
      }
      finally {
        // The stream is closed whether or not parsing succeeds; building the service afterwards
        // uses only the parsed document.
        iss.close();
      }
      return (new DxxService(group, resourceDescriptor, document));
    }
}
