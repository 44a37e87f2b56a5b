/*
 * Concrete model class for one part of an action descriptor; every field and accessor is inherited
 * from the generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorPartGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionDescriptorPartGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionDescriptorPartImpl extends ActionDescriptorPartGenImpl implements ActionDescriptorPart, ActionDescriptorPartGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2003."; //$NON-NLS-1$
  
  /**
   * Protected constructor that only delegates to the superclass, so creation is limited to
   * subclasses and this package.
   */
  protected ActionDescriptorPartImpl() {
    super();
  }

}
