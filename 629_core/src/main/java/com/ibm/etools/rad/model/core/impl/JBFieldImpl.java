/*
 * Concrete JBField model class with nothing of its own, where everything comes from JBFieldGenImpl
 * and construction stays protected.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBField;
import com.ibm.etools.rad.model.core.gen.JBFieldGen;
import com.ibm.etools.rad.model.core.gen.impl.JBFieldGenImpl;

public class JBFieldImpl extends JBFieldGenImpl implements JBField, JBFieldGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBFieldImpl() 
  {
    super();
  }
}
