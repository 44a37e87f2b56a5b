package com.ibm.etools.pli.application.model.pli;

/**
 * Models a range given by a start and an end, both held as strings. The values are kept as text,
 * so nothing here checks that they parse as numbers or that the start comes before the end.
 */
public interface RangeStartEnd extends Range {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Range Start</b></em>' attribute.
	 * @return the value of the '<em>Range Start</em>' attribute.
	 * @see #setRangeStart(String)
	 */
	String getRangeStart();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.RangeStartEnd#getRangeStart <em>Range Start</em>}' attribute.
	 * @param value the new value of the '<em>Range Start</em>' attribute.
	 * @see #getRangeStart()
	 */
	void setRangeStart(String value);

	/**
	 * Returns the value of the '<em><b>Range End</b></em>' attribute.
	 * @return the value of the '<em>Range End</em>' attribute.
	 * @see #setRangeEnd(String)
	 */
	String getRangeEnd();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.RangeStartEnd#getRangeEnd <em>Range End</em>}' attribute.
	 * @param value the new value of the '<em>Range End</em>' attribute.
	 * @see #getRangeEnd()
	 */
	void setRangeEnd(String value);

} // RangeStartEnd
