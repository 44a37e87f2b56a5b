package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Reference that can take a parenthesized list. Subscripts and arguments share a single live list,
 * so this type alone does not tell the two apart.
 */
public interface SimpleReference extends Reference {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Subscripts Or Arguments</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Expression}.
	 * @return the value of the '<em>Subscripts Or Arguments</em>' reference list.
	 */
	List<Expression> getSubscriptsOrArguments();

} // SimpleReference
