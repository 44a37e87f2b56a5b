/*
 * Abstract Includable layer over PLINodeImpl that adds no state; it only reports the INCLUDABLE
 * EClass, which concrete subclasses replace with their own.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Includable;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Includable</b></em>'.
 */
public abstract class IncludableImpl extends PLINodeImpl implements Includable {

	protected IncludableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INCLUDABLE;
	}

} //IncludableImpl
