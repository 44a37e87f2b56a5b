/*
 * Implements the all-files clause as a FileClauseImpl with no features of its own. Returning
 * ALL_FILES_CLAUSE from eStaticClass is what makes the model identify instances as this metaclass
 * rather than as the general file clause.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AllFilesClause;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>All Files Clause</b></em>'.
 */
public class AllFilesClauseImpl extends FileClauseImpl implements AllFilesClause {
	public static final String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

	protected AllFilesClauseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ALL_FILES_CLAUSE;
	}

} // AllFilesClauseImpl
