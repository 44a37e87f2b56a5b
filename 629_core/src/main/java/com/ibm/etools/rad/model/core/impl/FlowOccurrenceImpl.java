/*
 * Concrete FlowOccurrence class with no overrides, so it behaves as FlowOccurrenceGenImpl, and
 * only package code or subclasses can construct it.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.gen.FlowOccurrenceGen;
import com.ibm.etools.rad.model.core.gen.impl.FlowOccurrenceGenImpl;

public class FlowOccurrenceImpl extends FlowOccurrenceGenImpl implements FlowOccurrence, FlowOccurrenceGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FlowOccurrenceImpl() 
  {
    super();
  }
}
