package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * An initial attribute made of a call reference and an argument list of Expression nodes in call
 * order. The reference is single-valued, while an empty argument list means a call with no
 * arguments.
 */
public interface InitialCallAttribute extends InitialAttribute {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Call Ref</b></em>' reference.
	 * @return the value of the '<em>Call Ref</em>' reference.
	 * @see #setCallRef(Reference)
	 */
	Reference getCallRef();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.InitialCallAttribute#getCallRef <em>Call Ref</em>}' reference.
	 * @param value the new value of the '<em>Call Ref</em>' reference.
	 * @see #getCallRef()
	 */
	void setCallRef(Reference value);

	/**
	 * Returns the value of the '<em><b>Arguments</b></em>' list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Expression}.
	 * @return the value of the '<em>Arguments</em>' list.
	 */
	List<Expression> getArguments();
}
