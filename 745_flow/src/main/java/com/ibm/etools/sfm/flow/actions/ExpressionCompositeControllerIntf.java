package com.ibm.etools.sfm.flow.actions;

/**
 * Changes in the validation status of the ESQL code fragment
 * are reported through this interface
 * 
 *	<<interface>> ExpressionCompositeController
 * 
 */
public interface ExpressionCompositeControllerIntf {

	/**
	 * Implemented by the owner of an expression editor to learn whether the current ESQL fragment
	 * is valid.
	 */
	static final public String copyright =
		"Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07" //$NON-NLS-1$
			+ " (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/* enables the button when user changes the condition */
	public abstract void conditionCorrect(boolean enabled, String errorMessage);
}
