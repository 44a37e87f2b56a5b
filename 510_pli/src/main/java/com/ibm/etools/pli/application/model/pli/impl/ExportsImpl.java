/*
 * Abstract base for the exports variants; it supplies the shared metaclass, and each subclass
 * overrides eStaticClass with its own.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Exports;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Exports</b></em>'.
 */
public abstract class ExportsImpl extends PLINodeImpl implements Exports {

	/**
	 * Protected, so only subclasses and same-package code can construct it.
	 */
	protected ExportsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXPORTS;
	}

} //ExportsImpl
