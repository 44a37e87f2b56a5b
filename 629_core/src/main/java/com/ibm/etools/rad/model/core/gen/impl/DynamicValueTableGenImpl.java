/*
 * Abstract base that binds a ValueTableImpl to the DynamicValueTable EClass of the model package
 * registered as core.xmi; it declares no feature accessors of its own.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.ValueTable;
import com.ibm.etools.rad.model.core.gen.DynamicValueTableGen;
import com.ibm.etools.rad.model.core.impl.ValueTableImpl;

abstract public class DynamicValueTableGenImpl extends ValueTableImpl implements DynamicValueTableGen, ValueTable{
   public static final String copyright =  "(c) Copyright Example Vendor 2003." ;


protected DynamicValueTableGenImpl() {
   super();
}


/**
 * Sets the DynamicValueTable EClass as meta object before initializing delegates, and returns this
 * same instance.
 */
public RefObject initInstance() {
   refSetMetaObject(eClassDynamicValueTable());
   initInstanceDelegates();
   return this;
}


/**
 * Returns the DynamicValueTable EClass of the registered model package.
 */
public EClass eClassDynamicValueTable() {
   // Nothing is cached: each call looks the package up again in RefRegister and downcasts it to
   // ModelPackage.
   com.ibm.etools.rad.model.core.ModelPackage aModelPackage = (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
   return ((aModelPackage.getDynamicValueTable()));
}


/**
 * Returns the ModelPackage registered as core.xmi.
 */
public ModelPackage ePackageModel() { 
   return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")); 
}
}
