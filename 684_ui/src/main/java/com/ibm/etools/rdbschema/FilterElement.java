package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * One element of a relational model filter: what it applies to, how it matches its text and how
 * it joins the element before.
 */
public interface FilterElement extends EObject {

	FilterTarget getTarget();

	FilterType getPredicate();

	String getText();

	FilterOperator getOperator();

	void setEnabled(boolean value);

	void setTarget(FilterTarget value);

	void setPredicate(FilterType value);

	void setText(String value);

	void setOperator(FilterOperator value);
}
