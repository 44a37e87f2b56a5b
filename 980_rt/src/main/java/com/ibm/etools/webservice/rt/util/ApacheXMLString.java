package com.ibm.etools.webservice.rt.util;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.io.IOException;
import java.io.Writer;

import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;

/**
 * An XMLString that serves as an Apache SOAP serializer.
 */
public class ApacheXMLString
    extends XMLString
    implements Serializer {
  
  /**
   * Creates the object holding the given XML text.
   */
  public ApacheXMLString(String xml) {
    // The text is held by XMLString; this subclass adds only the Serializer role.
    super(xml); 
    WORFLogger.getLogger().log((short) 4, this,"ApacheXMLString(String)", "trace entry");
  }
  
  
  /**
   * Write the XML data contained in this Java object.
   * 
   * @param encodingStyleURI string representing the SOAP encoding style
   * @param javaType generic java object Class reepresenting the data type
   * @param javaIn the stored data that was provided by the web service invocation.
   * @param customOptions
   * @param sink a Writer object used for writing the xml data to
   * @param nsStack a stack that acummilates all of the XML name spaces for the envelope
   * @param reg a object that contains all of the mappings of Java classes and XML data types
   * @param smc an object providing all additional context about this invocation
   */
  public void marshall(
    String encodingStyleURI,
    Class javaType,
    Object javaIn,
    Object customOptions,
    Writer sink,
    NSStack nsStack,
    XMLJavaMappingRegistry reg,
    SOAPContext smc)
    throws IllegalArgumentException, IOException {
    WORFLogger.getLogger().log((short) 4, this,"marshall(String, Class, Object, Object, Writer, NSStack, XMLJavaMappingReqistry, SOAPContext)", "trace entry");  
    // The value is cast to XMLString and written through its toString(), so the other arguments
    // are ignored; a non-XMLString value fails with ClassCastException before anything reaches the
    // sink.
    sink.write(((XMLString) javaIn).toString());
  }

  
}
