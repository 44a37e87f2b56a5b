/*
 * Stand-in for the U2 RedBack tools (com.ibm.redback.rbtools), the maker's: a RedBack business
 * object class read from its definition, a dynamic array whose attributes 1 to 4 hold the property
 * names, property descriptions, method names and method descriptions (values separated by value
 * marks).
 */
package com.ibm.redback.rbtools;

import java.util.Vector;

import com.ibm.redback.redbeans.RedObject;

public class RbRBOClass {

	private final Vector propertyNames, propertyDescs, methodNames, methodDescs;

	public RbRBOClass(String definition) {
		RbDynString d = new RbDynString(definition);
		propertyNames = values(d, 1);
		propertyDescs = values(d, 2);
		methodNames = values(d, 3);
		methodDescs = values(d, 4);
	}

	public Vector getPropertyNameList() {
		return propertyNames;
	}

	public Vector getPropertyDescList() {
		return propertyDescs;
	}

	public Vector getMethodNameList() {
		return methodNames;
	}

	public Vector getMethodDescList() {
		return methodDescs;
	}

	private static Vector values(RbDynString d, int attribute) {
		Vector v = new Vector();
		String a = d.fldext(attribute, 0, 0);
		if (a.length() == 0)
			return v;
		int n = new RbDynString(a).count(RedObject.getVM());
		for (int i = 1; i <= n; i++)
			v.addElement(d.fldext(attribute, i, 1));
		return v;
	}
}
