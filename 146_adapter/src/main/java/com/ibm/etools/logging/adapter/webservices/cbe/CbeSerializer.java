/*
 * An Axis serializer that writes a CommonBaseEvent as its canonical XML string inside an element
 * with the given name and attributes. A null value writes nothing at all. writeSchema and
 * getMechanismType both return null.
 */
package com.ibm.etools.logging.adapter.webservices.cbe;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class CbeSerializer implements Serializer, Serializable
{
  private static final long serialVersionUID = 3L;

  public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException
  {
    if (value != null)
    {
      context.startElement(name, attributes);
      // The value must be a CommonBaseEvent, or the cast throws ClassCastException.
      String cbe = EventFormatter.toCanonicalXMLString((CommonBaseEvent)value);
      context.writeString(cbe);
      context.endElement();
    }
  }

  public Element writeSchema(Class javaType, Types types) throws Exception
  {
    return null;
  }

  public String getMechanismType()
  {
    return null;
  }
}
