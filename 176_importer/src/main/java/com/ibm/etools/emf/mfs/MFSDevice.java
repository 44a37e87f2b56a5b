/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;

/** The Device element of the MFS model. */
public interface MFSDevice extends MFSStatement {

	String getDefaultSystemControlArea();

	void setDefaultSystemControlArea(String value);

	void unsetDefaultSystemControlArea();

	boolean isSetDefaultSystemControlArea();

	MFSFeatures getFeatures();

	void setFeatures(MFSFeatures value);

	void unsetFeatures();

	boolean isSetFeatures();

	MFSFunctionKeyList getFunctionKeyList();

	void setFunctionKeyList(MFSFunctionKeyList value);

	void unsetFunctionKeyList();

	boolean isSetFunctionKeyList();

	MFSPageFormat getPageFormat();

	void setPageFormat(MFSPageFormat value);

	void unsetPageFormat();

	boolean isSetPageFormat();

	String getSubstitution();

	void setSubstitution(String value);

	void unsetSubstitution();

	boolean isSetSubstitution();

	String getType();

	void setType(String value);

	void unsetType();

	boolean isSetType();

	int getWidth();

	void setWidth(int value);

	void unsetWidth();

	boolean isSetWidth();

	EList getSystemMessage();

	MFSDeviceField getPen();

	void setPen(MFSDeviceField value);

	void unsetPen();

	boolean isSetPen();

	EList getDivisions();

	MFSDeviceField getCard();

	void setCard(MFSDeviceField value);

	void unsetCard();

	boolean isSetCard();
}
