package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CICSAdapterFactory extends EFactory {
	final static String copyright = 
		"Licensed Materials - Property of IBM "+ 		//$NON-NLS-1$
		"AIMCSFM00 "+ 									//$NON-NLS-1$
		"(C) Copyright IBM Corp. 2005 "+ 				//$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - "+ 
		"Use, duplication or disclosure restricted by "+ 
		"GSA ADP Schedule Contract with IBM Corp."; 		//$NON-NLS-1$
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	CICSAdapterFactory eINSTANCE = new CICSAdapterFactoryImpl();

	/**
	 * Returns a new object of class '<em>Adapter Type Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Adapter Type Rep</em>'.
	 * @generated
	 */
	AdapterTypeRep createAdapterTypeRep();

	/**
	 * Returns a new object of class '<em>Adapter Message Set Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Adapter Message Set Rep</em>'.
	 * @generated
	 */
	AdapterMessageSetRep createAdapterMessageSetRep();

	/**
	 * Returns a new object of class '<em>Adapter Message Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Adapter Message Rep</em>'.
	 * @generated
	 */
	AdapterMessageRep createAdapterMessageRep();

	/**
	 * Returns a new object of class '<em>Adapter Inclusion Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Adapter Inclusion Rep</em>'.
	 * @generated
	 */
	AdapterInclusionRep createAdapterInclusionRep();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	CICSAdapterPackage getCICSAdapterPackage();

} //CICSAdapterFactory
