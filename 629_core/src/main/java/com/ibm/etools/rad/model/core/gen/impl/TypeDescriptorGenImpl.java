/*
 * Reflective implementation of a type descriptor, a RAD entity that adds no features of its own.
 * It only binds instances to the type-descriptor metaclass looked up in the package registered as
 * "core.xmi".
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.TypeDescriptorGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class TypeDescriptorGenImpl extends RADEntityImpl implements TypeDescriptorGen, RADEntity 
  {
  //------------------
  //  Static Fields
  //------------------

  public static final String copyright = "(c) Copyright IBM Corporation 2003.";

  protected TypeDescriptorGenImpl()
  {
    super();
  }

    /**
     * Binds the meta-object before initialising delegates, then returns this.
     */
    public RefObject initInstance()
  {
    refSetMetaObject(eClassTypeDescriptor());
        initInstanceDelegates();
    return this;
  }

  
    public EClass eClassTypeDescriptor()
  {
    return ePackageModel().getTypeDescriptor();
  }

  /**
   * Returns the core model package registered under "core.xmi".
   */
  

  public ModelPackage ePackageModel()
  {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

}
