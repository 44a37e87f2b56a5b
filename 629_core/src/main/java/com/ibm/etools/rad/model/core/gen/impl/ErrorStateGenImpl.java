/*
 * Abstract base that binds an ExitPointImpl to the ErrorState EClass of the model package
 * registered as core.xmi, with no feature accessors of its own.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ErrorStateGen;
import com.ibm.etools.rad.model.core.impl.ExitPointImpl;

abstract public class ErrorStateGenImpl extends ExitPointImpl implements ErrorStateGen, ExitPoint{
   public static final String copyright =  "(c) Copyright Example Vendor 2003." ;


protected ErrorStateGenImpl() {
   super();
}


/**
 * Sets the ErrorState EClass as meta object, then initializes delegates, and returns this same
 * instance.
 */
public RefObject initInstance() {
   refSetMetaObject(eClassErrorState());
   initInstanceDelegates();
   return this;
}


/**
 * Returns the ErrorState EClass of the registered model package.
 */
public EClass eClassErrorState() {
   // Each call fetches the package from RefRegister again and downcasts it to ModelPackage;
   // nothing is cached.
   com.ibm.etools.rad.model.core.ModelPackage aModelPackage = (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
   return ((aModelPackage.getErrorState()));
}


/**
 * Returns the ModelPackage registered as core.xmi.
 */
public ModelPackage ePackageModel() { 
   return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")); 
}
}
