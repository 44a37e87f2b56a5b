/*
 * Declares the EMF package of the db model: its name, namespace URI and prefix, and the singleton
 * built by DbPackageImpl.init(). It also gives accessors for the metadata of each class,
 * attribute, reference and enum, plus the package's factory.
 */
package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the DDS model's db classes: their metadata, feature IDs and factory.
 */
public interface DbPackage extends EPackage {

	String eNAME = "db"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom/db.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "ibm.dds.db"; //$NON-NLS-1$
	DbPackage eINSTANCE = DbPackageImpl.init();


	EClass getPfField();

	EClass getJoin();

	EClass getKey();

	/**
	 * A key both refers to its field object and stores the field's name as a plain attribute.
	 */
	EReference getKey_Field();

	EAttribute getKey_FieldName();

	EClass getSelectOmit();

	EAttribute getSelectOmit_FieldName();

	EAttribute getSelectOmit_Type();

	EClass getDbFileLevel();

	EReference getDbFileLevel_RefAccPathInfo();

	EClass getRefAccPathInfo();

	EClass getLfRecord();

	EReference getLfRecord_SelectOmits();

	EReference getLfRecord_Joins();

	EClass getLfField();

	EClass getDbRecord();

	EReference getDbRecord_Keys();

	EEnum getSelectOmitType();

	DbFactory getDbFactory();

}
