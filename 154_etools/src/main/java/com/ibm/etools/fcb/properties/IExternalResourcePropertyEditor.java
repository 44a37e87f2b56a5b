package com.ibm.etools.fcb.properties;

/**
 * A node property editor whose value names a resource outside the flow (an ESQL module, a mapping
 * ...): it gives the value a new node starts with, made from the flow's schema and name and the
 * node's positional name.
 */
public interface IExternalResourcePropertyEditor {

	String createInitialValue(String flowSchema, String flowName, String positionalName);
}
