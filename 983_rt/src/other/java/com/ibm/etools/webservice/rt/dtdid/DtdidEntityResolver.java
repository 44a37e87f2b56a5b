/*
 * Resolves entities for the DTD conversion by serving only the descriptor's own resource; the
 * requested system id must equal the DTDID exactly.
 */
package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DtdidEntityResolver implements EntityResolver
{
   private ResourceDescriptor descriptor ;
   
   public DtdidEntityResolver (ResourceDescriptor descriptor)
   {
      this.descriptor = descriptor ;
   }
   public InputSource resolveEntity (String publicId, String systemId)
      throws IOException, SAXException
   {
      if (systemId==null) throw new SAXException ("system id is null") ;
      // Any other system id, such as an external entity referenced from the DTD, is refused with a
      // SAXException.
      if (!systemId.equals (descriptor.getResource ()))
         throw new SAXException ("wrong system id: " + systemId) ;
      InputStream in ;
      try
      {
         in = descriptor.getResourceAsStream () ;
      }
      catch (Exception e)
      {
         // A failure from the descriptor surfaces as an IOException that names only the system id.
         throw new IOException ("unable to resolve " + systemId) ;
      }
      InputSource source = new InputSource (in) ;
      source.setSystemId (systemId) ;
      return source ;
   }
}
