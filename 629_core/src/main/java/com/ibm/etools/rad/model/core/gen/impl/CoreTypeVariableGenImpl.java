/*
 * Supplies the CoreTypeVariable metaclass for a RADVariableImpl subclass, looked up in the package
 * registered as "core.xmi". initInstance binds the metaclass, then sets up delegates, and
 * ePackageModel returns that same package.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.gen.CoreTypeVariableGen;
import com.ibm.etools.rad.model.core.impl.RADVariableImpl;

public abstract class CoreTypeVariableGenImpl
  
     extends RADVariableImpl 

  implements CoreTypeVariableGen, RADVariable
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";


 

  protected CoreTypeVariableGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    // The metaclass is set ahead of initInstanceDelegates, and this object is returned.
    refSetMetaObject(eClassCoreTypeVariable());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassCoreTypeVariable()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getCoreTypeVariable();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

}
