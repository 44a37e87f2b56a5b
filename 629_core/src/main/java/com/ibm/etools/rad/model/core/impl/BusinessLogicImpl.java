/*
 * Concrete model class for business logic that inherits every member from the generated
 * superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;
import com.ibm.etools.rad.model.core.gen.impl.BusinessLogicGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class BusinessLogicImpl extends BusinessLogicGenImpl implements BusinessLogic, BusinessLogicGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Only runs the superclass constructor and is visible to subclasses and this package.
   */
  protected BusinessLogicImpl() {
    super();
  }

}
