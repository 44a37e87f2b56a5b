/*
 * Abstract base for reserves nodes. It adds no features beyond PLINodeImpl and only names its own
 * metaclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reserves;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Reserves</b></em>'.
 */
public abstract class ReservesImpl extends PLINodeImpl implements Reserves {

	protected ReservesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RESERVES;
	}

} //ReservesImpl
