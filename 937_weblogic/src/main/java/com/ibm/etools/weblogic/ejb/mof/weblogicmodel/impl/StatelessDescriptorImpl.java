/*
 * Concrete StatelessDescriptor model class whose behaviour all comes from
 * StatelessDescriptorGenImpl; WeblogicInstanceCollectionImpl loads it by its full name when lookup
 * first sees index 10.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatelessDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.StatelessDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.StatelessDescriptorGenImpl;

public class StatelessDescriptorImpl
  extends StatelessDescriptorGenImpl
  implements StatelessDescriptor, StatelessDescriptorGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected StatelessDescriptorImpl()
  {
    super();
  }

}
