package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.msg.coremodel.MRMessageRep;

public interface AdapterMessageRep extends MRMessageRep {
	final static String copyright = 
		"Licensed Materials - Property of IBM "+ 		//$NON-NLS-1$
		"AIMCSFM00 "+ 									//$NON-NLS-1$
		"(C) Copyright IBM Corp. 2005 "+ 				//$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - "+ 
		"Use, duplication or disclosure restricted by "+ 
		"GSA ADP Schedule Contract with IBM Corp."; 		//$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Cobol Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cobol Name</em>' attribute.
	 * @see #setCobolName(String)
	 * @model 
	 * @generated
	 */
	String getCobolName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep#getCobolName <em>Cobol Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cobol Name</em>' attribute.
	 * @see #getCobolName()
	 * @generated
	 */
	void setCobolName(String value);
	
} // AdapterMessageRep
