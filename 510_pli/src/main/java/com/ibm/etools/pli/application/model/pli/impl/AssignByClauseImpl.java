/*
 * Abstract base for the assignment BY clauses, holding no features; it reports ASSIGN_BY_CLAUSE as
 * its static class and leaves all feature handling to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssignByClause;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AssignByClause</b></em>'.
 */
public abstract class AssignByClauseImpl extends PLINodeImpl implements AssignByClause {

	protected AssignByClauseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSIGN_BY_CLAUSE;
	}

} //AssignByClauseImpl
