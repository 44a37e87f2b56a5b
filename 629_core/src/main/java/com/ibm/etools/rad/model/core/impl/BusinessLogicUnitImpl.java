/*
 * Concrete model class for a unit of business logic, adding no behavior beyond the generated
 * superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.impl.BusinessLogicUnitGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class BusinessLogicUnitImpl extends BusinessLogicUnitGenImpl implements BusinessLogicUnit, BusinessLogicUnitGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Protected constructor limited to subclasses and same-package code; it just delegates to the
   * superclass.
   */
  protected BusinessLogicUnitImpl() {
    super();
  }

}
