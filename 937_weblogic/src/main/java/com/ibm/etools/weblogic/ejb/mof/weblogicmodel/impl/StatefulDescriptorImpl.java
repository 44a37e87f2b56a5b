/*
 * Concrete StatefulDescriptor model class with no members beyond a constant and a protected
 * constructor calling StatefulDescriptorGenImpl; WeblogicInstanceCollectionImpl loads it for index
 * 9.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatefulDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.StatefulDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.StatefulDescriptorGenImpl;

public class StatefulDescriptorImpl
  extends StatefulDescriptorGenImpl
  implements StatefulDescriptor, StatefulDescriptorGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected StatefulDescriptorImpl()
  {
    super();
  }

}
