/*
 * Concrete Field model class whose whole behavior comes from FieldGenImpl, and only package code
 * or subclasses can construct it.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.gen.FieldGen;
import com.ibm.etools.rad.model.core.gen.impl.FieldGenImpl;

public class FieldImpl extends FieldGenImpl implements Field, FieldGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FieldImpl() 
  {
    super();
  }
}
