package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Switch</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Switch#getParametre <em>Parametre</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Switch#getCase <em>Case</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Switch#getDefault <em>Default</em>}</li>
 * </ul>
 */
public interface Switch extends Statement {
	/**
	 * The copyright statement for this class.
	 */
	static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * Returns the value of the '<em><b>Parametre</b></em>' attribute.
	 * @return the value of the '<em>Parametre</em>' attribute.
	 * @see #setParametre(String)
	 */
	String getParametre();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Switch#getParametre <em>Parametre</em>}' attribute.
	 * @param value the new value of the '<em>Parametre</em>' attribute.
	 * @see #getParametre()
	 */
	void setParametre(String value);

	/**
	 * Returns the value of the '<em><b>Case</b></em>' list.
	 * @return the value of the '<em>Case</em>' list.
	 */
	EList getCase();

	/**
	 * Returns the value of the '<em><b>Default</b></em>' attribute.
	 * @return the value of the '<em>Default</em>' attribute.
	 * @see #setDefault(String)
	 */
	String getDefault();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Switch#getDefault <em>Default</em>}' attribute.
	 * @param value the new value of the '<em>Default</em>' attribute.
	 * @see #getDefault()
	 */
	void setDefault(String value);

} // Switch
