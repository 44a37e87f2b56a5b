/*
 * Models a CAST: an expression, a target data type, and two flags that mark a cast of NULL or of a
 * parameter marker. It also holds a second, separate SQLExpression feature and inherits every
 * common expression feature. As elsewhere in this model, each property lives in an EMF feature
 * that is reached by eGet and eSet.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCastExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLCastExpressionImpl extends SQLExpressionImpl implements SQLCastExpression {
	public SQLCastExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCastExpression());
	}
	protected SQLCastExpressionImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * The target type is an RDBMemberType from the schema model, not a type name held as a string.
	 */
	public com.ibm.etools.rdbschema.RDBMemberType getDataType() {
		return (com.ibm.etools.rdbschema.RDBMemberType) eGet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_DataType());
	}
	public void setDataType(com.ibm.etools.rdbschema.RDBMemberType value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_DataType(), value);
	}
	public SQLExpression getExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_Expression());
	}
	public void setExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_Expression(), value);
	}
	/**
	 * Unwraps the boxed Boolean of the NULL flag; unlike the CASE classes, this class has no
	 * is-prefixed second name for the flag.
	 */
	public boolean getIsNull() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_IsNull())).booleanValue();
	}
	public void setIsNull(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_IsNull(), Boolean.valueOf(value));
	}
	/**
	 * Same boxed read and unwrap, here for the parameter-marker flag.
	 */
	public boolean getIsParameterMarker() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_IsParameterMarker())).booleanValue();
	}
	public void setIsParameterMarker(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_IsParameterMarker(), Boolean.valueOf(value));
	}
	/**
	 * This is a different feature from the one getExpression reads, although both hold a
	 * SQLExpression, so the two accessors must not be swapped.
	 */
	public SQLExpression getSQLExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_SQLExpression());
	}
	public void setSQLExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCastExpression_SQLExpression(), value);
	}
}
