/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSegment;

/** MFSSegment: its features are kept by the model's reflective store. */
public class MFSSegmentImpl extends MFSStatementImpl implements MFSSegment {

	protected MFSSegmentImpl() {
		super(MFSPackageImpl.eclass("MFSSegment"));
	}

	protected MFSSegmentImpl(EClass eClass) {
		super(eClass);
	}

	public MFSExit getExit() {
		return (MFSExit) get("exit");
	}

	public void setExit(MFSExit value) {
		set("exit", value);
	}

	public void unsetExit() {
		unset("exit");
	}

	public boolean isSetExit() {
		return isSet("exit");
	}

	public boolean isGraphic() {
		return ((Boolean) get("graphic")).booleanValue();
	}

	public void setGraphic(boolean value) {
		set("graphic", Boolean.valueOf(value));
	}

	public void unsetGraphic() {
		unset("graphic");
	}

	public boolean isSetGraphic() {
		return isSet("graphic");
	}

	public EList getMessageFields() {
		return (EList) get("messageFields");
	}
}
