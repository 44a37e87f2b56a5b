/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;

/** The Message element of the MFS model. */
public interface MFSMessage extends MFSStatement {

	String getFill();

	void setFill(String value);

	void unsetFill();

	boolean isSetFill();

	boolean isIgnore();

	void setIgnore(boolean value);

	void unsetIgnore();

	boolean isSetIgnore();

	int getOption();

	void setOption(int value);

	void unsetOption();

	boolean isSetOption();

	boolean isPaging();

	void setPaging(boolean value);

	void unsetPaging();

	boolean isSetPaging();

	MFSMessageType getType();

	void setType(MFSMessageType value);

	void unsetType();

	boolean isSetType();

	EList getLogicalPages();

	MFSFormat getFormat();

	void setFormat(MFSFormat value);

	void unsetFormat();

	boolean isSetFormat();

	MFSMessage getNextMessage();

	void setNextMessage(MFSMessage value);

	void unsetNextMessage();

	boolean isSetNextMessage();
}
