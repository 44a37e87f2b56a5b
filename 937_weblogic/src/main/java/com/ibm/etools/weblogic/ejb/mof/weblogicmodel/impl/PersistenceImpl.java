/*
 * Concrete Persistence model class whose behaviour comes entirely from PersistenceGenImpl;
 * WeblogicInstanceCollectionImpl resolves it by its full name when index 6 is first looked up.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.PersistenceGenImpl;

public class PersistenceImpl
  extends PersistenceGenImpl
  implements Persistence, PersistenceGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected PersistenceImpl()
  {
    super();
  }

}
