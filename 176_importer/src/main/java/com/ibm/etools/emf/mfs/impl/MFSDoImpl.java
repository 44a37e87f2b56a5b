/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSDo;

/** MFSDo: its features are kept by the model's reflective store. */
public class MFSDoImpl extends MFSStatementImpl implements MFSDo {

	protected MFSDoImpl() {
		super(MFSPackageImpl.eclass("MFSDo"));
	}

	protected MFSDoImpl(EClass eClass) {
		super(eClass);
	}

	public Integer getLineIncrement() {
		return (Integer) get("lineIncrement");
	}

	public void setLineIncrement(Integer value) {
		set("lineIncrement", value);
	}

	public void unsetLineIncrement() {
		unset("lineIncrement");
	}

	public boolean isSetLineIncrement() {
		return isSet("lineIncrement");
	}

	public Integer getColumnIncrement() {
		return (Integer) get("columnIncrement");
	}

	public void setColumnIncrement(Integer value) {
		set("columnIncrement", value);
	}

	public void unsetColumnIncrement() {
		unset("columnIncrement");
	}

	public boolean isSetColumnIncrement() {
		return isSet("columnIncrement");
	}

	public Integer getCount() {
		return (Integer) get("count");
	}

	public void setCount(Integer value) {
		set("count", value);
	}

	public boolean isSetCount() {
		return isSet("count");
	}

	public boolean getEndDo() {
		return Boolean.TRUE.equals(get("endDo"));
	}

	public void setEndDo(boolean value) {
		set("endDo", Boolean.valueOf(value));
	}

	/** Set only on an ENDDO. */
	public boolean isSetEndDo() {
		return getEndDo();
	}
}
