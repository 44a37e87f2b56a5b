/*
 * Faces-package subclass that passes the field name and type unchanged to the base Accessor.
 */
package com.ibm.etools.model2.faces.util;

public class Accessor extends com.ibm.etools.model2.base.util.Accessor {
	public Accessor(String fieldName, String fieldType) {
		super(fieldName, fieldType);
	}
}
