package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FlowExitPoint;
import com.ibm.etools.rad.model.core.gen.FlowExitPointGen;
import com.ibm.etools.rad.model.core.gen.impl.FlowExitPointGenImpl;

/**
 * Concrete flow exit point class; all behaviour comes from the generated base.
 */
public class FlowExitPointImpl extends FlowExitPointGenImpl implements FlowExitPoint, FlowExitPointGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FlowExitPointImpl() 
  {
    super();
  }
}
