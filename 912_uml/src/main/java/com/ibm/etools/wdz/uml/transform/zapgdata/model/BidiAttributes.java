package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Bidirectional text attributes of a column, a table or the host system (text type, orientation, swapping, whether to convert).
 */
public interface BidiAttributes extends EObject {
	BidiTextType getTextType();
	void setTextType(BidiTextType newTextType);
	BidiTextOrientation getTextOrientation();
	void setTextOrientation(BidiTextOrientation newTextOrientation);
	BidiSymSwapping getSymSwapping();
	void setSymSwapping(BidiSymSwapping newSymSwapping);
	BidiNumSwapping getNumSwapping();
	void setNumSwapping(BidiNumSwapping newNumSwapping);
	boolean isEnableConversions();
	void setEnableConversions(boolean newEnableConversions);
	boolean isInheritAttributes();
	void setInheritAttributes(boolean newInheritAttributes);
}
