/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The ExtendedAttributes element of the MFS model. */
public interface MFSExtendedAttributes extends EObject {

	MFSColor getColor();

	void setColor(MFSColor value);

	void unsetColor();

	boolean isSetColor();

	String getExtendedGraphicCharacterSet();

	void setExtendedGraphicCharacterSet(String value);

	void unsetExtendedGraphicCharacterSet();

	boolean isSetExtendedGraphicCharacterSet();

	MFSHighlighting getHighlighting();

	void setHighlighting(MFSHighlighting value);

	void unsetHighlighting();

	boolean isSetHighlighting();

	boolean isMixed();

	void setMixed(boolean value);

	void unsetMixed();

	boolean isSetMixed();

	MFSOutlining getOutlining();

	void setOutlining(MFSOutlining value);

	void unsetOutlining();

	boolean isSetOutlining();

	String getProgrammedSymbol();

	void setProgrammedSymbol(String value);

	void unsetProgrammedSymbol();

	boolean isSetProgrammedSymbol();

	MFSValidation getValidation();

	void setValidation(MFSValidation value);

	void unsetValidation();

	boolean isSetValidation();
}
