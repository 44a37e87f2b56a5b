/*
 * Concrete model class for the receiver type of an action, adding no members beyond the generated
 * superclass it extends.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ActionRecieverType;
import com.ibm.etools.rad.model.core.gen.ActionRecieverTypeGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionRecieverTypeGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionRecieverTypeImpl extends ActionRecieverTypeGenImpl implements ActionRecieverType, ActionRecieverTypeGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Protected constructor that only calls the superclass, so instances come from subclasses or
   * this package.
   */
  protected ActionRecieverTypeImpl() {
    super();
  }

}
