package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Reserves variant that lists variables. The returned list is live, so callers change its contents
 * directly, because no setter exists.
 */
public interface ReservesVariableList extends Reserves {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Variables</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Reference}.
	 * @return the value of the '<em>Variables</em>' reference list.
	 */
	List<Reference> getVariables();

} // ReservesVariableList
