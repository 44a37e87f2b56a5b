package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.JBFieldGen;

/**
 * Carries no features of its own; it only binds instances to the JBField meta object from the
 * core.xmi package.
 */
public abstract class JBFieldGenImpl extends RefObjectImpl implements JBFieldGen, RefObject {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
	/** 
	 * Not public.
	 */
	protected JBFieldGenImpl() {
	}

	/**
	 * Initializes the instance with its meta object and delegates.
	 */
	public RefObject initInstance() {
		((RefBaseObjectImpl) this).refSetMetaObject(eClassJBField());
		// Runs after the meta object is set, since delegates may depend on it.
		initInstanceDelegates();
		return this;
	}

	// Returns the Meta Object for this class
	public EClass eClassJBField() {
		return ((ModelPackage)RefRegister.getPackage("core.xmi")).getJBField();		
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage)RefRegister.getPackage("core.xmi");
	}

	// No Single Valued Fields (excluding XML Attributes)

  // No Multi Value Fields 

}
