/*
 * Own gap (the EMF MFS model's package interface, held by no part): written for 174_adapter's MFSRecord,
 * with the members its callers use. The package itself is built by impl.MFSPackageImpl.init().
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The MFS model's package, registered under its namespace URI and under the name of the older
 * model's file ({@link #MFS_XMI}).
 */
public interface MFSPackage extends EPackage {

	/** The key the older MFS model registered its package under. */
	String MFS_XMI = "MFS.xmi"; //$NON-NLS-1$

	MFSFactory getMFSFactory();

	EClass getMFSMessage();

	EClass getMFSTable();

	EClass getMFSLogicalPage();

	EClass getMFSDevicePage();
}
