/*
 * Declares a callback that is handed a Refactoring together with an IWizard through its single
 * method, refactoringPerformed.
 */
package com.ibm.etools.mft.refactor.ui;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ltk.core.refactoring.Refactoring;

public interface IRefactoringListener {
	
	public final static String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2005, 2011 - All Rights Reserved. " + //$NON-NLS-1$
										   "Note to U.S. Government Users Restricted Rights - " +  //$NON-NLS-1$
										   "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Returns nothing, so an implementation can act only through side effects on the objects it
	 * receives.
	 */
	public void refactoringPerformed(Refactoring refactoring, IWizard wizard);
}
