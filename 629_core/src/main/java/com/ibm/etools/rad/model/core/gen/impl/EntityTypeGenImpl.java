/*
 * Abstract base that binds a RADEntityImpl to the EntityType EClass of the model package
 * registered as core.xmi, with no feature accessors of its own.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.EntityTypeGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

abstract public class EntityTypeGenImpl extends RADEntityImpl implements EntityTypeGen, RADEntity{
   public static final String copyright =  "(c) Copyright Example Vendor 2003." ;


protected EntityTypeGenImpl() {
   super();
}


/**
 * Sets the EntityType EClass as meta object, then initializes delegates, and returns this same
 * instance.
 */
public RefObject initInstance() {
   refSetMetaObject(eClassEntityType());
   initInstanceDelegates();
   return this;
}


/**
 * Returns the EntityType EClass of the registered model package.
 */
public EClass eClassEntityType() {
   // Each call fetches the package from RefRegister again and downcasts it to ModelPackage;
   // nothing is cached.
   com.ibm.etools.rad.model.core.ModelPackage aModelPackage = (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
   return ((aModelPackage.getEntityType()));
}


/**
 * Returns the ModelPackage registered as core.xmi.
 */
public ModelPackage ePackageModel() { 
   return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")); 
}
}
