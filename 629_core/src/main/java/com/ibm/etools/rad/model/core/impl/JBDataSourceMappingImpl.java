package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBDataSourceMapping;
import com.ibm.etools.rad.model.core.gen.JBDataSourceMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.JBDataSourceMappingGenImpl;

/**
 * Concrete data source mapping class; all behaviour comes from the generated base.
 */
public class JBDataSourceMappingImpl extends JBDataSourceMappingGenImpl implements JBDataSourceMapping, JBDataSourceMappingGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBDataSourceMappingImpl() 
  {
    super();
  }
}
