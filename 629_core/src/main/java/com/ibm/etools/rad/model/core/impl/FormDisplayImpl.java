/*
 * Concrete FormDisplay model class that inherits everything from FormDisplayGenImpl and has only a
 * pass-through protected constructor.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.gen.FormDisplayGen;
import com.ibm.etools.rad.model.core.gen.impl.FormDisplayGenImpl;

public class FormDisplayImpl extends FormDisplayGenImpl implements FormDisplay, FormDisplayGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected FormDisplayImpl() 
  {
    super();
  }
}
