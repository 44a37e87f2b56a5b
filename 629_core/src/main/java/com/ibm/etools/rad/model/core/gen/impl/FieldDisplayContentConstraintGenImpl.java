package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.gen.FieldDisplayContentConstraintGen;
import com.ibm.etools.rad.model.core.impl.RADConstraintImpl;

/**
 * FieldDisplayContentConstraint
 * 
 */
public abstract class FieldDisplayContentConstraintGenImpl extends RADConstraintImpl implements FieldDisplayContentConstraintGen, RADConstraint {

public static final String copyright = "(c) Copyright Sample Vendor 2003.";

/**
 * Constructor, initialized by the factory class, but subclasses may also choose to use them.
 */
 protected FieldDisplayContentConstraintGenImpl() {
super();
} 
        
/**
 * The metaobject is set first, then any delegates are initialised, and the same instance is
 * returned.
 */
public RefObject initInstance() {
	    
	//Set the metaobject of the initialized instance:
	refSetMetaObject(eClassFieldDisplayContentConstraint());

	//Initialize delegate objects, if any:
	initInstanceDelegates();

	return this;
}
/**
 * Retrieve the MetaObject which represents the FieldDisplayContentConstraint class.
 * @return com.ibm.etools.emf.ecore.EClass
 */
public EClass eClassFieldDisplayContentConstraint() {
	return (EClass)((ModelPackage)RefRegister.getPackage("core.xmi")).getFieldDisplayContentConstraint();
}
/**
   * Retrieve the Package Object for Model.
   * @return com.ibm.etools.rad.model.core.ModelPackage
   */
  public ModelPackage ePackageModel() {
  	return (ModelPackage)RefRegister.getPackage("core.xmi");
  }
}
