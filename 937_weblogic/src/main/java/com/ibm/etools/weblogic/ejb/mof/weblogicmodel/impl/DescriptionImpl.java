/*
 * Concrete Description model class whose behaviour all comes from DescriptionGenImpl;
 * WeblogicInstanceCollectionImpl loads it by its full name when lookup is first asked for index 1.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptionGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.DescriptionGenImpl;

public class DescriptionImpl
  extends DescriptionGenImpl
  implements Description, DescriptionGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected DescriptionImpl()
  {
    super();
  }

}
