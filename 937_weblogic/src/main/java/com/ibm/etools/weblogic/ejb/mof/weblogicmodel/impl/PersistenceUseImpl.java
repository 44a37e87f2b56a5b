/*
 * Concrete PersistenceUse model class that inherits everything from PersistenceUseGenImpl and adds
 * a constant; WeblogicInstanceCollectionImpl maps index 8 to it in lookup.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceUseGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.PersistenceUseGenImpl;

public class PersistenceUseImpl
  extends PersistenceUseGenImpl
  implements PersistenceUse, PersistenceUseGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected PersistenceUseImpl()
  {
    super();
  }

}
