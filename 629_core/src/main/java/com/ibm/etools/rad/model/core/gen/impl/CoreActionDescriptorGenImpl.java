/*
 * Supplies the CoreActionDescriptor metaclass for an ActionDescriptorImpl subclass, looked up in
 * the package registered as "core.xmi". initInstance binds that metaclass and then sets up
 * delegates, and ePackageModel returns the same registered package.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.CoreActionDescriptorGen;
import com.ibm.etools.rad.model.core.impl.ActionDescriptorImpl;

public abstract class CoreActionDescriptorGenImpl
  
     extends ActionDescriptorImpl 

  implements CoreActionDescriptorGen, ActionDescriptor
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";


 

  protected CoreActionDescriptorGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    // Binds the metaclass first, then runs delegate setup, and returns this object.
    refSetMetaObject(eClassCoreActionDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassCoreActionDescriptor()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getCoreActionDescriptor();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

}
