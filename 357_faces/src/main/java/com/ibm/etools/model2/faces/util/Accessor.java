/*
 * Adds no behavior of its own; passes the field name and type to the base Accessor.
 */
package com.ibm.etools.model2.faces.util;

public class Accessor extends com.ibm.etools.model2.base.util.Accessor {
	public Accessor(String fieldName, String fieldType) {
		super(fieldName, fieldType);
	}
}
