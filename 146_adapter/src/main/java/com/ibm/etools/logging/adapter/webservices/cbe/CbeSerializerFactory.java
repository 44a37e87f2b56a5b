/*
 * An Axis factory that returns a new CbeSerializer for any mechanism type requested; its
 * supported-type iterator is empty.
 */
package com.ibm.etools.logging.adapter.webservices.cbe;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

public class CbeSerializerFactory implements SerializerFactory
{
  private static final long serialVersionUID = 4L;

  public Serializer getSerializerAs(String mechanismType)
  {
    return new CbeSerializer();
  }

  public Iterator getSupportedMechanismTypes()
  {
    return new ArrayList().iterator();
  }
}
