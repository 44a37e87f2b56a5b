/*
 * Concrete FlowEntryReference model type where everything comes from FlowEntryReferenceGenImpl,
 * and the protected constructor keeps creation within this package or subclasses.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.gen.FlowEntryReferenceGen;
import com.ibm.etools.rad.model.core.gen.impl.FlowEntryReferenceGenImpl;

public class FlowEntryReferenceImpl extends FlowEntryReferenceGenImpl implements FlowEntryReference, FlowEntryReferenceGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FlowEntryReferenceImpl() 
  {
    super();
  }
}
