package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Resource</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Resource#getLogicalName <em>Logical Name</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Resource#getDataStructure <em>Data Structure</em>}</li>
 * </ul>
 */
public interface Resource extends EObject {
	/**
	 * The copyright statement for this class.
	 */
	static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * Returns the value of the '<em><b>Logical Name</b></em>' attribute.
	 * @return the value of the '<em>Logical Name</em>' attribute.
	 * @see #setLogicalName(String)
	 */
	String getLogicalName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Resource#getLogicalName <em>Logical Name</em>}' attribute.
	 * @param value the new value of the '<em>Logical Name</em>' attribute.
	 * @see #getLogicalName()
	 */
	void setLogicalName(String value);

	/**
	 * Returns the value of the '<em><b>Data Structure</b></em>' list.
	 * @return the value of the '<em>Data Structure</em>' list.
	 */
	EList getDataStructure();

} // Resource
