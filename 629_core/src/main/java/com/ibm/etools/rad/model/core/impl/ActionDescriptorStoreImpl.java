/*
 * Concrete model class for a store of action descriptors that inherits all of its content and
 * behavior from the generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionDescriptorStoreGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionDescriptorStoreImpl extends ActionDescriptorStoreGenImpl implements ActionDescriptorStore, ActionDescriptorStoreGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Runs only the superclass constructor; being protected, it is reachable from subclasses and
   * this package alone.
   */
  protected ActionDescriptorStoreImpl() {
    super();
  }

}
