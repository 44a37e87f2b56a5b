/*
 * Concrete KeyField model class that inherits all behavior from KeyFieldGenImpl, and its protected
 * constructor only calls super.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.gen.KeyFieldGen;
import com.ibm.etools.rad.model.core.gen.impl.KeyFieldGenImpl;

public class KeyFieldImpl extends KeyFieldGenImpl implements KeyField, KeyFieldGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected KeyFieldImpl() 
  {
    super();
  }
}
