/*
 * Concrete model class describing an alphanumeric field; all attributes and accessors are
 * inherited from the generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.AlphanumFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.AlphanumFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.AlphanumFieldDescriptorGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class AlphanumFieldDescriptorImpl extends AlphanumFieldDescriptorGenImpl implements AlphanumFieldDescriptor, AlphanumFieldDescriptorGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Reachable only from subclasses and classes in this package, and does nothing beyond the
   * superclass constructor.
   */
  protected AlphanumFieldDescriptorImpl() {
    super();
  }

}
