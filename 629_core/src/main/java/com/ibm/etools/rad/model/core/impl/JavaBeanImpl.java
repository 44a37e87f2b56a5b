package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.JavaBean;
import com.ibm.etools.rad.model.core.gen.JavaBeanGen;
import com.ibm.etools.rad.model.core.gen.impl.JavaBeanGenImpl;

/**
 * Concrete JavaBean class; all behaviour comes from the generated base.
 */
public class JavaBeanImpl extends JavaBeanGenImpl implements JavaBean, JavaBeanGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected JavaBeanImpl() 
  {
    super();
  }
}
