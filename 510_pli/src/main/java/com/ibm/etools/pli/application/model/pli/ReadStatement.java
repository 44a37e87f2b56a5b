package com.ibm.etools.pli.application.model.pli;

/**
 * Models a READ statement. It can carry condition and label prefixes, and it holds a file clause
 * and one data transmission option. Either reference may be null until a setter assigns it.
 */
public interface ReadStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>File</b></em>' reference.
	 * @return the value of the '<em>File</em>' reference.
	 * @see #setFile(FileReferenceClause)
	 */
	FileReferenceClause getFile();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReadStatement#getFile <em>File</em>}' reference.
	 * @param value the new value of the '<em>File</em>' reference.
	 * @see #getFile()
	 */
	void setFile(FileReferenceClause value);

	/**
	 * Returns the value of the '<em><b>Data Transmission Option</b></em>' reference.
	 * @return the value of the '<em>Data Transmission Option</em>' reference.
	 * @see #setDataTransmissionOption(DataTransmissionOption)
	 */
	DataTransmissionOption getDataTransmissionOption();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReadStatement#getDataTransmissionOption <em>Data Transmission Option</em>}' reference.
	 * @param value the new value of the '<em>Data Transmission Option</em>' reference.
	 * @see #getDataTransmissionOption()
	 */
	void setDataTransmissionOption(DataTransmissionOption value);

} // ReadStatement
