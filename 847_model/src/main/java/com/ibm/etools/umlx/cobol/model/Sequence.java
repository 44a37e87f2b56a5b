package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Sequence</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Sequence#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Sequence#getStatement <em>Statement</em>}</li>
 * </ul>
 */
public interface Sequence extends Statement {
	/**
	 * The copyright statement for this class.
	 */
	static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Sequence#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Statement</b></em>' list.
	 * @return the value of the '<em>Statement</em>' list.
	 */
	EList getStatement();

} // Sequence
