package com.ibm.etools.pli.application.model.pli;

/**
 * Unsettable flag: isSetImported tells an explicit false apart from a value that was never set.
 * Calling unsetImported resets isImported to its default and makes isSetImported return false.
 */
public interface ReservedAttribute extends Attribute {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Imported</b></em>' attribute.
	 * @return the value of the '<em>Imported</em>' attribute.
	 * @see #isSetImported()
	 * @see #unsetImported()
	 * @see #setImported(boolean)
	 */
	boolean isImported();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReservedAttribute#isImported <em>Imported</em>}' attribute.
	 * @param value the new value of the '<em>Imported</em>' attribute.
	 * @see #isSetImported()
	 * @see #unsetImported()
	 * @see #isImported()
	 */
	void setImported(boolean value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReservedAttribute#isImported <em>Imported</em>}' attribute.
	 * @see #isSetImported()
	 * @see #isImported()
	 * @see #setImported(boolean)
	 */
	void unsetImported();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.pli.application.model.pli.ReservedAttribute#isImported <em>Imported</em>}' attribute is set.
	 * @return whether the value of the '<em>Imported</em>' attribute is set.
	 * @see #unsetImported()
	 * @see #isImported()
	 * @see #setImported(boolean)
	 */
	boolean isSetImported();

} // ReservedAttribute
