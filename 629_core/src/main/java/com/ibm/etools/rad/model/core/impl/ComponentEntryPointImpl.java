/*
 * Concrete model class for a component entry point, inheriting every attribute and accessor from
 * the generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.gen.ComponentEntryPointGen;
import com.ibm.etools.rad.model.core.gen.impl.ComponentEntryPointGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ComponentEntryPointImpl extends ComponentEntryPointGenImpl implements ComponentEntryPoint, ComponentEntryPointGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Protected constructor that only delegates to the superclass, so instances come from subclasses
   * or this package.
   */
  protected ComponentEntryPointImpl() {
    super();
  }

}
