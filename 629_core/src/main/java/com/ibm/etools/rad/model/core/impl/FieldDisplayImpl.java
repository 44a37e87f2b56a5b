/*
 * Concrete FieldDisplay model class that adds no behavior to its generated base, and its protected
 * constructor only calls super.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.gen.FieldDisplayGen;
import com.ibm.etools.rad.model.core.gen.impl.FieldDisplayGenImpl;

public class FieldDisplayImpl extends FieldDisplayGenImpl implements FieldDisplay, FieldDisplayGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FieldDisplayImpl() 
  {
    super();
  }
}
