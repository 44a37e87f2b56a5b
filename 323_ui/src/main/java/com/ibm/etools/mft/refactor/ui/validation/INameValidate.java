package com.ibm.etools.mft.refactor.ui.validation;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * This interface defines the contract for all classes that
 *  perform MB based validation on names.  Such validations may be arbitrarily
 *  complex, and return MB specific results.
 * 
 */
public interface INameValidate {
	
	
	String copyright =
		"Licensed Material - Property of Acme  "  //$NON-NLS-1$
			+ "5724-I66 "  //$NON-NLS-1$
			+ "(C) Copyright Acme Ltd 2005, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users " //$NON-NLS-1$
			+ "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	
	
	/**
	 * validates the given new name.
	 * @param aProposedNewName the new name to be validated.
	 * @return a RefactoringStatus signifying the success or failure
	 * of the validation - if the name is in error, or if the new name
	 * conflicts with something already existing.
	 */
	RefactoringStatus validateNewName(String aProposedNewName);
}
