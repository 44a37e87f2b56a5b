/*
 * Declares a compile error as an EMF object: a source location, the element it belongs to, a
 * message id with its substitution data, and a timestamp. It adds derived views such as the
 * message text, the element name, an indicator and the first line by number and by index.
 */
package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'CompileError' model object of the DDS model; CompileErrorImpl is its implementation.
 */
public interface CompileError extends EObject {

	SourceLocation getLocation();

	void setLocation(SourceLocation newLocation);

	IDdsElement getElement();

	void setElement(IDdsElement newElement);

	String getMessageId();

	void setMessageId(String newMessageId);

	String[] getMessageData();

	void setMessageData(String[] newMessageData);

	long getTimestamp();

	void setTimestamp(long newTimestamp);

	String getMessageString();

	String getElementName();

	String getPrefixedMessageString();

	char getIndicator();

	int getFirstLineNumber();

	DdsLine getFirstLine();

	int getFirstLineIndex();

}
