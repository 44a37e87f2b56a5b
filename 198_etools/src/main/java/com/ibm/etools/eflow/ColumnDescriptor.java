package com.ibm.etools.eflow;

/**
 * The descriptor of one column of a complex (table) property: a property descriptor of a
 * property set's attribute that also gives the column's width in pixels and its alignment
 * ("left", "center" or "right"); either is null when the flow does not give it. Written from
 * its caller, ComplexPropertyEditor, which lays out the table's columns from them.
 */
public interface ColumnDescriptor extends PropertyDescriptor {

	public abstract Integer getColumnWidth();

	public abstract String getColumnStyle();
}
