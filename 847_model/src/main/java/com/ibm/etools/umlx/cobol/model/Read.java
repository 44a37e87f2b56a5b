package com.ibm.etools.umlx.cobol.model;

/**
 * A representation of the model object '<em><b>Read</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Read#getResource <em>Resource</em>}</li>
 * </ul>
 */
public interface Read extends Statement {
	/**
	 * The copyright statement for this class.
	 */
	static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * Returns the value of the '<em><b>Resource</b></em>' reference.
	 * @return the value of the '<em>Resource</em>' reference.
	 * @see #setResource(Resource)
	 */
	Resource getResource();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Read#getResource <em>Resource</em>}' reference.
	 * @param value the new value of the '<em>Resource</em>' reference.
	 * @see #getResource()
	 */
	void setResource(Resource value);

} // Read
