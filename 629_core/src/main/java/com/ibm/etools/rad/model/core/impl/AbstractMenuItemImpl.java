/*
 * Concrete model class for a menu item that adds nothing of its own; its state and accessors all
 * come from the generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.AbstractMenuItem;
import com.ibm.etools.rad.model.core.gen.AbstractMenuItemGen;
import com.ibm.etools.rad.model.core.gen.impl.AbstractMenuItemGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class AbstractMenuItemImpl extends AbstractMenuItemGenImpl implements AbstractMenuItem, AbstractMenuItemGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2003."; //$NON-NLS-1$
  
  /**
   * Protected, so only subclasses and same-package code can create one.
   */
  protected AbstractMenuItemImpl() {
    super();
  }

}
