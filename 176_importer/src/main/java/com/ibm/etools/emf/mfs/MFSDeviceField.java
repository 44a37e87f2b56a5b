/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;


/** The DeviceField element of the MFS model. */
public interface MFSDeviceField extends MFSStatement {

	MFSAttributes getAttributes();

	void setAttributes(MFSAttributes value);

	void unsetAttributes();

	boolean isSetAttributes();

	MFSExtendedAttributes getExtendedAttributes();

	void setExtendedAttributes(MFSExtendedAttributes value);

	void unsetExtendedAttributes();

	boolean isSetExtendedAttributes();

	int getLength();

	void setLength(int value);

	void unsetLength();

	boolean isSetLength();

	boolean isPassword();

	void setPassword(boolean value);

	void unsetPassword();

	boolean isSetPassword();

	MFSPen getPen();

	void setPen(MFSPen value);

	void unsetPen();

	boolean isSetPen();

	MFSPosition getPosition();

	void setPosition(MFSPosition value);

	void unsetPosition();

	boolean isSetPosition();

	String getValue();

	void setValue(String value);

	void unsetValue();

	boolean isSetValue();

	MFSTable getOperatorControlTable();

	void setOperatorControlTable(MFSTable value);

	void unsetOperatorControlTable();

	boolean isSetOperatorControlTable();
}
