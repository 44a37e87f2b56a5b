/*
 * Concrete model class describing a boolean field, relying entirely on the generated superclass
 * for its state and accessors.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.BooleanFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.BooleanFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.BooleanFieldDescriptorGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class BooleanFieldDescriptorImpl extends BooleanFieldDescriptorGenImpl implements BooleanFieldDescriptor, BooleanFieldDescriptorGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Protected, so creation is limited to subclasses and this package; it only runs the superclass
   * constructor.
   */
  protected BooleanFieldDescriptorImpl() {
    super();
  }

}
