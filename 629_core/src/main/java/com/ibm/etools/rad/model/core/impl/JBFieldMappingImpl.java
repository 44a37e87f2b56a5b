/*
 * Concrete JBFieldMapping model type that adds no behavior to its generated base, and its
 * protected constructor only delegates to super.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBFieldMapping;
import com.ibm.etools.rad.model.core.gen.JBFieldMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.JBFieldMappingGenImpl;

public class JBFieldMappingImpl extends JBFieldMappingGenImpl implements JBFieldMapping, JBFieldMappingGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBFieldMappingImpl() 
  {
    super();
  }
}
