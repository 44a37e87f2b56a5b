/*
 * Stores a simple expression's text as one string feature. toString prints it, and
 * SQLStatementImpl.getParameterMarkers scans it for "?" and ":name" markers.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSimpleExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLSimpleExpressionImpl extends SQLExpressionImpl implements SQLSimpleExpression {
	public SQLSimpleExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLSimpleExpression());
	}
	protected SQLSimpleExpressionImpl(EClass eClass) {
		super(eClass);
	}
	public String getValue() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLSimpleExpression_Value());
	}
	public void setValue(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSimpleExpression_Value(), value);
	}
	public String toString() {
		// A null value prints as the empty string, so concatenating the expression never yields
		// the text "null".
		return getValue() != null ? getValue() : "";
	}
}
