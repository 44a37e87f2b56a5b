/*
 * Abstract model object with no features of its own; it only reports the DoType metaclass to EMF's
 * reflective code, which subclasses may override.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DoType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>DoType</b></em>'.
 */
public abstract class DoTypeImpl extends EObjectImpl implements DoType {

	protected DoTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DO_TYPE;
	}

} //DoTypeImpl
