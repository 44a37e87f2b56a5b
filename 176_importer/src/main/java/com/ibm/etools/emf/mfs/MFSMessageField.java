/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;

/** The MessageField element of the MFS model. */
public interface MFSMessageField extends MFSStatement {

	/**
	 * Each feature here has four members (getter, setter, unset and isSet), and a new feature
	 * should get all four. Because this getter returns a primitive boolean, a caller cannot tell a
	 * default false from an explicit false; only isSetAttributes tells them apart.
	 */
	boolean isAttributes();

	void setAttributes(boolean value);

	void unsetAttributes();

	boolean isSetAttributes();

	MFSExit getExit();

	void setExit(MFSExit value);

	void unsetExit();

	boolean isSetExit();

	/**
	 * Like the other int features, an unset value still reads as a plain number, so check
	 * isSetExtendedAttributesNumber before treating zero as a value that was given.
	 */
	int getExtendedAttributesNumber();

	void setExtendedAttributesNumber(int value);

	void unsetExtendedAttributesNumber();

	boolean isSetExtendedAttributesNumber();

	String getFill();

	void setFill(String value);

	void unsetFill();

	boolean isSetFill();

	int getFirstByte();

	void setFirstByte(int value);

	void unsetFirstByte();

	boolean isSetFirstByte();

	MFSJustification getJustify();

	void setJustify(MFSJustification value);

	void unsetJustify();

	boolean isSetJustify();

	int getLength();

	void setLength(int value);

	void unsetLength();

	boolean isSetLength();

	String getLiteral();

	void setLiteral(String value);

	void unsetLiteral();

	boolean isSetLiteral();

	boolean isSystemControlArea();

	void setSystemControlArea(boolean value);

	void unsetSystemControlArea();

	boolean isSetSystemControlArea();

	MFSSystemLiteral getSystemLiteral();

	void setSystemLiteral(MFSSystemLiteral value);

	void unsetSystemLiteral();

	boolean isSetSystemLiteral();

	/**
	 * There is no setter for this list, so callers add or remove device fields through the
	 * returned EList itself.
	 */
	EList getDeviceFields();
}
