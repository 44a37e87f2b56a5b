/*
 * Abstract base for data specifications with no features of its own; it reports DATA_SPECIFICATION
 * as its metaclass and is extended by DataDataSpecificationImpl, which adds the item list.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataSpecification;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DataSpecification</b></em>'.
 */
public abstract class DataSpecificationImpl extends PLINodeImpl implements DataSpecification {

	protected DataSpecificationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DATA_SPECIFICATION;
	}

} //DataSpecificationImpl
