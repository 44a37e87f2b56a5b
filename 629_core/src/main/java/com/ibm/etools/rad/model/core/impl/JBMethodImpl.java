/*
 * Concrete JBMethod model class with no overrides, so its behavior is that of JBMethodGenImpl, and
 * creation stays protected.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JBMethod;
import com.ibm.etools.rad.model.core.gen.JBMethodGen;
import com.ibm.etools.rad.model.core.gen.impl.JBMethodGenImpl;

public class JBMethodImpl extends JBMethodGenImpl implements JBMethod, JBMethodGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JBMethodImpl() 
  {
    super();
  }
}
