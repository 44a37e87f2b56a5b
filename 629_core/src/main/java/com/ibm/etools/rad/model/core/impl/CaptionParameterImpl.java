/*
 * Concrete model class for a caption parameter whose state and accessors come entirely from the
 * generated superclass.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.gen.CaptionParameterGen;
import com.ibm.etools.rad.model.core.gen.impl.CaptionParameterGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class CaptionParameterImpl extends CaptionParameterGenImpl implements CaptionParameter, CaptionParameterGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  /**
   * Protected, so only subclasses and this package can create one; it only runs the superclass
   * constructor.
   */
  protected CaptionParameterImpl() {
    super();
  }

}
