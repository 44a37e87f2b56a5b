/*
 * Concrete default clause with no features beyond the bounds and attributes inherited from
 * DefaultClauseImpl; it only reports DEFAULT_DESCRIPTORS_CLAUSE as its metaclass, so reflective
 * callers can tell it apart.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefaultDescriptorsClause;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DefaultDescriptorsClause</b></em>'.
 */
public class DefaultDescriptorsClauseImpl extends DefaultClauseImpl implements DefaultDescriptorsClause {

	protected DefaultDescriptorsClauseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFAULT_DESCRIPTORS_CLAUSE;
	}

} //DefaultDescriptorsClauseImpl
