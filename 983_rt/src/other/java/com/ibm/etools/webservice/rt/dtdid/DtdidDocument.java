/*
 * Converts a DTD into XML Schema text during construction, using the given target namespace, and
 * keeps the result as a string.
 */
package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.dtd2xsd.DTDtoXSD;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DtdidDocument
{
  private String xsd ;
  
  public DtdidDocument (ResourceDescriptor descriptor, String targetNamespace)
     throws IOException
  {
     String       dtdid          = descriptor.getResource () ;
     // The resolver serves only the DTDID itself, so the converter reads the DTD through the
     // descriptor.
     DtdidEntityResolver resolver = new DtdidEntityResolver (descriptor) ;
     ByteArrayOutputStream xsdFile = new ByteArrayOutputStream () ;
     DTDtoXSD     dtd2xsd        = new DTDtoXSD (dtdid, xsdFile, targetNamespace, resolver) ;
     dtd2xsd.parse () ;
     xsdFile.close () ;
     // The bytes are decoded with the platform default charset.
     xsd            = xsdFile.toString () ;
  }

  public String getXsd()
  {
     return xsd ;
  }

  public String toString ()
  {
     return getXsd () ;
  }
}
