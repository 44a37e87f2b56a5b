/*
 * Concrete WeblogicEnterpriseBean model class that only forwards its protected constructor to
 * WeblogicEnterpriseBeanGenImpl; WeblogicInstanceCollectionImpl loads it by its full name for
 * index 12, the last index.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEnterpriseBeanGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicEnterpriseBeanGenImpl;

public class WeblogicEnterpriseBeanImpl
    extends WeblogicEnterpriseBeanGenImpl
    implements WeblogicEnterpriseBean, WeblogicEnterpriseBeanGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected WeblogicEnterpriseBeanImpl()
  {
    super();
  }

}
