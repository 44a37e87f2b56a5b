package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Syntax node for a boolean AND between two expressions.
 */
public class And extends Expression{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
  
/**
 * And node of the syntax node tree.  For example:\n
 * <ul><li> DECLARE var1 BOOLEAN;\n DECLARE var2 BOOLEAN;\n IF((IN.a=var1)AND(IN.b=var2){} </li>
 * 		   <li> DECLARE var1 CHAR;\n DECLARE var2 DATE;\n IF((IN.a=var1)AND(IN.b=var2){} </li>
 * </ul>
 */

	protected Expression lhs;
	protected Expression rhs;

	public And(String str, Expression lhs, Expression rhs, int tokenStart, int tokenEnd){
		super(str,tokenStart,tokenEnd);
		this.lhs = lhs;
		this.rhs = rhs;
	}

/**
 * Returns the first expression of an IF/AND expression.\n
 * For example:\n
 * <P><CODE>DECLARE var1 CHAR;</CODE>\n
 * <CODE>IF(IN.a = var1</CODE><pre>  }</pre>\n
 * <CODE>lhs = IN.a</CODE>
 * <CODE>rhs = var1</CODE>
 * @return The first expression.
 */
	public Expression getLhs(){
		return lhs;
	}

	private static Method[] properties=null;
	public Method[] getPropertyGetters() {
	  // Built once and shared by every instance. If getMethod fails, the error is logged and the
	  // array keeps null slots.
	  if(properties==null){
	  	try {
	  		properties = new Method[2];
				properties[0]=(andClass==null ? (andClass=classForName("com.ibm.etools.mft.esql.parser.And")):andClass).getMethod("getLhs",null);
				properties[1]=(andClass==null ? (andClass=classForName("com.ibm.etools.mft.esql.parser.And")):andClass).getMethod("getRhs",null);
	  	}
	  	catch(Exception e)
	  	{
	  		EsqlUtil.logError(e);
	  	}
	  }
	  return properties;
	}
	

/**
 * Returns the second expression of an IF/AND expression.\n
 * For example:\n
 * <P><CODE>DECLARE var1 CHAR;</CODE>\n
 * <CODE>IF(IN.a = var1</CODE><pre>  }</pre>\n
 * <CODE>lhs = IN.a</CODE><pre>  }</pre>
 * <CODE>rhs = var1</CODE>
 * @return The second expression
 */
	public Expression getRhs(){
		return rhs;
	}	
	
	public String translate(){
		
		String str = "";
		if (lhs != null)
			str += lhs.translate();
		// A missing operand is left out, while the keyword is always kept: with a null rhs, the
		// result ends in " AND ".
		str += " AND ";
		if (rhs != null)
			str += rhs.translate();
		return str;
	}
	
	
	// Generated code below
	
	static Class andClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Converts the checked exception into an Error, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
