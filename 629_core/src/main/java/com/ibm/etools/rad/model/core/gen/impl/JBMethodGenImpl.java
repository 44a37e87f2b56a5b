/*
 * Backs the JBMethod model object. initInstance attaches the instance to the JBMethod metaclass,
 * looked up from the package registered under "core.xmi", then initializes its delegates and
 * returns the instance. ePackageModel returns that same registered package.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.JBMethodGen;

public abstract class JBMethodGenImpl extends RefObjectImpl implements JBMethodGen, RefObject {

	public static final String copyright = "(c) Copyright Example Company 2003.";
	
	protected JBMethodGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassJBMethod());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassJBMethod() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi"))
				.getJBMethod();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	
}
