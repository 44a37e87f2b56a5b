package com.ibm.etools.pli.application.model.pli;

/**
 * A statement that transfers control to a target held as a single Reference. The target is not
 * typed as a label node, so any reference kind is accepted here.
 */
public interface GoToStatement extends ConditionPrefixable, LabelPrefixable, PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Label</b></em>' reference.
	 * @return the value of the '<em>Label</em>' reference.
	 * @see #setLabel(Reference)
	 */
	Reference getLabel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GoToStatement#getLabel <em>Label</em>}' reference.
	 * @param value the new value of the '<em>Label</em>' reference.
	 * @see #getLabel()
	 */
	void setLabel(Reference value);
}
