/*
 * Represents a data type reference, a type name with up to two argument expressions, and turns it
 * into type text. translate joins the name with the translated arguments and passes the result
 * through Scopes.getFullTypeName. getPropertyGetters exposes name, arg1 and arg2 from a cached
 * class-wide array.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class DataType extends Expression {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

	protected String name;

	protected Expression arg1;
	protected Expression arg2;

	private static Method[] properties = null;

	public DataType ( String idString, 
				String name, 
				Expression arg1, 
				Expression arg2, 
				int tokenStart, 
				int tokenEnd){
		super(idString, tokenStart, tokenEnd);
		this.name = name;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}
	public Expression getArg1() {
		return arg1;
	}
	public Expression getArg2() {
		return arg2;
	}

	public String getName() {
		return name;
	}

	/**
	 * Cached once per class in the order name, arg1, arg2; a failed lookup is logged and not
	 * retried.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (dataTypeClass==null ? (dataTypeClass = loadClass("com.ibm.etools.mft.esql.parser.DataType")) : dataTypeClass).getMethod("getName", null);
				properties[1] = (dataTypeClass==null ? (dataTypeClass = loadClass("com.ibm.etools.mft.esql.parser.DataType")) : dataTypeClass).getMethod("getArg1", null);
				properties[2] = (dataTypeClass==null ? (dataTypeClass = loadClass("com.ibm.etools.mft.esql.parser.DataType")) : dataTypeClass).getMethod("getArg2", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}	   
		return properties;
	}

	public String translate() {
		String translation = "";

		if( name != null ) {
			translation += name.toString();
		}
		// arg2 is used only when arg1 is present. With both, the arguments are wrapped, so name
		// DECIMAL with arguments translating to 10 and 2 gives DECIMAL(10, 2). With arg1 alone,
		// its text is appended directly, with no parentheses or separator.
		if( arg1 != null ) {
			String arguments = arg1.translate();

			if( arg2 != null ) {
				arguments = "(" + arguments + ", " + arg2.translate() + ")";
			}
			translation += arguments;
		}
		// The joined text, which is empty when every part is null, is resolved through the current
		// scopes before it is returned.
		translation = Scopes.getFullTypeName(translation);
		return translation;
	}

/* Cached class object used for the reflective property lookup */
static Class dataTypeClass;
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }

}
