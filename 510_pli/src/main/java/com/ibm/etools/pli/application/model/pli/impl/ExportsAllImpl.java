/*
 * Concrete exports node that holds no data; the node kind itself, reported through eStaticClass,
 * is all it carries.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ExportsAll;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ExportsAll</b></em>'.
 */
public class ExportsAllImpl extends ExportsImpl implements ExportsAll {

	protected ExportsAllImpl() {
		super();
	}

	/**
	 * This metaclass lets reflective callers tell it apart from the procedure-list form of
	 * exports.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXPORTS_ALL;
	}

} //ExportsAllImpl
