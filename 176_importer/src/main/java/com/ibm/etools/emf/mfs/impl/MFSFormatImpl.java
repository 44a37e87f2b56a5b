/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSFormat;

/** MFSFormat: its features are kept by the model's reflective store. */
public class MFSFormatImpl extends MFSStatementImpl implements MFSFormat {

	protected MFSFormatImpl() {
		super(MFSPackageImpl.eclass("MFSFormat"));
	}

	protected MFSFormatImpl(EClass eClass) {
		super(eClass);
	}

	public EList getDevices() {
		return (EList) get("devices");
	}
}
