/*
 * Concrete FlowExitReference model type that inherits all its state and behavior from its
 * generated base, and its protected constructor only calls super.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.gen.FlowExitReferenceGen;
import com.ibm.etools.rad.model.core.gen.impl.FlowExitReferenceGenImpl;

public class FlowExitReferenceImpl extends FlowExitReferenceGenImpl implements FlowExitReference, FlowExitReferenceGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FlowExitReferenceImpl() 
  {
    super();
  }
}
