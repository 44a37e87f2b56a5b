/*
 * Keeps a filter element's enabled flag, text, target, predicate and operator in the inherited
 * name-keyed property store, saving each enumerated value as its name string.
 */
package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;

/** A filter element of the relational model; its target, predicate and operator are kept by name. */
public class FilterElementImpl extends RDBSchemaObjectImpl implements FilterElement {
	public FilterElementImpl() {
		// The metaclass is looked up by its classifier name and passed to the superclass.
		super((EClass) RDBSchemaPackage.eINSTANCE.getEClassifier("FilterElement")); //$NON-NLS-1$
	}
	public void setEnabled(boolean value) { set("enabled", Boolean.valueOf(value)); }
	/**
	 * Reads turn the stored name back into a literal through the enum's get method.
	 */
	public FilterTarget getTarget() { return FilterTarget.get((String) get("target")); }
	/**
	 * A null value is stored as null instead of a name.
	 */
	public void setTarget(FilterTarget value) { set("target", value == null ? null : value.getName()); }
	public FilterType getPredicate() { return FilterType.get((String) get("predicate")); }
	public void setPredicate(FilterType value) { set("predicate", value == null ? null : value.getName()); }
	public String getText() { return (String) get("text"); }
	public void setText(String value) { set("text", value); }
	public FilterOperator getOperator() { return FilterOperator.get((String) get("operator")); }
	public void setOperator(FilterOperator value) { set("operator", value == null ? null : value.getName()); }
}
