package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.msg.coremodel.MRStructureRep;

public interface AdapterTypeRep extends MRStructureRep {
	final static String copyright = 
		"Licensed Materials - Property of IBM "+ 		//$NON-NLS-1$
		"AIMCSFM00 "+ 									//$NON-NLS-1$
		"(C) Copyright IBM Corp. 2005 "+ 				//$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - "+ 
		"Use, duplication or disclosure restricted by "+ 
		"GSA ADP Schedule Contract with IBM Corp."; 		//$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Inbound Converter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Inbound Converter</em>' attribute.
	 * @see #setInboundConverter(String)
	 * @model 
	 * @generated
	 */
	String getInboundConverter();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep#getInboundConverter <em>Inbound Converter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Inbound Converter</em>' attribute.
	 * @see #getInboundConverter()
	 * @generated
	 */
	void setInboundConverter(String value);

	/**
	 * Returns the value of the '<em><b>Outbound Converter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Outbound Converter</em>' attribute.
	 * @see #setOutboundConverter(String)
	 * @model 
	 * @generated
	 */
	String getOutboundConverter();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep#getOutboundConverter <em>Outbound Converter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Outbound Converter</em>' attribute.
	 * @see #getOutboundConverter()
	 * @generated
	 */
	void setOutboundConverter(String value);
	
} // AdapterTypeRep
