/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.emf.ecore.EObject;

/** A named string value held by a diagram element. */
public interface Property extends EObject {
	String getName();

	void setName(String name);

	String getValue();

	void setValue(String value);

	/** Whether the user may edit the value in the diagram. */
	boolean isEditable();

	void setEditable(boolean editable);

	/** Whether the diagram shows the property. */
	boolean isDisplayable();

	void setDisplayable(boolean displayable);
}
