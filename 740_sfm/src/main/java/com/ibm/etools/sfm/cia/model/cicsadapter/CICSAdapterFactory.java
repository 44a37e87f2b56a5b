package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CICSAdapterFactory extends EFactory
{
	public final static String copyright =
		"Licensed Materials - Property of Examplesoft " +
		"AIMCSFM00 5724T07" +
		"(C) Copyright Examplesoft 2005, 2008 All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Examplesoft.";

 /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  CICSAdapterFactory eINSTANCE = new CICSAdapterFactoryImpl();

  /**
   * Returns a new object of class '<em>Type Rep</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Type Rep</em>'.
   * @generated
   */
  AdapterTypeRep createAdapterTypeRep();

  /**
   * Returns a new object of class '<em>Message Set Rep</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Message Set Rep</em>'.
   * @generated
   */
  AdapterMessageSetRep createAdapterMessageSetRep();

  /**
   * Returns a new object of class '<em>Message Rep</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Message Rep</em>'.
   * @generated
   */
  AdapterMessageRep createAdapterMessageRep();

  /**
   * Returns a new object of class '<em>Inclusion Rep</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Inclusion Rep</em>'.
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

} // CICSAdapterFactory
