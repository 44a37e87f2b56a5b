/*
 * Validates a proposed module name through the INameValidate contract by handing it to
 * MBRefactorUtils.validateModuleName and returning that RefactoringStatus unchanged.
 */
package com.ibm.etools.mft.refactor.ui.validation;

import com.ibm.etools.mft.refactor.ui.MBRefactorUtils;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * This Class performs name validations for MB Modules.
 */
public class MBValidateModuleName implements INameValidate{
	
	
	public static final String copyright =
		"Licensed Material - Property of Acme  "  //$NON-NLS-1$
			+ "5724-I66 "  //$NON-NLS-1$
			+ "(C) Copyright Acme Ltd 2005, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users " //$NON-NLS-1$
			+ "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	
	
	public MBValidateModuleName() {
		super();
	}

	/**
	 * Holds no state, so one instance can serve any number of names; how null or empty names are
	 * judged rests entirely with MBRefactorUtils.validateModuleName.
	 */
	public RefactoringStatus validateNewName(String newName) {
		return MBRefactorUtils.validateModuleName(newName);
	}

}
