package com.ibm.etools.iseries.dds.dom.db.kwd;

import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the DDS model's kwd classes: their metadata, feature IDs and factory.
 */
public interface DbkwdPackage extends EPackage {

	String eNAME = "kwd"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "ibm.dds.kwd"; //$NON-NLS-1$
	DbkwdPackage eINSTANCE = DbkwdPackageImpl.init();


	EClass getDB_CCSID();

	EClass getDB_CHECK();

	EClass getDB_COLHDG();

	EClass getDB_REFSHIFT();

	EClass getDB_VARLEN();

	DbkwdFactory getDbkwdFactory();

}
