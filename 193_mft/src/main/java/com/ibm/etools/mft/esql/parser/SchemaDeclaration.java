/*
 * Represents a schema declaration and checks that the schema it names matches the schema derived
 * from the file being validated. The constructor keeps the node only if it is a LeftValue, and
 * getSchemaName renders it as text. translate compares the two names and reports a build error on
 * a mismatch.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

import org.eclipse.core.resources.IMarker;

/**
 * Define the SchemaDeclaration Expression.
 * 
 * 
 */
public class SchemaDeclaration extends Expression
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	private LeftValue leftValue;
	
	
	/**
	 * Create SchemaDeclaration
	 * 
	 * @param xmiid
	 * @param startOffset
	 * @param endOffset
	 */
	public SchemaDeclaration(String xmiid, int startOffset, int endOffset)
	{
		super(xmiid, startOffset, endOffset);
	}

	/**
	 * Create SchemaDeclaration
	 * 
	 * @param xmiid
	 * @param leftValue
	 * @param startOffset
	 * @param endOffset
	 */
	public SchemaDeclaration(String xmiid, SyntaxNode leftValue, int startOffset,
			int endOffset)
	{
		super(xmiid, startOffset, endOffset);
		// Any other node type leaves leftValue null, and getSchemaName then returns the empty
		// string.
		if (leftValue instanceof LeftValue)
		{
			this.leftValue = (LeftValue) leftValue;
		}
	}
	
	public String getSchemaName(){
		if (leftValue != null)
		{
			return leftValue.toString();
		}else{
			return "";
		}
	}
	
	public String translate(){
		// The comparison ignores case, and no check is made when no expected schema string is
		// produced; a mismatch is reported with problem code 89 and the declared name as its
		// argument.
		String shouldBe = EsqlUtil.formSchemaString(Scopes.getValidationFile());
		if (shouldBe != null &&
				!shouldBe.equalsIgnoreCase(this.getSchemaName())){
			Scopes.addBuildError(new ParseProblem(this.xmiid, 
					this.leftValue, 
					89,
					new String[]{this.getSchemaName()}, IMarker.SEVERITY_ERROR));	
		}		
		return "";
	}
	
	public LeftValue getLeftValue()
	{
		return leftValue;
	}
	
	/**
	 * Static cache holding the one getter, getLeftValue, built on first request; a lookup failure
	 * is logged and the array is kept as it is.
	 */
	private static java.lang.reflect.Method[] properties = null;

	public java.lang.reflect.Method[] getPropertyGetters()
	{
		if(properties == null)
		{
			try
			{
				properties = new java.lang.reflect.Method[1];
				properties[0] = (schemaDeclarationClass == null? (schemaDeclarationClass = loadClass("com.ibm.etools.mft.esql.parser.SchemaDeclaration")) : schemaDeclarationClass).getMethod("getLeftValue", null);
			}
			catch (Exception exception)
			{
				EsqlUtil.logError(exception);
			}
		}
		return properties;
	}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class schemaDeclarationClass;
}
