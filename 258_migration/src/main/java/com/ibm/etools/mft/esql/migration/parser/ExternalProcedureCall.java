/*
 * Holds an external procedure call made of a routine call node and an optional expression naming
 * its schema.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ExternalProcedureCall extends Expression { 
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public ExternalProcedureCall(String xmiid, SyntaxNode udrCall, SyntaxNode externalSchema, int start, int end) {
		super(xmiid, start, end);
		// Each argument is kept only if it has the expected type; otherwise the matching field
		// remains null.
		if (udrCall instanceof UDRCall)
			fUdrCall = (UDRCall)udrCall;
		if (externalSchema instanceof Expression)
			fExternalSchema = (Expression)externalSchema;		
	}
	
	protected UDRCall fUdrCall;
	protected Expression fExternalSchema;	// Expression for a Schema.

	/**
	 * Built once and shared by all instances; a reflection failure is logged, and the array is
	 * returned with unfilled slots null.
	 */
	private static Method[] properties = null;
	
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[2];
				properties[0] = ConstantDefinition.class.getMethod("getUdrCall", null); //$NON-NLS-1$
				properties[1] = ConstantDefinition.class.getMethod("getExternalSchema", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getExternalSchema() {
		return fExternalSchema;
	}
	
	public UDRCall getUdrCall() {
		return fUdrCall;
	}
	
};
