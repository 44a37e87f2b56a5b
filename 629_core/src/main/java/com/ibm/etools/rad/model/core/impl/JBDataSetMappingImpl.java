/*
 * Concrete JBDataSetMapping model class with no overrides, and its protected constructor only
 * calls super, so package code or subclasses create it.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBDataSetMapping;
import com.ibm.etools.rad.model.core.gen.JBDataSetMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.JBDataSetMappingGenImpl;

public class JBDataSetMappingImpl extends JBDataSetMappingGenImpl implements JBDataSetMapping, JBDataSetMappingGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBDataSetMappingImpl() 
  {
    super();
  }
}
