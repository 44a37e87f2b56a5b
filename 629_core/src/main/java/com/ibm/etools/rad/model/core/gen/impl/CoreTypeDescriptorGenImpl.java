/*
 * Supplies the CoreTypeDescriptor metaclass for a TypeDescriptorImpl subclass, looked up in the
 * package registered as "core.xmi". initInstance binds that metaclass before delegate setup, and
 * ePackageModel returns the same registered package.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.gen.CoreTypeDescriptorGen;
import com.ibm.etools.rad.model.core.impl.TypeDescriptorImpl;

public abstract class CoreTypeDescriptorGenImpl
  
     extends TypeDescriptorImpl 

  implements CoreTypeDescriptorGen, TypeDescriptor
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";


 

  protected CoreTypeDescriptorGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    // The metaclass is set ahead of initInstanceDelegates, and this object is returned.
    refSetMetaObject(eClassCoreTypeDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassCoreTypeDescriptor()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getCoreTypeDescriptor();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

}
