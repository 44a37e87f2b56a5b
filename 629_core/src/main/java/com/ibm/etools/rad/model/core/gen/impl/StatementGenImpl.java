/*
 * Binds the abstract statement model object to its metaclass: initInstance sets the meta object to
 * the Statement class taken from the package registered under "core.xmi", then initializes its
 * delegates. No features of its own are added here.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.StatementGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class StatementGenImpl extends RADBaseImpl implements StatementGen, RADBase {	
   
   public static final String copyright = "(c) Copyright IBM Corporation 2003.";

protected StatementGenImpl() {

}

public RefObject initInstance() {
  refSetMetaObject(eClassStatement());
  initInstanceDelegates();
  return this;
}
public EClass eClassStatement() {
  return (EClass) ePackageModel().getStatement();
 }

public ModelPackage ePackageModel() {
  // The package is looked up in the registry on each call, not cached.
  return (ModelPackage) RefRegister.getPackage("core.xmi");
}

 

}
