package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.gen.FormViewGen;
import com.ibm.etools.rad.model.core.gen.impl.FormViewGenImpl;

/**
 * Concrete form view class; all behaviour comes from the generated base.
 */
public class FormViewImpl extends FormViewGenImpl implements FormView, FormViewGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FormViewImpl() 
  {
    super();
  }
}
