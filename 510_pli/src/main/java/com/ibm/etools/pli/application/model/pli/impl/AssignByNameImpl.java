/*
 * Concrete BY NAME assignment clause that carries no features of its own; it differs from
 * AssignByClauseImpl only in reporting ASSIGN_BY_NAME as its static class.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssignByName;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AssignByName</b></em>'.
 */
public class AssignByNameImpl extends AssignByClauseImpl implements AssignByName {

	protected AssignByNameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSIGN_BY_NAME;
	}

} //AssignByNameImpl
