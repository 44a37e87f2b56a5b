/*
 * An Axis factory that returns a new CbeDeserializer for any mechanism type requested; its
 * supported-type iterator is empty.
 */
package com.ibm.etools.logging.adapter.webservices.cbe;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class CbeDeserializerFactory implements DeserializerFactory
{
  private static final long serialVersionUID = 2L;

  public Deserializer getDeserializerAs(String mechanismType)
  {
    return new CbeDeserializer();
  }

  public Iterator getSupportedMechanismTypes()
  {
    return new ArrayList().iterator();
  }
}
