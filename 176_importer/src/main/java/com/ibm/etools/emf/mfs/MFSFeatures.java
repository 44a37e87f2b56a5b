/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Features element of the MFS model. */
public interface MFSFeatures extends EObject {

	boolean isCard();

	void setCard(boolean value);

	void unsetCard();

	boolean isSetCard();

	boolean isDataEntryKeyboard();

	void setDataEntryKeyboard(boolean value);

	void unsetDataEntryKeyboard();

	boolean isSetDataEntryKeyboard();

	boolean isFunctionKeys();

	void setFunctionKeys(boolean value);

	void unsetFunctionKeys();

	boolean isSetFunctionKeys();

	int getGroup();

	void setGroup(int value);

	void unsetGroup();

	boolean isSetGroup();

	boolean isIgnore();

	void setIgnore(boolean value);

	void unsetIgnore();

	boolean isSetIgnore();

	int getLineLength();

	void setLineLength(int value);

	void unsetLineLength();

	boolean isSetLineLength();

	boolean isPen();

	void setPen(boolean value);

	void unsetPen();

	boolean isSetPen();
}
