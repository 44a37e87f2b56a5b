/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSLineFormat;
import com.ibm.etools.emf.mfs.MFSPageFormat;

/** MFSPageFormat: its features are kept by the model's reflective store. */
public class MFSPageFormatImpl extends MFSObjectImpl implements MFSPageFormat {

	protected MFSPageFormatImpl() {
		super(MFSPackageImpl.eclass("MFSPageFormat"));
	}

	protected MFSPageFormatImpl(EClass eClass) {
		super(eClass);
	}

	public int getPrintLines() {
		return ((Integer) get("printLines")).intValue();
	}

	public void setPrintLines(int value) {
		set("printLines", Integer.valueOf(value));
	}

	public void unsetPrintLines() {
		unset("printLines");
	}

	public boolean isSetPrintLines() {
		return isSet("printLines");
	}

	public MFSLineFormat getLineFormat() {
		return (MFSLineFormat) get("lineFormat");
	}

	public void setLineFormat(MFSLineFormat value) {
		set("lineFormat", value);
	}

	public void unsetLineFormat() {
		unset("lineFormat");
	}

	public boolean isSetLineFormat() {
		return isSet("lineFormat");
	}
}
