// Stand-in for org.eclipse.wst.ws.internal.datamodel.Element (Eclipse Web Tools' web service
// framework, not served): a named element of a model with properties and named relationships.
package org.eclipse.wst.ws.internal.datamodel;

import java.util.Enumeration;

public interface Element {
	String getName();

	Model getModel();

	void setProperty(Property property);

	Property getProperty(String name);

	void setPropertyAsObject(String name, Object value);

	Object getPropertyAsObject(String name);

	void setPropertyAsString(String name, String value);

	String getPropertyAsString(String name);

	/** Relates the receiver to anElement under name, and anElement back to the receiver under opposing. */
	boolean connect(Element anElement, String name, String opposing);

	/** Removes the relationship named relName to anElement, and its opposite. */
	boolean disconnect(Element anElement, String relName);

	/** Removes every relationship named relName, and their opposites. */
	boolean disconnectRel(String relName);

	/** The elements related to the receiver under relName. */
	Enumeration getElements(String relName);

	int getNumberOfElements(String relName);

	/** Disconnects the receiver and takes it out of its model. */
	boolean remove();
}
