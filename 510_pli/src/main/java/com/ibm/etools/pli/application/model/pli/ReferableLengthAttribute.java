package com.ibm.etools.pli.application.model.pli;

/**
 * Models a length attribute that can also refer to another variable. The length expression and the
 * refer reference are held as separate references. Either one may be null, independently of the
 * other.
 */
public interface ReferableLengthAttribute extends Attribute {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Length</b></em>' reference.
	 * @return the value of the '<em>Length</em>' reference.
	 * @see #setLength(Expression)
	 */
	Expression getLength();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute#getLength <em>Length</em>}' reference.
	 * @param value the new value of the '<em>Length</em>' reference.
	 * @see #getLength()
	 */
	void setLength(Expression value);

	/**
	 * Returns the value of the '<em><b>Refer</b></em>' reference.
	 * @return the value of the '<em>Refer</em>' reference.
	 * @see #setRefer(Reference)
	 */
	Reference getRefer();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute#getRefer <em>Refer</em>}' reference.
	 * @param value the new value of the '<em>Refer</em>' reference.
	 * @see #getRefer()
	 */
	void setRefer(Reference value);

} // ReferableLengthAttribute
