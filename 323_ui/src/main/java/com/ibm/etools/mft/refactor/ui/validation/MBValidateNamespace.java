/*
 * Validates a proposed namespace through the INameValidate contract, passing it straight to
 * MBRefactorUtils.validateNamespace and returning that status unchanged.
 */
package com.ibm.etools.mft.refactor.ui.validation;

import com.ibm.etools.mft.refactor.ui.MBRefactorUtils;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public class MBValidateNamespace implements INameValidate {
	
	public static final String copyright =
		"Licensed Material - Property of Acme  "  //$NON-NLS-1$
			+ "5724-I66 "  //$NON-NLS-1$
			+ "(C) Copyright Acme Ltd 2005, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users " //$NON-NLS-1$
			+ "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	
	
	/**
	 * Holds no state, so callers may share one instance; how null or empty input is judged rests
	 * with the utility.
	 */
	public RefactoringStatus validateNewName(String namespace) {
		return MBRefactorUtils.validateNamespace(namespace);
	}

}
