/*
 * Concrete model class for an action mapping, with all of its state and accessors supplied by the
 * generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.gen.ActionMappingGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionMappingGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionMappingImpl extends ActionMappingGenImpl implements ActionMapping, ActionMappingGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  protected ActionMappingImpl() {
    super();
  }

}
