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
 * Resource content handler for DADs.
 *
 */
public class DadContentHandler implements ContentHandler
{
   /**
    * Content handler type.
    */
   public static final String TYPE = "dad";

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
      // DTD references in the DAD are resolved through this resolver rather than fetched by the
      // parser's default lookup.
      xdb.setEntityResolver(new DTDEntityResolver());
      doc = xdb.parse(is);
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      // The stream is closed whether or not parsing succeeds, so a failed parse leaves no open
      // handle.
      is.close();
    }
    return new DadDocument(doc);
  }
}
