/*
 * Concrete model class for an action descriptor that adds no behavior beyond the generated
 * superclass it extends.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionDescriptorGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionDescriptorImpl extends ActionDescriptorGenImpl implements ActionDescriptor, ActionDescriptorGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Only subclasses and classes in this package can call this constructor, which just runs the
   * superclass one.
   */
  protected ActionDescriptorImpl() {
    super();
  }

}
