package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses a DXX resource into a DOM document with the SOAP XML parser utility and wraps it,
 * together with its group and descriptor, in a DxxService.
 */
public class DxxContentHandler implements ContentHandler
{
   public final static String TYPE = "dxx" ;

   public Object parse (ResourceGroup group, ResourceDescriptor descriptor)
      throws Exception
   {
      if (!(group instanceof DxxGroup))
         throw new IllegalArgumentException ("invalid resource group") ;
      DxxGroup dxxGroup = (DxxGroup) group ;
      InputStream is    = descriptor.getResourceAsStream () ;
      // A null stream is rejected before parsing, just as non-DxxGroup groups are rejected above.
      if (is==null) throw new IllegalArgumentException ("input stream is null") ;
      InputSource resourceInputSource = new InputSource (is) ;
      Document doc            = null ;
      // The stream is closed in finally, so it is released whether parsing succeeds or throws;
      // parse errors propagate unchanged.
      try
      {
         DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder () ;
         doc                 = xdb.parse (resourceInputSource) ;
      }
      catch (Exception e) { throw e ; }
      finally { is.close () ; }
      return new DxxService (dxxGroup, descriptor, doc) ;
   }
}
