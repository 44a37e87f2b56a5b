/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.emf.mfs.MFSTable;

/** MFSTable: its features are kept by the model's reflective store. */
public class MFSTableImpl extends MFSStatementImpl implements MFSTable {

	protected MFSTableImpl() {
		super(MFSPackageImpl.eclass("MFSTable"));
	}

	protected MFSTableImpl(EClass eClass) {
		super(eClass);
	}

	public EList getConditions() {
		return (EList) get("conditions");
	}
}
