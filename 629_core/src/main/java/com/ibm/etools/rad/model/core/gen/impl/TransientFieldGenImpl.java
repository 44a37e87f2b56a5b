/*
 * Binds the transient field model class to its metaclass on top of FieldImpl and adds no features
 * of its own. initInstance sets the metaobject to the TransientField class from the package
 * registered as core.xmi before initialising delegates, so all field behaviour comes from the
 * superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;

public abstract class TransientFieldGenImpl extends com.ibm.etools.rad.model.core.impl.FieldImpl implements com.ibm.etools.rad.model.core.gen.TransientFieldGen, com.ibm.etools.rad.model.core.Field {
  public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$ 
  

  protected TransientFieldGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassTransientField());
    initInstanceDelegates();
    return this;
  }

  // Return the generated package
  public  ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
  }

  // Return the generated class
  public  EClass eClassTransientField() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getTransientField(); //$NON-NLS-1$
  }



} // TransientFieldGenImpl
