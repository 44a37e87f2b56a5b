package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Suppress attribute that holds a live list of enum options. The list holds enum values, not
 * references.
 */
public interface SuppressAttribute extends Attribute {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Options</b></em>' attribute list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.SuppressOption}.
	 * @return the value of the '<em>Options</em>' attribute list.
	 * @see com.ibm.etools.pli.application.model.pli.SuppressOption
	 */
	List<SuppressOption> getOptions();

} // SuppressAttribute
