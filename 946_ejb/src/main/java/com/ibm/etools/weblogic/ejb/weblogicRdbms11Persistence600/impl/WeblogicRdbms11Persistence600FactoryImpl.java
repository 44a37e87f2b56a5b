package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class WeblogicRdbms11Persistence600FactoryImpl extends EFactoryImpl implements WeblogicRdbms11Persistence600Factory {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createDocumentRoot();
			case 1: return createFieldMapType();
			case 2: return createFinderType();
			case 3: return createWeblogicRdbmsBeanType();
			case 4: return createWeblogicRdbmsJarType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FieldMapType createFieldMapType() {
		FieldMapTypeImpl fieldMapType = new FieldMapTypeImpl();
		return fieldMapType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FinderType createFinderType() {
		FinderTypeImpl finderType = new FinderTypeImpl();
		return finderType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbmsBeanType createWeblogicRdbmsBeanType() {
		WeblogicRdbmsBeanTypeImpl weblogicRdbmsBeanType = new WeblogicRdbmsBeanTypeImpl();
		return weblogicRdbmsBeanType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbmsJarType createWeblogicRdbmsJarType() {
		WeblogicRdbmsJarTypeImpl weblogicRdbmsJarType = new WeblogicRdbmsJarTypeImpl();
		return weblogicRdbmsJarType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbms11Persistence600Package getWeblogicRdbms11Persistence600Package() {
		return (WeblogicRdbms11Persistence600Package)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WeblogicRdbms11Persistence600Package getPackage() {
		return WeblogicRdbms11Persistence600Package.eINSTANCE;
	}

} //WeblogicRdbms11Persistence600FactoryImpl
