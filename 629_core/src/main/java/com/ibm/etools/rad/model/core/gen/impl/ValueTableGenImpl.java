/*
 * Abstract entity type with no features of its own. It only binds each instance to its class
 * metadata in initInstance and offers lookups of that class and of the package registered under
 * "core.xmi". All values are left to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.ValueTableGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class ValueTableGenImpl  extends RADEntityImpl implements ValueTableGen, RADEntity {
	public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

/**
 * ValueTableGenImpl constructor
 */
protected ValueTableGenImpl() {
	super();
}
/**
 *  Overrides (trivially) for return types
 */
public RefObject initInstance() {
	// Sets the meta object first, then runs the inherited delegate setup, and returns this same
	// instance.
	refSetMetaObject(eClassValueTable());
	initInstanceDelegates();
	return this;
}
/**
 * EClassifier helper
 */
public EClass eClassValueTable() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getValueTable();
}
/**
 * EPackage helper
 */
public ModelPackage ePackageModel() {
	return  (ModelPackage)RefRegister.getPackage("core.xmi");
}
}
