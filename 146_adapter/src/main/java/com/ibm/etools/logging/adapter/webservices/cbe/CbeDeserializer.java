/*
 * An Axis deserializer that builds a CommonBaseEvent from the current element's canonical XML text
 * with EventFormatter and stores it as the deserialized value when a child element starts. A
 * FormattingException is rethrown as a SAXException that quotes the element. After the value is
 * set, the usual child handling continues.
 */
package com.ibm.etools.logging.adapter.webservices.cbe;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.message.SOAPHandler;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.FormattingException;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CbeDeserializer extends DeserializerImpl
{
  private static final long serialVersionUID = 1L;

  public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes, DeserializationContext context) throws SAXException
  {
	try
	{
      // Map the current element to a CommonBaseEvent.
      CommonBaseEvent cbe = EventFormatter.eventFromCanonicalXML(context.getCurElement().toString());
      super.setValue(cbe);
    } catch (FormattingException e)
    {
      throw new SAXException("Cannot create event from context: " + context.getCurElement(), e);
    }
    return super.onStartChild(namespace, localName, prefix, attributes, context);
  }
}
