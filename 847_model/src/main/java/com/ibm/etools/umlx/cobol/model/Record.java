package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Record</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Record#getInner <em>Inner</em>}</li>
 * </ul>
 */
public interface Record extends Data {
	/**
	 * The copyright statement for this class.
	 */
	static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * Returns the value of the '<em><b>Inner</b></em>' list.
	 * @return the value of the '<em>Inner</em>' list.
	 */
	EList getInner();

} // Record
