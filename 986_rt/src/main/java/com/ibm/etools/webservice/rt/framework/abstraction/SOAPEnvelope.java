/*
 * Wraps a platform-specific envelope object so callers can pass it around without knowing its
 * type; getMessageString returns that object's toString.
 */
package com.ibm.etools.webservice.rt.framework.abstraction;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
 *
 * This is a simple wrapper class around a platform specific SOAPEnvelope
 * class.
 *
 */
public class SOAPEnvelope
{
  protected Object nativeEnvelope;


public SOAPEnvelope(Object envelope) {
  super();
  WORFLogger.getLogger().log((short) 4, this, "SOAPEnvelope(Object)", "trace entry");

  nativeEnvelope = envelope;
}
public Object getNativeEnvelope()
{
  return nativeEnvelope;
}

public String getMessageString()
{
  WORFLogger.getLogger().log((short) 4, this, "getMessageString()", "trace entry");

  // A null envelope given to the constructor makes this call throw NullPointerException.
  return nativeEnvelope.toString();
}
}
