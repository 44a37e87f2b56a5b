/*
 * Concrete Descriptor model class that only forwards its constructor to DescriptorGenImpl;
 * WeblogicInstanceCollectionImpl resolves it by its full name as class index 2 in lookup.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.DescriptorGenImpl;

public class DescriptorImpl
  extends DescriptorGenImpl
  implements Descriptor, DescriptorGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected DescriptorImpl()
  {
    super();
  }

}
