/*
 * Concrete MenuData model class with no overrides of its generated base, and its protected
 * constructor simply delegates to super.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.MenuData;
import com.ibm.etools.rad.model.core.gen.MenuDataGen;
import com.ibm.etools.rad.model.core.gen.impl.MenuDataGenImpl;

public class MenuDataImpl extends MenuDataGenImpl implements MenuData, MenuDataGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2003.";

  protected MenuDataImpl() 
  {
    super();
  }
}
