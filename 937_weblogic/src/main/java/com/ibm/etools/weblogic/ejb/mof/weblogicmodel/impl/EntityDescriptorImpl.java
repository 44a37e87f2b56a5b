/*
 * Concrete EntityDescriptor model class that inherits all behaviour from EntityDescriptorGenImpl
 * and adds only a constant; WeblogicInstanceCollectionImpl loads it by its full name for index 3.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.EntityDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.EntityDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.EntityDescriptorGenImpl;

public class EntityDescriptorImpl
  extends EntityDescriptorGenImpl
  implements EntityDescriptor, EntityDescriptorGen
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  protected EntityDescriptorImpl()
  {
    super();
  }

}
