/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Statement element of the MFS model. */
public interface MFSStatement extends EObject {

	String getLabel();

	void setLabel(String value);

	void unsetLabel();

	boolean isSetLabel();

	String getComments();

	void setComments(String value);

	void unsetComments();

	boolean isSetComments();
}
