/*
 * Concrete JBMethodMapping model type whose state and operations come from JBMethodMappingGenImpl,
 * and only package code or subclasses can construct it.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBMethodMapping;
import com.ibm.etools.rad.model.core.gen.JBMethodMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.JBMethodMappingGenImpl;

public class JBMethodMappingImpl extends JBMethodMappingGenImpl implements JBMethodMapping, JBMethodMappingGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBMethodMappingImpl() 
  {
    super();
  }
}
