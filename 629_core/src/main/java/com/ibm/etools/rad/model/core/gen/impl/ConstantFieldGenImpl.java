/*
 * Declares no features of its own on top of a simple variable: it only binds instances to the
 * ConstantField class from the package registered under "core.xmi", so all feature access falls
 * through to the inherited implementation.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.gen.ConstantFieldGen;
import com.ibm.etools.rad.model.core.impl.SimpleVariableImpl;

public abstract class ConstantFieldGenImpl extends SimpleVariableImpl implements ConstantFieldGen, SimpleVariable {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";

	protected ConstantFieldGenImpl() {
		super();
	}

	/**
	 * Sets the meta object before delegate setup, then returns this.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassConstantField());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassConstantField() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getConstantField();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}
}
