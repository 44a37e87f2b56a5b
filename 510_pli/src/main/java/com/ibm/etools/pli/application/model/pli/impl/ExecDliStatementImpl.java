/*
 * Another ExecStatementImpl subtype with no fields or overrides of its own except the EClass it
 * reports. That metaclass is the only thing separating its instances from the sibling exec
 * statement classes at run time.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ExecDliStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Exec Dli Statement</b></em>'.
 */
public class ExecDliStatementImpl extends ExecStatementImpl implements ExecDliStatement {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected ExecDliStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXEC_DLI_STATEMENT;
	}

} //ExecDliStatementImpl
