/*
 * Model node for a RELEASE ALL statement; it adds no features and only reports its own EClass, and
 * all state and reflective handling comes from ReleaseStatementImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ReleaseAllStatement;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ReleaseAllStatement</b></em>'.
 */
public class ReleaseAllStatementImpl extends ReleaseStatementImpl implements ReleaseAllStatement {

	protected ReleaseAllStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RELEASE_ALL_STATEMENT;
	}

} //ReleaseAllStatementImpl
