/*
 * Declares an EMF model object for an SQL column type: a built-in type or type name, with length,
 * decimals, a long flag and custom text.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

public interface SqlType extends EObject {
	SqlBuiltinType getType();
	void setType(SqlBuiltinType value);

	String getTypeName();
	void setTypeName(String value);

	int getTypeLength();
	void setTypeLength(int value);

	int getDecimals();
	void setDecimals(int value);

	boolean isLong();
	void setLong(boolean value);

	String getCustom();
	void setCustom(String value);
}
