package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EObject;

/** One condition of a routine filter: operator and text, e.g. "in" and "Java SQL". */
public interface RLFilterElement extends EObject {
	void setEnabled(boolean value);
	void setOperator(String value);
	void setText(String value);
	String getName();
	String getOperator();
	String getText();
	boolean isEnabled();
	void setFilter(RLFilter value);
	/** A copy of this element, in no filter. */
	RLFilterElement getCopy();
}
