/*
 * Concrete WeblogicEJBJar model class that adds nothing to WeblogicEJBJarGenImpl beyond a
 * constant; WeblogicInstanceCollectionImpl resolves it by its full name as class index 11.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEJBJarGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicEJBJarGenImpl;

public class WeblogicEJBJarImpl
    extends WeblogicEJBJarGenImpl
    implements WeblogicEJBJar, WeblogicEJBJarGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected WeblogicEJBJarImpl()
  {
    super();
  }

}
