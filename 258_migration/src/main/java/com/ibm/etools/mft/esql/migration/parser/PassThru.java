/*
 * Wraps the comma-separated expression list of a PASSTHRU call as a parse node. It also carries a
 * flag that starts false and is turned on by setStatement, with no way to turn it back off.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class PassThru extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected CommaSepExprList exprList;

	private boolean isStatement = false;
	
	private static Method[] properties = null;

	public PassThru( String xmiid, CommaSepExprList list, int s, int e ) {
		super( xmiid, s, e );
		exprList = list;
	}

	public CommaSepExprList getExprList() {
		return exprList;
	}

	/**
	 * Caches the single getExprList getter in a static array shared by all PassThru nodes; a
	 * lookup failure is logged and leaves the slot null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = PassThru.class.getMethod( "getExprList", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public void setStatement() {
		isStatement = true;
	}
}
