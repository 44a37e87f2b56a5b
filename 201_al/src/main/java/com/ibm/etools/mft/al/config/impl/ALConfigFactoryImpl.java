package com.ibm.etools.mft.al.config.impl;

import com.ibm.etools.mft.al.config.ALConfigFactory;
import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.AlConfigType;
import com.ibm.etools.mft.al.config.DocumentRoot;
import com.ibm.etools.mft.al.config.ExcludeType;
import com.ibm.etools.mft.al.config.LocatorType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ALConfigFactoryImpl extends EFactoryImpl implements ALConfigFactory
{
  public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ALConfigFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EObject create(EClass eClass)
  {
   switch (eClass.getClassifierID()) 
   {
     case ALConfigPackage.AL_CONFIG_TYPE: return createAlConfigType();
     case ALConfigPackage.DOCUMENT_ROOT: return createDocumentRoot();
     case ALConfigPackage.EXCLUDE_TYPE: return createExcludeType();
     case ALConfigPackage.LOCATOR_TYPE: return createLocatorType();
     default:
       throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public AlConfigType createAlConfigType()
  {
    AlConfigTypeImpl alConfigType = new AlConfigTypeImpl();
    return alConfigType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public DocumentRoot createDocumentRoot()
  {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ExcludeType createExcludeType()
  {
    ExcludeTypeImpl excludeType = new ExcludeTypeImpl();
    return excludeType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public LocatorType createLocatorType()
  {
    LocatorTypeImpl locatorType = new LocatorTypeImpl();
    return locatorType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ALConfigPackage getALConfigPackage()
  {
    return (ALConfigPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static ALConfigPackage getPackage()
  {
    return ALConfigPackage.eINSTANCE;
  }

} //ALConfigFactoryImpl
