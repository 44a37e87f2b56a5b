/*
 * Backs the JavaBean model object. initInstance attaches the instance to the JavaBean metaclass
 * from the package registered under "core.xmi", initializes its delegates and returns the
 * instance. ePackageModel gives access to that same registered package.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.JavaBeanGen;

public abstract class JavaBeanGenImpl extends RefObjectImpl
		implements JavaBeanGen, RefObject {

	public static final String copyright = "(c) Copyright Example Company 2003.";
	
	protected JavaBeanGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassJavaBean());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassJavaBean() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi"))
				.getJavaBean();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}


}
