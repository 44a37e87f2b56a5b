package com.ibm.etools.webservice.rt.dad;

import com.ibm.etools.webservice.rt.dtd.DTDEntityResolver;
import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;

/**
 * Resource content handler for XML collections (xcollections) stored in an
 * XML DAD wrapper.
 *
 */
public class DadXmlCollectionContentHandler
implements ContentHandler
{
  /**
   * Content handler type.
   */
  public static final String TYPE = "dadXmlCollection";

  /**
   * Returns the parsed resource content object for this handler.
   * @param group the resource group for this resource.
   * @param descriptor the resource descriptor to parse.
   * @return the parsed resource content.
   * @exception Exception the parse fails.
   */
  public Object parse(ResourceGroup group, ResourceDescriptor descriptor)
  throws Exception
  {
    // A null stream means the resource could not be opened; failing here keeps the finally block
    // from closing a null stream.
    InputStream is = descriptor.getResourceAsStream();
    if (is == null)
    {
      throw new IllegalArgumentException("unable to get input stream for " + descriptor.getResource());
    }
    Document doc;
    try
    {
      DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder();
      // DTD references are resolved through this resolver, as in the plain DAD handler.
      xdb.setEntityResolver(new DTDEntityResolver());
      doc = xdb.parse(is);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      // Closed on both success and failure of the parse.
      is.close();
    }
    // The wrapper constructor parses the doctype and throws IllegalArgumentException if it is
    // malformed.
    return new DadXmlCollectionDocument(doc);
  }
}
