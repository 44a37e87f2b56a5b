/*
 * Concrete package class whose two constructors forward unchanged to WeblogicPackageGenImpl, one
 * with the superclass default setup and one with a supplied WeblogicFactory.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicFactory;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicPackageGenImpl;

public class WeblogicPackageImpl extends WeblogicPackageGenImpl implements WeblogicPackage, WeblogicPackageGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  public WeblogicPackageImpl()
  {
    super();
  }

  /**
   * The given factory is passed straight to the superclass constructor; nothing here checks it for
   * null.
   */
  public WeblogicPackageImpl(WeblogicFactory factory)
  {
    super(factory);
  }
}
