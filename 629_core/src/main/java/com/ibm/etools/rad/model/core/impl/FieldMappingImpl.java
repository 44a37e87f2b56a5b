package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.gen.FieldMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.FieldMappingGenImpl;

/**
 * Concrete field mapping class; all behaviour comes from the generated base.
 */
public class FieldMappingImpl extends FieldMappingGenImpl implements FieldMapping, FieldMappingGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FieldMappingImpl() 
  {
    super();
  }
}
