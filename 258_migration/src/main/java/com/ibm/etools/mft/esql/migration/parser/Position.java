/*
 * Represents a POSITION search as a parse node. It holds the string searched for, the string
 * searched in and, in the longer form, a start expression and a repeat expression.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Position extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected Expression searchString;

	protected Expression sourceString;
	
	protected Expression fFromExpression;
	
	protected Expression fRepeatExpression;
	
	private static Method[] properties = null;

	//searchString = StringValue
	//sourceString = StringValue	
	public Position( String xmiid, Expression searchString, Expression sourceString, int s, int e ) {
		super( xmiid, s, e );
		this.searchString = searchString;
		this.sourceString = sourceString;
	}
	
	/**
	 * The longer form, used when start and repeat expressions are present; the shorter constructor
	 * leaves fFromExpression and fRepeatExpression null.
	 */
	public Position( String xmiid, Expression searchString, Expression sourceString, Expression fromExpression, Expression repeatExpression, int s, int e ) {
		super( xmiid, s, e );
		this.searchString = searchString;
		this.sourceString = sourceString;
		this.fFromExpression = fromExpression;
		this.fRepeatExpression = repeatExpression;
	}

	/**
	 * Caches getSearchString and getSourceString, in that order, in a static array shared by all
	 * Position nodes; a failed lookup is logged and leaves a null slot.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Position.class.getMethod( "getSearchString", null );
				properties[1] = Position.class.getMethod( "getSourceString", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getSearchString() {
		return searchString;
	}

	public Expression getSourceString() {
		return sourceString;
	}
}
